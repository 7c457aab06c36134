/*
 * Runs the first screen against the test blog and reports instead of asserting: it prints the tab
 * titles and the item count of each list in the open tab, then saves a PNG of the window.
 */
package info.peliculas.gratis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs MainActivity against the stand-in blog, prints its tabs and how many items each
 * row of the first screen holds, and writes a screenshot to target/inicio.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Inicio {

    @Test
    public void inicio() throws Exception {
        Blog.iniciar();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Blog.esperar();
        // Each call sleeps and runs the main looper 20 times; the second gives work queued during
        // the first more time to finish.
        Blog.esperar();

        ViewPager pager = activity.findViewById(R.id.pager);
        PagerAdapter tabs = pager.getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            System.out.println("Pestaña: " + tabs.getPageTitle(i));
        }
        // getItem returns the fragment instance the pager attached, so this is the view on screen.
        View primera = ((Paginas) tabs).getItem(pager.getCurrentItem()).getView();
        for (RecyclerView lista : Blog.listas(primera)) {
            // Each list needs an id, since getResourceEntryName throws for a view without one.
            System.out.println(activity.getResources().getResourceEntryName(lista.getId()) + ": "
                    + lista.getAdapter().getItemCount() + " elementos");
        }

        View pantalla = activity.getWindow().getDecorView();
        Bitmap captura = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode makes this draw produce real pixels.
        pantalla.draw(new Canvas(captura));
        // The target directory must exist, or opening the stream fails.
        try (FileOutputStream png = new FileOutputStream("target/inicio.png")) {
            captura.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Captura: target/inicio.png");
    }
}
