/*
 * Shows the general catalogue filtered to the Romance category as a grid. onCreateView inflates
 * the layout, resets the list and starts the download through Funciones.cargar, which calls
 * Funcion with the parsed array. Funcion builds an Array per entry, appends it to lstBook, creates
 * a MyAdapter over the list, filters it with "Romance" and attaches it to the grid. getGeneral
 * does the same work with its own Volley request, but skips bad entries one at a time instead of
 * stopping at the first.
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

public class Romance extends Fragment {
    public MyAdapter myAdapter;

    /**
     * Funcion only appends to this list, so it must be reset before each load.
     */
    public ArrayList<Array> lstBook = new ArrayList<>();

    public RecyclerView recyclerview_co;
    View view;
    /**
     * Static loop index used by Funcion, shared by every instance of the fragment.
     */
    public static int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_buscador, container, false);

        // A new list per created view keeps a recreated view from showing each entry twice.
        lstBook = new ArrayList<>();




        Funciones.cargar(view, Constans.UrlServe, this::Funcion);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Downloads the same URL as onCreateView and binds the result to the same RecyclerView; it
     * depends on view having been inflated and on the fragment being attached.
     */
    public void getGeneral() {
        JsonArrayRequest request = new JsonArrayRequest(Constans.UrlServe,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The try sits inside the loop, so an entry with a missing key is logged
                        // and skipped while the rest are still added.
                        for (int i = 0; i < response.length(); i++) {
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
                                Array b = new Array(imagen, titulo, descripcion, urlLatino, urlCastellano, urlEnglish, categoria, trailer);
                                lstBook.add(b);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        // The grid manager set a few lines below replaces this horizontal one.
                        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_co);
                        recyclerView.setLayoutManager(MyLayoutManager);
                        myAdapter = new MyAdapter(getActivity(), lstBook);

                        final int columns = getResources().getInteger(R.integer.gallery_columns);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));

                        // The "Romance" constraint is handed to the adapter before it is attached;
                        // what it matches is decided inside MyAdapter.
                        myAdapter.getFilter().filter("Romance");
                        recyclerView.setAdapter(myAdapter);





                    }
                },
                new Response.ErrorListener() {
                    // On a network or parse error only a log line is written; lstBook and the grid
                    // stay as they were.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                    }
                }
        );
        // Each call creates and starts its own request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(request);
    }


    /**
     * Binds the downloaded feed, on the UI thread. Unlike getGeneral, the first bad entry
     * ends the whole loop through the outer catch.
     */
    private void Funcion(JSONArray data) {
        try {
            // Binding comes after the loop, so once an entry throws, the entries read before it
            // stay in lstBook but no adapter is attached.
            for (i = 0; i < data.length(); i++) {
                JSONObject dt = data.getJSONObject(i);
                String imagen = dt.getString("imagen");
                String titulo = dt.getString("titulo");
                String descripcion = dt.getString("descripcion");
                String urlLatino = dt.getString("urlLatino");
                String urlCastellano = dt.getString("urlCastellano");
                String urlEnglish = dt.getString("urlEnglish");
                String categoria = dt.getString("categoria");
                String trailer = dt.getString("trailer");
                Array b = new Array(imagen, titulo, descripcion, urlLatino, urlCastellano, urlEnglish, categoria, trailer);
                lstBook.add(b);

            }

            LinearLayoutManager MyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_co);
            recyclerView.setLayoutManager(MyLayoutManager);
            // The adapter is built over lstBook, the same list that getGeneral also appends to.
            myAdapter = new MyAdapter(getActivity(), lstBook);

            // The column count comes from a resource and can differ by configuration; a value of 2
            // puts two entries per row.
            final int columns = getResources().getInteger(R.integer.gallery_columns);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));

            myAdapter.getFilter().filter("Romance");
            recyclerView.setAdapter(myAdapter);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


}
