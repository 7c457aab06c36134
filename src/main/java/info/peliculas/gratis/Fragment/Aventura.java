/*
 * Shows movies in a grid whose MyAdapter is filtered with the text "Aventura". onCreateView
 * inflates fragment_buscador, resets lstBook and passes the view, Constans.UrlServe and Funcion to
 * Funciones.cargar. Funcion turns each JSON object into an Array entry in lstBook, then creates
 * the adapter and attaches it to recyclerview_co. getGeneral does the same parse and bind with its
 * own Volley request. Both paths append to one shared lstBook, so it must be emptied before a new
 * load.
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

import com.android.volley.RequestQueue;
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

public class Aventura extends Fragment {

    /**
     * Receives every parsed entry regardless of categoria; only the adapter's filter limits the
     * grid to this tab.
     */
    public ArrayList<Array> lstBook = new ArrayList<Array>();
    public RecyclerView recyclerview_co;
    View view;
    /**
     * Static and shared across Aventura instances. Funcion's loop leaves it equal to the number of
     * entries parsed, for example 8 after 8 elements.
     */
    public static int i;
    /**
     * Set only by a finished load, so it is null before that.
     */
    public MyAdapter myAdapter;

    public Aventura() {
        // Required empty public constructor
    }

    /**
     * Starts the download and returns the view; Funcion binds the list once it arrives.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_buscador, container, false);
        // Emptied for each new view because Funcion only appends; otherwise each recreation would
        // add the whole catalogue again.
        lstBook = new ArrayList<Array>();
        // The view is kept in a field because Funcion later searches it for recyclerview_co.
        Funciones.cargar(view, Constans.UrlServe, this::Funcion);

        return view;
    }
    /**
     * Only calls the superclass; the fragment becoming visible triggers no new load.
     */
    public void setUserVisibleHint(boolean isVisibleToUser)     {
        super.setUserVisibleHint(isVisibleToUser);
        }

    /**
     * An alternative loader with its own Volley request. A success response is parsed and bound as
     * in Funcion; an error is only logged.
     */
    public void getGeneral() {
        JsonArrayRequest movieReq = new JsonArrayRequest(Constans.UrlServe,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            // The try is per element, so an element missing a key is logged and
                            // skipped and loading continues. For example, 6 elements with 2 bad
                            // ones yield 4 entries.
                            try {

                                JSONObject jsonObject = response.getJSONObject(i);

                                String imagen = jsonObject.getString("imagen");
                                String titulo = jsonObject.getString("titulo");
                                String descripcion = jsonObject.getString("descripcion");
                                String urlLatino = jsonObject.getString("urlLatino");
                                String urlCastellano = jsonObject.getString("urlCastellano");
                                String urlEnglish = jsonObject.getString("urlEnglish");
                                String categoria = jsonObject.getString("categoria");
                                String trailer = jsonObject.getString("trailer");


                                Array pelicula = new Array(imagen, titulo,
                                        descripcion, urlLatino, urlCastellano, urlEnglish, categoria, trailer);

                                lstBook.add(pelicula);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        // This local variable hides the recyclerview_co field, which stays as it
                        // was.
                        RecyclerView recyclerview_co = (RecyclerView) view.findViewById(R.id.recyclerview_co);
                        recyclerview_co.setLayoutManager(linearLayoutManager);

                        myAdapter = new MyAdapter(getActivity(), lstBook);

                        // The number of grid columns is read from a resource. With 2 columns, 5
                        // entries give rows of 2, 2 and 1.
                        int columns = getResources().getInteger(R.integer.gallery_columns);

                        // Overrides the LinearLayoutManager set just above, so the grid is the
                        // layout in effect.
                        recyclerview_co.setLayoutManager(new GridLayoutManager(getActivity(), columns));
                        myAdapter.getFilter().filter("Aventura");
                        recyclerview_co.setAdapter(myAdapter);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
            }
        });

        // Adding request to request queue
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(movieReq);

    }

    /**
     * Parses and binds the downloaded list, on the main thread.
     */
    private void Funcion(JSONArray peliculaObj){
        // The try covers the whole loop. A single element without a required key aborts the parse
        // and skips all of the binding, leaving the entries parsed so far in lstBook.
        try {
            // Parser del JSON regresado

            for (i = 0; i < peliculaObj.length(); i++) {

                JSONObject jsonObject = peliculaObj.getJSONObject(i);

                String imagen = jsonObject.getString("imagen");
                String titulo = jsonObject.getString("titulo");
                String descripcion = jsonObject.getString("descripcion");
                String urlLatino = jsonObject.getString("urlLatino");
                String urlCastellano = jsonObject.getString("urlCastellano");
                String urlEnglish = jsonObject.getString("urlEnglish");
                String categoria = jsonObject.getString("categoria");
                String trailer = jsonObject.getString("trailer");


                Array pelicula = new Array(imagen, titulo,
                        descripcion, urlLatino, urlCastellano, urlEnglish, categoria, trailer);

                lstBook.add(pelicula);

            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerview_co = (RecyclerView) view.findViewById(R.id.recyclerview_co);
            recyclerview_co.setLayoutManager(linearLayoutManager);

            myAdapter = new MyAdapter(getActivity(), lstBook);

            int columns = getResources().getInteger(R.integer.gallery_columns);

            recyclerview_co.setLayoutManager(new GridLayoutManager(getActivity(), columns));
            // Filtering begins before the adapter is set. The filter's results arrive
            // asynchronously, so the grid refreshes once filtering completes.
            myAdapter.getFilter().filter("Aventura");
            recyclerview_co.setAdapter(myAdapter);

        }catch (Exception e) {

            e.printStackTrace();

        }
    }

}
