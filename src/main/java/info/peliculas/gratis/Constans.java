package info.peliculas.gratis;

/**
 * Values shared between screens: the blog's page addresses, and the item that a card hands to
 * the next activity.
 */
public class Constans {

    public static String Image = "";
    public static String Title = "";
    public static String Descripcion = "";
    public static String ImagePortada = "";
    public static String Opcion1 = "";
    public static String Opcion2 = "";
    public static String Subtitulado = "";
    public static String Categoria = "";
    public static String Trailer = "";
    public static String UrlTemporada = "";
    public static String Mas = "";
    public static String PlayTv = "";
    public static int CantidadTemporada;

    public static String Categoria16 = "Navidad";
    public static String intertisAdmob = "ca-app-pub-0000000000000000/0000000000";

    public static String UrlServe = blog("https://movies-blog.example/2019/05/peliculas.html");
    public static String UrlSubtitulado = blog("https://movies-blog.example/2020/07/categoria-de-subtitulado.html");
    public static String UrlSeries = blog("https://movies-blog.example/2019/06/series.html");
    public static String UrlAnimes = blog("https://movies-blog.example/2019/06/animes.html");
    public static String UrlNovelas = blog("https://movies-blog.example/2019/06/novelas.html");
    public static String UrlTv = blog("https://json-feed.example/2019/05/tv-en-vivo.html");

    /**
     * The system property "servidor" (scheme and host, such as http://127.0.0.1:8080), when set,
     * takes the place of the blog's own scheme and host.
     */
    static String blog(String url) {
        String servidor = System.getProperty("servidor");
        return servidor == null ? url : url.replaceFirst("^https?://[^/]+", servidor);
    }
}
