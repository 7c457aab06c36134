/*
 * Robolectric tests that build MainActivity, take its current ViewPager page as the Accion
 * fragment, and check several things: the live TV rows, the category buttons that open MasActivity
 * on one tab of movies, the movie player, the MyAdapter filter, and screens whose page is broken,
 * missing or silent. @Before runs Blog.iniciar, builds MainActivity, then calls Blog.esperar
 * before reading the tab, so every test starts with Accion's lists already filled. Several tests
 * repoint static Constans URLs at other paths of the "servidor" address and restore them in
 * finally, because the static values would otherwise carry over into later tests.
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
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import info.peliculas.gratis.Adapter.MyAdapter;
import info.peliculas.gratis.Array.Array;
import info.peliculas.gratis.Array.ArrayTv;
import info.peliculas.gratis.Fragment.Accion;
import info.peliculas.gratis.Fragment.Accionn;
import info.peliculas.gratis.Fragment.Categoria16;
import info.peliculas.gratis.Fragment.Drama;
import info.peliculas.gratis.Fragment.LuchaLibre;
import info.peliculas.gratis.Fragment.Suspenso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home, live TV and movies, from MainActivity against the stand-in blog. */
@RunWith(RobolectricTestRunner.class)
public class PeliculasTest {

    /**
     * A new activity is built for each test; pulsar clicks in its Accion tab and Blog.abrir looks
     * for what it started.
     */
    MainActivity main;
    /**
     * The page MainActivity shows first; the cast in abrirInicio fails if the pager opens on
     * another fragment type.
     */
    Accion accion;

    @Before
    public void abrirInicio() throws Exception {
        // The order matters: Blog.iniciar comes before setup(), and Blog.esperar follows it, so
        // the tab is read only after the loading started during setup has been waited on.
        Blog.iniciar();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Blog.esperar();
        accion = (Accion) pestana(main);
    }

    /**
     * Asks the Paginas adapter for the fragment at the pager's current position. It is static so
     * MainActivity and MasActivity tests can share it, and it throws ClassCastException if the
     * adapter is not a Paginas.
     */
    static Fragment pestana(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        return ((Paginas) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * getView() is null until the fragment's view exists, so this is only called on a page that
     * has been shown.
     */
    static RecyclerView grilla(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerview_co);
    }

    /**
     * Keeps list order, so tests can compare category sequences directly; an empty input gives an
     * empty list.
     */
    static List<String> categorias(List<Array> peliculas) {
        List<String> categorias = new ArrayList<>();
        for (Array pelicula : peliculas) categorias.add(pelicula.getCategoria());
        return categorias;
    }

    /**
     * Clicks a button in Accion's view and returns the activity that Blog.abrir finds started from
     * main; callers pass category ids such as R.id.buttonDrama.
     */
    MasActivity pulsar(int boton) throws Exception {
        accion.getView().findViewById(boton).performClick();
        return Blog.abrir(main, MasActivity.class);
    }

    @Test
    public void tvEnVivoLlenaCadaFilaConLosCanalesDeSuCategoria() {
        // The row ids, the keywords and Accion's lists are parallel arrays. Index i pairs one
        // RecyclerView with the word that every channel in its list must contain; for example, i =
        // 0 is the news row with "Noticias".
        int[] filas = {R.id.recyclerview_tv_noticias, R.id.recyclerview_tv_entretenimiento, R.id.recyclerview_tv_musica,
                R.id.recyclerview_tv_animacion, R.id.recyclerview_tv_documentales, R.id.recyclerview_tv_deporte};
        String[] palabras = {"Noticias", "Entretenimiento", "Musica", "Animación", "Documentales", "Deporte"};
        List<List<ArrayTv>> listas = Arrays.asList(accion.lstBookTvNoticias, accion.lstBookTvEntretenimiento,
                accion.lstBookTvMusica, accion.lstBookTvAnimacion, accion.lstBookTvDocumentales, accion.lstBookTvDeporte);
        for (int i = 0; i < filas.length; i++) {
            RecyclerView fila = accion.getView().findViewById(filas[i]);
            // The keyword doubles as the failure message, so a failing assertion names its row;
            // each row must show exactly two channels.
            assertEquals(palabras[i], 2, fila.getAdapter().getItemCount());
            for (ArrayTv canal : listas.get(i)) {
                // contains rather than equals, because one category string can list several words.
                assertTrue(canal.getCategoria(), canal.getCategoria().contains(palabras[i]));
            }
        }
    }

    @Test
    public void tocarUnCanalLoAbreEnUnReproductorDeVideo() {
        RecyclerView fila = accion.getView().findViewById(R.id.recyclerview_tv_noticias);
        // The first child of the row stands for element 0 of lstBookTvNoticias, which is read
        // after the click to build the expectations.
        fila.getChildAt(0).performClick();

        ArrayTv canal = accion.lstBookTvNoticias.get(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(canal.getUrl(), intent.getData().toString());
        assertEquals("video/*", intent.getType());
        // The title extra carries a trailing space after the channel title.
        assertEquals(canal.getTitle() + " ", intent.getStringExtra("title"));
    }

    @Test
    public void unBotonDeCategoriaAbreSuPestanaConSoloSusPeliculas() throws Exception {
        // Besides starting MasActivity, the click leaves the chosen category in the static
        // Constans.Mas, which is checked next.
        MasActivity mas = pulsar(R.id.buttonDrama);

        assertEquals("Drama", Constans.Mas);
        ViewPager pager = mas.findViewById(R.id.pager);
        // The current page's title must be the category, so MasActivity opens on the page for the
        // button that was pressed.
        assertEquals("Drama", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        Drama drama = (Drama) pestana(mas);
        // Compared as sets, so the order of the parsed entries is not part of the check; exactly
        // these two category strings must remain.
        assertEquals(new HashSet<>(Arrays.asList("Aventura, Drama", "Drama, Comedia")), new HashSet<>(categorias(drama.lstBook)));
        assertEquals(2, grilla(drama).getAdapter().getItemCount());
    }

    @Test
    public void thrillerCargaSuspensoEnseguidaYUnaVezPorVisita() throws Exception {
        // Suspenso's grid is checked with no further Blog.esperar, so its two items must be there
        // once pulsar returns.
        MasActivity mas = pulsar(R.id.buttonThriller);
        Suspenso suspenso = (Suspenso) pestana(mas);
        assertEquals(2, grilla(suspenso).getAdapter().getItemCount());

        ViewPager pager = mas.findViewById(R.id.pager);
        // Moving one page right and back, waiting after each move, gives the fragment a chance to
        // load again; lstBook staying at 2 rather than 4 shows the entries were not appended
        // twice.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        Blog.esperar();
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        Blog.esperar();
        assertEquals(2, grilla(suspenso).getAdapter().getItemCount());
        assertEquals(2, suspenso.lstBook.size());
    }

    @Test
    public void subtituladoMuestraTodaSuPaginaYCategoria16SuCategoria() throws Exception {
        // Sets the category directly instead of clicking a button, then builds MasActivity itself;
        // for "Subtitulado" its first page is a LuchaLibre fragment.
        Constans.Mas = "Subtitulado";
        MasActivity mas = Robolectric.buildActivity(MasActivity.class).setup().get();
        Blog.esperar();
        LuchaLibre subtitulado = (LuchaLibre) pestana(mas);
        // All three entries of that page are shown.
        assertEquals(3, grilla(subtitulado).getAdapter().getItemCount());

        ViewPager pager = mas.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        Blog.esperar();
        // The next page is Categoria16, and every category string in it must contain
        // Constans.Categoria16.
        Categoria16 categoria16 = (Categoria16) pestana(mas);
        assertEquals(2, grilla(categoria16).getAdapter().getItemCount());
        for (String categoria : categorias(categoria16.lstBook)) {
            assertTrue(categoria, categoria.contains(Constans.Categoria16));
        }
    }

    @Test
    public void getGeneralLlenaLaMismaGrillaConVolley() throws Exception {
        // The Accion button opens a MasActivity whose current page is Accionn; its grid adapter is
        // kept so a newly set adapter can be detected.
        Accionn accionn = (Accionn) pestana(pulsar(R.id.buttonAccion));
        RecyclerView grilla = grilla(accionn);
        RecyclerView.Adapter antes = grilla.getAdapter();

        // Clearing lstBook first makes the reload start empty, so the count of 2 afterwards cannot
        // be left over from the first load.
        accionn.lstBook = new ArrayList<>();
        accionn.getGeneral();
        // Polls up to 20 rounds of Blog.esperar while the adapter is unchanged, because the Volley
        // request completes asynchronously; if it never changes, assertNotSame fails instead of
        // the loop running on.
        for (int i = 0; i < 20 && grilla.getAdapter() == antes; i++) Blog.esperar();

        assertNotSame(antes, grilla.getAdapter());
        assertEquals(2, grilla.getAdapter().getItemCount());
        for (String categoria : categorias(accionn.lstBook)) {
            assertTrue(categoria, categoria.contains("Acción"));
        }
    }

    @Test
    public void tocarUnaPeliculaLaMuestraYCadaBotonReproduceSuEnlace() throws Exception {
        MasActivity mas = pulsar(R.id.buttonDrama);
        Drama drama = (Drama) pestana(mas);
        grilla(drama).getChildAt(0).performClick();
        Array pelicula = drama.lstBook.get(0);

        // Blog.abrir finds the player started from mas, and its three TextViews must echo the
        // clicked movie's fields.
        MinimalPlayerActivity player = Blog.abrir(mas, MinimalPlayerActivity.class);
        assertEquals(pelicula.getTitle(), ((TextView) player.findViewById(R.id.titulo)).getText().toString());
        assertEquals(pelicula.getDescription(), ((TextView) player.findViewById(R.id.descripcion)).getText().toString());
        assertEquals(pelicula.getCategoria(), ((TextView) player.findViewById(R.id.categoria)).getText().toString());
        // Buttons and links are parallel arrays: castellano plays getOpcion2 and latino plays
        // getOpcion1, so the option numbers are crossed against the button order.
        int[] botones = {R.id.castellano, R.id.latino, R.id.subtitulado, R.id.trailer};
        String[] enlaces = {pelicula.getOpcion2(), pelicula.getOpcion1(), pelicula.getSubtitulado(), pelicula.getTrailer()};
        VideoView video = player.findViewById(R.id.video);
        for (int i = 0; i < botones.length; i++) {
            player.findViewById(botones[i]).performClick();
            // After each click, the VideoView's URI, read through its Robolectric shadow, must be
            // that button's link.
            assertEquals(enlaces[i], shadowOf(video).getVideoURIString());
        }
    }

    @Test
    public void elFiltroBuscaEnLaCategoriaSinMayusculasYSiempreSobreLaListaEntera() throws Exception {
        ArrayList<Array> lista = new ArrayList<>();
        for (String categoria : new String[]{"Drama", "Comedia", "Acción, Drama"}) {
            // Only the seventh constructor argument, the category, is set; every other field is an
            // empty string because only the category varies here.
            lista.add(new Array("", "", "", "", "", "", categoria, ""));
        }
        MyAdapter adapter = new MyAdapter(main, lista);

        // "DRA" matches "Drama" and "Acción, Drama" regardless of case. The assertion reads lista
        // itself, so the adapter filters the very list it was given.
        adapter.getFilter().filter("DRA");
        Blog.esperar();
        assertEquals(Arrays.asList("Drama", "Acción, Drama"), categorias(lista));
        // Run on the already filtered lista, "comedia" still finds "Comedia", so each filter
        // searches all three original entries, not the two left by "DRA".
        adapter.getFilter().filter("comedia");
        Blog.esperar();
        assertEquals(Arrays.asList("Comedia"), categorias(lista));
        // A blank query and an empty query both bring back all 3 items.
        adapter.getFilter().filter("   ");
        Blog.esperar();
        assertEquals(3, adapter.getItemCount());
        adapter.getFilter().filter("");
        Blog.esperar();
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void unaEntradaIncompletaDejaFuncionSinGrillaYGetGeneralLaSalta() throws Exception {
        // Points the movie page at a /rotas path on the same local server; finally restores the
        // static value for later tests.
        String peliculas = Constans.UrlServe;
        Constans.UrlServe = System.getProperty("servidor") + "/rotas/peliculas.html";
        try {
            Drama drama = (Drama) pestana(pulsar(R.id.buttonDrama));
            // The broken entry leaves the first load with no adapter at all.
            assertNull(grilla(drama).getAdapter());

            drama.lstBook = new ArrayList<>();
            drama.getGeneral();
            for (int i = 0; i < 20 && grilla(drama).getAdapter() == null; i++) Blog.esperar();
            // A direct getGeneral call, starting from an empty lstBook, still yields the 2 good
            // entries, so it passes over the bad one.
            assertEquals(2, grilla(drama).getAdapter().getItemCount());
        } finally {
            Constans.UrlServe = peliculas;
        }
    }

    @Test
    public void unaPaginaQueNoContestaNoDetieneNingunaPantalla() throws Exception {
        // All seven static URLs are saved here, and finally restores each one by its position in
        // this array.
        String[] paginas = {Constans.UrlServe, Constans.UrlSubtitulado, Constans.UrlSeries, Constans.UrlAnimes,
                Constans.UrlNovelas, Constans.UrlTv, Constans.UrlTemporada};
        // try-with-resources closes the Blog.Callado even when an assertion fails; its url
        // replaces every page address below.
        try (Blog.Callado callado = new Blog.Callado()) {
            Constans.UrlServe = Constans.UrlSubtitulado = Constans.UrlSeries = Constans.UrlAnimes = Constans.UrlNovelas =
                    Constans.UrlTv = Constans.UrlTemporada = callado.url;
            // Builds each of the three pager activities and selects every page without smooth
            // scrolling, so every tab starts its load against callado.url.
            for (Class<? extends FragmentActivity> clase : Arrays.asList(MainActivity.class, MasActivity.class, MasSeriesActivity.class)) {
                ViewPager pager = Robolectric.buildActivity(clase).setup().get().findViewById(R.id.pager);
                for (int i = 0; i < pager.getAdapter().getCount(); i++) pager.setCurrentItem(i, false);
            }
            Robolectric.buildActivity(BookActivity.class).setup();
            // vencido is checked only after all activities, BookActivity included, have been set
            // up.
            assertFalse(callado.vencido);
        } finally {
            Constans.UrlServe = paginas[0];
            Constans.UrlSubtitulado = paginas[1];
            Constans.UrlSeries = paginas[2];
            Constans.UrlAnimes = paginas[3];
            Constans.UrlNovelas = paginas[4];
            Constans.UrlTv = paginas[5];
            Constans.UrlTemporada = paginas[6];
        }
    }

    @Test
    public void unaPaginaQueNoLlegaDejaLaPantallaVacia() throws Exception {
        String tv = Constans.UrlTv;
        // The local server has no file at this path, so BlogStub answers 404 with no body.
        Constans.UrlTv = System.getProperty("servidor") + "/no-existe.html";
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Blog.esperar();
            // Every row under the first tab stays without an adapter, and the activity is not
            // finishing, so a missing TV page neither fills the screen nor closes it.
            for (RecyclerView fila : Blog.listas(pestana(main).getView())) {
                assertNull(fila.getAdapter());
            }
            assertFalse(main.isFinishing());
        } finally {
            Constans.UrlTv = tv;
        }
    }
}
