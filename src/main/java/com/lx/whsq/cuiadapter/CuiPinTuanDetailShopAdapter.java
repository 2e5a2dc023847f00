/*
 * Lists the products of a group-buy order detail. Each row shows the product image (the app logo
 * when the URL is null or empty), name, price, spec, quantity and points. Tapping a row opens
 * OtherShopDetailActivity with the product id under "shopID" and type "1". A no-argument callback
 * can be registered through setOnItemClick, which is package-private so only classes in this
 * package can implement it.
 */
package com.lx.whsq.cuiadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.lx.whsq.cuiorder.PinTuanOrderDetailBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CuiPinTuanDetailShopAdapter extends RecyclerView.Adapter<CuiPinTuanDetailShopAdapter.ViewHolder> {
    private Context mContext;
    private List<PinTuanOrderDetailBean.DataListEntity> mData;

    public CuiPinTuanDetailShopAdapter() {

    }

    public CuiPinTuanDetailShopAdapter(Context context, List<PinTuanOrderDetailBean.DataListEntity> data) {
        mContext = context;
        mData = data;
    }



    /**
     * This is only set through setOnItemClick. The binding code never calls it, so registering a
     * callback has no effect on taps.
     */
    onItemClick onItemClick;

    public void setOnItemClick(CuiPinTuanDetailShopAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    interface onItemClick {
        void OnItemClick();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_ordercui, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The SuppressLint annotation silences the lint warning about capturing position. The click
     * handler below still uses the position from bind time, not getAdapterPosition.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        String productImage = mData.get(position).getProductImage();
        // Both null and "" fall back to the logo. NO_CACHE stops Picasso from reading or keeping
        // the bitmap in its memory cache.
        if (TextUtils.isEmpty(productImage)) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(productImage).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }


        holder.tv1.setText(mData.get(position).getProductName());

        // Each field is prefixed or suffixed by concatenation, so a null value shows up literally.
        // For example, a null sku shows as "规格: null" and a count of 2 shows as "x2".
        holder.tv2.setText("¥" + mData.get(position).getPrice());

        holder.tv3.setText("规格: " + mData.get(position).getSku());

        holder.tv4.setText("x" + mData.get(position).getCount());

        holder.tv5.setText(mData.get(position).getIntegral() + "铜板");


        // The click sends the product id as "shopID" and the literal type "1", the same values
        // ChuXingAdapter sends to this activity.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID", mData.get(position).getProductId());
                intent.putExtra("type", "1");
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout llView;
        private final RoundedImageView image1;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
        }
    }
}
