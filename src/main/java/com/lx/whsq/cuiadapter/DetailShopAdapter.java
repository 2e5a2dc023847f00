/*
 * Renders the product lines of a YunOrderDetailBean order: cover image, name, price, sku, count
 * and integral for each entry, plus a daiMa label whose visibility depends on the string given to
 * setType. Images load through Picasso with a gray logo as the error image. Tapping a row starts
 * YDDetailActivity with that entry's productId under the ydId extra. Binding reads typePut,
 * mContext and mData, so the two-argument constructor must be used and setType called before the
 * first bind.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.YunOrderDetailBean;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DetailShopAdapter extends RecyclerView.Adapter<DetailShopAdapter.ViewHolder> {

    private Context mContext;
    private List<YunOrderDetailBean.DataListEntity> mData;
    onItemClick onItemClick;
    private String typePut;

    public void setType(String type) {
        typePut = type;
    }

    /**
     * Leaves mContext and mData null; getItemCount then returns 0, so no bind runs.
     */
    public DetailShopAdapter() {

    }

    public DetailShopAdapter(Context context, List<YunOrderDetailBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    interface onItemClick {
        void OnItemClick();
    }

    public void setOnItemClick(onItemClick onItemCcilck) {
        this.onItemClick = onItemCcilck;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_ordercui, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String img1 = mData.get(position).getCoverImage();

        // An empty URL cancels any Picasso load still pending for this recycled ImageView, so an
        // earlier row's image cannot land on top of the placeholder.
        if ("".equals(img1)) {
            Picasso.with(mContext).cancelRequest(holder.image1);
            holder.image1.setImageResource(R.mipmap.app_logo_circle_gray);
        } else {
            Picasso.with(mContext).load(img1).error(R.mipmap.app_logo_circle_gray).into(holder.image1);
        }
        // Switching on a null String throws NullPointerException, so typePut must be set first;
        // values other than "0" and "1" leave daiMa as the recycled row last had it.
        switch (typePut) {
            case "0":
                holder.daiMa.setVisibility(View.GONE);
                break;
            case "1":
                holder.daiMa.setVisibility(View.VISIBLE);
                break;
        }

        holder.tv1.setText(mData.get(position).getProductName());
        // Values are shown as text without parsing: price "9.90" gives ¥9.90, count "2" gives x2,
        // integral "30" gives 30铜板.
        holder.tv2.setText("¥" + mData.get(position).getPrice());
        holder.tv3.setText(mData.get(position).getSku() + "");
        holder.tv4.setText("x" + mData.get(position).getCount());
        holder.tv5.setText(mData.get(position).getIntegral() + "铜板");

        // A fresh listener replaces the old one on each bind and keeps the position of that bind.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YDDetailActivity.class);
                intent.putExtra("ydId", mData.get(position).getProductId());
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;
        private final LinearLayout llView;

        private final RoundedImageView image1;
        private final TextView daiMa;


        public ViewHolder(View v) {
            super(v);
            llView = (LinearLayout) v.findViewById(R.id.llView);


            image1 = (RoundedImageView) v.findViewById(R.id.image1);

            tv1 = (TextView) v.findViewById(R.id.tv1);
            tv2 = (TextView) v.findViewById(R.id.tv2);
            tv3 = (TextView) v.findViewById(R.id.tv3);
            tv4 = (TextView) v.findViewById(R.id.tv4);
            tv5 = (TextView) v.findViewById(R.id.tv5);
            daiMa = (TextView) v.findViewById(R.id.daiMa);

        }


    }


}
