/*
 * Fills item_three tiles from TaoSan1Bean.CategoryListEntity rows with a name and an icon. Tapping
 * a tile opens YunChaoTaoKeFenLeiShopActivity with the category's name as "titleName" and its id
 * as "NameID".
 */
package com.lx.whsq.cuiadapter;

import android.annotation.SuppressLint;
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
import com.lx.whsq.newfenlei.YunChaoTaoKeFenLeiShopActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TaoSanWoHuiTopSanAdapter extends RecyclerView.Adapter<TaoSanWoHuiTopSanAdapter.ViewHolder> {
    private Context mContext;
    private List<TaoSan1Bean.CategoryListEntity> mData;
    private Intent intent;

    public TaoSanWoHuiTopSanAdapter() {
    }

    /**
     * The list is kept by reference and read on every bind and click, so later changes to it show
     * only after the adapter is notified.
     */
    public TaoSanWoHuiTopSanAdapter(Context context, List<TaoSan1Bean.CategoryListEntity> dataListX) {
        mContext = context;
        mData = dataListX;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.title.setText(mData.get(position).getName());
        // An empty or null icon URL falls back to the bundled logo; loads skip Picasso's memory
        // cache and are scaled to the ImageView once it is measured.
        if (!TextUtils.isEmpty(mData.get(position).getIcon())) {
            Picasso.with(mContext)
                    .load(mData.get(position).getIcon())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image);
        } else {
            Picasso.with(mContext)
                    .load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image);
        }
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YunChaoTaoKeFenLeiShopActivity.class);
                intent.putExtra("titleName", mData.get(position).getName());
                intent.putExtra("NameID", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as left by the no-argument constructor, shows no tiles and so never reaches
        // the null Context.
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
