/*
 * Lists categories, one row per entry, each using the item_three layout and showing the entry's
 * name and icon. Tapping a row opens JingDongKeFenLeiShopActivity and passes the entry's name as
 * "titleName" and its id as a string in "NameID". The list is held by reference and is not copied.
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
import com.lx.whsq.cuibean.JingDongBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JingDongTopSanAdapter extends RecyclerView.Adapter<JingDongTopSanAdapter.ViewHolder> {

    private Context mContext;
    private List<JingDongBean.CategoryListBean> mData;
    private Intent intent;


    /**
     * Leaves mContext and mData null; getItemCount then reports 0, so no row is ever bound with a
     * null context.
     */
    public JingDongTopSanAdapter(){

    }


    public JingDongTopSanAdapter(Context mContext, List<JingDongBean.CategoryListBean> top100Bean) {
        this.mContext = mContext;
        this.mData = top100Bean;
    }


    @Override
    @NonNull
    public JingDongTopSanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JingDongTopSanAdapter.ViewHolder holder, int position) {

        holder.title.setText(mData.get(position).getName());
        String images = mData.get(position).getIcon();
        // A null or empty icon falls back to the app logo. NO_CACHE skips Picasso's memory cache
        // on every bind, and fit() sizes the image to the ImageView.
        if (!TextUtils.isEmpty(images)) {
            Picasso.with(mContext).load(images).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }

        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JingDongKeFenLeiShopActivity.class);
                intent.putExtra("titleName", mData.get(position).getName());
                // Concatenating with empty strings turns the id into a String, whatever its type,
                // for the string extra.
                intent.putExtra("NameID", "" + mData.get(position).getId() + "");
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mData == null ? 0 : mData.size();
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
