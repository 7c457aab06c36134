/*
 * Parses a JSON array of movie entries into Array objects and shows the ones matching "Drama" in a
 * RecyclerView grid. onCreateView inflates the layout, keeps its root in view, and passes
 * Constans.UrlServe and Funcion to Funciones.cargar. Funcion appends each parsed entry to lstBook,
 * wraps that list in a MyAdapter, filters it and attaches it. getGeneral does the same fetch and
 * binding with its own Volley request. Both paths read the view field, so onCreateView must run
 * before either binds.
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
 * Shows entries from Constans.UrlServe in a grid, narrowed by the adapter filter to "Drama". The
 * list is fetched in the background once the view is built.
 */
public class Drama extends Fragment {

    /**
     * Root of the inflated layout, which the callbacks use to find R.id.recyclerview_co; it stays
     * null until onCreateView runs.
     */
    View view;
    public RecyclerView recyclerview_co;
    /**
     * The adapter built by this fragment's last load.
     */
    public MyAdapter myAdapter;
    /**
     * List the adapter is built over; both load paths append to it rather than replacing it.
     */
    public ArrayList<Array> lstBook = new ArrayList<>();
    /**
     * Static, so every Drama instance shares one counter; Funcion uses it as its loop index and
     * leaves it equal to the array length.
     */
    public static  int i = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_buscador,container,false);

        // A new list each time the view is created, so entries from an earlier view of this
        // fragment do not reappear in the new grid.
        lstBook = new ArrayList<>();

        Funciones.cargar(view, Constans.UrlServe, this::Funcion);

        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * Fetches the same URL through Volley and binds in the response listener. Each element has its
     * own try. For three entries where the second lacks "trailer", the first and third are still
     * added and the grid is still built.
     */
    public void getGeneral(){
        JsonArrayRequest request = new JsonArrayRequest(Constans.UrlServe, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for(int i = 0; i < response.length(); i++){

                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        // getString throws JSONException for a missing key, so an element is kept
                        // only when all eight keys are present.
                        String imagen = jsonObject.getString("imagen");
                        String titulo = jsonObject.getString("titulo");
                        String descripcion = jsonObject.getString("descripcion");
                        String urlLatino = jsonObject.getString("urlLatino");
                        String urlCastellano = jsonObject.getString("urlCastellano");
                        String urlEnglish = jsonObject.getString("urlEnglish");
                        String categoria = jsonObject.getString("categoria");
                        String trailer = jsonObject.getString("trailer");
                        Array element = new Array(imagen, titulo, descripcion, urlLatino, urlCastellano, urlEnglish, categoria,trailer);

                        lstBook.add(element);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // DEsde aqui hace uso de nuestro adaptador para ponerlo en nuestra vista

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
                View rootView = view;
                RecyclerView recyclerView = (RecyclerView)  rootView.findViewById(R.id.recyclerview_co);
                recyclerView.setLayoutManager(layoutManager);
                myAdapter = new MyAdapter(getActivity(), lstBook);

                int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
                // Replaces the horizontal LinearLayoutManager set just above, so the RecyclerView
                // ends up laid out as a grid.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gallery_columns));
                myAdapter.getFilter().filter("Drama");
                recyclerView.setAdapter(myAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is only logged under the tag Volley; lstBook is left as it was and
                // no adapter is attached.
                Log.e("Volley", error.toString());
            }
        });

        // A new request queue is built on every call from getActivity(), so call this only while
        // the fragment is attached.
        Volley.newRequestQueue(getActivity()).add(request);
    }
    /**
     * Binds the downloaded list, on the UI thread.
     */
    private void Funcion(JSONArray jarray) {
        try {
            // A failure lands in the catch below and the grid is left without an adapter.
            for (i = 0; i < jarray.length(); i++) {
                // One try wraps the whole loop. If the second of three elements lacks a key,
                // lstBook keeps only the first, and the binding steps below are skipped.
                JSONObject object = jarray.getJSONObject(i);

                String imagen = object.getString("imagen");
                String titulo = object.getString("titulo");
                String descripcion = object.getString("descripcion");
                String urlLatino = object.getString("urlLatino");
                String urlCastellano = object.getString("urlCastellano");
                String urlEnglish = object.getString("urlEnglish");
                String categoria = object.getString("categoria");
                String trailer = object.getString("trailer");

                Array element = new Array(imagen, titulo, descripcion, urlLatino, urlCastellano, urlEnglish,categoria,trailer);

                lstBook.add(element);
            }
            // DEsde aqui hace uso de nuestro adaptador para ponerlo en nuestra vista

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
            View rootView = view;
            RecyclerView recyclerView = (RecyclerView)  rootView.findViewById(R.id.recyclerview_co);
            recyclerView.setLayoutManager(layoutManager);
            myAdapter = new MyAdapter(getActivity(), lstBook);

            // getResources() throws if the fragment has been detached by the time this runs, and
            // the outer catch absorbs that.
            int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gallery_columns));
            // The adapter holds every parsed entry and is then narrowed with the literal "Drama";
            // MyAdapter's filter decides what counts as a match.
            myAdapter.getFilter().filter("Drama");
            recyclerView.setAdapter(myAdapter);

        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }
    }
}
