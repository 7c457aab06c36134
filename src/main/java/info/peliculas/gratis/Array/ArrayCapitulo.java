/*
 * Holds one episode's data: its Capitulo label, three URL strings (UrlEspanol, Url2 and
 * UrlEnglish) and its Temporada. All are kept as strings, with plain getters and setters and no
 * checks.
 */
package info.peliculas.gratis.Array;

public class ArrayCapitulo {

    private String Capitulo;
    private String UrlEspanol;
    private String Url2;
    private String UrlEnglish;
    /**
     * Temporada is a String, so a caller that compares seasons as numbers must parse it first.
     */
    private String Temporada;

    /**
     * Url2 is the third argument, between urlEspanol and urlEnglish. Because all three are
     * Strings, swapping them still compiles.
     */
    public ArrayCapitulo(String capitulo, String urlEspanol, String url2,String urlEnglish,String temporada) {

        this.Capitulo = capitulo;
        this.UrlEspanol = urlEspanol;
        this.Url2 = url2;
        this.UrlEnglish = urlEnglish;
        this.Temporada = temporada;

    }

    public String getCapitulo() {
        return Capitulo;
    }

    public String getUrlEspanol() {
        return UrlEspanol;
    }

    public String getUrl2() {
        return Url2;
    }

    public String getUrlEnglish() {
        return UrlEnglish;
    }

    public String getTemporada() {
        return Temporada;
    }

    public void setCapitulo(String capitulo) {
        Capitulo = capitulo;
    }

    public void setUrlEspanol(String urlEspanol) {
        UrlEspanol = urlEspanol;
    }

    public void setUrl2(String url2) {
        Url2 = url2;
    }

    public void setUrlEnglish(String urlEnglish) {
        UrlEnglish = urlEnglish;
    }

    public void setTemporada(String temporada) {
        Temporada = temporada;
    }
}
