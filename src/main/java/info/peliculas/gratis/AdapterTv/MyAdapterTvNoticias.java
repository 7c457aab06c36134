/*
 * Shows TV entries as cards in a RecyclerView, with Picasso loading each thumbnail, and opens an
 * entry's URL in a video player when its card is tapped. A tap copies the entry's title, URL and
 * image into static Constans fields and then calls PlayTv, which reads them back, so those stores
 * must come first. The category filter builds its result from the mDataSearch snapshot, and
 * publishResults copies that result into mData, the list that getItemCount, binding and clicks all
 * read.
 */
package info.peliculas.gratis.AdapterTv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import info.peliculas.gratis.Array.ArrayTv;
import info.peliculas.gratis.Constans;
import info.peliculas.gratis.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapterTvNoticias extends RecyclerView.Adapter<MyAdapterTvNoticias.MyViewHolder> implements Filterable {

    private Context _Con = null;
    private Context mContext;
    /**
     * mData is what the list shows and what the click handlers read, while mDataSearch keeps the
     * full set that every search runs over.
     */
    private ArrayList<ArrayTv> mData,mDataSearch;
    private MyViewHolder holder;
    private int resource;
    private int position;

    public MyAdapterTvNoticias(Context mContext, ArrayList<ArrayTv> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // mDataSearch is a snapshot taken here, and every filter pass starts from it. mData is the
        // caller's own list, so publishResults changes the caller's list as well.
        this.mDataSearch = new ArrayList<>(mData);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.cardveiw_item_tv,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        this.holder= holder;
        this.position = position;
        // Each bind sets a fresh listener in place of the row's old one. The listener looks up
        // mData when it is clicked, using the position the row was bound with.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three Constans values are stored before PlayTv() runs, because PlayTv reads
                // PlayTv and Title back from Constans rather than taking arguments.
                Constans.Title = mData.get(position).getTitle();
                Constans.PlayTv = mData.get(position).getUrl();
                Constans.Image = mData.get(position).getImage();
                PlayTv();
            }
        });

        try {
            // The placeholder shows while the image loads, and the same error image replaces it if
            // loading fails.
            Picasso.with(mContext).load(mData.get(position).getImage()).placeholder(R.mipmap.error).error(R.mipmap.error).into(holder.img_book_thumbnail);
        } catch (Exception ex) {
            // An empty address throws before Picasso takes over this row's image, so the
            // recycled row would keep the image of the item it showed before.
            Picasso.with(mContext).cancelRequest(holder.img_book_thumbnail);
            holder.img_book_thumbnail.setImageResource(R.mipmap.error);
        }
    }

    @Override
    public int getItemCount() {
        // Follows mData, so after a filter the count is the number of matches.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this method off the main thread, so it only builds a new list and leaves
            // changing mData to publishResults.
            List<ArrayTv> sListFiltered = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                sListFiltered.addAll(mDataSearch);
            } else {
                // Matching is a case-insensitive substring test on the category. For example, " TV
                // " becomes "tv", which matches a category of "Sports TV" but not "News".
                String filtrPatter = constraint.toString().toLowerCase().trim();
                for (ArrayTv item : mDataSearch) {
                    if (item.getCategoria().toLowerCase().contains(filtrPatter)) {
                        sListFiltered.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = sListFiltered;
            return filterResults;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the main thread, so mData can be changed here and notifyDataSetChanged
            // called. Every row is rebound because the whole list may differ.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        /**
         * Looks up the three views once per inflated row, so each bind reuses them instead of
         * searching the layout again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_book_title = (TextView) itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = (ImageView) itemView.findViewById(R.id.book_img_id);
            cardView=(CardView)itemView.findViewById(R.id.cardview_id);
        }
    }

    public void PlayTv(){
            try {
                Uri parsedUri = Uri.parse(Constans.PlayTv);
                Intent mpdIntent = new Intent(Intent.ACTION_VIEW).setDataAndTypeAndNormalize(parsedUri, "video/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra("title", Constans.Title + " ");
                // Any failure is printed and the tap does nothing else. Examples are a null URL,
                // which makes Uri.parse throw, or no app able to handle the intent.
                mContext.startActivity(mpdIntent);
                }
            catch (Exception e){e.printStackTrace();}
    }
}
