/*
 * Holds one TV entry as image, title, URL and category strings, with plain getters and setters.
 * The TV adapter shows the image, filters on the category and plays the URL.
 */
package info.peliculas.gratis.Array;

public class ArrayTv {

    private String Image;
    private String Title;
    private String Url;
    private String Categoria;

    /**
     * Category is the second argument, after image and before title, which differs from the field
     * order.
     */
    public ArrayTv(String image,String categoria, String title, String url) {
        Image = image;
        Categoria = categoria;
        Title = title;
        Url = url;
    }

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

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String categoria) {
        Categoria = categoria;
    }


}
