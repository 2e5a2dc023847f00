/*
 * Shows JD categories as icon-and-name tiles from item_jd_cate. Icons are loaded with Picasso and
 * fall back to a gray app logo if loading fails. Tapping a tile starts JDCateActivity with the
 * category's name and id as extras.
 */
package com.lx.whsq.edmk.ui.adapter.union.jd;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.union.jd.JDCateActivity;
import com.lx.whsq.edmk.ui.entity.union.jd.JDCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 京东类别适配器
 */
public class JDCateAdapter extends RecyclerView.Adapter<JDCateAdapter.MyHolder> {

    private Context mContext;
    /**
     * Read by index on bind and on tap; null is treated as an empty list.
     */
    private List<JDCategory> mData;

    public JDCateAdapter(Context context, List<JDCategory> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jd_cate, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_name.setText(mData.get(position).getName());
        // Picasso loads the icon asynchronously into the holder's ImageView; on a load error it
        // shows app_logo_circle_gray instead.
        Picasso.with(mContext)
                .load(mData.get(position).getIcon())
                .error(R.mipmap.app_logo_circle_gray)
                .into(holder.iv_icon);
        // The click handler reads mData at the bound position when the tap happens, so the extras
        // come from the list as it is at that moment.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JDCateActivity.class);
                intent.putExtra("jdCateName", mData.get(position).getName());
                intent.putExtra("jdCateId", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;
        private final ImageView iv_icon;
        private final LinearLayout ll_item;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
