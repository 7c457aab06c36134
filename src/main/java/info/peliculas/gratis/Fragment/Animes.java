/*
 * Builds the anime screen: a cover card for one series, three horizontal rows of series that each
 * get their own filter text, and buttons that open MasSeriesActivity. onCreateView finds the
 * views, prepares an interstitial ad and wires the buttons, then hands Constans.UrlAnimes and
 * Funcion to Funciones.cargar. Funcion parses each JSON object into an ArraySeries and adds that
 * same object to three lists. It then fills the cover from the last parsed series and gives each
 * list its own adapter. Data reaches the next screens only through static fields of Constans,
 * which each click handler sets before startActivity.
 */
package info.peliculas.gratis.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import info.peliculas.gratis.AdapterSeries.MyAdapterSeriesAccion;
import info.peliculas.gratis.Array.ArraySeries;
import info.peliculas.gratis.BookActivity;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.Funciones;
import info.peliculas.gratis.MasSeriesActivity;
import info.peliculas.gratis.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Animes extends Fragment{
    /**
     * Static, so every Animes instance shares them. i is Funcion's loop counter, and
     * cantidadTemporada keeps the value of the last series parsed.
     */
    public static int i, cantidadTemporada;
    /**
     * Static and overwritten for each parsed series, so after Funcion they hold the last series in
     * the array. The cover card and its click handler read them. With an empty array they keep
     * whatever values they held before.
     */
    public static String imagen = "", imagenPortada = "", titulo = "", descripcion = "", categoria = "",
     trailer = "", urltemporadas = "";
    public ArrayList<ArraySeries> lstBookEstrene = new ArrayList<ArraySeries>();
    /**
     * Each of these three lists is rebuilt by Funcion and backs one row.
     */
    public ArrayList<ArraySeries> lstBookAccion = new ArrayList<ArraySeries>();
    public ArrayList<ArraySeries> lstBookTerror = new ArrayList<ArraySeries>();
    public ArrayList<ArraySeries> lstBookDrama = new ArrayList<ArraySeries>();
    View view;
    ImageView imaPortada;
    TextView PortadaTitulo;
    public MyAdapterSeriesAccion myAdapterSeriesEstreno;
    public MyAdapterSeriesAccion myAdapterSeriesAccion;
    public MyAdapterSeriesAccion myAdapterSeriesTerror;
    public MyAdapterSeriesAccion myAdapterSeriesDrama;
    CardView cardview_id;
    ImageButton buttonEstrenos, buttonAccion, buttonTerror, buttonDrama, buttonComedia;

    /**
     * One ad object per created view. Its listener loads a new ad after each close, so a later
     * show() has a fresh ad to use.
     */
    InterstitialAd mInterstitialAd;

    public Animes() {}

    /**
     * All setup runs here; the download runs in the background and Funcion fills the screen.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_anime, container, false);

        imaPortada = view.findViewById(R.id.imaPortada);
        PortadaTitulo = view.findViewById(R.id.PortadaTitulo);
        cardview_id = view.findViewById(R.id.cardview_id);
        buttonEstrenos = view.findViewById(R.id.buttonEstrenos);
        buttonAccion = view.findViewById(R.id.buttonAccion);
        buttonTerror = view.findViewById(R.id.buttonTerror);
        buttonDrama = view.findViewById(R.id.buttonDrama);
        buttonComedia = view.findViewById(R.id.buttonComedia);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(Constans.intertisAdmob);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the next ad as soon as the shown one is dismissed.
                requestNewInterstitial();
            }
        });
        // First load, so an ad may be ready by the time the user taps a button or the card.
        requestNewInterstitial();

        buttonEstrenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MasSeriesActivity.class);
                // Constans.Mas is the only value that tells MasSeriesActivity what to list,
                // because the intent carries no extras; it is set before startActivity runs.
                Constans.Mas = "Estreno";
                // Any exception from the ad calls is swallowed, so the activity below starts
                // whether or not an ad could be shown.
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                } catch (Exception e){}
                startActivity(intent);
            }
        });
        // This button and the two after it repeat the Estrenos flow and differ only in the text
        // stored in Constans.Mas: "Acción", "Drama" and "Animación".
        buttonAccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MasSeriesActivity.class);
                Constans.Mas = "Acción";
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                } catch (Exception e){}
                startActivity(intent);
            }
        });
        buttonDrama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MasSeriesActivity.class);
                Constans.Mas = "Drama";
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                } catch (Exception e){}
                startActivity(intent);
            }
        });
        buttonComedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MasSeriesActivity.class);
                Constans.Mas = "Animación";
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                } catch (Exception e){}
                startActivity(intent);
            }
        });
        // The load starts last, after every listener is wired. Funcion finds its rows through the
        // stored view field.
        Funciones.cargar(view, Constans.UrlAnimes, this::Funcion);
        return view;
    }

    /**
     * Fills the cover and the rows from the downloaded list, on the main thread.
     */
    private void Funcion(JSONArray peliculaObj) {
        try {
            // Fresh lists for each load, so a view created again does not list every series twice.
            lstBookAccion = new ArrayList<ArraySeries>();
            lstBookTerror = new ArrayList<ArraySeries>();
            lstBookDrama = new ArrayList<ArraySeries>();
            // Parser del JSON regresado

            for (i = 0; i < peliculaObj.length(); i++) {

                JSONObject jsonObject = peliculaObj.getJSONObject(i);

                // These assignments go to the static fields, not to locals, so each iteration
                // overwrites the values of the previous series.
                imagen = jsonObject.getString("imagen");
                imagenPortada = jsonObject.getString("imagenPortada");
                titulo = jsonObject.getString("titulo");
                descripcion = jsonObject.getString("descripcion");
                categoria = jsonObject.getString("categoria");
                trailer = jsonObject.getString("trailer");
                urltemporadas= jsonObject.getString("urltemporadas");
                // getInt throws on a non-numeric value, and the outer catch then ends the whole
                // load, including the cover and all three rows.
                cantidadTemporada = jsonObject.getInt("cantidadTemporada");

                ArraySeries serie = new ArraySeries(imagen, imagenPortada, titulo,
                        descripcion, categoria, trailer, urltemporadas, cantidadTemporada);

                // The same ArraySeries object goes into all three lists. Each row's adapter then
                // gets its own filter text, so the three rows are not separated here.
                lstBookAccion.add(serie);
                lstBookTerror.add(serie);
                lstBookDrama.add(serie);
            }
            // This runs after the loop, so the cover shows the portada image and title of the last
            // series in the array. If that image fails to load, the launcher icon is shown
            // instead.
            Picasso.with(getActivity()).load(imagenPortada).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imaPortada);
            PortadaTitulo.setText(titulo);
            // The listener reads the static fields when the card is clicked, not now. If another
            // load runs first, the card opens whatever series that load parsed last.
            cardview_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BookActivity.class);
                    try {
                        mInterstitialAd.isLoaded();
                        mInterstitialAd.show();
                    } catch (Exception e) {}
                    // The series details reach BookActivity only through Constans, because the
                    // intent has no extras.
                    Constans.Image = imagen;
                    Constans.Title = titulo;
                    Constans.Descripcion = descripcion;
                    Constans.ImagePortada = imagenPortada;
                    Constans.Trailer = trailer;

                    Constans.UrlTemporada = urltemporadas;
                    Constans.Categoria = categoria;
                    Constans.CantidadTemporada = cantidadTemporada;
                    startActivity(intent);
                }
            });

            // The constructor asks for a reversed layout, but setReverseLayout(false) on the next
            // line undoes that. The items therefore run from the start edge in list order; the
            // same pattern repeats for the other two rows.
            LinearLayoutManager linearLayoutManagerAccion = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            linearLayoutManagerAccion.setReverseLayout(false);
            linearLayoutManagerAccion.setStackFromEnd(false);
            RecyclerView recyclerview_accion = (RecyclerView) view.findViewById(R.id.recyclerview_accion);
            recyclerview_accion.setLayoutManager(linearLayoutManagerAccion);


            myAdapterSeriesAccion = new MyAdapterSeriesAccion(getActivity(),
                    lstBookAccion);
            // The filter starts before the adapter is attached, and Android's Filter publishes its
            // results asynchronously, so the row fills when filtering completes.
            myAdapterSeriesAccion.getFilter().filter("Acción");
            recyclerview_accion.setAdapter(myAdapterSeriesAccion);
            LinearLayoutManager linearLayoutManagerDrama = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            linearLayoutManagerDrama.setReverseLayout(false);
            linearLayoutManagerDrama.setStackFromEnd(false);
            RecyclerView recyclerview_drama = (RecyclerView) view.findViewById(R.id.recyclerview_drama);
            recyclerview_drama.setLayoutManager(linearLayoutManagerDrama);
            myAdapterSeriesDrama = new MyAdapterSeriesAccion(getActivity(),
                    lstBookDrama);
            myAdapterSeriesDrama.getFilter().filter("Drama");
            recyclerview_drama.setAdapter(myAdapterSeriesDrama);
            LinearLayoutManager linearLayoutManagerTerror = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            linearLayoutManagerTerror.setReverseLayout(false);
            linearLayoutManagerTerror.setStackFromEnd(false);
            // The row with id recyclerview_comedia shows lstBookTerror filtered by "Animación".
            // The row, the list and the filter text carry different words, so go by this wiring
            // rather than by the names.
            RecyclerView recyclerview_comedia = (RecyclerView) view.findViewById(R.id.recyclerview_comedia);
            recyclerview_comedia.setLayoutManager(linearLayoutManagerTerror);
            myAdapterSeriesTerror = new MyAdapterSeriesAccion(getActivity(),
                    lstBookTerror);
            myAdapterSeriesTerror.getFilter().filter("Animación");
            recyclerview_comedia.setAdapter(myAdapterSeriesTerror);

        }catch (Exception e) {

            // A failure skips every step after the one that failed; the view stays partly
            // filled.
            e.printStackTrace();

        }
    }
    /**
     * Builds an ad request that registers Constans.intertisAdmob as a test device and loads it
     * into mInterstitialAd. It runs once at setup and again after every close of the ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constans.intertisAdmob)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
