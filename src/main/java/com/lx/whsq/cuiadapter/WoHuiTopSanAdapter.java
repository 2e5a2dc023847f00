/*
 * Shows SanWoHuiBean.CategoryListEntity entries as icon-and-name cells from item_three. A tap on
 * any cell opens TaoKeFenLeiShopActivity for that entry. onBindViewHolder sets the name and loads
 * the icon with Picasso, using the app logo when the icon URL is empty. It then attaches a
 * listener that sends the entry's name and id as titleName and NameID.
 */
package com.lx.whsq.cuiadapter;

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
import com.lx.whsq.cuiactivity.TaoKeFenLeiShopActivity;
import com.lx.whsq.cuibean.SanWoHuiBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WoHuiTopSanAdapter extends RecyclerView.Adapter<WoHuiTopSanAdapter.ViewHolder> {
    private Context mContext;
    private List<SanWoHuiBean.CategoryListEntity> mData;
    private Intent intent;

    /**
     * Leaves mContext and mData null; getItemCount then returns 0 and no cell is bound.
     */
    public WoHuiTopSanAdapter() {

    }

    public WoHuiTopSanAdapter(Context mContext, List<SanWoHuiBean.CategoryListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public WoHuiTopSanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_three, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WoHuiTopSanAdapter.ViewHolder holder, int position) {
        holder.title.setText(mData.get(position).getName());
        // An empty or null icon URL falls back to the app logo; NO_CACHE skips Picasso's memory
        // cache, and fit() scales to the measured view.
        if (!TextUtils.isEmpty(mData.get(position).getIcon())) {
            Picasso.with(mContext).load(mData.get(position).getIcon()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }
        // There is no type check here: every cell navigates, and name and id are read from mData
        // at the bind-time position when tapped.
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaoKeFenLeiShopActivity.class);
                intent.putExtra("titleName", mData.get(position).getName());
                intent.putExtra("NameID", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the title, icon and tappable LinearLayout of one item_three cell; View as the
     * constructor's parameter type still means android.view.View.
     */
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
