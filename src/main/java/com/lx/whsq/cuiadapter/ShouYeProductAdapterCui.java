/*
 * Fills item_htwoshop rows from Home1TabeBean1.RecommendListBean entries. Each row shows a picture
 * from getWhite_image() through Picasso, the title, the prices, the coupon amount and a 铜板 figure
 * worked out with BigDecimal. The sales count is written to tv7, but that view is then hidden.
 * Tapping a row's llView opens OtherShopDetailActivity with getTao_id() and a fixed type of "1".
 * Both constructor arguments are final and held by reference, so changes to the list only show
 * once the caller notifies the adapter.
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

public class ShouYeProductAdapterCui extends RecyclerView.Adapter<ShouYeProductAdapterCui.MyHolder> {
    private OnItemClickListener onItemClickListener;
    private final Context mContext;
    private final List<Home1TabeBean1.RecommendListBean> mData;

    public ShouYeProductAdapterCui(Context mContext, List<Home1TabeBean1.RecommendListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_htwoshop,parent,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The URL is used exactly as given, with no size suffix added. A null or empty value falls
        // back to R.mipmap.logo.
        String white_image = mData.get(position).getWhite_image();
        if (TextUtils.isEmpty(white_image)) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(white_image).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }
        holder.tv1.setText(mData.get(position).getTitle());
        holder.tv2.setText( mData.get(position).getQuanhou_jiage());
        holder.tv6.setText("¥ " + mData.get(position).getSize());
        // setFlags overwrites every paint flag on tv6 rather than adding to them. It is done on
        // each bind so that reused holders keep the strike-through.
        holder.tv6.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv7.setText(mData.get(position).getVolume());
        // tv7 still receives the text, but GONE removes it from the layout so it takes no space.
        // Because this runs on every bind, a reused holder also stays hidden.
        holder.tv7.setVisibility(View.GONE);

        //分隔为小数点前面
        if (mData.get(position).getCoupon_info_money().contains(".")) {
            // Keeps the part before the point: "5.00" shows "5元券".
            // Without a point the value is shown whole.
            String quan = mData.get(position).getCoupon_info_money().substring(0, (mData.get(position).getCoupon_info_money().indexOf(".")));
            holder.tv8.setText(quan+"元券");
        } else {
            holder.tv8.setText( mData.get(position).getCoupon_info_money()+"元券");
        }

       //实际佣金
        BigDecimal b1 = new BigDecimal(mData.get(position).getTkfee3());
        BigDecimal b2 = new BigDecimal(SQSPLi.ALItongban);
        BigDecimal result = b1.multiply(b2).setScale(2, RoundingMode.FLOOR);
        holder.tv9.setText(result.toString()+"铜板");


        // When tapped, the listener reads the entry at position and sends only shopID and type.
        // This screen passes no categoryID.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID",mData.get(position).getTao_id());
                intent.putExtra("type","1");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list passed to the constructor was null.
        return mData == null ? 0 : mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llView;
        TextView tv6;
        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;
       TextView tv7;
        TextView tv8;
        TextView tv9;

        public MyHolder(View view) {
            super(view);
            tv6 = view.findViewById(R.id.tv6);
            image1 = view.findViewById(R.id.image1);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv7 = view.findViewById(R.id.tv7);
            tv8 = view.findViewById(R.id.tv8);
            tv9 = view.findViewById(R.id.tv9);
            llView = view.findViewById(R.id.llView);
        }
    }

    /**
     * Stores the listener and replaces any earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int i);
    }
}
