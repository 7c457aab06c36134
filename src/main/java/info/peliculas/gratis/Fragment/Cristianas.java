/*
 * Fetches the movie catalog and fills a grid with the entries that MyAdapter's filter keeps for
 * the constraint "Familiar". onCreateView inflates the view, empties lstBook, then starts
 * Funciones.cargar with the view, Constans.UrlServe and Funcion as the callback for the JSON
 * array. Funcion parses the array into Array entries, wraps lstBook in a MyAdapter and attaches it
 * under a grid layout. getGeneral does the same through Volley.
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

public class Cristianas extends Fragment {

    public RecyclerView recyclerview_co;

    View view;
    public  static int  i;
    /**
     * Holds every parsed entry in response order, whatever its category; MyAdapter is built over
     * the full list.
     */
    public ArrayList<Array> lstBook = new ArrayList<>();
    /**
     * The adapter built by this fragment's last load.
     */
    public MyAdapter myAdapter;



    public Cristianas() {

    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_buscador, container, false);

        lstBook = new ArrayList<>();
        // Must run after inflation, because it looks up recyclerview_co inside view; the list
        // arrives later, from the background.
        Funciones.cargar(view, Constans.UrlServe, this::Funcion);


        return view;
    }

    /**
     * Only defers to the base class; becoming visible neither starts nor repeats the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Fetches Constans.UrlServe with a Volley JsonArrayRequest and, on success, builds the same
     * grid as Funcion. It appends to whatever lstBook already holds.
     */
    public void getGeneral() {

        JsonArrayRequest respuesta = new JsonArrayRequest(Constans.UrlServe, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++)

                    try {

                        JSONObject jsonObj = response.getJSONObject(i);
                        String imagen = jsonObj.getString("imagen");
                        String titulo = jsonObj.getString("titulo");
                        String descripcion = jsonObj.getString("descripcion");
                        String urlLatino = jsonObj.getString("urlLatino");
                        String urlCastellano = jsonObj.getString("urlCastellano");
                        String urlEnglish = jsonObj.getString("urlEnglish");
                        String categoria = jsonObj.getString("categoria");
                        String trailer = jsonObj.getString("trailer");


                        Array book = new Array(imagen, titulo, descripcion, urlLatino, urlCastellano, urlEnglish, categoria,trailer);
                        lstBook.add(book);


                    } catch (JSONException e) {
                        // Only the failing object is dropped; the loop goes on with the next
                        // index.
                        e.printStackTrace();
                    }

                LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                RecyclerView myrecylerview = (RecyclerView) view.findViewById(R.id.recyclerview_co);
                myrecylerview.setLayoutManager(llm);

                myAdapter = new MyAdapter(getActivity(), lstBook);

                int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
                myrecylerview.setLayoutManager(new GridLayoutManager(getActivity(), gallery_columns));

                // Passes "Familiar" as the constraint; which entries match is decided by
                // MyAdapter's filter.
                myAdapter.getFilter().filter("Familiar");


                myrecylerview.setAdapter(myAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged; lstBook and the RecyclerView stay as they were.
                Log.e("Volley", error.toString());
            }
        });

        // A new queue is created on every call, with the activity as context, and adding the
        // request sends it.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(respuesta);


    }

    /**
     * Callback for Funciones.cargar. Unlike getGeneral, an exception on any object stops the whole
     * load: no adapter is attached, and only the entries read before that object remain in
     * lstBook.
     */
    private void Funcion(JSONArray jArray){
        try {
            for (i = 0; i < jArray.length(); i++) {

                JSONObject jsonObj = jArray.getJSONObject(i);

                String imagen = jsonObj.getString("imagen");
                String titulo = jsonObj.getString("titulo");
                String descripcion = jsonObj.getString("descripcion");
                String urlLatino = jsonObj.getString("urlLatino");
                String urlCastellano = jsonObj.getString("urlCastellano");
                String urlEnglish = jsonObj.getString("urlEnglish");
                String categoria = jsonObj.getString("categoria");
                String trailer = jsonObj.getString("trailer");
                Array book = new Array(imagen, titulo, descripcion, urlLatino, urlCastellano, urlEnglish, categoria,trailer);
                lstBook.add(book);


            }

            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            RecyclerView myrecylerview = (RecyclerView) view.findViewById(R.id.recyclerview_co);
            myrecylerview.setLayoutManager(llm);

            myAdapter = new MyAdapter(getActivity(), lstBook);

            // getResources() requires the fragment to be attached. If it is not when the callback
            // runs, the exception is caught below and no adapter is attached.
            int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
            myrecylerview.setLayoutManager(new GridLayoutManager(getActivity(), gallery_columns));

            myAdapter.getFilter().filter("Familiar");


            myrecylerview.setAdapter(myAdapter);



        }

        catch (Exception e) {
            // Failures are printed to the stack trace only.
            e.printStackTrace();
        }

    }
}
