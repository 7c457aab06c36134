/*
 * Lists the chapters returned by Constans.UrlTemporada in a vertical list. onCreateView empties
 * lstBook and passes Funcion to Funciones.cargar. Funcion builds one ArrayCapitulo per JSON object
 * and binds a new AdapterCapitulo to recyclerview_capitulos.
 */
package info.peliculas.gratis.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.peliculas.gratis.AdapterSeries.AdapterCapitulo;
import info.peliculas.gratis.Array.ArrayCapitulo;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.Funciones;
import info.peliculas.gratis.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Capitulos extends Fragment {
    public AdapterCapitulo myAdapter;
    public ArrayList<ArrayCapitulo> lstBook = new ArrayList<>();
    View view;
    public static int i = 0;
    public RecyclerView recyclerview_capitulos;
    public static String TD = "t1";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.capitulos_lista, container, false);
        // Each new view starts from an empty chapter list.
        lstBook = new ArrayList<>();
        Funciones.cargar(view, Constans.UrlTemporada, this::Funcion);
        return view;

    }

    public void Funcion(JSONArray jsonarray) {
        // Any failing entry stops the parse at that point, leaving earlier entries in lstBook and
        // no adapter attached.
        try {

            for (i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonObject = jsonarray.getJSONObject(i);
                String capitulo = jsonObject.getString("capitulo");
                String urlLatino = jsonObject.getString("urlLatino");
                String urlCastellano = jsonObject.getString("urlCastellano");
                String urlEnglish = jsonObject.getString("urlEnglish");
                // The season key is read as "Temporada" with a capital T, and JSON keys are
                // case-sensitive, so the data must use that exact spelling.
                String temporada = jsonObject.getString("Temporada");
                ArrayCapitulo l = new ArrayCapitulo(capitulo, urlLatino, urlCastellano, urlEnglish, temporada);
                lstBook.add(l);

            }

            LinearLayoutManager verticalLayoutManager =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);

            // This overrides the reverse flag passed to the constructor, so chapters appear top to
            // bottom in the order the array gives them.
            verticalLayoutManager.setReverseLayout(false);
            verticalLayoutManager.setStackFromEnd(false);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_capitulos);
            recyclerView.setLayoutManager(verticalLayoutManager);
            myAdapter = new AdapterCapitulo(getActivity(), lstBook);
            recyclerView.setAdapter(myAdapter);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
