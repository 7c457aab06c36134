/*
 * Shows a list of Array items as cards in a RecyclerView, each with a thumbnail loaded by Picasso,
 * and narrows the list by category through a Filter. Tapping a card copies that item's fields into
 * static Constans fields and then starts MinimalPlayerActivity. mData is the caller's own list and
 * is edited in place when a filter result is published. mDataSearch holds the full list taken at
 * construction and is the source of every search.
 */
package info.peliculas.gratis.Adapter;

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

import info.peliculas.gratis.Array.Array;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.MinimalPlayerActivity;
import info.peliculas.gratis.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> implements Filterable {

    private Context _Con = null;
    private int position;
    private int resource;
    private Context mContext;
    private ArrayList<Array> mData;
    private ArrayList<Array> mDataSearch;
    private MyViewHolder holder;

    /**
     * mDataSearch is a shallow copy made here, so items added to the caller's list later never
     * appear in search results.
     */
    public MyAdapter(Context mContext, ArrayList<Array> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataSearch=new ArrayList<>(mData);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.cardveiw_item_book, parent,false);
        MyViewHolder vHolder = new MyViewHolder(view);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        this.holder=holder;
        this.position=position;

        // The listener keeps the position it was bound with; publishing a filter result rebinds
        // the rows, so the index follows the current mData.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MinimalPlayerActivity.class);
                // The intent carries no extras, so these static fields, set before startActivity,
                // are what this code hands to the next screen.
                Constans.Image=mData.get(position).getImage();
                Constans.Title=mData.get(position).getTitle();
                Constans.Descripcion=mData.get(position).getDescription();
                Constans.Opcion1=mData.get(position).getOpcion1();
                Constans.Opcion2=mData.get(position).getOpcion2();
                Constans.Subtitulado=mData.get(position).getSubtitulado();
                Constans.Categoria=mData.get(position).getCategoria();
                Constans.Trailer=mData.get(position).getTrailer();

                mContext.startActivity(intent);

            }
        });


        // The error image doubles as the placeholder while Picasso loads in the background, and it
        // stays if the load fails.
        try {
            Picasso.with(mContext)
                    .load(mData.get(position).getImage())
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
     * performFiltering runs off the main thread and only reads mDataSearch, which nothing here
     * changes after construction; publishResults runs on the main thread and is the only step that
     * writes mData after construction.
     */
    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Array> Filtrada = new ArrayList<>();
            // A null or empty query restores every item.
            if(constraint==null || constraint.length()==0) {
                Filtrada.addAll(mDataSearch);
            }else{
                String filtrado=constraint.toString().toLowerCase().trim();
                for(Array item :mDataSearch){
                    // Matches a substring of the category, not the title: the query " Drama "
                    // becomes "drama" and keeps an item whose category is "Accion, Drama".
                    if(item.getCategoria().toLowerCase().contains(filtrado)){
                        Filtrada.add(item);
                    }
                }
            }
            FilterResults result=new FilterResults();
            result.values=Filtrada;
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults result) {
            // Because mData is the caller's list, clearing and refilling it changes that list too;
            // getItemCount then reports the filtered size.
            mData.clear();
            mData.addAll((List)result.values);
            notifyDataSetChanged();
        }
    };

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_book_title = (TextView) itemView.findViewById(R.id.book_title_id) ;
            img_book_thumbnail = (ImageView) itemView.findViewById(R.id.book_img_id);
            cardView = (CardView) itemView.findViewById(R.id.cardview_id);
        }
    }
}
