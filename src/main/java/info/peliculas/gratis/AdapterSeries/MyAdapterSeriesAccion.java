/*
 * Shows series as image cards and, on a tap, copies the chosen series into the static Constans
 * fields that BookActivity reads, then starts that activity. The list on screen, mData, is the
 * caller's own list; a snapshot taken at construction is the source of every search. The filter's
 * worker step reads only that snapshot, while its main-thread step rewrites mData and redraws.
 * Filtering is asynchronous, so getItemCount changes only after publishResults has run.
 */
package info.peliculas.gratis.AdapterSeries;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import info.peliculas.gratis.Array.ArraySeries;
import info.peliculas.gratis.BookActivity;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Series cards. A tap opens BookActivity for that series, and the list can be narrowed by
 * category text.
 */
public class MyAdapterSeriesAccion extends RecyclerView.Adapter<MyAdapterSeriesAccion.MyViewHolder> implements Filterable {
    private Context mContext;
    private ArrayList<ArraySeries> mData;
    /**
     * Never changed after the constructor, so the worker thread reads a list that the main thread
     * never edits.
     */
    private ArrayList<ArraySeries> mDataSearch;

    /**
     * mData is the caller's list and the one on screen; filtering refills it from the snapshot
     * taken here.
     */
    public MyAdapterSeriesAccion(Context mContext, ArrayList<ArraySeries> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataSearch = new ArrayList<>(mData);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardveiw_item_book, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BookActivity reads the series from these static fields.
                ArraySeries serie = mData.get(position);
                Constans.Image = serie.getImagen();
                Constans.Title = serie.getTitulo();
                Constans.Descripcion = serie.getDescripcion();
                Constans.ImagePortada = serie.getImagenPortada();
                Constans.Trailer = serie.getTrailer();
                Constans.UrlTemporada = serie.getUrltemporadas();
                Constans.Categoria = serie.getCategoria();
                Constans.CantidadTemporada = serie.getCantidadTemporada();
                // Every field the series screen shows is written before this start, because
                // BookActivity reads them in its onCreate.
                mContext.startActivity(new Intent(mContext, BookActivity.class));
            }
        });

        try {
            Picasso.with(mContext)
                    .load(mData.get(position).getImagen())
                    .placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .into(holder.img_book_thumbnail);
        } catch (Exception e) {
            // An empty address throws before Picasso takes over this row's image, so the
            // recycled row would keep the image of the item it showed before.
            Picasso.with(mContext).cancelRequest(holder.img_book_thumbnail);
            holder.img_book_thumbnail.setImageResource(R.mipmap.error);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    /**
     * Created once with the adapter, so every getFilter call returns the same Filter; when typing
     * sends several requests, Filter runs only the newest of those still waiting.
     */
    private Filter searchFilter = new Filter() {
        // Case-insensitive substring match on the category; empty text gives every series back.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ArraySeries> Filtrada = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                Filtrada.addAll(mDataSearch);
            } else {
                // For the input "  Drama " the text becomes "drama", which matches a category such
                // as "Accion, Drama" at any position.
                String filtrado = constraint.toString().toLowerCase().trim();
                for (ArraySeries item : mDataSearch) {
                    if (item.getCategoria().toLowerCase().contains(filtrado)) {
                        Filtrada.add(item);
                    }
                }
            }
            FilterResults result = new FilterResults();
            result.values = Filtrada;
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults result) {
            // notifyDataSetChanged comes last, after mData holds the new items, so the view
            // re-reads getItemCount and rebinds each visible row against the filtered list.
            mData.clear();
            mData.addAll((List) result.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Looks up its three views once per inflated card, so binding a recycled card needs no
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_book_title = (TextView) itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = (ImageView) itemView.findViewById(R.id.book_img_id);
            cardView = (CardView) itemView.findViewById(R.id.cardview_id);
        }
    }
}
