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

/**
 * Tab for the general list filtered to "Suspenso". Loading is deferred until the tab becomes
 * visible.
 */
public class Suspenso extends Fragment {

    View view;
    public RecyclerView recyclerview_co;

    public MyAdapter myAdapter;

    public ArrayList<Array> lstBook = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_buscador, container, false);


        // The list is reset here and before each load. A pager that opens on this tab marks it
        // visible before the view exists, so the load runs here.
        lstBook = new ArrayList<>();
        if (getUserVisibleHint()) Funciones.cargar(view, Constans.UrlServe, this::Funcion);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView there is no view yet; onCreateView loads then.
        if (isVisibleToUser && getView() != null) {

            // Load the list when the tab becomes visible
            Funciones.cargar(view, Constans.UrlServe, this::Funcion);

        }
    }

    public static int i;
    /**
     * Parses and binds the downloaded list, on the UI thread. Any exception leaves the grid
     * without a new adapter.
     */
    private void Funcion(JSONArray jsonArray)
    {
        lstBook = new ArrayList<>();
        try {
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
            myAdapter = new MyAdapter(getActivity(), lstBook);
            // The grid manager replaces the linear one set above. The column count comes from
            // resources, so it can differ per configuration.
            int gridColumnCount = getResources().getInteger(R.integer.gallery_columns);
            myrv2.setLayoutManager(new GridLayoutManager(getActivity(), gridColumnCount));
            //========================Buscador=======================
            myAdapter.getFilter().filter("Suspenso");
            //========================Adaptador=======================
            myrv2.setAdapter(myAdapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
