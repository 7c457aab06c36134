/*
 * Checks against the test blog that the first two search tabs list everything once loaded, that
 * typed text narrows each by category, and that clearing the box brings the full lists back.
 */
package info.peliculas.gratis;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search tabs list everything, and the action bar's search box narrows them by category. */
@RunWith(RobolectricTestRunner.class)
public class BuscarTest {

    @Test
    public void laBusquedaFiltraPorCategoriaYAlBorrarVuelveTodo() throws Exception {
        Blog.iniciar();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        // Selecting tab 4 makes the pager also build its neighbour, tab 5, so both views exist for
        // the checks.
        pager.setCurrentItem(4);
        Blog.esperar();
        Paginas tabs = (Paginas) pager.getAdapter();
        RecyclerView buscar = tabs.getItem(4).getView().findViewById(R.id.recyclerview_co);
        RecyclerView novelas = tabs.getItem(5).getView().findViewById(R.id.recyclerview_co);
        assertEquals(14, buscar.getAdapter().getItemCount());
        assertEquals(3, novelas.getAdapter().getItemCount());

        SearchView buscador = (SearchView) main.getActionBar().getCustomView();
        // Matching ignores case: "DRAMA" keeps the 2 items of tab 4 whose category contains drama,
        // and all 3 of tab 5.
        buscador.setQuery("DRAMA", false);
        Blog.esperar();
        assertEquals(2, buscar.getAdapter().getItemCount());
        assertEquals(3, novelas.getAdapter().getItemCount());
        buscador.setQuery("comedia", false);
        Blog.esperar();
        assertEquals(0, novelas.getAdapter().getItemCount());

        // Empty text takes the filter's restore path, refilling each list from its snapshot.
        buscador.setQuery("", false);
        Blog.esperar();
        assertEquals(14, buscar.getAdapter().getItemCount());
        assertEquals(3, novelas.getAdapter().getItemCount());
    }
}
