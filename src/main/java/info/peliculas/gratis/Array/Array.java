/*
 * Holds one movie entry's eight text fields: image, title, description, Opcion1, Opcion2,
 * Subtitulado, Categoria and Trailer. The constructor sets every field, and each field has a
 * getter and setter that store and return the value unchanged. There are no checks, so null or
 * empty strings pass through as given.
 */
package info.peliculas.gratis.Array;

public class Array {

    private String Image;
    private String Title;
    private String Description;
    private String Opcion1;
    private String Opcion2;
    private String Subtitulado;
    private String Categoria;
    private String Trailer;

    /**
     * The arguments come in this order: image, title, description, opcion1, opcion2, subtitulado,
     * category, trailer. The category argument is stored in Categoria.
     */
    public Array(String image, String title, String description, String opcion1,String opcion2, String subtitulado, String category,String trailer) {
        this.Image = image;
        this.Title = title;
        this.Description = description;
        this.Opcion1 = opcion1;
        this.Opcion2 = opcion2;
        this.Subtitulado = subtitulado;
        this.Categoria = category;
        this.Trailer = trailer;

    }

    /**
     * Getters return the stored String itself. Because String is immutable, callers can change an
     * entry only through its setters.
     */
    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getOpcion1() {
        return Opcion1;
    }

    public void setOpcion1(String opcion1) {
        Opcion1 = opcion1;
    }

    public String getOpcion2() {
        return Opcion2;
    }

    public void setOpcion2(String opcion2) {
        Opcion2 = opcion2;
    }

    public String getSubtitulado() {
        return Subtitulado;
    }

    public void setSubtitulado(String subtitulado) {
        Subtitulado = subtitulado;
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
}
