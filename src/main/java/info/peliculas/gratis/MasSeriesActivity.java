/*
 * Opens three tabs, for series, animes and novelas, through Paginas.
 */
package info.peliculas.gratis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import info.peliculas.gratis.Fragment.MasAcctivityAnimes;
import info.peliculas.gratis.Fragment.MasAcctivityNovelas;
import info.peliculas.gratis.Fragment.MasAcctivitySeries;

/**
 * Series, animes and novelas of the category button pressed (Constans.Mas), as tabs.
 */
public class MasSeriesActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null title to open keeps the pager on the first tab, Series, whatever Constans.Mas
        // holds.
        Paginas.mostrar(this, new String[]{"Series", "Animes", "Novelas"},
                new Fragment[]{new MasAcctivitySeries(), new MasAcctivityAnimes(), new MasAcctivityNovelas()}, null);
    }
}
