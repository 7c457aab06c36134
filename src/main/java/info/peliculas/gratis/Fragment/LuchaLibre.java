/*
 * Downloads entries from Constans.UrlSubtitulado, parses each JSON object into an Array and shows
 * all of them in a grid, with no category filter. onCreateView inflates the layout, resets lstBook
 * and gives Funcion to Funciones.cargar as the callback for the downloaded array. getGeneral is a
 * second loader that fetches the same URL with Volley and binds the same way. Both rely on view
 * being set by onCreateView, and both write myAdapter.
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

public class LuchaLibre extends Fragment {
    /**
     * Inflated root; the callbacks find R.id.recyclerview_co through it after onCreateView has
     * returned.
     */
    View view;
    public RecyclerView recyclerview_co;
    /**
     * The adapter built by this fragment's last load.
     */
    public MyAdapter myAdapter;
    /**
     * List the adapter wraps. Loads append to it, so a second load on the same view would add each
     * entry again.
     */
    public ArrayList<Array> lstBook = new ArrayList<>();
    /**
     * Static loop index shared across all LuchaLibre instances; Funcion leaves it equal to the
     * last array's length.
     */
    public static  int i = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_buscador,container,false);

        // Replaces the list for each new view, so old entries are not shown in a recreated grid.
        lstBook = new ArrayList<>();

        Funciones.cargar(view, Constans.UrlSubtitulado, this::Funcion);

        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * Volley-based loader for the same URL as onCreateView. Each element is parsed in its own try.
     * If one of five elements lacks "imagen", the other four are still shown.
     */
    public void getGeneral(){
        String url = Constans.UrlSubtitulado;
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The local i here shadows the static field of the same name.
                for(int i = 0; i < response.length(); i++){

                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        // Any missing key throws JSONException, and the catch below drops only
                        // this element.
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
                // Overrides the horizontal manager from a few lines up, so the list is laid out as
                // a grid with gallery_columns columns.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gallery_columns));
                // The adapter is attached without calling its filter, so every parsed entry is
                // shown.
                recyclerView.setAdapter(myAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged under the tag Volley; nothing is bound.
                Log.e("Volley", error.toString());
            }
        });

        // A new queue is built from getActivity() on each call, so the fragment must be attached.
        Volley.newRequestQueue(getActivity()).add(request);
    }
    /**
     * Parses and binds the downloaded list, on the UI thread.
     */
    private void Funcion(JSONArray jarray) {
        try {
            // Empty array: the loop does nothing and the adapter is attached with an empty list.
            // A failed fetch delivers nothing, so no adapter is set.
            for (i = 0; i < jarray.length(); i++) {
                // One try covers the loop, so one malformed element stops parsing. The entries
                // added before it stay in lstBook but are never bound.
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

            // getResources() throws when the fragment is detached, and the outer catch turns that
            // into a printed stack trace.
            int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gallery_columns));

            recyclerView.setAdapter(myAdapter);

        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }
    }
}
