/*
 * Shows a list of combean.DataListBean entries in item_recycleone rows. Each row shows a user
 * icon, nickname, time, text, a score on a rating bar and an optional reply block, plus a nested
 * three-column staggered grid built from the entry's image list by Recycle_one_itemAdapter. A tap
 * on any image in that grid is sent to this adapter's listener as OnbuttonImage with the outer row
 * position.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.libean.combean;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class Recycle_oneAdapter extends RecyclerView.Adapter<Recycle_oneAdapter.MyHolder> {
    /**
     * Holds the image list of whichever row was bound last; each onBindViewHolder overwrites it.
     */
    private List<String> item_list;

    private Context context;
    private List<combean.DataListBean> list;
    /**
     * Like recycleOneItemAdapter below, this is reassigned on every bind, so it only ever refers
     * to the most recently bound row's nested grid.
     */
    StaggeredGridLayoutManager layoutManager;
    Recycle_one_itemAdapter recycleOneItemAdapter;

    public Recycle_oneAdapter(Context context, List<combean.DataListBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycleone, parent, false);
        MyHolder holder = new MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        item_list = list.get(position).getImages();
         // A new layout manager is created per bind because one LayoutManager instance cannot be
         // attached to more than one RecyclerView at a time.
         layoutManager = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
         holder.recycle.setLayoutManager(layoutManager);

        recycleOneItemAdapter = new Recycle_one_itemAdapter(context, item_list);
        holder.recycle.setAdapter(recycleOneItemAdapter);

        // The nested callback ignores position1, the tapped image's index, and reports the
        // captured outer position, so the host learns which entry was tapped but not which image.
        recycleOneItemAdapter.setOnItemClickListener(new Recycle_one_itemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position1) {
                onItemClickListener.OnbuttonImage(position);
            }
        });

        // The same gray logo is used as placeholder and error image, so a loading icon and a
        // failed one look alike.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.app_logo_circle_gray)
                .placeholder(R.mipmap.app_logo_circle_gray);

        Glide.with(context)
                .load(list.get(position).getUserIcon())
                .apply(options)
                .into(holder.im_userIcon);
        holder.tv_nickName.setText(list.get(position).getNickName());
        holder.tv_adtime.setText(list.get(position).getAdtime());
        holder.tv_content.setText(list.get(position).getContent());
        holder.rb.setRating(list.get(position).getScore());
        // Both branches set visibility because holders are recycled; without the VISIBLE branch a
        // row that once had no reply would keep the block hidden when reused for a row with one.
        if (TextUtils.isEmpty(list.get(position).getReplyContent())) {
            holder.ll_reply.setVisibility(View.GONE);
        } else {
            holder.ll_reply.setVisibility(View.VISIBLE);
            holder.tv_reply.setText(list.get(position).getReplyContent());
        }


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing on size().
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView im_userIcon;
        TextView tv_nickName;
        TextView tv_adtime;
        MaterialRatingBar rb;
        TextView tv_content;
        LinearLayout ll_reply;
        TextView tv_reply;
        RecyclerView recycle;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            recycle = (RecyclerView) itemView.findViewById(R.id.recycle);
            im_userIcon = (ImageView) itemView.findViewById(R.id.im_userIcon);
            tv_nickName = (TextView) itemView.findViewById(R.id.tv_nickName);
            tv_adtime = (TextView) itemView.findViewById(R.id.tv_adtime);
            rb = (MaterialRatingBar) itemView.findViewById(R.id.rb);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_reply = (LinearLayout) itemView.findViewById(R.id.ll_reply);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
        }
    }

    //点击回调接口
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnbuttonImage(int position);
    }

    /**
     * Must be set before the user taps a nested image, because that click path calls it without a
     * null check.
     */
    private OnItemClickListener onItemClickListener;

    //set方法
    public void setOnItemClickListener(Recycle_oneAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
