/*
 * Shows categories as tiles with a name and an icon, and opens MeiShiTaoKeFenLeiShopActivity for
 * the tapped category. The adapter stores the list it is given and reads it directly in every bind
 * and click. Icons load through Picasso with the memory cache bypassed, falling back to the app
 * logo when a category has no icon.
 */
package com.lx.whsq.newfenlei;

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
import com.lx.whsq.cuibean.SanWoHuiBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MeiShiTopSanAdapter extends RecyclerView.Adapter<MeiShiTopSanAdapter.ViewHolder> {
    private List<SanWoHuiBean.CategoryListEntity> mData;
    private Context mContext;
    private Intent intent;
    /**
     * Leaves mData and mContext null; getItemCount then reports 0, so no row is ever bound.
     */
    public MeiShiTopSanAdapter() {
        super();
    }

    public MeiShiTopSanAdapter(Context context, List<SanWoHuiBean.CategoryListEntity> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it there yet.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(mData.get(position).getName());



        // A null or empty icon URL falls back to the logo. NO_CACHE makes Picasso skip its memory
        // cache, and fit scales the image to the ImageView's size.
        if (!TextUtils.isEmpty(mData.get(position).getIcon())){
            Picasso.with(mContext)
                    .load(mData.get(position).getIcon())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image);
        }else {
            Picasso.with(mContext)
                    .load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image);
        }

        // Tapping the row starts the category screen with the name as titleName and the id as
        // NameID, the two extras that activity reads in init.
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext,MeiShiTaoKeFenLeiShopActivity.class);
                intent.putExtra("titleName",mData.get(position).getName());
                intent.putExtra("NameID",mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == mData ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        private final ImageView image;
        private final LinearLayout View;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

            image = itemView.findViewById(R.id.image);
            View = itemView.findViewById(R.id.View);
        }
    }
}
