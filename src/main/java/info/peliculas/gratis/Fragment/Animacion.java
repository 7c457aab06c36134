/*
 * Shows movies in a grid whose MyAdapter gets the filter text "Animacion". onCreateView inflates
 * fragment_buscador, empties lstBook and passes the view, Constans.UrlServe and Funcion to
 * Funciones.cargar. Funcion turns each JSON object into an Array entry and appends it to lstBook,
 * then builds the adapter and attaches it to recyclerview_co. getGeneral runs the same parse and
 * bind through its own Volley request. Both paths append to the same lstBook, so the list needs
 * emptying before any new load.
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

public class Animacion extends Fragment {

    /**
     * Holds every parsed entry, whatever its categoria; narrowing the list to this tab is left to
     * the adapter's filter.
     */
    public ArrayList<Array> lstBook = new ArrayList<Array>();
    public RecyclerView recyclerview_co;
    View view;
    /**
     * Static, so all Animacion instances share it. Funcion uses it as its loop counter, so after a
     * full parse of 12 entries it holds 12.
     */
    public static int i;
    /**
     * Assigned only when a load finishes, so it is null before that.
     */
    public MyAdapter myAdapter;

    public Animacion() {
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
        // A new empty list for each view. Funcion only appends, so reusing the old list would show
        // each movie once per earlier load.
        lstBook = new ArrayList<Array>();
        // The view is kept in a field because Funcion later looks up recyclerview_co in it.
        Funciones.cargar(view, Constans.UrlServe, this::Funcion);

        return view;
    }
    /**
     * Only defers to the superclass; the fragment becoming visible starts no reload.
     */
    public void setUserVisibleHint(boolean isVisibleToUser)     {
        super.setUserVisibleHint(isVisibleToUser);
        }

    /**
     * Loads through its own Volley request instead of Funciones.cargar. On success it parses and
     * binds the same way as Funcion; on error it only logs.
     */
    public void getGeneral() {
        JsonArrayRequest movieReq = new JsonArrayRequest(Constans.UrlServe,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            // The try sits inside the loop, so an element missing a key is logged
                            // and skipped while the rest still load. For example, 5 elements with
                            // one bad element give 4 entries.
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
                        // This local variable shadows the recyclerview_co field, which the method
                        // leaves untouched.
                        RecyclerView recyclerview_co = (RecyclerView) view.findViewById(R.id.recyclerview_co);
                        recyclerview_co.setLayoutManager(linearLayoutManager);

                        myAdapter = new MyAdapter(getActivity(), lstBook);

                        // The column count comes from a resource. With 3 columns, 10 entries fill
                        // 4 rows of 3, 3, 3 and 1.
                        int columns = getResources().getInteger(R.integer.gallery_columns);

                        // Replaces the horizontal LinearLayoutManager set above, so the grid
                        // decides the final layout.
                        recyclerview_co.setLayoutManager(new GridLayoutManager(getActivity(), columns));
                        myAdapter.getFilter().filter("Animacion");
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
        // One try wraps the whole loop. The first element missing a key stops parsing and skips
        // all of the binding, so the grid gets no adapter while the earlier entries stay in
        // lstBook.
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
            // Filtering starts before the adapter is attached. Android's Filter delivers its
            // results asynchronously, so the grid updates when filtering completes.
            myAdapter.getFilter().filter("Animacion");
            recyclerview_co.setAdapter(myAdapter);

        }catch (Exception e) {

            e.printStackTrace();

        }
    }

}
