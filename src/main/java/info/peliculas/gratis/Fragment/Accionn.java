/*
 * Shows a grid of titles from the Constans.UrlServe feed, narrowed by the adapter filter to the
 * "acción" category. onCreateView inflates the search layout, empties lstBook and passes the URL
 * to Funciones.cargar with Funcion as the callback. Funcion parses each entry into an Array,
 * appends it to lstBook and attaches a MyAdapter in a grid. getGeneral does the same parsing
 * through its own Volley request, except that a bad entry is skipped instead of ending the whole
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

/**
 * Grid of titles from Constans.UrlServe, filtered to one category and loaded in the background once
 * the view is created.
 */
public class Accionn extends Fragment {

    /**
     * Set in onCreateView. Funcion and getGeneral find recyclerview_co through it, so it must be
     * set before either of them runs.
     */
    View view;
    /**
     * Loop index for Funcion. Because it is static, it is one value shared by every Accionn
     * instance.
     */
    public static int i;

    public MyAdapter myAdapter;
    public ArrayList<Array> lstBook = new ArrayList<>();
    public RecyclerView recyclerview_co;


    public Accionn() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_buscador, container, false);




        //Variable del array
        lstBook = new ArrayList<>();

         // lstBook was just emptied, so a recreated view appends the feed to an empty list instead
         // of repeating every title.
         Funciones.cargar(view, Constans.UrlServe, this::Funcion);

        return view;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Each response entry is parsed in its own try. An entry missing a key is printed and skipped
     * while the rest are still added, so 10 entries with one bad entry give 9 in lstBook.
     */
    public void getGeneral(){

        //Usamos la librería Volley y el JsonArrayRequest para obtener los datos del servidor
        JsonArrayRequest request = new JsonArrayRequest(Constans.UrlServe, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                //Agregamos el servidor los datos a la lista
                for (int i = 0; i<response.length(); i++){

                    try {
                        //Creamos un objeto JSON
                        JSONObject jsonObject = response.getJSONObject(i);

                        //Obtenemos los datos deseados mediante su identificador respectivo
                        String imagen = jsonObject.getString("imagen");
                        String titulo = jsonObject.getString("titulo");
                        String descripcion = jsonObject.getString("descripcion");
                        String urlLatino = jsonObject.getString("urlLatino");
                        String urlCastellano = jsonObject.getString("urlCastellano");
                        String urlEnglish = jsonObject.getString("urlEnglish");
                        String categoria = jsonObject.getString("categoria");
                        String trailer = jsonObject.getString("trailer");

                        Array Objarray = new Array(imagen, titulo, descripcion, urlLatino,urlCastellano,urlEnglish,
                                categoria, trailer);

                        //Finalmente agregamos a la array los datos de la array clase
                        lstBook.add(Objarray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                RecyclerView myRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_co);
                myRecyclerView.setLayoutManager(linearLayoutManager);



                //Cargamos los datos en la clase adaptador
                myAdapter = new MyAdapter(getActivity(), lstBook);


                int columnCount = getResources().getInteger(R.integer.gallery_columns);

                // The horizontal manager set above is replaced here by a grid whose column count
                // comes from the gallery_columns resource.
                myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columnCount));
                myAdapter.getFilter().filter("acción");
                myRecyclerView.setAdapter(myAdapter);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and lstBook and the grid stay as they were.
                Log.e("Volley", error.toString());

            }
        });


        //Mediante la libreria Volley se obtiene el servidor para parsear la array en JSON
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Each call creates a new RequestQueue just for this one request.
        requestQueue.add(request);
    }


    /**
     * Callback from Funciones.cargar. Unlike getGeneral, a single try wraps the whole loop, so an
     * entry missing a key stops parsing at that point. Earlier entries stay in lstBook, but no
     * adapter is attached and the grid stays empty.
     */
    private void Funcion(JSONArray jsonArray){
        try {

            for (i=0;i<jsonArray.length();i++){
                final JSONObject jsonObject=jsonArray.getJSONObject(i);

                String imagen =jsonObject.getString("imagen");
                String titulo =jsonObject.getString("titulo");
                String descripcion =jsonObject.getString("descripcion");
                String urlLatino =jsonObject.getString("urlLatino");
                String urlCastellano =jsonObject.getString("urlCastellano");
                String urlEnglish =jsonObject.getString("urlEnglish");
                String categoria=jsonObject.getString("categoria");
                String trailer=jsonObject.getString("trailer");



                Array array=new Array(imagen,titulo,descripcion,urlLatino,urlCastellano
                        ,urlEnglish,categoria,trailer);

                lstBook.add(array);

            }




            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            RecyclerView myRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_co);
            myRecyclerView.setLayoutManager(linearLayoutManager);



            //Cargamos los datos en la clase adaptador
            myAdapter = new MyAdapter(getActivity(), lstBook);


            int columnCount = getResources().getInteger(R.integer.gallery_columns);

            // The grid replaces the horizontal manager set above, with gallery_columns deciding
            // how many titles fit in each row.
            myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columnCount));
            // The filter text "acción" is lowercase and accented, unlike the category names Accion
            // stores in Constans.Mas. It reaches the adapter's filter exactly as written.
            myAdapter.getFilter().filter("acción");
            myRecyclerView.setAdapter(myAdapter);



        }catch (Exception e){
            e.printStackTrace();
        }



    }


}
