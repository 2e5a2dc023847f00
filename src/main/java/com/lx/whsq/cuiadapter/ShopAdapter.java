/*
 * Lists the products of an order in a RecyclerView, one row per ProductListEntity. Each bind loads
 * the cover with Picasso and writes name, price, specification, count and points. It may also put
 * a hot or presale icon before the name. setType must be called before the first bind: its value
 * decides whether daiMa shows, and a null value makes the switch throw. A tap on a row calls the
 * no-argument onItemClick callback if one was set, so the callback does not learn which product
 * was tapped.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.OrderYunBean;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {


    private Context mContext;

    private List<OrderYunBean.DataListEntity.ProductListEntity> mData;

    /**
     * "0" hides daiMa and "1" shows it; any other value leaves the visibility a recycled holder
     * already had.
     */
    private String typePut;

    /**
     * Package-private and null by default; row taps do nothing until setOnItemClick supplies one.
     */
    onItemClick onItemClick;


    /**
     * mContext and mData stay null; getItemCount then returns 0, so nothing is ever bound.
     */
    public ShopAdapter() {

    }

    public void setType(String typePut){

        this.typePut = typePut;

    }

    public ShopAdapter(Context mContext , List<OrderYunBean.DataListEntity.ProductListEntity> mData  ) {
        this.mContext = mContext;

        this.mData = mData;

    }

    public void setOnItemClick(ShopAdapter.onItemClick onItemClick){

        this.onItemClick = onItemClick;
    }







    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_ordercui, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        switch (typePut){
            case "0":
                holder.daiMa.setVisibility(View.GONE);
                break;
            case "1":
                holder.daiMa.setVisibility(View.VISIBLE);
                break;
        }


        String photoUrl = mData.get(position).getCoverImage();
        if (TextUtils.isEmpty(photoUrl)) {
            // An empty or null cover URL falls back to the app logo. NO_CACHE skips Picasso's
            // memory-cache lookup, and fit() scales the image to the view's measured size.
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(photoUrl).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }


        // Spacing and plain text are reset first, so a recycled holder that last showed an icon
        // row does not keep its 12px extra spacing or its span.
        holder.tv1.setLineSpacing(0 , 1);
        holder.tv1.setText(mData.get(position).getProductName());


        // equals is called on each getter's result, so a null from getIsyg or getIshot throws.
        // When both are "1" the hot icon wins, because the inner check tests getIshot first.
        if (mData.get(position).getIsyg().equals("1") || mData.get(position).getIshot().equals("1")){

            // Three spaces are prepended; the image span covers the first one, and the other two
            // separate the icon from the name.
            SpannableString spannableString = new SpannableString("   " + mData.get(position).getProductName());
            Drawable drawable;
            if (mData.get(position).getIshot().equals("1")){
                drawable = mContext.getResources().getDrawable(R.drawable.icon_hot);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.yushou);
            }
            // The drawable gets a fixed 27 by 16 dp size, converted to pixels, whatever its own
            // size.
            drawable.setBounds(0, 0,  DensityUtil.dp2px(27), DensityUtil.dp2px(16));
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, 1);

            holder.tv1.setLineSpacing(12 , 1);
            holder.tv1.setText(spannableString);
        }


        holder.tv2.setText("¥" +mData.get(position).getPrice());
        holder.tv3.setText(""+mData.get(position).getSpecification());
        holder.tv4.setText("x"+mData.get(position).getCount());
        holder.tv5.setText(mData.get(position).getIntegral()+"铜板");

        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null){
                    onItemClick.OnItemClick();
                }
            }
        });



    }

    @Override
    public int getItemCount() {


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
        private final TextView daiMa;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            llView = itemView.findViewById(R.id.llView);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);

            daiMa = itemView.findViewById(R.id.daiMa);

        }
    }


/**
 * Declared inside ShopAdapter; the method takes no row index or item, so every row produces the
 * same call.
 */
interface onItemClick{

    void OnItemClick();
}

}
