/*
 * Shows hot goods in a RecyclerView using the item_hpyx_pddhot layout. Each row gets a
 * Picasso-loaded image, the name, the discounted and original prices, sales, the coupon value and
 * a 铜板 count. Tapping the row opens PinDDShopDetailActivity and tapping tv_share opens
 * NewShareActivityPDD; both receive the row's goods sign, under the keys "Goods_sign" and "shopID"
 * respectively.
 */
package com.lx.whsq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.NewShareActivityPDD;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.libean.HPYXPddHotBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HPYXPddHotAdapter extends RecyclerView.Adapter<HPYXPddHotAdapter.ViewHolder> {
    private static final String TAG = "Top100Adapter";
    private Context mContext;
    private List<HPYXPddHotBean.DataListEntity> mData;

    public HPYXPddHotAdapter() {
    }

    public HPYXPddHotAdapter(Context context, List<HPYXPddHotBean.DataListEntity> dataListEntities) {
        mContext = context;
        mData = dataListEntities;
    }

    //重写的第一个方法
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
//        加载布局
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hpyx_pddhot, parent, false);
        return new ViewHolder(itemView);
    }

    //    重写的第二个方法，用于绑定数据
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Read once and used both for the log line and for choosing the image source below.
        String goods_image_url = mData.get(position).getGoods_image_url();
        Log.e(TAG, "onBindViewHolder: "+goods_image_url );
        //      商品主图
        if (TextUtils.isEmpty(goods_image_url)) {
            // An empty or null URL falls back to the logo resource instead of passing an empty
            // path to Picasso.
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.iv_goodsImg);
        } else {
            // NO_CACHE makes Picasso skip its memory cache for both lookup and storage, so each
            // bind loads the image again; fit() scales it to the ImageView's measured size.
            Picasso.with(mContext).load(goods_image_url).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.iv_goodsImg);

        }
//        商品名
        holder.tv_goodsName.setText(mData.get(position).getGoods_name());
//        惠后价
        holder.tv_price.setText("¥ " + mData.get(position).getPrice());
//        原价
        holder.tv_oriPrice.setText("¥ " + mData.get(position).getOriPrice());
//        销量
        holder.tv_salesVolume.setText("已售: " + mData.get(position).getSales_tip());
//        优惠券
        holder.tv_couponMoney.setText(mData.get(position).getCoupon_discount() + "元券");
        //        铜板数量
        holder.tv_PTFL.setText(mData.get(position).getPTFL() + "铜板 ");

        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out; it is reapplied on every bind.
        holder.tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
//        item点击事件
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods sign is read when the row is tapped, using the position captured at
                // bind time.
                Intent intent = new Intent(mContext, PinDDShopDetailActivity.class);
                intent.putExtra("Goods_sign",mData.get(position).getGoods_sign());
                mContext.startActivity(intent);
            }
        });
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewShareActivityPDD.class);
                intent.putExtra("shopID", mData.get(position).getGoods_sign());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as left by the no-argument constructor, counts as zero rows, so no bind
        // runs.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds views that are found once in the constructor; binding only sets their contents and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_goodsImg;
        private ImageView iv_itemIcon;
        private TextView tv_goodsName;
        private TextView tv_price;
        private TextView tv_oriPrice;
        private TextView tv_PTFL;
        private TextView tv_salesVolume;
        private TextView tv_couponMoney;
        private TextView tv_share;
        LinearLayout ll_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_goodsImg = itemView.findViewById(R.id.iv_goodsImg);
            iv_itemIcon = itemView.findViewById(R.id.iv_itemIcon);
            tv_goodsName = itemView.findViewById(R.id.tv_goodsName);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_oriPrice = itemView.findViewById(R.id.tv_oriPrice);
            tv_PTFL = itemView.findViewById(R.id.tv_PTFL);
            tv_salesVolume = itemView.findViewById(R.id.tv_salesVolume);
            tv_couponMoney = itemView.findViewById(R.id.tv_couponMoney);
            tv_share = itemView.findViewById(R.id.tv_share);

        }
    }
}
