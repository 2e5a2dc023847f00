/*
 * Shows a list of reviews, each row with its own nested grid of that review's image URLs.
 * onBindViewHolder fills the text fields, loads the avatar with Glide, sets the star rating and
 * shows or hides the reply block. It then attaches a three-column grid driven by the inner
 * ImageAdapter. That inner adapter uses the outer adapter's mContext, so both load images and
 * create views through the context given to the constructor.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.cuibean.PingJiaListBean;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Reviews of a group-buy product in item_recycleone rows: user icon, nickname, time, score,
 * content, the shop's reply (hidden when empty) and a three-column grid of the review images.
 */
public class PingJiaListAdapter extends RecyclerView.Adapter<PingJiaListAdapter.ViewHolder> {

    private Context mContext;
    private List<PingJiaListBean.DataListEntity> mData;

    public PingJiaListAdapter(Context context, List<PingJiaListBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from mContext rather than from the parent's context.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycleone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PingJiaListBean.DataListEntity entity = mData.get(position);
        // The gray circle logo shows while the avatar loads and again if the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.app_logo_circle_gray)
                .placeholder(R.mipmap.app_logo_circle_gray);
        Glide.with(mContext).load(entity.getUserIcon()).apply(options).into(holder.im_userIcon);
        holder.tv_nickName.setText(entity.getNickName());
        holder.tv_adtime.setText(entity.getAdtime());
        holder.tv_content.setText(entity.getContent());
        // An empty or null score gives zero stars. Otherwise the text is parsed as a float, so
        // "4.5" gives four and a half stars. Non-numeric text throws NumberFormatException and the
        // bind fails.
        holder.rb.setRating(TextUtils.isEmpty(entity.getScore()) ? 0 : Float.parseFloat(entity.getScore()));
        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a row with no reply would keep the reply block of an earlier review.
        if (TextUtils.isEmpty(entity.getReplyContent())) {
            holder.ll_reply.setVisibility(View.GONE);
        } else {
            holder.ll_reply.setVisibility(View.VISIBLE);
            holder.tv_reply.setText(entity.getReplyContent());
        }
        // A layout manager cannot be shared between RecyclerViews, so each bind attaches a new
        // three-column grid.
        holder.recycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.recycle.setAdapter(new ImageAdapter(entity.getImages()));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycle;
        ImageView im_userIcon;
        TextView tv_nickName;
        TextView tv_adtime;
        MaterialRatingBar rb;
        TextView tv_content;
        LinearLayout ll_reply;
        TextView tv_reply;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recycle = itemView.findViewById(R.id.recycle);
            im_userIcon = itemView.findViewById(R.id.im_userIcon);
            tv_nickName = itemView.findViewById(R.id.tv_nickName);
            tv_adtime = itemView.findViewById(R.id.tv_adtime);
            rb = itemView.findViewById(R.id.rb);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_reply = itemView.findViewById(R.id.ll_reply);
            tv_reply = itemView.findViewById(R.id.tv_reply);
        }
    }

    /**
     * Square images of one review.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> images;

        ImageAdapter(List<String> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(mContext);
            // The cell height is a third of the grid's width, so full-width cells in three columns
            // come out square. For example, a 900 px grid gives 300 px cells. Before the grid is
            // laid out its width is 0, and the height falls back to WRAP_CONTENT.
            int size = parent.getWidth() / 3;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // ImageView.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's item view is the ImageView made in onCreateViewHolder, so the cast
            // holds.
            Glide.with(mContext).load(images.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            // A null image list gives an empty grid.
            return images == null ? 0 : images.size();
        }
    }
}
