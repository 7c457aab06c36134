package info.peliculas.gratis;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public class Funciones {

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
