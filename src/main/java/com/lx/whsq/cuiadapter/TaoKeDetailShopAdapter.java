/*
 * Shows a list of product entries as item_tuijian rows in a RecyclerView. onCreateViewHolder
 * inflates a row, and ViewHolder looks up its views once. onBindViewHolder then fills the image,
 * name, prices, sales count, coupon and integral texts for each position. Tapping a row opens
 * OtherShopDetailActivity with that entry's product id. The context and list come only from the
 * two-argument constructor; the no-argument one leaves both null, so the list shows no rows.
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
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuibean.TaoKeShopDetailBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TaoKeDetailShopAdapter extends RecyclerView.Adapter<TaoKeDetailShopAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so its changes appear after the caller
     * notifies the adapter.
     */
    private List<TaoKeShopDetailBean.DataListEntity> mData;

    public TaoKeDetailShopAdapter(){}

    public TaoKeDetailShopAdapter(Context mContext, List<TaoKeShopDetailBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public TaoKeDetailShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null or empty cover URL falls back to the bundled logo resource. Both branches bypass
        // Picasso's memory cache and fit the image to the view's measured size.
        String imgUrl = mData.get(position).getCoverImage();
        if (TextUtils.isEmpty(imgUrl)) {
            Picasso.with(mContext).load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        } else {
            Picasso.with(mContext).load(imgUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        }

        holder.tv1.setText(mData.get(position).getProductName());
        holder.tv2.setText("¥ " +mData.get(position).getPrice());

        holder.tv3.setText("¥ "+mData.get(position).getOriginalPrice());
        // setFlags replaces every paint flag on tv3 rather than adding to them, so the flags set
        // earlier by the layout or style are dropped. Because holders are recycled, this runs on
        // each bind.
        holder.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线 + 抗锯齿

        holder.tv4.setText("已售: "+mData.get(position).getSalesVolume());
        holder.tv5.setText(mData.get(position).getCouponMoney()+"元券");
        holder.tv6.setText(mData.get(position).getIntegral()+"铜板");
        // The listener keeps the bound position and reads mData only when the row is clicked, so
        // it sends the id of whatever entry is at that index at that moment.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext,OtherShopDetailActivity.class);
                intent.putExtra("shopID",mData.get(position).getProductId());
                // The extras use the string keys "shopID" and "type"; the started activity must
                // read the same keys.
                intent.putExtra("type","1");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter built with the no-argument constructor
        // shows an empty list instead of failing in the bind methods.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches each row's views so binding needs no lookups. The casts require item_tuijian to
     * declare these ids with these view types.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView image1;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;
        private final TextView tv6;

        private final LinearLayout llView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            image1 = (RoundedImageView) itemView.findViewById(R.id.image1);
            llView = (LinearLayout) itemView.findViewById(R.id.llView);

        }
    }
}
