/*
 * Pairs fifteen tab titles with fifteen category fragments and hands them to Paginas, which opens
 * the tab whose title equals Constans.Mas.
 */
package info.peliculas.gratis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import info.peliculas.gratis.Fragment.Accionn;
import info.peliculas.gratis.Fragment.Animacion;
import info.peliculas.gratis.Fragment.Aventura;
import info.peliculas.gratis.Fragment.Categoria16;
import info.peliculas.gratis.Fragment.CienciaFicion;
import info.peliculas.gratis.Fragment.Comedia;
import info.peliculas.gratis.Fragment.Cristianas;
import info.peliculas.gratis.Fragment.Deporte;
import info.peliculas.gratis.Fragment.Documentales;
import info.peliculas.gratis.Fragment.Drama;
import info.peliculas.gratis.Fragment.Estreno;
import info.peliculas.gratis.Fragment.LuchaLibre;
import info.peliculas.gratis.Fragment.Romance;
import info.peliculas.gratis.Fragment.Suspenso;
import info.peliculas.gratis.Fragment.Terror;

/**
 * The movie categories as tabs, opened on the tab of the home button pressed (Constans.Mas).
 */
public class MasActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles and fragments are matched by index, so a new category needs its title and
        // fragment at the same place in both arrays. The match on Constans.Mas is exact: "Drama"
        // opens index 7, while "drama" or any title not listed falls back to the first tab,
        // Estreno. The last title is read from Constans.Categoria16 when the activity is created.
        Paginas.mostrar(this,
                new String[]{"Estreno", "Accion", "Terror", "Animación", "Thriller", "Ciencia Ficción", "Aventura", "Drama",
                        "Comedia", "Romance", "Cristianas", "Deporte", "Documentales", "Subtitulado", Constans.Categoria16},
                new Fragment[]{new Estreno(), new Accionn(), new Terror(), new Animacion(), new Suspenso(), new CienciaFicion(),
                        new Aventura(), new Drama(), new Comedia(), new Romance(), new Cristianas(), new Deporte(),
                        new Documentales(), new LuchaLibre(), new Categoria16()},
                Constans.Mas);
    }
}
