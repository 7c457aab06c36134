/*
 * Adapts two parallel arrays, titles and fragments, to a ViewPager, and mostrar sets this up in an
 * activity in one call.
 */
package info.peliculas.gratis;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.Arrays;

/**
 * Tabs of MainActivity, MasActivity and MasSeriesActivity: one fragment a title.
 */
public class Paginas extends FragmentPagerAdapter {
    private final String[] titulos;
    private final Fragment[] paginas;

    public Paginas(FragmentManager fm, String[] titulos, Fragment[] paginas) {
        super(fm);
        this.titulos = titulos;
        this.paginas = paginas;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned each time; FragmentPagerAdapter asks for it only when the
        // fragment manager holds no fragment for that position.
        return paginas[position];
    }

    @Override
    public int getCount() {
        // The count comes from the fragments, so titulos needs at least as many entries or
        // getPageTitle goes out of bounds.
        return paginas.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titulos[position];
    }

    /**
     * Shows the tabs in the activity and opens the one titled abrir, or the first.
     */
    static void mostrar(FragmentActivity activity, String[] titulos, Fragment[] paginas, String abrir) {
        activity.setContentView(R.layout.activity_main);
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setAdapter(new Paginas(activity.getSupportFragmentManager(), titulos, paginas));
        // indexOf gives -1 when abrir is null or matches no title, and Math.max turns that into
        // tab 0.
        pager.setCurrentItem(Math.max(0, Arrays.asList(titulos).indexOf(abrir)));
    }
}
