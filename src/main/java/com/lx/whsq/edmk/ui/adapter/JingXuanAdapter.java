/*
 * Displays a list of goods items as RecyclerView rows and opens a detail screen when a row is
 * tapped. onBindViewHolder loads the image with Picasso and puts a small icon before the name. It
 * also fills the price and coupon fields and strikes through the original price. The row click
 * starts PinDDShopDetailActivity, passing the item's goods sign as an Intent extra.
 */
package com.lx.whsq.edmk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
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
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.edmk.ui.bean.PDDGoodsListBean;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JingXuanAdapter extends RecyclerView.Adapter<JingXuanAdapter.ViewHolder> {
    private Context mContext;
    private List<PDDGoodsListBean.DataListEntity> mData;
    /**
     * Loaded again from resources on every bind and used only inside that bind, so its bounds
     * never carry over from one row to the next.
     */
    private Drawable drawable;
    private static final String TAG = "JingXuanAdapter";

    public JingXuanAdapter(Context context, List<PDDGoodsListBean.DataListEntity> data) {
        mContext = context;
        mData = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingxuan, parent, false);
        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String goods_image_url = mData.get(position).getGoods_image_url();
        // A null or empty URL loads the logo resource instead. NO_CACHE makes Picasso skip the
        // memory cache, and fit() scales the image to the ImageView's size.
        if (TextUtils.isEmpty(goods_image_url)) {
            Picasso.with(mContext).load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                    .into(holder.iv_goodsImg);
        } else {
            Picasso.with(mContext).load(goods_image_url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                    .into(holder.iv_goodsImg);
        }


        // The name gets three leading spaces. The span covers only index 0, so the icon replaces
        // the first space and the other two keep a gap between the icon and the text.
        SpannableString name = new SpannableString("   " + mData.get(position).getGoods_name());
        drawable = mContext.getResources().getDrawable(R.drawable.pinduoduotype);
        // The icon is drawn at 35 by 16 dp, converted to pixels for the current screen density.
        int dp2px = DensityUtil.dp2px(35.0f);
        int dp2px2 = DensityUtil.dp2px(16.0f);
        drawable.setBounds(0, 0, dp2px, dp2px2);
        CenterAlignImageSpan span5 = new CenterAlignImageSpan(drawable);
        name.setSpan(span5, 0, 1, 1);
        // Adds 12 px on top of normal line spacing so wrapped name lines have room around the
        // inline icon.
        holder.tv_goodsName.setLineSpacing(12.0f, 1.0f);
        holder.tv_goodsName.setText(name);

        holder.tv_price.setText("¥ " + mData.get(position).getPrice());
        holder.tv_oriPrice.setText("¥ " + mData.get(position).getOriPrice());
        holder.tv_couponMoney.setText(mData.get(position).getCoupon_discount() + "元券");
        holder.tv_PTFL.setText(mData.get(position).getPTFL() + "铜板 ");

        // setFlags replaces every paint flag, so anti-aliasing is set again together with
        // strike-through. It runs on each bind, which keeps the style on recycled rows.
        holder.tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Reads the item at the bind-time position when the row is tapped, then starts the detail
        // screen with that item's goods sign under the key "Goods_sign".
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PinDDShopDetailActivity.class);
                intent.putExtra("Goods_sign", mData.get(position).getGoods_sign());
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches one row's views so each rebind can reuse them without looking them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_goodsImg;
        TextView tv_goodsName;
        TextView tv_price, tv_oriPrice, tv_PTFL, tv_couponMoney;

        public ViewHolder(@NonNull View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_goodsImg = (ImageView) view.findViewById(R.id.iv_goodsImg);
            tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_oriPrice = (TextView) view.findViewById(R.id.tv_oriPrice);
            tv_PTFL = (TextView) view.findViewById(R.id.tv_PTFL);
            tv_couponMoney = (TextView) view.findViewById(R.id.tv_couponMoney);

        }
    }
}
