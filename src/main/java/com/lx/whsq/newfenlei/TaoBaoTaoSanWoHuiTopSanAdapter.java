/*
 * Shows a list of categories, each row with its name and icon, and opens
 * TaoBaoTaoKeFenLeiShopActivity for the tapped one. The category's name and id go into the Intent
 * as titleName and NameID, which that activity reads in init for its title and request parameters.
 * Rows use the item_three layout, and icons load through Picasso, with R.mipmap.logo used when the
 * URL is empty.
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
import com.lx.whsq.cuibean.TaoSan1Bean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TaoBaoTaoSanWoHuiTopSanAdapter extends RecyclerView.Adapter<TaoBaoTaoSanWoHuiTopSanAdapter.ViewHolder> {
    private Context mContext;
    private Intent intent;
    private List<TaoSan1Bean.CategoryListEntity> mData;

    /**
     * With this constructor mData stays null, so getItemCount reports 0 rows.
     */
    public TaoBaoTaoSanWoHuiTopSanAdapter() {
    }

    public TaoBaoTaoSanWoHuiTopSanAdapter(Context mContext, List<TaoSan1Bean.CategoryListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent
                , false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaoBaoTaoSanWoHuiTopSanAdapter.ViewHolder holder, final int position) {
        holder.title.setText(mData.get(position).getName());
        String icon = mData.get(position).getIcon();
        if (!TextUtils.isEmpty(icon)) {
            // NO_CACHE skips Picasso's memory cache for both lookup and storage, so each bind
            // loads the icon again. fit() scales the image to the ImageView's laid-out size.
            Picasso.with(mContext).load(icon).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }
        // A new listener replaces the old one on each bind and reads mData at the captured
        // position when tapped.
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TaoBaoTaoKeFenLeiShopActivity.class);
                intent.putExtra("titleName", mData.get(position).getName());
                intent.putExtra("NameID", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView image;
        /**
         * A field named View does not clash with the View type, because Java tells variables and
         * types apart by context. It holds the row's clickable LinearLayout.
         */
        private final LinearLayout View;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            View = itemView.findViewById(R.id.View);
        }
    }
}
