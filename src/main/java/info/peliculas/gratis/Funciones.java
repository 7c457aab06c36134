package info.peliculas.gratis;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public class Funciones {

    /** Takes a downloaded page's array on the main thread. */
    public interface Respuesta {
        void recibir(JSONArray jsonArray);
    }

    /**
     * Downloads a blog page on a thread of its own, so the screen never waits for the network,
     * and hands its array to respuesta on the main thread through vista once vista is shown. A
     * view that is left before then gets nothing. A failed download is only printed.
     */
    public static void cargar(final View vista, final String url, final Respuesta respuesta) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONArray jsonArray = getJSONFromUrlBlogger(url);
                    vista.post(new Runnable() {
                        @Override
                        public void run() {
                            respuesta.recibir(jsonArray);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Downloads a blog page on the calling thread. The page's body is the JSON array itself. A
     * failed download or a body that is not an array throws.
     */
    public static JSONArray getJSONFromUrlBlogger(String url) throws Exception {
        HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream entrada = conexion.getInputStream();
            ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
            byte[] bloque = new byte[8192];
            for (int n; (n = entrada.read(bloque)) != -1; ) {
                cuerpo.write(bloque, 0, n);
            }
            return new JSONArray(cuerpo.toString("UTF-8"));
        } finally {
            conexion.disconnect();
        }
    }
}
