/*
 * Binds YunDainSouSouBean search-result entries to recycled RecyclerView rows that use the
 * item_twoshop layout. ViewHolder resolves the row's views once when a row is inflated.
 * onBindViewHolder copies the entry's cover, name, prices, coupon and integral into them and wires
 * the tap. The list is held by reference, so later changes to it appear on the next bind, and a
 * null list shows nothing.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.YunDainSouSouBean;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Cloud-store search results in item_twoshop rows. A tap opens Commodity_detailsActivity with the
 * product id as shopID.
 */
public class YunSouSouAdapter extends RecyclerView.Adapter<YunSouSouAdapter.ViewHolder> {

    /**
     * Serves as Picasso's context and as the starter of Commodity_detailsActivity.
     */
    private Context mContext;
    private List<YunDainSouSouBean.DataListEntity> mData;

    public YunSouSouAdapter(Context context, List<YunDainSouSouBean.DataListEntity> dataListX) {
        mContext = context;
        mData = dataListX;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it; RecyclerView adds it itself,
        // and parent supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twoshop, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        String coverImage = mData.get(position).getCoverImage();
        // Covers both a missing and an empty cover URL, which fall back to R.mipmap.logo.
        if (TextUtils.isEmpty(coverImage)) {
            // NO_CACHE bypasses Picasso's memory cache for both lookup and storage. fit() defers
            // the load until image1 has a size and resizes the image to match it.
            Picasso.with(mContext)
                    .load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        } else {
            Picasso.with(mContext)
                    .load(coverImage)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        }
        holder.tv1.setText(mData.get(position).getProductName());
        // tv2 holds the selling price, while tv6 below holds the original price drawn with a
        // strike-through.
        holder.tv2.setText(mData.get(position).getPrice());
        // The "¥ " prefix goes only on the original price, so "199" becomes "¥ 199"; tv2 shows the
        // selling price exactly as received.
        holder.tv6.setText("¥ " + mData.get(position).getOriginalPrice());
        // setFlags overwrites every existing paint flag, which is why anti-aliasing is set again
        // alongside the strike-through.
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv7.setText(mData.get(position).getSalesVolume());
        holder.tv7.setVisibility(View.GONE);
        holder.tv8.setText(mData.get(position).getCouponMoney());
        holder.tv9.setText(mData.get(position).getIntegral());
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Commodity_detailsActivity.class);
                intent.putExtra("shopID", mData.get(position).getProductId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list, the count is 0, so no row is bound and mData.get is never called.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;
        TextView tv6;
        TextView tv7;
        TextView tv8;
        TextView tv9;
        private final LinearLayout llView;


        /**
         * findViewById runs here once per row, so binding a recycled row reuses these references
         * without searching again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv6 = itemView.findViewById(R.id.tv6);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv7 = itemView.findViewById(R.id.tv7);
            tv8 = itemView.findViewById(R.id.tv8);
            tv9 = itemView.findViewById(R.id.tv9);
            llView = itemView.findViewById(R.id.llView);
        }
    }

}
