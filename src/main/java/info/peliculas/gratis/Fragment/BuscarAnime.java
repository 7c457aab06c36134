/*
 * Shows the anime list from Constans.UrlAnimes as a grid of series cards. onCreateView empties
 * lstBookEstrene and gives Funcion to Funciones.cargar as the callback. Funcion reads each JSON
 * object into an ArraySeries, collects the results and binds a new MyAdapterSeriesAccion to
 * recyclerview_co.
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

import info.peliculas.gratis.AdapterSeries.MyAdapterSeriesAccion;
import info.peliculas.gratis.Array.ArraySeries;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.Funciones;
import info.peliculas.gratis.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuscarAnime extends Fragment {
    /**
     * Static and replaced on each load that reaches the binding step, so it refers to the adapter
     * of the most recent one.
     */
    public static MyAdapterSeriesAccion myAdapterSeriesEstreno;
    public ArrayList<ArraySeries> lstBookEstrene = new ArrayList<>();
    View view;
    /**
     * These static fields are overwritten for every entry Funcion reads, so after a load they hold
     * the values of the last entry in the array.
     */
    public static String imagen = "";
    public static String imagenPortada = "";
    public static String titulo = "";
    public static String descripcion = "";
    public static String categoria = "";
    public static String trailer = "";
    public static String urltemporadas = "";
    public static int cantidadTemporada = 0;
    /**
     * Static loop counter; after a full load it equals the array length.
     */
    public static int i = 0;


    public RecyclerView recyclerview_co;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_buscador, container, false);
        // Each new view starts from an empty list.
        lstBookEstrene = new ArrayList<>();
        Funciones.cargar(view, Constans.UrlAnimes, this::Funcion);
        return view;

    }

    /**
     * Only forwards the hint; loading starts from onCreateView.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }

    private void Funcion(JSONArray jsonarray) {
        // A missing key, or a cantidadTemporada that getInt cannot read as a number, ends the
        // whole parse at that entry and leaves the adapter unset.
        try {

            for (i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonObject = jsonarray.getJSONObject(i);
                imagen = jsonObject.getString("imagen");
                imagenPortada = jsonObject.getString("imagenPortada");
                titulo = jsonObject.getString("titulo");
                descripcion = jsonObject.getString("descripcion");
                categoria = jsonObject.getString("categoria");
                trailer = jsonObject.getString("trailer");
                urltemporadas = jsonObject.getString("urltemporadas");
                cantidadTemporada = jsonObject.getInt("cantidadTemporada");

                ArraySeries matchListData = new ArraySeries(imagen, imagenPortada, titulo, descripcion, categoria, trailer, urltemporadas, cantidadTemporada);
                lstBookEstrene.add(matchListData);
            }


            LinearLayoutManager horizontalLayoutManagaer =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_co);
            recyclerView.setLayoutManager(horizontalLayoutManagaer);


            myAdapterSeriesEstreno = new MyAdapterSeriesAccion(getActivity(), lstBookEstrene);
            int mNoOfColumns = getResources().getInteger(R.integer.gallery_columns);
            // This grid manager replaces the horizontal one set above, giving gallery_columns
            // cards per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
            recyclerView.setAdapter(myAdapterSeriesEstreno);


        } catch (Exception e) {

            e.printStackTrace();

        }
    }

}
