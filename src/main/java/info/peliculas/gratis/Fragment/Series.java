/*
 * Builds the series tab: category buttons that open a list screen, a cover card and five
 * horizontal rows. onCreateView inflates the layout, binds the views, prepares an interstitial ad
 * and wires the buttons. It then hands a download to Funciones.cargar with Funcion as the
 * callback. Funcion parses each JSON entry into an ArraySeries and adds that same object to every
 * row list. It points the cover at the last entry and gives each row its own adapter with a
 * category filter. Parsed values pass through static fields, which the cover click reads later and
 * which every instance shares.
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

/**
 * Series tab. onCreateView starts the download of the whole series list, and Funcion builds the
 * tab once it arrives: a cover card for one series and one horizontal row per category, and each
 * row filters the shared data by category text.
 */
public class Series extends Fragment {

    /**
     * Replaced on each onCreateView. Funcion looks up its rows through this field, so a download
     * that finishes late binds into the most recently created view.
     */
    View view;
    ImageView imaPortada;
    TextView PortadaTitulo;
    CardView cardview_id;

    ImageButton buttonEstrenos,buttonAccion,buttonTerror;
    ImageButton buttonDrama,buttonComedia,buttonAnimacion,buttonDocumentales;


    /**
     * One ad object per view, created in onCreateView. Every category button and the cover card
     * try to show it before they navigate.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Each new view of this fragment replaces these adapters.
     */
    public MyAdapterSeriesAccion myAdapterSeriesEstreno;
    public MyAdapterSeriesAccion myAdapterSeriesAccion;
    public MyAdapterSeriesAccion myAdapterSeriesTerror;
    public MyAdapterSeriesAccion myAdapterSeriesDrama;
    public MyAdapterSeriesAccion myAdapterSeriesComedia;
    public MyAdapterSeriesAccion myAdapterSeriesDocumentales;

    /**
     * Funcion swaps in new lists on each load and adds each parsed series to the five lists it
     * resets. Every row therefore starts from the full list, and only its adapter's filter narrows
     * it. With 3 series, each of those lists holds the same 3 objects.
     */
    public ArrayList<ArraySeries> lstBookEstrene = new ArrayList<>();
    public ArrayList<ArraySeries> lstBookAccion = new ArrayList<>();
    public ArrayList<ArraySeries> lstBookTerror = new ArrayList<>();
    public ArrayList<ArraySeries> lstBookDrama = new ArrayList<>();
    public ArrayList<ArraySeries> lstBookComedia = new ArrayList<>();
    public ArrayList<ArraySeries> lstBookDocumentales = new ArrayList<>();

    /**
     * These are static, so every instance of this fragment shares them. Funcion overwrites them
     * for each entry and leaves the values of the last one. The cover click reads them when it is
     * tapped, not when its listener is set.
     */
    public static String imagen ="";
    public static String imagenPortada ="";
    public static String titulo ="";
    public static String descripcion ="";
    public static String categoria ="";
    public static String trailer ="";
    public static String urltemporadas ="";
    public static int cantidadTemporada;
    /**
     * Loop counter used by Funcion. Because it is static, it is also shared across instances.
     */
    public static int i;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_series_accion, container, false);


        imaPortada = (ImageView) view.findViewById(R.id.imaPortada);
        PortadaTitulo = (TextView) view.findViewById(R.id.PortadaTitulo);

        cardview_id = (CardView) view.findViewById(R.id.cardview_id);

        buttonEstrenos = (ImageButton) view.findViewById(R.id.buttonEstrenos);
        buttonAccion = (ImageButton) view.findViewById(R.id.buttonAccion);
        buttonTerror = (ImageButton) view.findViewById(R.id.buttonTerror);
        buttonDrama = (ImageButton) view.findViewById(R.id.buttonDrama);
        buttonComedia = (ImageButton) view.findViewById(R.id.buttonComedia);
        buttonAnimacion = (ImageButton) view.findViewById(R.id.buttonAnimacion);
        buttonDocumentales = (ImageButton) view.findViewById(R.id.buttonDocumentales);

        // The listener below requests the next ad as soon as one is closed, so a later click has a
        // fresh ad to show.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(Constans.intertisAdmob);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        // Starts the first ad load right away, so an ad may be ready by the first click.
        requestNewInterstitial();

        // Every category button follows one pattern: it stores its category text in Constans.Mas,
        // tries to show the ad, then opens MasSeriesActivity. Where a row exists for that
        // category, the stored text is the same text the row passes to its filter below, accent
        // included, e.g. "Acción".
        buttonEstrenos.setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View view) {

                        Intent myIntent=new Intent().setClass(getActivity(),MasSeriesActivity.class);
                        Constans.Mas = "Estreno";

                        try {
                            // Any exception from the ad calls is swallowed, so the activity below
                            // starts whether or not an ad was shown.
                            mInterstitialAd.isLoaded();
                            mInterstitialAd.show();
                        }catch (Exception e){}

                        startActivity(myIntent);

                    } //fin onClick()
                }
        );

        buttonAccion.setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View view) {

                        Intent myIntent=new Intent().setClass(getActivity(),MasSeriesActivity.class);
                        Constans.Mas = "Acción";

                        try {
                            mInterstitialAd.isLoaded();
                            mInterstitialAd.show();
                        }catch (Exception e){}

                        startActivity(myIntent);
                    } //fin onClick()
                }
        );

        buttonDrama.setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View view) {

                        Intent myIntent=new Intent().setClass(getActivity(),MasSeriesActivity.class);
                        Constans.Mas = "Drama";

                        try {
                            mInterstitialAd.isLoaded();
                            mInterstitialAd.show();
                        }catch (Exception e){}

                        startActivity(myIntent);
                    } //fin onClick()
                }
        );

        buttonComedia.setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View view) {

                        Intent myIntent=new Intent().setClass(getActivity(),MasSeriesActivity.class);
                        Constans.Mas = "Comedia";

                        try {
                            mInterstitialAd.isLoaded();
                            mInterstitialAd.show();
                        }catch (Exception e){}

                        startActivity(myIntent);
                    } //fin onClick()
                }
        );

        buttonAnimacion.setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View view) {

                        Intent myIntent=new Intent().setClass(getActivity(),MasSeriesActivity.class);
                        Constans.Mas = "Animación";

                        try {
                            mInterstitialAd.isLoaded();
                            mInterstitialAd.show();
                        }catch (Exception e){}

                        startActivity(myIntent);
                    } //fin onClick()
                }
        );

        buttonDocumentales.setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View view) {

                        Intent myIntent=new Intent().setClass(getActivity(),MasSeriesActivity.class);
                        Constans.Mas = "Documentales";

                        try {
                            mInterstitialAd.isLoaded();
                            mInterstitialAd.show();
                        }catch (Exception e){}

                        startActivity(myIntent);
                    } //fin onClick()
                }
        );

        // The list is downloaded in the background, so the view is returned before it arrives.
        Funciones.cargar(view, Constans.UrlSeries, this::Funcion);

        return view;
    }

    /**
     * Builds the cover and the rows from the downloaded list, on the main thread.
     */
    private void Funcion(JSONArray jsonArray) {
        // Any failure jumps to the catch, such as a missing key, or a cantidadTemporada that is
        // not an integer. The rows that follow are then not built, and the tab keeps whatever was
        // set up so far.
        try {
            // Fresh lists for each load, so a view created again does not list every series twice.
            lstBookEstrene = new ArrayList<>();
            lstBookAccion = new ArrayList<>();
            lstBookTerror = new ArrayList<>();
            lstBookDrama = new ArrayList<>();
            lstBookComedia = new ArrayList<>();
            // Walks the array in order. After the loop, the static fields hold the last entry,
            // e.g. index 9 when there are 10 entries.
            for ( i= 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                imagen = jsonObject.getString("imagen");
                imagenPortada = jsonObject.getString("imagenPortada");
                titulo = jsonObject.getString("titulo");
                descripcion = jsonObject.getString("descripcion");
                categoria = jsonObject.getString("categoria");
                trailer = jsonObject.getString("trailer");
                urltemporadas = jsonObject.getString("urltemporadas");
                cantidadTemporada = jsonObject.getInt("cantidadTemporada");

                // One object per entry, added to all five lists rather than copied.
                ArraySeries b = new ArraySeries(imagen, imagenPortada, titulo, descripcion,
                        categoria, trailer, urltemporadas, cantidadTemporada);

                lstBookEstrene.add(b);
                lstBookAccion.add(b);
                lstBookTerror.add(b);
                lstBookDrama.add(b);
                lstBookComedia.add(b);
            }

            // Cover shows the last series of the list
            Picasso.with(getActivity()).load(imagenPortada)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imaPortada);

            // The title comes from the same last entry as the cover image.
            PortadaTitulo.setText(titulo);

            // Each load sets this listener again, and the new one replaces the old. When tapped,
            // it copies the static fields into Constans and then starts BookActivity, so the
            // series it opens is whatever the most recent parse left in those fields.
            cardview_id.setOnClickListener(
                    new View.OnClickListener()
                    {
                        public void onClick(View view) {

                            Intent myIntent=new Intent().setClass(getActivity(),BookActivity.class);

                            try {
                                mInterstitialAd.isLoaded();
                                mInterstitialAd.show();
                            }catch (Exception e){}

                            Constans.Image     = imagen;
                            Constans.Title     = titulo;
                            Constans.Descripcion= descripcion;
                            Constans.ImagePortada= imagenPortada;
                            Constans.Trailer= trailer;
                            Constans.UrlTemporada= urltemporadas;
                            Constans.Categoria= categoria;
                            Constans.CantidadTemporada= cantidadTemporada;

                            startActivity(myIntent);
                        }
                    }
            );


            // Estrenos
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            // The constructor's reverse flag of true is overridden here with false, so the row
            // lays out items from the start in list order. Every row below repeats the same pair
            // of calls.
            layoutManager.setReverseLayout(false);
            layoutManager.setStackFromEnd(false);
            // Each row is looked up in the view kept in the field, not in a view passed to this
            // method.
            RecyclerView myrv = (RecyclerView) view.findViewById(R.id.recyclerview_estreno);
            myrv.setLayoutManager(layoutManager);
            myAdapterSeriesEstreno = new MyAdapterSeriesAccion(getActivity(), lstBookEstrene);
            // The filter is applied to the adapter before the adapter is attached to the row.
            myAdapterSeriesEstreno.getFilter().filter("Estreno");
            myrv.setAdapter(myAdapterSeriesEstreno);

            // Accion
            LinearLayoutManager layoutManagerA = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManagerA.setReverseLayout(false);
            layoutManagerA.setStackFromEnd(false);
            RecyclerView myrvA = (RecyclerView) view.findViewById(R.id.recyclerview_accion);
            myrvA.setLayoutManager(layoutManagerA);
            myAdapterSeriesAccion = new MyAdapterSeriesAccion(getActivity(), lstBookAccion);
            myAdapterSeriesAccion.getFilter().filter("Acción");
            myrvA.setAdapter(myAdapterSeriesAccion);

            // Drama
            LinearLayoutManager layoutManagerD = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManagerD.setReverseLayout(false);
            layoutManagerD.setStackFromEnd(false);
            RecyclerView myrvD = (RecyclerView) view.findViewById(R.id.recyclerview_drama);
            myrvD.setLayoutManager(layoutManagerD);
            myAdapterSeriesDrama = new MyAdapterSeriesAccion(getActivity(), lstBookDrama);
            myAdapterSeriesDrama.getFilter().filter("Drama");
            myrvD.setAdapter(myAdapterSeriesDrama);

            // Animación (Terror)
            LinearLayoutManager layoutManagerT = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManagerT.setReverseLayout(false);
            layoutManagerT.setStackFromEnd(false);
            RecyclerView myrvT = (RecyclerView) view.findViewById(R.id.recyclerview_animacion);
            myrvT.setLayoutManager(layoutManagerT);
            myAdapterSeriesTerror = new MyAdapterSeriesAccion(getActivity(), lstBookTerror);
            myAdapterSeriesTerror.getFilter().filter("Animación");
            myrvT.setAdapter(myAdapterSeriesTerror);

            // Comedia
            LinearLayoutManager layoutManagerC = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            layoutManagerC.setReverseLayout(false);
            layoutManagerC.setStackFromEnd(false);
            RecyclerView myrvC = (RecyclerView) view.findViewById(R.id.recyclerview_comedia);
            myrvC.setLayoutManager(layoutManagerC);
            myAdapterSeriesComedia = new MyAdapterSeriesAccion(getActivity(), lstBookComedia);
            myAdapterSeriesComedia.getFilter().filter("Comedia");
            myrvC.setAdapter(myAdapterSeriesComedia);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a request and starts loading it into mInterstitialAd. It is called once from
     * onCreateView and again from onAdClosed after each ad is dismissed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constans.intertisAdmob)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
