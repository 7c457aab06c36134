/*
 * Parses a downloaded JSON array of series into ArraySeries objects and shows them in a grid
 * through MyAdapterSeriesAccion, filtered by Constans.Mas. onCreateView inflates the layout,
 * resets lstBook and passes Constans.UrlAnimes and Funcion to Funciones.cargar. Funcion appends to
 * lstBook, builds the adapter, applies the filter and attaches it, reading the RecyclerView
 * through the view field.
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

/**
 * Series grid loaded in the background from Constans.UrlAnimes, with the adapter filtered by
 * Constans.Mas.
 */
public class MasAcctivityAnimes extends Fragment{
    View view;
    public RecyclerView recyclerview_co;
    /**
     * The adapter built by this fragment's last load.
     */
    public MyAdapterSeriesAccion myAdapter;
    public ArrayList<ArraySeries> lstBook = new ArrayList<>();
    /**
     * Static, so one loop counter is shared by every instance of this class; Funcion leaves it at
     * the array length.
     */
    public static  int i = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_buscador,container,false);

        // New list per created view, so a recreated grid does not repeat earlier entries.
        lstBook = new ArrayList<>();

        Funciones.cargar(view, Constans.UrlAnimes, this::Funcion);

        return view;
    }
    /**
     * Binds the downloaded list, on the UI thread.
     */
    private void Funcion(JSONArray jarray) {
        try {
                // A failure is caught below, leaving the grid without an adapter.
                for (i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);

                    String imagen = object.getString("imagen");
                    String imagenPortada = object.getString("imagenPortada");
                    String titulo = object.getString("titulo");
                    String descripcion = object.getString("descripcion");
                    String categoria = object.getString("categoria");
                    String trailer = object.getString("trailer");
                    String urltemporadas = object.getString("urltemporadas");
                    // getInt throws when cantidadTemporada is missing or not a number, which ends
                    // the parse for the whole array.
                    int cantidadTemporada = object.getInt("cantidadTemporada");
                    ArraySeries element = new ArraySeries(imagen, imagenPortada, titulo, descripcion, categoria,trailer,urltemporadas,cantidadTemporada);

                    lstBook.add(element);
                }
                // DEsde aqui hace uso de nuestro adaptador para ponerlo en nuestra vista

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
                View rootView = view;
                RecyclerView recyclerView = (RecyclerView)  rootView.findViewById(R.id.recyclerview_co);
                recyclerView.setLayoutManager(layoutManager);
                myAdapter = new MyAdapterSeriesAccion(getActivity(), lstBook);
                // Filter is applied right after construction and before attachment; what
                // Constans.Mas matches is decided inside MyAdapterSeriesAccion.
                myAdapter.getFilter().filter(Constans.Mas);
                int gallery_columns = getResources().getInteger(R.integer.gallery_columns);
                // Replaces the horizontal manager set above, so the final layout is a grid.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gallery_columns));

                recyclerView.setAdapter(myAdapter);


        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }
    }
}
