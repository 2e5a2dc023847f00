/*
 * Renders product comments as RecyclerView rows: the commenter's avatar, nickname, time, star
 * rating and text, an optional reply box and a nested three-column grid of the comment's images.
 * Each bind builds a fresh layout manager and YDCommentImageAdapter for the inner list, so the
 * grid always shows the images of the comment at that position. The avatar loads through Glide,
 * which shows a gray logo while loading and when the load fails.
 */
package com.lx.whsq.edmk.ui.adapter.whyd;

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
import com.lx.whsq.edmk.ui.entity.YDComment;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class YDCommentAdapter extends RecyclerView.Adapter<YDCommentAdapter.MyHolder> {
    private Context mContext;
    /**
     * Holds only the images of the comment bound most recently; each bind overwrites it.
     */
    private List<YDComment> mData;
    private List<String> list_images;

    public YDCommentAdapter(Context context, List<YDComment> list) {
        this.mContext = context;
        this.mData = list;
    }

    /**
     * 创建ViewHolder实例
     * @param parent 渲染的view将要附加到的父视图
     * @param viewType 条目类型
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's; attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yd_comment, parent, false);
        return new MyHolder(view);
    }

    /**
     * 填充view数据
     * @param holder 填充数据的ViewHolder
     * @param position position 当前正在被渲染的位置
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // images
        list_images = mData.get(position).getImages();

        // 1、rv_image
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // A new three-span vertical staggered grid is set on every bind, replacing whatever
        // manager a recycled holder carried.
        holder.rv_image.setLayoutManager(gridLayoutManager);
        // The inner adapter gets this comment's image list; for example, five images fill one row
        // of three and a second row of two.
        YDCommentImageAdapter adapter = new YDCommentImageAdapter(mContext, list_images);
        holder.rv_image.setAdapter(adapter);

        // 2、其他
        Glide.with(mContext).load(mData.get(position).getUserIcon())
                .apply(new RequestOptions()
                .error(R.mipmap.app_logo_circle_gray)
                .placeholder(R.mipmap.app_logo_circle_gray))
                .into(holder.iv_userIcon);
        // Every text field is set on each bind, so a recycled row never keeps the previous
        // comment's values.
        holder.tv_nickName.setText(mData.get(position).getNickName());
        holder.tv_time.setText(mData.get(position).getAdtime());
        holder.tv_content.setText(mData.get(position).getContent());
        // The comment's score is handed straight to the rating bar as its star value.
        holder.mrb_star.setRating(mData.get(position).getScore());

        // TextUtils.isEmpty treats null and "" alike, so both hide the reply box. The else branch
        // must set VISIBLE again because a recycled holder may still be hidden from an earlier
        // comment.
        if (TextUtils.isEmpty(mData.get(position).getReplyContent())) {
            holder.ll_replyBox.setVisibility(View.GONE);
        } else {
            holder.ll_replyBox.setVisibility(View.VISIBLE);
            holder.tv_replyContent.setText(mData.get(position).getReplyContent());
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    //viewholder 缓存类
    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Nested list that shows the comment's images; it gets a new manager and adapter on each
         * bind.
         */
        RecyclerView rv_image;
        ImageView iv_userIcon;
        TextView tv_nickName;
        TextView tv_time;
        MaterialRatingBar mrb_star;
        TextView tv_content;
        TextView tv_replyContent;
        LinearLayout ll_replyBox;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            rv_image = itemView.findViewById(R.id.rv_image);
            iv_userIcon = itemView.findViewById(R.id.iv_userIcon);
            tv_nickName = itemView.findViewById(R.id.tv_nickName);
            tv_time = itemView.findViewById(R.id.tv_time);
            mrb_star = itemView.findViewById(R.id.mrb_star);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_replyContent = itemView.findViewById(R.id.tv_replyContent);
            ll_replyBox = itemView.findViewById(R.id.ll_replyBox);
        }
    }
}
