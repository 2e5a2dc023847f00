/*
 * Fills item_twoshop rows from a list of recommended products: the image straight from pict_url,
 * getTao_title as the title, getSize in both the price field and the struck-through field, a
 * hidden sales count, the coupon amount cut to whole units, and a 铜板 amount from getTkfee3 times
 * SQSPLi.ALItongban. Tapping a row opens OtherShopDetailActivity with the entry's tao_id as
 * "shopID" and "type" set to "1". The list is kept by reference and read again when a row is
 * tapped.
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

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuibean.Home1TabeBean1;
import com.lx.whsq.linet.SQSPLi;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ProductAdapterCui extends RecyclerView.Adapter<ProductAdapterCui.MyHolder> {

    /**
     * Stored as passed, without a copy; changes to the caller's list appear only after the adapter
     * is notified.
     */
    private final List<Home1TabeBean1.RecommendListBean> mData;
    private final Context mContext;


    public interface OnItemClickListener {
        void OnItemClickListener(int posiion);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public ProductAdapterCui(Context mContext, List<Home1TabeBean1.RecommendListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyHolder viewHolder = new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_twoshop, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // The URL is used unchanged. A null or empty value loads the logo instead, and Picasso's
        // memory cache is bypassed either way.
        String img = mData.get(position).getPict_url();
        if (TextUtils.isEmpty(img)) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(myHolder.image1);
        } else {
            Picasso.with(mContext).load(img).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(myHolder.image1);
        }

        myHolder.tv1.setText(mData.get(position).getTao_title());
        // The same getSize value fills tv2 and, with a ¥ prefix, the struck-through tv6.
        myHolder.tv2.setText(mData.get(position).getSize());
        myHolder.tv6.setText("¥ " + mData.get(position).getSize());
        //中间划线
        myHolder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        myHolder.tv7.setText(mData.get(position).getVolume());
        // GONE hides the sales text and frees its space, so the text set just above is never
        // shown.
        myHolder.tv7.setVisibility(View.GONE);
        // A value containing a dot is cut at the dot: "5.00" shows as "5元券". The value must not
        // be null.
        if (mData.get(position).getCoupon_info_money().contains(".")) {
            myHolder.tv8.setText(mData.get(position).getCoupon_info_money().substring(0, mData.get(position).getCoupon_info_money().indexOf(".")) + "元券");
        }else{
            myHolder.tv8.setText(mData.get(position).getCoupon_info_money() + "元券");
        }

        BigDecimal bigDecimal =  new BigDecimal(mData.get(position).getTkfee3()).multiply(new BigDecimal(SQSPLi.ALItongban));
        // FLOOR keeps two decimals and rounds toward negative infinity: a product of 0.456 shows
        // as "0.45铜板".
        myHolder.tv9.setText(bigDecimal.setScale(2, RoundingMode.FLOOR).toString() + "铜板");
        // A new listener on each bind captures this position and reads the entry only when tapped.
        myHolder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID", mData.get(position).getTao_id());
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's views once, at creation; onBindViewHolder only fills them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;
        TextView tv6;
        TextView tv7;
        TextView tv8;
        TextView tv9;
        private final LinearLayout llView;

        public MyHolder(View view) {
            super(view);
            tv6 = (TextView) view.findViewById(R.id.tv6);
            image1 = (RoundedImageView) view.findViewById(R.id.image1);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv7 = (TextView) view.findViewById(R.id.tv7);
            tv8 = (TextView) view.findViewById(R.id.tv8);
            tv9 = (TextView) view.findViewById(R.id.tv9);
            llView = (LinearLayout) view.findViewById(R.id.llView);

        }
    }
}
