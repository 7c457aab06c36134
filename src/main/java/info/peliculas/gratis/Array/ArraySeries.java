/*
 * Holds one series entry: two image strings, title, description, category, trailer, a
 * Urltemporadas string and an int count, CantidadTemporada. Every field has a getter and a setter
 * that store values unchanged, with no range or null checks.
 */
package info.peliculas.gratis.Array;

public class ArraySeries {

    private String Imagen;
    private String ImagenPortada;
    private String Titulo;
    private String Descripcion;
    private String Categoria;
    private String Trailer;
    private String Urltemporadas;
    /**
     * CantidadTemporada is the only numeric field, and zero or negative values are stored as
     * given.
     */
    private int CantidadTemporada;

    /**
     * Argument order matters because seven of the arguments are Strings: imagen, imagenPortada,
     * titulo, descripcion, categoria, trailer and urltemporadas, followed by the int.
     */
    public ArraySeries(String imagen,String imagenPortada, String titulo, String descripcion, String categoria,String trailer,String urltemporadas,int cantidadTemporada) {
        Imagen = imagen;
        ImagenPortada = imagenPortada;
        Titulo = titulo;
        Descripcion = descripcion;
        Categoria = categoria;
        Trailer = trailer;
        Urltemporadas = urltemporadas;
        CantidadTemporada = cantidadTemporada;
    }

    public String getImagen() {
        return Imagen;
    }

    public void setImagen(String imagen) {
        Imagen = imagen;
    }

    public String getImagenPortada() {
        return ImagenPortada;
    }

    public void setImagenPortada(String imagenPortada) {
        ImagenPortada = imagenPortada;
    }

    public String getTitulo() {
        return Titulo;
    }

    public void setTitulo(String titulo) {
        Titulo = titulo;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String categoria) {
        Categoria = categoria;
    }

    public String getTrailer() {
        return Trailer;
    }

    public void setTrailer(String trailer) {
        Trailer = trailer;
    }

    public String getUrltemporadas() {
        return Urltemporadas;
    }

    /**
     * setUrl2 is the setter for Urltemporadas, and the value it stores is what getUrltemporadas
     * returns.
     */
    public void setUrl2(String urltemporadas) {
        this.Urltemporadas = urltemporadas;
    }

    public int getCantidadTemporada() {
        return CantidadTemporada;
    }

    public void setCantidadTemporada(int cantidadTemporada) {
        CantidadTemporada = cantidadTemporada;
    }
}
