/*
 * Lists travel-and-lifestyle products as cards. Each card shows a cover image (the app logo when
 * there is none), the product name, two prices, a coupon amount and a points value. Tapping a card
 * opens OtherShopDetailActivity with the product id and a type flag of "1".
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
import com.lx.whsq.cuibean.ChuXingBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChuXingAdapter extends RecyclerView.Adapter<ChuXingAdapter.ViewHolder>{
    private Context mContext;
    private List<ChuXingBean.DataListBean> mData;

    public ChuXingAdapter() {

    }

    /**
     * The context is used for Picasso loads and for starting activities, so the no-argument
     * constructor leaves this adapter unable to bind rows.
     */
    public ChuXingAdapter(Context context, List<ChuXingBean.DataListBean> data) {
        mContext = context;
        mData = data;
    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chuxing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        String coverImage = mData.get(position).getCoverImage();
        // TextUtils.isEmpty covers both null and "", so either one loads the bundled logo instead
        // of a URL.
        if(TextUtils.isEmpty(coverImage)){
            // NO_CACHE makes Picasso skip its memory cache on both read and write, and fit()
            // scales the image to the ImageView's measured size.
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }else {
            Picasso.with(mContext).load(coverImage).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }
        holder.tv1.setText(mData.get(position).getProductName());

        holder.tv2.setText("¥ " + mData.get(position).getOriginalPrice());
        // tv2 shows the original price plain, while tv6 shows getPrice() struck through. setFlags
        // replaces every paint flag with just strike-through and anti-alias.
        holder.tv6.setText("¥ " + mData.get(position).getPrice());
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        holder.tv7.setText(mData.get(position).getSalesVolume());
        // The sales volume is written and then hidden, so it never shows on the card.
        holder.tv7.setVisibility(View.GONE);

        // String concatenation turns a null coupon amount or integral into the text "null".
        holder.tv8.setText(mData.get(position).getCouponMoney()+"元券");
        holder.tv9.setText(mData.get(position).getIntegral()+"铜板");

        //区域点击
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID",mData.get(position).getProductId());
                intent.putExtra("type","1");//1是表明从出行生活过来的
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv6;
        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;

        TextView tv7;
        TextView tv8;
        TextView tv9;
        private final LinearLayout llView;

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
