package info.peliculas.gratis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import blog.BlogStub;

import org.junit.Assert;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Helpers of the tests and the start: the stand-in blog, and waiting for the app's threads. */
public class Blog {

    /** Starts the stand-in blog with the sample pages and the tests' own, and points the app at it. */
    public static void iniciar() throws Exception {
        BlogStub.start("stubs/blog/pages", "src/test/resources/paginas");
    }

    /** Lets filters, Volley and Picasso finish on their threads and deliver on the main thread. */
    public static void esperar() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens the activity that the given one started last, as Android would, and checks its class. */
    public static <T extends Activity> T abrir(Activity desde, Class<T> clase) throws InterruptedException {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        Assert.assertEquals(clase.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        esperar();
        return activity;
    }

    /**
     * A server on this machine that takes every request and answers none, as a stalled network
     * would, until it is closed, or until 30 seconds have passed (then vencido is set).
     */
    public static class Callado implements AutoCloseable {
        final ServerSocket servidor = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final List<Socket> abiertos = new CopyOnWriteArrayList<>();
        public final String url = "http://127.0.0.1:" + servidor.getLocalPort() + "/pagina.html";
        public volatile boolean vencido;

        public Callado() throws IOException {
            new Thread(() -> {
                try {
                    while (true) abiertos.add(servidor.accept());
                } catch (IOException cerrado) {
                }
            }).start();
            new Thread(() -> {
                try {
                    Thread.sleep(30_000);
                    vencido = !servidor.isClosed();
                    close();
                } catch (Exception e) {
                }
            }).start();
        }

        @Override
        public void close() throws IOException {
            servidor.close();
            for (Socket abierto : abiertos) abierto.close();
        }
    }

    /** The RecyclerViews under a view, in layout order. */
    public static List<RecyclerView> listas(View view) {
        List<RecyclerView> listas = new ArrayList<>();
        if (view instanceof RecyclerView) {
            listas.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listas.addAll(listas(((ViewGroup) view).getChildAt(i)));
            }
        }
        return listas;
    }
}
