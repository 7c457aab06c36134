/*
 * Shows the catalogue from Constans.UrlServe narrowed to the category "Ciencia Ficcion" as a grid
 * of movie cards. onCreateView empties lstBook and hands Funcion to Funciones.cargar. Funcion
 * turns each JSON object into an Array item, builds a MyAdapter over them, applies the category
 * filter and attaches the adapter to recyclerview_co. getGeneral does the same through its own
 * Volley request and appends to the same lstBook.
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

public class CienciaFicion  extends Fragment {
    /**
     * One adapter per instance, replaced by each load that reaches the binding step.
     */
    public MyAdapter myAdapter;

    public ArrayList<Array> lstBook  = new ArrayList<>();
    View view;
    /**
     * Static loop counter for Funcion; after a full load it equals the number of entries, e.g. 8
     * for an 8-item array.
     */
    public static int i = 0;



    public RecyclerView recyclerview_co;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_buscador, container, false);
        // Each new view starts from an empty list; Funcion itself only appends.
        lstBook = new ArrayList<>();
        // Loads in the background; the list is built once the page arrives.
        Funciones.cargar(view, Constans.UrlServe, this::Funcion);
        return view;

    }

    /**
     * Just forwards the hint; loading is tied to view creation, not visibility.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Requests the same URL with a new Volley queue each call; Volley calls the listeners on the
     * main thread, so touching the views there is allowed.
     */
    public void getGeneral(){
        JsonArrayRequest request = new JsonArrayRequest(Constans.UrlServe,
                new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {

                    for(int i = 0; i< jsonArray.length();i++){
                        // Each entry has its own try, so an object missing a key is skipped and
                        // the others still appear.
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String imagen= jsonObject.getString("imagen");
                            String titulo= jsonObject.getString("titulo");
                            String descripcion= jsonObject.getString("descripcion");
                            String urlLatino= jsonObject.getString("urlLatino");
                            String urlCastellano= jsonObject.getString("urlCastellano");
                            String urlEnglish= jsonObject.getString("urlEnglish");
                            String categoria= jsonObject.getString("categoria");
                            String trailer = jsonObject.getString("trailer");

                            Array l = new Array(imagen,titulo,descripcion,urlLatino,urlCastellano,urlEnglish,categoria,trailer);
                            lstBook.add(l);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    LinearLayoutManager horizontalLayoutManagaer =
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview_co);
                    recyclerView.setLayoutManager(horizontalLayoutManagaer);


                    myAdapter = new MyAdapter(getActivity(),lstBook);
                    int mNoOfColumns = getResources().getInteger(R.integer.gallery_columns);
                    // This replaces the horizontal manager set above, so the list shows as a grid;
                    // with gallery_columns at 2, each row holds 2 cards.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),mNoOfColumns));

                    // The category text must match what MyAdapter's filter compares, including the
                    // spelling "Ciencia Ficcion".
                    myAdapter.getFilter().filter("Ciencia Ficcion");

                    recyclerView.setAdapter(myAdapter);

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A failed request is only logged; nothing is added and no adapter is set.
                        Log.e("Volley", error.toString());

                    }

                }
            );

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(request);

    }


    /**
     * Callback for Funciones.cargar, receiving the full page as one JSON array.
     */
    private void Funcion(JSONArray jsonarray) {
        // With one try around everything, the first entry missing a key stops the parse; earlier
        // entries remain in lstBook, and the filter and adapter are never applied.
        try {

            for(i = 0; i< jsonarray.length();i++){
                JSONObject jsonObject = jsonarray.getJSONObject(i);
                String imagen= jsonObject.getString("imagen");
                String titulo= jsonObject.getString("titulo");
                String descripcion= jsonObject.getString("descripcion");
                String urlLatino= jsonObject.getString("urlLatino");
                String urlCastellano= jsonObject.getString("urlCastellano");
                String urlEnglish= jsonObject.getString("urlEnglish");
                String categoria= jsonObject.getString("categoria");
                String trailer = jsonObject.getString("trailer");

                Array l = new Array(imagen,titulo,descripcion,urlLatino,urlCastellano,urlEnglish,categoria,trailer);
                lstBook.add(l);

            }

            LinearLayoutManager horizontalLayoutManagaer =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview_co);
            recyclerView.setLayoutManager(horizontalLayoutManagaer);


            myAdapter = new MyAdapter(getActivity(),lstBook);
            int mNoOfColumns = getResources().getInteger(R.integer.gallery_columns);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),mNoOfColumns));

            // Applied before setAdapter, in the same order getGeneral uses.
            myAdapter.getFilter().filter("Ciencia Ficcion");

            recyclerView.setAdapter(myAdapter);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

}
