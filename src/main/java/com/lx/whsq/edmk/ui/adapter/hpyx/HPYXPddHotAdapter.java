/*
 * Shows Pinduoduo hot-sale goods in a RecyclerView and sends taps to a detail screen or a share
 * screen. The two-argument constructor supplies the context and the list. onCreateViewHolder
 * inflates item_hpyx_pddhot, ViewHolder caches the child views, and onBindViewHolder fills them
 * from the entry at the bound position. Both click listeners put the entry's goods_sign under the
 * "pddSign" extra, so the detail and share activities read the same key.
 */
package com.lx.whsq.edmk.ui.adapter.hpyx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDShareActivity;
import com.lx.whsq.libean.HPYXPddHotBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Describe:拼多多热销商品适配器
 */
public class HPYXPddHotAdapter extends RecyclerView.Adapter<HPYXPddHotAdapter.ViewHolder> {
    private static final String TAG = "HPYXPddHotAdapter";
    private Context mContext;
    /**
     * The list is kept by reference and not copied. The no-argument constructor leaves it null,
     * and getItemCount then reports zero rows.
     */
    private List<HPYXPddHotBean.DataListEntity> mData;

    public HPYXPddHotAdapter() {
    }

    public HPYXPddHotAdapter(Context mContext, List<HPYXPddHotBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hpyx_pddhot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        String pic = mData.get(position).getGoods_image_url();
        // Picasso loads the image URL asynchronously. If loading fails, the gray circular app logo
        // is shown instead.
        Picasso.with(mContext).load(pic).error(R.mipmap.app_logo_circle_gray).into(viewHolder.iv_goodsImg);
        viewHolder.tv_goodsName.setText(mData.get(position).getGoods_name());
        // Prices are shown as "¥ " followed by the entry's value as returned, with no number
        // formatting applied.
        viewHolder.tv_price.setText("¥ " + mData.get(position).getPrice());
        viewHolder.tv_oriPrice.setText("¥ " + mData.get(position).getOriPrice());
        viewHolder.tv_salesVolume.setText("已售: " + mData.get(position).getSales_tip());
        viewHolder.tv_couponMoney.setText(mData.get(position).getCoupon_discount() + "元券");
        // The 铜板 amount is the entry's PTFL value followed by the unit and a trailing space.
        viewHolder.tv_PTFL.setText(mData.get(position).getPTFL() + "铜板 ");
        // setFlags replaces the paint's existing flags, so only strike-through and anti-aliasing
        // stay set, which draws a line through the original price.
        viewHolder.tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Tapping anywhere on the row opens the detail screen for this entry.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PDDDetailActivity.class);
                intent.putExtra("pddSign", mData.get(position).getGoods_sign());
                mContext.startActivity(intent);
            }
        });
        //分享
        viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PDDShareActivity.class);
                intent.putExtra("pddSign", mData.get(position).getGoods_sign());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list stops RecyclerView from calling onBindViewHolder when the
        // adapter was built without data.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_goodsImg;
        ImageView iv_itemIcon;
        TextView tv_goodsName;
        TextView tv_oriPrice;
        TextView tv_price;
        TextView tv_PTFL;
        TextView tv_couponMoney;
        TextView tv_salesVolume;
        TextView tv_share;


        /**
         * Each child view is looked up once per holder, so later bind calls reuse these references
         * instead of searching the layout again.
         */
        public ViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_goodsImg = (ImageView) view.findViewById(R.id.iv_goodsImg);
            iv_itemIcon = (ImageView) view.findViewById(R.id.iv_itemIcon);
            tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_oriPrice = (TextView) view.findViewById(R.id.tv_oriPrice);
            tv_PTFL = (TextView) view.findViewById(R.id.tv_PTFL);
            tv_salesVolume = (TextView) view.findViewById(R.id.tv_salesVolume);
            tv_couponMoney = (TextView) view.findViewById(R.id.tv_couponMoney);
            tv_share = (TextView) view.findViewById(R.id.tv_share);
        }
    }
}
