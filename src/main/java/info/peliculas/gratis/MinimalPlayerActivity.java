/*
 * Fills title, description, category and image from Constans, then ties four buttons to the item's
 * two language links, its subtitled link and its trailer, each playing in the one VideoView on the
 * screen.
 */
package info.peliculas.gratis;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;

/**
 * Plays the item that a card or an episode put into Constans; each button plays one of its links.
 */
public class MinimalPlayerActivity extends Activity {

    VideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        video = (VideoView) findViewById(R.id.video);
        ((TextView) findViewById(R.id.titulo)).setText(Constans.Title);
        ((TextView) findViewById(R.id.descripcion)).setText(Constans.Descripcion);
        ((TextView) findViewById(R.id.categoria)).setText(Constans.Categoria);
        try {
            Picasso.with(this).load(Constans.Image).placeholder(R.mipmap.error).error(R.mipmap.error)
                    .into((ImageView) findViewById(R.id.imagen));
        } catch (Exception e) {}

        reproducir(R.id.latino, Constans.Opcion1);
        reproducir(R.id.castellano, Constans.Opcion2);
        reproducir(R.id.subtitulado, Constans.Subtitulado);
        reproducir(R.id.trailer, Constans.Trailer);
    }

    /**
     * The link is captured when the button is wired in onCreate, so a later change to Constans
     * does not change what this screen plays.
     */
    private void reproducir(int boton, final String enlace) {
        findViewById(boton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new URI replaces whatever is playing; start may follow at once, since
                // VideoView begins playback when the new source is prepared.
                video.setVideoURI(Uri.parse(enlace));
                video.start();
            }
        });
    }
}
