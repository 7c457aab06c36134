/*
 * Shows the general movie list as a grid narrowed to the "Terror" category. onCreateView inflates
 * the layout and hands the download to Funciones.cargar, with Funcion as the callback. Funcion
 * parses every JSON entry into an Array, appends it to lstBook, then attaches a MyAdapter filtered
 * by that text. getGeneral reaches the same grid through its own Volley request and appends to the
 * same lstBook. Each newly created view starts a new download.
 */
package info.peliculas.gratis.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import info.peliculas.gratis.Adapter.MyAdapter;
import info.peliculas.gratis.Array.Array;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.Funciones;
import info.peliculas.gratis.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab for the general list filtered to "Terror". Unlike Suspenso, it starts loading in
 * onCreateView, not on visibility.
 */
public class Terror extends Fragment {

    /**
     * Replaced on each onCreateView. Both Funcion and getGeneral find the grid through this field.
     */
    View view;
    public RecyclerView recyclerview_co;

    public MyAdapter myAdapter;

    public ArrayList<Array> lstBook = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_buscador, container, false);


        // Funcion appends without clearing, so this reset keeps a recreated view from showing each
        // entry twice.
        lstBook = new ArrayList<>();

        // The fetch runs in the background; the grid is set up once the page arrives.
        Funciones.cargar(view, Constans.UrlServe, this::Funcion);

        return view;
    }

    /**
     * Only calls the base class, so a change in visibility starts no load here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Fetches Constans.UrlServe with Volley and builds the grid in onResponse. A failed request
     * only logs the error and leaves the grid as it was.
     */
    public void getGeneral() {
        JsonArrayRequest request = new JsonArrayRequest(Constans.UrlServe,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Each entry gets its own try, so an entry missing a key is logged and
                        // skipped while the rest are still added. For example, if entry 2 of 5
                        // lacks "trailer", four entries reach the list.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);

                                String Image = jsonObject.getString("imagen");
                                String Title = jsonObject.getString("titulo");
                                String Descripcion = jsonObject.getString("descripcion");
                                String UrlLatino = jsonObject.getString("urlLatino");
                                String UrlCastellano = jsonObject.getString("urlCastellano");
                                String UrlEnglish = jsonObject.getString("urlEnglish");
                                String Categoria = jsonObject.getString("categoria");
                                String Trailer = jsonObject.getString("trailer");

                                Array b = new Array(Image, Title, Descripcion, UrlLatino, UrlCastellano, UrlEnglish, Categoria, Trailer);

                                lstBook.add(b);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        //========================Lista Medio=======================
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        RecyclerView myrv2 = (RecyclerView) view.findViewById(R.id.recyclerview_co);
                        myrv2.setLayoutManager(layoutManager2);
                        myAdapter = new MyAdapter(getActivity(), lstBook);
                        // The column count comes from resources, so it can vary with the screen
                        // configuration. With 3, items fill rows of three.
                        int gridColumnCount = getResources().getInteger(R.integer.gallery_columns);
                        myrv2.setLayoutManager(new GridLayoutManager(getActivity(), gridColumnCount));
                        //========================Buscador=======================
                        myAdapter.getFilter().filter("Terror");
                        //========================Adaptador=======================
                        myrv2.setAdapter(myAdapter);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // error handling
                Log.e("Volley", error.toString());
            }
        });

        // Each call creates a new request queue for this single request.
        Volley.newRequestQueue(getActivity()).add(request);
    }

    /**
     * Loop counter for Funcion. Because it is static, every instance shares it.
     */
    public static int i;
    private void Funcion(JSONArray jsonArray)
    {
        // Any exception here leaves lstBook partly filled and the grid without a
        // new adapter.
        try {
            // A single try wraps the whole loop. The first entry missing a key therefore stops
            // parsing of every entry after it, unlike the per-entry handling in getGeneral.
            for ( i= 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String Image = jsonObject.getString("imagen");

                String Title = jsonObject.getString("titulo");
                String Descripcion = jsonObject.getString("descripcion");

                String UrlLatino = jsonObject.getString("urlLatino");
                String UrlCastellano = jsonObject.getString("urlCastellano");
                String UrlEnglish = jsonObject.getString("urlEnglish");

                String Categoria = jsonObject.getString("categoria");
                String Trailer = jsonObject.getString("trailer");

                Array b = new Array(Image, Title, Descripcion, UrlLatino, UrlCastellano, UrlEnglish, Categoria, Trailer);

                lstBook.add(b);
            }

            //========================Lista Medio=======================
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity() , LinearLayoutManager.HORIZONTAL, false);
            RecyclerView myrv2 = (RecyclerView) view.findViewById(R.id.recyclerview_co);
            myrv2.setLayoutManager(layoutManager2);
            // The adapter receives lstBook itself, and the filter text below selects the "Terror"
            // entries to show.
            myAdapter = new MyAdapter(getActivity(), lstBook);
            int gridColumnCount = getResources().getInteger(R.integer.gallery_columns);
            myrv2.setLayoutManager(new GridLayoutManager(getActivity(), gridColumnCount));
            //========================Buscador=======================
            myAdapter.getFilter().filter("Terror");
            //========================Adaptador=======================
            myrv2.setAdapter(myAdapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
