/*
 * Builds the home screen from two parts: twelve category buttons and six horizontal rows of live
 * TV channels. Each button stores a category name in the shared static Constans.Mas, starts
 * MasActivity and then tries to show an interstitial ad. onCreateView wires the buttons, creates
 * the ad and starts its first load, then passes Constans.UrlTv to Funciones.cargar with TvEnVivo
 * as the callback. TvEnVivo turns each feed entry into one ArrayTv, puts that same object in six
 * lists, and gives each row an adapter filtered by its own category string. The view field must
 * already hold the inflated layout when TvEnVivo runs, because every row is looked up through it.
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

import info.peliculas.gratis.Adapter.MyAdapter;
import info.peliculas.gratis.AdapterTv.MyAdapterTvNoticias;
import info.peliculas.gratis.Array.Array;
import info.peliculas.gratis.Array.ArrayTv;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.Funciones;
import info.peliculas.gratis.MasActivity;
import info.peliculas.gratis.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home fragment with a row of category buttons that open MasActivity, and six horizontal rows of
 * live TV channels. All six rows come from one JSON feed loaded once the view is created.
 */
public class Accion extends Fragment {

    /**
     * Root of the inflated layout, reassigned on every onCreateView. TvEnVivo finds its
     * RecyclerViews through whatever this holds when the callback arrives.
     */
    View view;


    /**
     * Loop index for TvEnVivo. Because it is static, it is one variable shared by every Accion
     * instance, not one per fragment.
     */
    public static int i;

    /**
     * Each call to TvEnVivo replaces the six TV adapters with ones bound to the newest view.
     */
    public MyAdapter myAdapterEstreno;
    public MyAdapter myAdapterDeporte;
    public MyAdapter myAdapterAccion;
    public MyAdapter myAdapterTerror;
    public MyAdapter myAdapterAnimacion;
    public MyAdapter myAdapterThriller;
    public MyAdapter myAdapterCienciaF;
    public MyAdapter myAdapterAventura;
    public MyAdapter myAdapterDrama;
    public MyAdapter myAdapterComedia;
    public MyAdapter myAdapterRomance;
    public MyAdapter myAdapterCristianas;
    /**
     * All six TV rows use this same adapter type. They differ only in the list each adapter
     * receives and the category string passed to its filter.
     */
    public MyAdapterTvNoticias myAdapterTvNoticias;
    public MyAdapterTvNoticias myAdapterTvEntretenimiento;
    public MyAdapterTvNoticias myAdapterTvMusica;
    public MyAdapterTvNoticias myAdapterTvAnimacion;
    public MyAdapterTvNoticias myAdapterTvDocumentales;
    public MyAdapterTvNoticias myAdapterTvDeporte;

    ImageButton buttonTerror,buttonThriller,buttonCF,buttonAventura,buttonDrama,buttonComedia,buttonRomance,buttonCristianas;
    ImageButton buttonEstrenos,buttonAccion,buttonAnimacion,buttonDeporte;

    TextView PortadaTitulo;
    ImageView imaPortada;

    CardView cardview_id;

    /**
     * Created anew in each onCreateView. An ad is loaded once at creation and again after each
     * close, both through requestNewInterstitial.
     */
    InterstitialAd mInterstitialAd;

    public static String trailer="";

    public static String titulo="";
    public static String imagen="";
    public static String descripcion="";
    public static String urlEspanol="";
    public static String urlEnglish="";
    public static String url2="";
    public static String categoria="";


    public ArrayList<Array> lstBookEstrene = new ArrayList<>();
    public ArrayList<Array> lstBookAccion = new ArrayList<>();
    public ArrayList<Array> lstBookTerror = new ArrayList<>();
    public ArrayList<Array> lstBookAnimacion = new ArrayList<>();
    public ArrayList<Array> lstBookThriller = new ArrayList<>();
    public ArrayList<Array> lstBookCienciaF = new ArrayList<>();
    public ArrayList<Array> lstBookAventura = new ArrayList<>();
    public ArrayList<Array> lstBookDrama = new ArrayList<>();
    public ArrayList<Array> lstBookComedia = new ArrayList<>();
    public ArrayList<Array> lstBookRomance = new ArrayList<>();
    public ArrayList<Array> lstBookCristiana = new ArrayList<>();
    public ArrayList<Array> lstBookDeporte = new ArrayList<>();

    /**
     * TvEnVivo fills these lists and replaces all six on every call. They hold the same ArrayTv
     * objects, so changing one entry changes it in every row.
     */
    public ArrayList<ArrayTv> lstBookTvNoticias = new ArrayList<>();
    public ArrayList<ArrayTv> lstBookTvEntretenimiento = new ArrayList<>();
    public ArrayList<ArrayTv> lstBookTvMusica = new ArrayList<>();
    public ArrayList<ArrayTv> lstBookTvAnimacion = new ArrayList<>();
    public ArrayList<ArrayTv> lstBookTvDocumentales = new ArrayList<>();
    public ArrayList<ArrayTv> lstBookTvDeporte = new ArrayList<>();


    /**
     * The platform recreates fragments through a public no-argument constructor, so this
     * constructor has to stay.
     */
    public Accion() {
        // Required empty public constructor
    }

    /**
     * The TV feed is fetched in the background, so this method returns before it arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_accion, container, false);

        imaPortada= (ImageView) view.findViewById(R.id.imaPortada);
        PortadaTitulo= (TextView) view.findViewById(R.id.PortadaTitulo);

        cardview_id=(CardView) view.findViewById(R.id.cardview_id);



        // The layout must contain all twelve ids, because each result is used below without a null
        // check.
        buttonEstrenos =(ImageButton)view. findViewById(R.id.buttonEstrenos);
        buttonAccion   =(ImageButton)view. findViewById(R.id.buttonAccion);
        buttonTerror   =(ImageButton)view. findViewById(R.id.buttonTerror);
        buttonAnimacion=(ImageButton)view. findViewById(R.id.buttonAnimacion);
        buttonThriller =(ImageButton)view. findViewById(R.id.buttonThriller);
        buttonCF       =(ImageButton)view. findViewById(R.id.buttonCF);
        buttonAventura =(ImageButton)view. findViewById(R.id.buttonAventura);
        buttonDrama    =(ImageButton)view. findViewById(R.id.buttonDrama);
        buttonComedia  =(ImageButton)view. findViewById(R.id.buttonComedia);
        buttonRomance  =(ImageButton)view. findViewById(R.id.buttonRomance);
        buttonCristianas=(ImageButton)view. findViewById(R.id.buttonCristianas);
        buttonDeporte=(ImageButton)view. findViewById(R.id.buttonDeporte);

        // The ad is bound to the hosting activity, which getActivity() returns while the fragment
        // is attached, as it is during onCreateView.
        mInterstitialAd = new InterstitialAd(getActivity());

        // The ad unit id has to be set before the first loadAd call.
        mInterstitialAd.setAdUnitId(Constans.intertisAdmob);

        // Reloading after each close keeps a new ad coming for the next button press. Without
        // this, only the ad from the first load could ever be shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                requestNewInterstitial();
            }
        });
        // The first load starts here, so an ad can be ready by the time the user taps a category.
        requestNewInterstitial();


        // All twelve listeners follow one pattern: store the category text in Constans.Mas, start
        // MasActivity, then try to show the interstitial. The Intent carries no extras, so the
        // static field is the only place the choice is recorded, and it is written before
        // startActivity.
        buttonEstrenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Estreno";
                startActivity(a);
                // Any exception from the ad calls is swallowed. A failure there never blocks the
                // navigation, which has already started above.
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}


            }
        });
        buttonAccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                // The steps match the Estrenos button. Only the stored text differs, here "Accion"
                // without an accent.
                Constans.Mas="Accion";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonTerror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Terror";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonAnimacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                // This string carries an accent, as "Ciencia Ficción" does below. Each value is
                // stored exactly as written.
                Constans.Mas="Animación";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonThriller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Thriller";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonCF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Ciencia Ficción";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonAventura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Aventura";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonDrama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Drama";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonComedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Comedia";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonRomance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Romance";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonCristianas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Cristianas";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });
        buttonDeporte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent().setClass(getActivity(), MasActivity.class);
                Constans.Mas="Deporte";
                startActivity(a);
                try {
                    mInterstitialAd.isLoaded();
                    mInterstitialAd.show();
                }catch (Exception e){}
            }
        });

        // Must run after inflation, because TvEnVivo finds the RecyclerViews through view.
        Funciones.cargar(view, Constans.UrlTv, this::TvEnVivo);

        return view;
    }


    /**
     * Fills six horizontal rows from the downloaded live TV feed, on the main thread. Each row
     * gets every channel, and its adapter filter narrows the row to one category.
     */
    public void TvEnVivo(JSONArray jsonArray){
        try {
            // Fresh lists for each load, so a view created again does not list every channel twice.
            lstBookTvNoticias = new ArrayList<>();
            lstBookTvEntretenimiento = new ArrayList<>();
            lstBookTvMusica = new ArrayList<>();
            lstBookTvAnimacion = new ArrayList<>();
            lstBookTvDocumentales = new ArrayList<>();
            lstBookTvDeporte = new ArrayList<>();
            // An empty feed skips the loop entirely, and each of the six rows then gets an adapter
            // over an empty list.
            for (i=0;i<jsonArray.length();i++){
                final JSONObject jsonObject=jsonArray.getJSONObject(i);

                // A missing key in any entry makes getString throw inside the loop, before any
                // adapter exists. In that case none of the six rows is set up, even if only one
                // entry out of, say, 40 is bad.
                String image =jsonObject.getString("image");
                String categoria =jsonObject.getString("categoria");
                String title =jsonObject.getString("title");
                String url =jsonObject.getString("url");



                // One object is made per entry, and that same reference goes into all six lists.
                ArrayTv arrayTv=new ArrayTv(image,categoria,title,url);


                // Every channel enters every list, whatever its categoria. A channel with
                // categoria "Musica" is still in lstBookTvNoticias; only the filter calls below
                // tell the rows apart.
                lstBookTvNoticias.add(arrayTv);
                lstBookTvEntretenimiento.add(arrayTv);
                lstBookTvMusica.add(arrayTv);
                lstBookTvAnimacion.add(arrayTv);
                lstBookTvDocumentales.add(arrayTv);
                lstBookTvDeporte.add(arrayTv);


            }


            //Noticias
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            // The constructor asks for a reverse layout and this call turns it off again. Items
            // therefore run from the left, starting at the first channel, and turning
            // stack-from-end off keeps them anchored at the start.
            linearLayoutManager.setReverseLayout(false);
            linearLayoutManager.setStackFromEnd(false);

            RecyclerView myRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_tv_noticias);
            myRecyclerView.setLayoutManager(linearLayoutManager);
            myAdapterTvNoticias = new MyAdapterTvNoticias(getActivity(), lstBookTvNoticias);
            // The filter string is the only thing that makes this row differ from the other five,
            // since all six adapters receive the same channels. It is applied before the adapter
            // is attached.
            myAdapterTvNoticias.getFilter().filter("Noticias");
            myRecyclerView.setAdapter(myAdapterTvNoticias);


            //Entretenimiento
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            // Each row gets its own layout manager, because a RecyclerView refuses a layout
            // manager already attached to another RecyclerView.
            linearLayoutManager2.setReverseLayout(false);
            linearLayoutManager2.setStackFromEnd(false);

            RecyclerView myRecyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerview_tv_entretenimiento);
            myRecyclerView2.setLayoutManager(linearLayoutManager2);
            myAdapterTvEntretenimiento = new MyAdapterTvNoticias(getActivity(), lstBookTvEntretenimiento);
            myAdapterTvEntretenimiento.getFilter().filter("Entretenimiento");
            myRecyclerView2.setAdapter(myAdapterTvEntretenimiento);


            //Musica
            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            linearLayoutManager3.setReverseLayout(false);
            linearLayoutManager3.setStackFromEnd(false);

            RecyclerView myRecyclerView3 = (RecyclerView) view.findViewById(R.id.recyclerview_tv_musica);
            myRecyclerView3.setLayoutManager(linearLayoutManager3);
            myAdapterTvMusica = new MyAdapterTvNoticias(getActivity(), lstBookTvMusica);
            // The music row's filter text "Musica" has no accent, while the animation row below
            // uses "Animación". Each string reaches its filter exactly as written.
            myAdapterTvMusica.getFilter().filter("Musica");
            myRecyclerView3.setAdapter(myAdapterTvMusica);



            //Animacion
            LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            linearLayoutManager4.setReverseLayout(false);
            linearLayoutManager4.setStackFromEnd(false);

            RecyclerView myRecyclerView4 = (RecyclerView) view.findViewById(R.id.recyclerview_tv_animacion);
            myRecyclerView4.setLayoutManager(linearLayoutManager4);
            myAdapterTvAnimacion = new MyAdapterTvNoticias(getActivity(), lstBookTvAnimacion);
            myAdapterTvAnimacion.getFilter().filter("Animación");
            myRecyclerView4.setAdapter(myAdapterTvAnimacion);


            //Documentales
            LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            linearLayoutManager5.setReverseLayout(false);
            linearLayoutManager5.setStackFromEnd(false);

            RecyclerView myRecyclerView5 = (RecyclerView) view.findViewById(R.id.recyclerview_tv_documentales);
            myRecyclerView5.setLayoutManager(linearLayoutManager5);
            myAdapterTvDocumentales = new MyAdapterTvNoticias(getActivity(), lstBookTvDocumentales);
            myAdapterTvDocumentales.getFilter().filter("Documentales");
            myRecyclerView5.setAdapter(myAdapterTvDocumentales);


            //Deporte
            LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
            linearLayoutManager6.setReverseLayout(false);
            linearLayoutManager6.setStackFromEnd(false);

            RecyclerView myRecyclerView6 = (RecyclerView) view.findViewById(R.id.recyclerview_tv_deporte);
            // This manager belongs to the last row. If every step up to here succeeds, each of the
            // six RecyclerViews now holds a fresh adapter over its own list.
            myRecyclerView6.setLayoutManager(linearLayoutManager6);
            myAdapterTvDeporte = new MyAdapterTvNoticias(getActivity(), lstBookTvDeporte);
            myAdapterTvDeporte.getFilter().filter("Deporte");
            myRecyclerView6.setAdapter(myAdapterTvDeporte);


        }catch (Exception e){

            // Any failure here, whether JSON or a missing view, is only printed. Rows set
            // up before the failure keep their adapters, and the later ones stay empty.
            e.printStackTrace();
        }



    }

    /**
     * Builds a fresh request on each call; it is called once from onCreateView and again from
     * onAdClosed. It uses the mInterstitialAd set up in onCreateView, so it must not run before
     * that.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constans.intertisAdmob).build();

        // loadAd only starts the load; the ad reports the result later through its listener.
        mInterstitialAd.loadAd(adRequest);
    }

}
