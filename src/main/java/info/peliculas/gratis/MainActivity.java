/*
 * Builds the launcher's tabs through Paginas and puts a SearchView into the action bar whose text,
 * on each change, goes to the filters of the three search tabs. Those adapters are static fields
 * of their fragments, so the search reaches each tab that has built its adapter and skips the
 * rest.
 */
package info.peliculas.gratis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.SearchView;

import info.peliculas.gratis.Fragment.Accion;
import info.peliculas.gratis.Fragment.Animes;
import info.peliculas.gratis.Fragment.Buscar;
import info.peliculas.gratis.Fragment.BuscarAnime;
import info.peliculas.gratis.Fragment.BuscarSeries;
import info.peliculas.gratis.Fragment.Novelas;
import info.peliculas.gratis.Fragment.Series;

/**
 * The launcher: the top screens as tabs, and a search box in the action bar that narrows the
 * search tabs by category.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null title to open leaves the pager on the first tab, Películas.
        Paginas.mostrar(this,
                new String[]{"Películas", "Series", "Animes", "Novelas", "Buscar", "Buscar Series", "Buscar Animes"},
                new Fragment[]{new Accion(), new Series(), new Animes(), new Novelas(), new Buscar(), new BuscarSeries(), new BuscarAnime()},
                null);

        SearchView buscador = new SearchView(this);
        buscador.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // False lets SearchView handle the submit its default way; the lists are already
                // filtered as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String texto) {
                // Only the search tabs that have loaded have an adapter.
                if (Buscar.myAdapter != null) Buscar.myAdapter.getFilter().filter(texto);
                if (BuscarSeries.myAdapterSeriesEstreno != null) BuscarSeries.myAdapterSeriesEstreno.getFilter().filter(texto);
                if (BuscarAnime.myAdapterSeriesEstreno != null) BuscarAnime.myAdapterSeriesEstreno.getFilter().filter(texto);
                // Each filter call returns at once; the lists change later, when each filter
                // publishes its results on the main thread.
                return true;
            }
        });
        getActionBar().setCustomView(buscador);
        getActionBar().setDisplayShowCustomEnabled(true);
    }
}
