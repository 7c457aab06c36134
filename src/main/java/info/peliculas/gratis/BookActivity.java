/*
 * Shows the series that the last tapped series card wrote into Constans, lets its trailer be
 * played, and places the Capitulos fragment in the episodes container. The texts are read once in
 * onCreate, so the screen keeps the values it opened with.
 */
package info.peliculas.gratis;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import info.peliculas.gratis.AdapterTv.MyAdapterTvNoticias;
import info.peliculas.gratis.Array.ArrayTv;
import info.peliculas.gratis.Fragment.Capitulos;

import java.util.ArrayList;

/**
 * A series that a card put into Constans, with its trailer and the episodes of its season page.
 */
public class BookActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ((TextView) findViewById(R.id.titulo)).setText(Constans.Title);
        ((TextView) findViewById(R.id.descripcion)).setText(Constans.Descripcion);
        ((TextView) findViewById(R.id.categoria)).setText(Constans.Categoria);
        ((TextView) findViewById(R.id.temporadas)).setText(Constans.CantidadTemporada + " temporadas");
        try {
            Picasso.with(this).load(Constans.ImagePortada).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into((ImageView) findViewById(R.id.portada));
        } catch (Exception e) {}

        findViewById(R.id.trailer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened in a video player, as a TV channel is.
                Constans.PlayTv = Constans.Trailer;
                // PlayTv is assigned just before this call; the adapter gets an empty list because
                // it is built only to make the call.
                new MyAdapterTvNoticias(BookActivity.this, new ArrayList<ArrayTv>()).PlayTv();
            }
        });

        // After a recreation the fragment manager restores Capitulos by itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.capitulos, new Capitulos()).commit();
        }
    }
}
