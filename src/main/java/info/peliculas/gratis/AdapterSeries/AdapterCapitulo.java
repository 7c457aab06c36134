/*
 * Binds a list of episodes to plain text rows and, on a tap, writes that episode's links into the
 * shared Constans fields before starting MinimalPlayerActivity. Only the three link fields are
 * written, so the player's title, image and description stay as the last card that set them left
 * them.
 */
package info.peliculas.gratis.AdapterSeries;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.peliculas.gratis.Array.ArrayCapitulo;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.MinimalPlayerActivity;
import info.peliculas.gratis.R;

import java.util.ArrayList;

/**
 * Episode rows, each showing its season and episode. A tap plays the episode in
 * MinimalPlayerActivity.
 */
public class AdapterCapitulo extends RecyclerView.Adapter<AdapterCapitulo.MyViewHolder> {
    private Context mContext;
    private ArrayList<ArrayCapitulo> mData;

    public AdapterCapitulo(Context mContext, ArrayList<ArrayCapitulo> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_capitulo, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Captured once at bind time, so the click plays the episode this row was bound to;
        // rebinding a recycled row replaces the listener along with the episode.
        final ArrayCapitulo capitulo = mData.get(position);
        // For season 2, episode 5 the row reads "Temporada 2 - Capítulo 5".
        holder.texto.setText("Temporada " + capitulo.getTemporada() + " - Capítulo " + capitulo.getCapitulo());
        holder.texto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player reads the episode's three links from these static fields.
                Constans.Opcion1 = capitulo.getUrlEspanol();
                Constans.Opcion2 = capitulo.getUrl2();
                Constans.Subtitulado = capitulo.getUrlEnglish();
                mContext.startActivity(new Intent(mContext, MinimalPlayerActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView texto;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The whole row is cast, so item_capitulo must have a TextView as its root or this
            // throws ClassCastException.
            texto = (TextView) itemView;
        }
    }
}
