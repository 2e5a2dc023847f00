/*
 * Fills product rows in a RecyclerView from a list of YunDianIndexBean.DataListEntity items. Each
 * row shows a cover image, name, price, struck-through original price, sales count, coupon amount
 * and integral label. onCreateViewHolder inflates item_twoshopyun and the ViewHolder looks up its
 * views once; onBindViewHolder then writes one entry's fields into them. Tapping a row starts
 * Commodity_detailsActivity with the entry's product id under the "shopID" extra. The context
 * passed to the constructor is used both for image loading and for starting that activity.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.lx.whsq.cuibean.YunDianIndexBean;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YunTab1Adapter extends RecyclerView.Adapter<YunTab1Adapter.ViewHolder> {
    private Context mContext;
    private List<YunDianIndexBean.DataListEntity> mData;


    /**
     * Leaves the context and list null, so getItemCount returns 0 and no row is ever bound.
     */
    public YunTab1Adapter() {
    }

    public YunTab1Adapter(Context mContext, List<YunDianIndexBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new YunTab1Adapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_twoshopyun, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull YunTab1Adapter.ViewHolder holder, int position) {
        // An empty or null cover falls back to the bundled logo. Otherwise a resize query asking
        // for a 200 by 200 fill crop is appended to the URL. NO_CACHE skips Picasso's memory
        // cache, so each bind loads the image again, and fit() scales it to the view's measured
        // size.
        String Imgurl = mData.get(position).getCoverImage();
        String ssImgurl = Imgurl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
        if (TextUtils.isEmpty(Imgurl)) {
            Picasso.with(mContext)
                    .load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        } else {
            Picasso.with(mContext)
                    .load(ssImgurl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        }


        holder.tv1.setText(mData.get(position).getProductName());
        holder.tv2.setText(mData.get(position).getPrice());
        holder.tv6.setText("¥ " + mData.get(position).getOriginalPrice());
        // setFlags replaces all of the paint's flags, so this sets strike-through and
        // anti-aliasing together and drops any other flags the view had.
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv7.setText("已售:" + mData.get(position).getSalesVolume());
        if (mData.get(position).getCouponMoney() == null) {
            holder.tv8.setText("");
        } else if (mData.get(position).getCouponMoney().contains(".")) {
            // Keeps the part before the point to hide the fraction, so "12.50" becomes
            // "12". A null getCouponMoney leaves the label empty.
            String Price = mData.get(position).getCouponMoney().substring(0, mData.get(position).getCouponMoney().indexOf("."));
            holder.tv8.setText(Price + "元券");
        } else {
            holder.tv8.setText(mData.get(position).getCouponMoney() + "元券");
        }

        holder.tv9.setText(mData.get(position).getIntegral() + "铜板");


        // Every row hides pingType, whatever the entry holds.
        holder.pingType.setVisibility(View.GONE);
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener captures the position given at bind time and reads that entry from
                // mData only when the row is clicked.
                Intent intent = new Intent(mContext, Commodity_detailsActivity.class);
                intent.putExtra("shopID", mData.get(position).getProductId());
                mContext.startActivity(intent);

            }
        });

    }

    /**
     * Holds the views found in one inflated item_twoshopyun row, so binding avoids repeating the
     * findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv6;   //原价
        private final RoundedImageView image1;  //商品图片

        TextView tv1;   //商品标题
        TextView tv2;   //商品价格
        TextView tv7;   //售出数量
        TextView tv8;   //优惠券金额
        TextView tv9;   //铜板
        private final LinearLayout llView;
        private final ImageView pingType;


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
            pingType = itemView.findViewById(R.id.pingType);


        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }
}
