/*
 * Shows a list of image URLs, one ImageView per string, each loaded with Glide. The gray circle
 * logo appears while each image loads and stays if the load fails.
 */
package com.lx.whsq.edmk.ui.adapter.whyd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;

import java.util.List;

public class YDCommentImageAdapter extends RecyclerView.Adapter<YDCommentImageAdapter.MyHolder> {

    private Context mContext;
    private List<String> mData;

    public YDCommentImageAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yd_comment_image, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Loads are tied to mContext's lifecycle. Calling into on a recycled ImageView replaces
        // any earlier request on that view.
        Glide.with(mContext)
                .load(mData.get(position))
                .apply(new RequestOptions()
                        .error(R.mipmap.app_logo_circle_gray)
                        .placeholder(R.mipmap.app_logo_circle_gray))
                .into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells.
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }
}
