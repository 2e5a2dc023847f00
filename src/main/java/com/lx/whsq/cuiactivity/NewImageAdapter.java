/*
 * Adapter that shows a list of image URL strings, loading each into an ImageView with Glide at the
 * image's original size. The two-argument constructor supplies the context and list; with the
 * no-argument one both stay null, and getItemCount then reports 0 so binding never runs.
 */
package com.lx.whsq.cuiactivity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lx.whsq.R;

import java.util.List;

/**
 * 图集
 */
public class NewImageAdapter extends RecyclerView.Adapter<NewImageAdapter.ViewHolder> {
    private static final String TAG = "NewImageAdapter";
    private Context mContext;
    private List<String> mData;

    public NewImageAdapter() {
    }

    public NewImageAdapter( Context mContext, List<String> mData ) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public NewImageAdapter.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        return new ViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_zizhi, parent, false ) );
    }

    @Override
    public void onBindViewHolder( @NonNull NewImageAdapter.ViewHolder holder, int position ) {
        Log.e( TAG, "onBindViewHolder: " + mData.get( position ) );
        // Target.SIZE_ORIGINAL makes Glide load the full-resolution image instead of downsampling
        // it to the ImageView's size.
        RequestOptions requestOptions = new RequestOptions().override( Target.SIZE_ORIGINAL );//原图
        // Uses the context passed to the constructor, not the parent's, so it must be non-null
        // whenever items exist.
        Glide.with( mContext ).load( mData.get( position ) ).apply( requestOptions ).into( holder.image );
    }

    @Override
    public int getItemCount() {
        Log.e( TAG, "getItemCount: 集合长度" + ( mData == null ? 0 : mData.size() ) );
        // A null list counts as empty, so nothing is bound; the value is logged just above.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public ViewHolder( @NonNull View itemView ) {
            super( itemView );
            image = itemView.findViewById( R.id.image );
        }
    }
}
