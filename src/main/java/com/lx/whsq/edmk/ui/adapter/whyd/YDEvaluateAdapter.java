/*
 * Lists product evaluations, each with a user icon, nick name, time, text, star rating, an
 * optional seller reply and a grid of attached images. Each bind builds a three-column staggered
 * grid with a new YDCommentImageAdapter over that evaluation's image list. The reply box is shown
 * only when the reply text is non-empty.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.entity.YDEvaluate;
import com.lx.whsq.edmk.utils.ImageUtils;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class YDEvaluateAdapter extends RecyclerView.Adapter<YDEvaluateAdapter.MyHolder>{

    private Context mContext;
    private List<YDEvaluate> mData;
    /**
     * Overwritten on every bind with the images of the row just bound. Each nested adapter keeps
     * its own reference, so this field only ever holds the most recent list.
     */
    private List<String> list_images;

    public YDEvaluateAdapter(Context context, List<YDEvaluate> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yd_evaluate, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // 评价图片
        list_images = mData.get(position).getImages();
        // Three spans stacked vertically. LinearLayoutManager.VERTICAL has the same value as the
        // staggered grid's own vertical constant.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
        holder.rv_image.setLayoutManager(manager);
        YDCommentImageAdapter adapter = new YDCommentImageAdapter(mContext, list_images);
        holder.rv_image.setAdapter(adapter);

        ImageUtils.load(mData.get(position).getUserIcon(), holder.iv_userIcon);
        holder.tv_nickName.setText(mData.get(position).getNickName()); // 昵称
        holder.tv_time.setText(mData.get(position).getCreateDate()); // 时间
        holder.tv_content.setText(mData.get(position).getContent()); // 评论内容
        // The score is passed to the rating bar unchanged and shown on the bar's own star scale.
        holder.mrb_star.setRating(mData.get(position).getScore()); // 星级

        if (TextUtils.isEmpty(mData.get(position).getReplyContent())) { // 商家回复
            // GONE removes the box from layout, so an evaluation with no reply takes no space for
            // it. The reply text is set only when the box is shown.
            holder.ll_replyBox.setVisibility(View.GONE);
        } else {
            holder.ll_replyBox.setVisibility(View.VISIBLE);
            holder.tv_replyContent.setText(mData.get(position).getReplyContent());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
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
