/*
 * Robolectric tests for the series, animes and novelas tabs of MainActivity, the MasSeriesActivity
 * a category button opens, BookActivity with its episode list and trailer, and the player an
 * episode opens. @Before only runs Blog.iniciar; each test then builds MainActivity through
 * pestana(posicion), which moves the pager and waits before handing back the fragment at that
 * position. Expected titles and counts, such as "Oficina de Risas" or two items per row, come from
 * the pages served at the "servidor" address. Tests that swap a Constans URL for a /rotas page
 * check that the screen is left without adapters while the activity stays open.
 */
package info.peliculas.gratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import info.peliculas.gratis.Array.ArrayCapitulo;
import info.peliculas.gratis.Array.ArraySeries;
import info.peliculas.gratis.Fragment.Animes;
import info.peliculas.gratis.Fragment.Capitulos;
import info.peliculas.gratis.Fragment.MasAcctivityAnimes;
import info.peliculas.gratis.Fragment.MasAcctivityNovelas;
import info.peliculas.gratis.Fragment.MasAcctivitySeries;
import info.peliculas.gratis.Fragment.Novelas;
import info.peliculas.gratis.Fragment.Series;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Series, animes, novelas and episodes, from MainActivity against the stand-in blog. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    /**
     * Assigned by pestana, so a test must call pestana before clicking through from main.
     */
    MainActivity main;

    @Before
    public void iniciar() throws Exception {
        Blog.iniciar();
    }

    /**
     * Builds a new MainActivity on every call and replaces main. The pager is moved before
     * Blog.esperar, so the chosen page's load is waited on. The tests cast position 1 to Series
     * and 2 to Animes, and use 3 for novelas.
     */
    Fragment pestana(int posicion) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(posicion);
        Blog.esperar();
        return ((Paginas) pager.getAdapter()).getItem(posicion);
    }

    static String texto(View view, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Each row shows two entries, all of its category. */
    static void filas(Fragment fragment, int[] filas, String[] palabras, List<List<ArraySeries>> listas) {
        // filas[i], palabras[i] and listas.get(i) describe one row: its view, its keyword and the
        // list whose entries must all contain that keyword.
        for (int i = 0; i < filas.length; i++) {
            RecyclerView fila = fragment.getView().findViewById(filas[i]);
            assertEquals(palabras[i], 2, fila.getAdapter().getItemCount());
            for (ArraySeries serie : listas.get(i)) {
                assertTrue(serie.getCategoria(), serie.getCategoria().contains(palabras[i]));
            }
        }
    }

    @Test
    public void seriesMuestraLaUltimaEnPortadaYUnaFilaPorCategoria() throws Exception {
        Series series = (Series) pestana(1);
        // The cover shows a single series, checked here by its title.
        assertEquals("Oficina de Risas", texto(series.getView(), R.id.PortadaTitulo));
        filas(series, new int[]{R.id.recyclerview_estreno, R.id.recyclerview_accion, R.id.recyclerview_drama,
                        R.id.recyclerview_animacion, R.id.recyclerview_comedia},
                new String[]{"Estreno", "Acción", "Drama", "Animación", "Comedia"},
                List.of(series.lstBookEstrene, series.lstBookAccion, series.lstBookDrama, series.lstBookTerror, series.lstBookComedia));
    }

    @Test
    public void animesMuestraSusFilasPorCategoria() throws Exception {
        Animes animes = (Animes) pestana(2);
        assertEquals("Ninja Sonriente", texto(animes.getView(), R.id.PortadaTitulo));
        // Here the comedia row is checked against "Animación" and lstBookTerror.
        filas(animes, new int[]{R.id.recyclerview_accion, R.id.recyclerview_drama, R.id.recyclerview_comedia},
                new String[]{"Acción", "Drama", "Animación"},
                List.of(animes.lstBookAccion, animes.lstBookDrama, animes.lstBookTerror));
    }

    @Test
    public void novelasMuestraSoloLaFilaDeDramaConTodas() throws Exception {
        View novelas = pestana(3).getView();
        RecyclerView drama = novelas.findViewById(R.id.recyclerview_drama);
        // All three novelas land in the drama row, and every other row and header is GONE, so the
        // tab shows only that list.
        assertEquals(3, drama.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, drama.getVisibility());
        assertEquals(View.VISIBLE, novelas.findViewById(R.id.headDrama).getVisibility());
        for (int id : new int[]{R.id.recyclerview_estreno, R.id.recyclerview_accion, R.id.recyclerview_comedia,
                R.id.headEstrenos, R.id.headAccion, R.id.headAnimacion}) {
            assertEquals(View.GONE, novelas.findViewById(id).getVisibility());
        }
    }

    @Test
    public void unBotonDeSeriesAbreSeriesAnimesYNovelasDeSuCategoria() throws Exception {
        // Drama on the Series tab opens MasSeriesActivity, whose pages are series at 0, animes at
        // 1 and novelas at 2.
        pestana(1).getView().findViewById(R.id.buttonDrama).performClick();
        MasSeriesActivity mas = Blog.abrir(main, MasSeriesActivity.class);
        ViewPager pager = mas.findViewById(R.id.pager);
        Paginas tabs = (Paginas) pager.getAdapter();
        assertEquals("Drama", Constans.Mas);

        // Pages 0 and 1 are read without moving the pager; page 2's view is read only after
        // selecting it and waiting, because getView() is null for a page whose view does not exist
        // yet.
        List<ArraySeries> series = ((MasAcctivitySeries) tabs.getItem(0)).lstBook;
        List<ArraySeries> animes = ((MasAcctivityAnimes) tabs.getItem(1)).lstBook;
        assertEquals(2, series.size());
        assertEquals(2, animes.size());
        for (ArraySeries serie : series) assertTrue(serie.getCategoria().contains("Drama"));
        for (ArraySeries anime : animes) assertTrue(anime.getCategoria().contains("Drama"));

        pager.setCurrentItem(2);
        Blog.esperar();
        RecyclerView novelas = tabs.getItem(2).getView().findViewById(R.id.recyclerview_co);
        assertEquals(3, novelas.getAdapter().getItemCount());
    }

    @Test
    public void laPortadaAbreLaSerieConSusCapitulosYSuTrailer() throws Exception {
        // cardview_id on the Series tab is the cover card, so this opens BookActivity for the
        // cover series.
        pestana(1).getView().findViewById(R.id.cardview_id).performClick();
        BookActivity book = Blog.abrir(main, BookActivity.class);
        // Searching the decor view finds these TextViews wherever they sit in the window.
        View pantalla = book.getWindow().getDecorView();
        assertEquals("Oficina de Risas", texto(pantalla, R.id.titulo));
        assertEquals("Sinopsis de Oficina de Risas.", texto(pantalla, R.id.descripcion));
        assertEquals("Comedia, Estreno", texto(pantalla, R.id.categoria));
        assertEquals("2 temporadas", texto(pantalla, R.id.temporadas));

        RecyclerView capitulos = book.findViewById(R.id.recyclerview_capitulos);
        assertEquals(2, capitulos.getAdapter().getItemCount());
        // Child 1 is the second episode row, a TextView whose text must mention both its season
        // and its episode number.
        String fila = ((TextView) capitulos.getChildAt(1)).getText().toString();
        assertTrue(fila, fila.contains("Temporada 1") && fila.contains("Capítulo 2"));

        book.findViewById(R.id.trailer).performClick();
        Intent trailer = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        // The trailer link in the served page is rewritten by BlogStub to the local server, hence
        // the "servidor" prefix.
        assertEquals(System.getProperty("servidor") + "/video/oficina-de-risas-trailer.mp4", trailer.getData().toString());
    }

    @Test
    public void tocarUnCapituloLoReproduceEnSusIdiomas() throws Exception {
        RecyclerView drama = pestana(1).getView().findViewById(R.id.recyclerview_drama);
        // A series from the drama row opens BookActivity, and its first episode row matches
        // element 0 of the Capitulos fragment's lstBook, found by R.id.capitulos.
        drama.getChildAt(0).performClick();
        BookActivity book = Blog.abrir(main, BookActivity.class);
        RecyclerView lista = book.findViewById(R.id.recyclerview_capitulos);
        lista.getChildAt(0).performClick();
        ArrayCapitulo capitulo = ((Capitulos) book.getSupportFragmentManager().findFragmentById(R.id.capitulos)).lstBook.get(0);

        MinimalPlayerActivity player = Blog.abrir(book, MinimalPlayerActivity.class);
        VideoView video = player.findViewById(R.id.video);
        // latino plays getUrlEspanol and subtitulado plays getUrlEnglish; the latino link must
        // also end in the expected -1x1-latino.mp4 file name.
        player.findViewById(R.id.latino).performClick();
        assertEquals(capitulo.getUrlEspanol(), shadowOf(video).getVideoURIString());
        assertTrue(capitulo.getUrlEspanol().endsWith("-1x1-latino.mp4"));
        player.findViewById(R.id.subtitulado).performClick();
        assertEquals(capitulo.getUrlEnglish(), shadowOf(video).getVideoURIString());
    }

    /** How many items each row under the view shows, "-" for a row without an adapter. */
    static List<String> cuantos(View view) {
        // The order follows Blog.listas, so two calls on views built alike give lists that can be
        // compared.
        List<String> cuantos = new ArrayList<>();
        for (RecyclerView fila : Blog.listas(view)) {
            cuantos.add(fila.getAdapter() == null ? "-" : String.valueOf(fila.getAdapter().getItemCount()));
        }
        return cuantos;
    }

    @Test
    public void volverAUnaPestanaNoRepiteSusElementos() throws Exception {
        pestana(0);
        ViewPager pager = main.findViewById(R.id.pager);
        Paginas tabs = (Paginas) pager.getAdapter();
        // For pages 0 to 3, the test jumps to page 6 and back. The far page is out of the
        // ViewPager's range, so its view is recreated (assertNotSame). The per-row counts must
        // still equal those of the first visit, e.g. ["2","2"] rather than ["4","4"], so reloading
        // does not append items twice.
        for (int posicion = 0; posicion < 4; posicion++) {
            pager.setCurrentItem(posicion, false);
            Blog.esperar();
            View antes = tabs.getItem(posicion).getView();
            List<String> filas = cuantos(antes);
            pager.setCurrentItem(6, false);
            Blog.esperar();
            pager.setCurrentItem(posicion, false);
            Blog.esperar();
            assertNotSame(antes, tabs.getItem(posicion).getView());
            assertEquals(filas, cuantos(tabs.getItem(posicion).getView()));
        }
    }

    @Test
    public void unaCantidadDeTemporadasQueNoEsNumeroDetieneLaPestanaSinCaerse() throws Exception {
        String series = Constans.UrlSeries;
        // A /rotas page on the same local server; finally restores the static value for later
        // tests.
        Constans.UrlSeries = System.getProperty("servidor") + "/rotas/series.html";
        try {
            View pestana = pestana(1).getView();
            // No row gets an adapter and main is not finishing, so the bad page stops the tab's
            // loading without closing the activity.
            for (RecyclerView fila : Blog.listas(pestana)) {
                assertNull(fila.getAdapter());
            }
            assertFalse(main.isFinishing());
        } finally {
            Constans.UrlSeries = series;
        }
    }

    @Test
    public void unCapituloSinTemporadaDejaLaListaSinAdapter() throws Exception {
        Constans.UrlTemporada = System.getProperty("servidor") + "/rotas/capitulos.html";
        // BookActivity is built directly, with no series clicked, and after the wait its episode
        // list must still have no adapter.
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        Blog.esperar();
        RecyclerView capitulos = book.findViewById(R.id.recyclerview_capitulos);
        assertNull(capitulos.getAdapter());
    }
}
