/*
 * Shows a feed of series as a grid with a featured cover, and lets the user open either a drama
 * listing or the featured series. onCreateView inflates the layout, hides every row except the
 * drama one, prepares an interstitial ad and starts the download through Funciones.cargar, which
 * hands the parsed array to Funcion. Funcion turns each entry into an ArraySeries, binds the list
 * to the drama RecyclerView and points the cover at the last entry. Both click handlers pass data
 * to the next activity through static fields on Constans before calling startActivity.
 */
package info.peliculas.gratis.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Novelas extends Fragment {

    View view;
    public MyAdapterSeriesAccion myAdapterSeriesAccion;
    public MyAdapterSeriesAccion myAdapterSeriesEstreno;
    public MyAdapterSeriesAccion myAdapterSeriesDrama;

    /**
     * Funcion replaces and fills lstBookEstrene; the other three lists stay empty in this class.
     */
    public ArrayList<ArraySeries> lstBookEstrene = new ArrayList<>();
    public ArrayList<ArraySeries> lstBookAccion = new ArrayList<>();
    public ArrayList<ArraySeries> lstBookTerror = new ArrayList<>();
    public ArrayList<ArraySeries> lstBookDrama = new ArrayList<>();

    TextView PortadaTitulo;
    InterstitialAd mInterstitialAd;
    ImageView imaPortada;
    ImageButton buttonEstrenos, buttonAccion, buttonDrama, buttonComedia, buttonTerror;
    LinearLayout headEstrenos, headAccion, headDrama, headAnimacion;
    RecyclerView recyclerview_accion, recyclerview_estreno, recyclerview_comedia, recyclerview_drama;
    /**
     * These statics are shared by every instance of the fragment; Funcion overwrites them on each
     * loop pass, so afterwards they hold the last entry, and the cover card reads them only when
     * tapped.
     */
    public static String categoria = "";
    public static String titulo = "";
    public static String urltemporadas = "";
    public static String trailer = "";
    CardView cardview_id;
    public static String imagen = "", imagenPortada = "";
    public static int cantidadTemporada = 0;
    public static String descripcion = "";
    /**
     * Static loop index for Funcion, so it is shared across instances as well.
     */
    public static int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_novelas, container, false);

        imaPortada = (ImageView) view.findViewById(R.id.imaPortada);
        PortadaTitulo = (TextView) view.findViewById(R.id.PortadaTitulo);
        cardview_id = (CardView) view.findViewById(R.id.cardview_id);
        buttonEstrenos = (ImageButton) view.findViewById(R.id.buttonEstrenos);
        buttonAccion = (ImageButton) view.findViewById(R.id.buttonAccion);
        buttonDrama = (ImageButton) view.findViewById(R.id.buttonDrama);
        buttonComedia = (ImageButton) view.findViewById(R.id.buttonComedia);
        recyclerview_estreno = (RecyclerView) view.findViewById(R.id.recyclerview_estreno);
        recyclerview_accion = (RecyclerView) view.findViewById(R.id.recyclerview_accion);
        recyclerview_drama = (RecyclerView) view.findViewById(R.id.recyclerview_drama);
        recyclerview_comedia = (RecyclerView) view.findViewById(R.id.recyclerview_comedia);
        headEstrenos = (LinearLayout) view.findViewById(R.id.headEstrenos);
        headAccion = (LinearLayout) view.findViewById(R.id.headAccion);
        headDrama = (LinearLayout) view.findViewById(R.id.headDrama);
        headAnimacion = (LinearLayout) view.findViewById(R.id.headAnimacion);

        // Only the drama row is filled by Funcion, so the other rows and their headers start
        // hidden; headDrama and recyclerview_drama keep their layout visibility.
        recyclerview_accion.setVisibility(View.GONE);
        recyclerview_estreno.setVisibility(View.GONE);
        recyclerview_comedia.setVisibility(View.GONE);
        headAccion.setVisibility(View.GONE);
        headEstrenos.setVisibility(View.GONE);
        headAnimacion.setVisibility(View.GONE);


        // The interstitial is tied to the host activity, so getActivity must be non-null when the
        // view is created.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(Constans.intertisAdmob);
        // Requesting a new ad on close keeps one loading for the next tap of the drama button.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // The first ad is requested as soon as the view exists.
        requestNewInterstitial();

        buttonDrama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent NumberActivity = new Intent().setClass(getActivity(), MasSeriesActivity.class);
                // The shared static is set before startActivity so it is already in place when the
                // new activity is created.
                Constans.Mas = "Drama";
                // Any exception from the ad calls is swallowed, so startActivity below runs
                // whether or not an ad was shown.
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                } catch (Exception e) {

                }
                startActivity(NumberActivity);
            }
        });

        // The list is downloaded in the background; Funcion fills the grid once it arrives.
        Funciones.cargar(view, Constans.UrlNovelas, this::Funcion);
        return view;
    }

    /**
     * Fills the cover and the grid from the downloaded list, on the main thread.
     */
    private void Funcion(JSONArray data) {
        try {
            // A fresh list for each load, so a view created again does not list every series twice.
            lstBookEstrene = new ArrayList<>();
            // A missing key or a type mismatch throws into the catch below. Entries read before
            // that point stay in the list, but no adapter is attached.
            for (i = 0; i < data.length(); i++) {
                JSONObject dt = data.getJSONObject(i);
                imagen = dt.getString("imagen");
                imagenPortada = dt.getString("imagenPortada");
                titulo = dt.getString("titulo");
                descripcion = dt.getString("descripcion");
                categoria = dt.getString("categoria");
                trailer = dt.getString("trailer");
                urltemporadas = dt.getString("urltemporadas");
                cantidadTemporada = dt.getInt("cantidadTemporada");
                ArraySeries b = new ArraySeries(imagen, imagenPortada, titulo, descripcion, categoria, trailer, urltemporadas, cantidadTemporada);
                lstBookEstrene.add(b);
            }
            // After the loop the statics hold the last entry, so the cover shows the last series
            // in the feed; with an empty array they keep their initial values or whatever an
            // earlier load left.
            Picasso.with(getActivity()).load(imagenPortada)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imaPortada);
            PortadaTitulo.setText(titulo);

            // The listener reads the statics at tap time, so a later load by any instance changes
            // which series opens.
            cardview_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every field of the chosen series is copied into Constans before the activity
                    // starts.
                    final Intent NumberActivity = new Intent().setClass(getActivity(), BookActivity.class);
                    Constans.Image = imagen;
                    Constans.Title = titulo;
                    Constans.Descripcion = descripcion;
                    Constans.ImagePortada = imagenPortada;
                    Constans.Trailer = trailer;
                    Constans.UrlTemporada = urltemporadas;
                    Constans.Categoria = categoria;
                    Constans.CantidadTemporada = cantidadTemporada;
                    startActivity(NumberActivity);
                }
            });


            // Passing false and setting reverse and stack-from-end to false matches the defaults;
            // the grid manager set below replaces this one anyway.
            LinearLayoutManager MyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
            MyLayoutManager.setReverseLayout(false);
            MyLayoutManager.setStackFromEnd(false);
            // This looks up the same view held in recyclerview_drama.
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_drama);
            recyclerView.setLayoutManager(MyLayoutManager);
            // Each new view replaces the previous view's adapter.
            myAdapterSeriesEstreno = new MyAdapterSeriesAccion(getActivity(), lstBookEstrene);
            recyclerView.setAdapter(myAdapterSeriesEstreno);
            // The column count comes from a resource, so it can differ by device configuration;
            // for example a value of 3 lays the entries out three per row.
            final int columns = getResources().getInteger(R.integer.gallery_columns);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    /**
     * Builds a request and starts loading it into the shared interstitial; it runs at view
     * creation and again after each ad is closed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constans.intertisAdmob)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


}
