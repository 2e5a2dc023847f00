/*
 * Lists categories, each as an icon and a name. Tapping a row opens YDCateActivity and passes that
 * category's name and id as the extras "ydCateName" and "ydCateId". Icons load through Picasso,
 * which shows a gray logo if a load fails.
 */
package com.lx.whsq.edmk.ui.adapter.whyd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.whyd.YDCateActivity;
import com.lx.whsq.edmk.ui.entity.whyd.YDCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YDCateAdapter extends RecyclerView.Adapter<YDCateAdapter.MyHolder>{

    private Context mContext;
    private List<YDCategory> mData;

    public YDCateAdapter(Context context, List<YDCategory> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_yd_cate, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        String icon = mData.get(position).getIcon();
        // An icon is loaded only when the URL string is non-empty. Picasso loads it into the row's
        // ImageView and uses the error drawable on failure.
        if(!TextUtils.isEmpty(icon)){
            Picasso.with(mContext).load(icon)
                    .error(R.mipmap.app_logo_circle_gray)
                    .into(holder.iv_icon);
        } else {
            // For an empty icon, any pending request on this recycled ImageView is cancelled and
            // the image is cleared. This stops an earlier row's load from landing here.
            Picasso.with(mContext).cancelRequest(holder.iv_icon);
            holder.iv_icon.setImageDrawable(null);
        }
        holder.tv_name.setText(mData.get(position).getName());

        // 点击大类
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and id are read from mData when the click happens, using the position
                // captured when the row was bound.
                Intent intent = new Intent(mContext, YDCateActivity.class);
                intent.putExtra("ydCateName", mData.get(position).getName());
                intent.putExtra("ydCateId", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final TextView tv_name;
        private final LinearLayout ll_item;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

}
