/*
 * Shows the catalogue from Constans.UrlServe narrowed to the Constans.Categoria16 category,
 * loading only while the tab is visible. Both onCreateView and setUserVisibleHint hand Funcion to
 * Funciones.cargar. Funcion rebuilds lstBook, builds a MyAdapter, applies the category filter and
 * attaches the adapter to recyclerview_co.
 */
package info.peliculas.gratis.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.peliculas.gratis.Adapter.MyAdapter;
import info.peliculas.gratis.Array.Array;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.Funciones;
import info.peliculas.gratis.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Categoria16 extends Fragment {
    /**
     * Not static here, unlike Buscar, so each instance keeps its own adapter.
     */
    public MyAdapter myAdapter;

    public ArrayList<Array> lstBook  = new ArrayList<>();
    View view;
    /**
     * Static loop counter shared by all instances of this class.
     */
    public static int i = 0;



    public RecyclerView recyclerview_co;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_buscador, container, false);
        lstBook = new ArrayList<>();
        // A pager that opens on this tab marks it visible before the view exists, so the load
        // runs here; otherwise it waits until the tab becomes visible.
        if (getUserVisibleHint()) Funciones.cargar(view, Constans.UrlServe, this::Funcion);
        return view;

    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads on every visible hint once the view exists; each load starts from an empty list.
        if(isVisibleToUser && getView() != null) {
            Funciones.cargar(view, Constans.UrlServe, this::Funcion);
        }

    }


    private void Funcion(JSONArray jsonarray) {
        // A new list object per call means an adapter from an earlier load keeps its old list and
        // gets none of this load's entries.
        lstBook = new ArrayList<>();
        // One try covers the loop and the binding, so an entry missing a key ends the load with no
        // new adapter set.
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
            // This replaces the horizontal manager just set, so the result is a grid of
            // gallery_columns columns.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),mNoOfColumns));


            // The filter is requested before the adapter is attached; what counts as a match is
            // decided by MyAdapter's filter.
            myAdapter.getFilter().filter(Constans.Categoria16);

            recyclerView.setAdapter(myAdapter);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

}
