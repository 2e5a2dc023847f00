/*
 * Shows ProductListEntity items as cards, each with an image, the price after the coupon, a
 * struck-through original price, a 铜板 amount and the coupon value, and opens
 * OtherShopDetailActivity when a card is tapped. Every value is read straight from the bean at
 * bind time. The adapter keeps no per-row state beyond the views each ViewHolder looks up once.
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
import com.lx.whsq.cuibean.PinPaiShanGouBean;
import com.lx.whsq.linet.SQSPLi;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PinPaiShanGouInShopAdapter extends RecyclerView.Adapter<PinPaiShanGouInShopAdapter.ViewHolder> {

    private List<PinPaiShanGouBean.DataListEntity.ProductListEntity> mData;
    private Context mContext;
    onItemClick onItemClick;

    public void setOnItemClick(PinPaiShanGouInShopAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    public PinPaiShanGouInShopAdapter() {
    }

    public PinPaiShanGouInShopAdapter(Context context, List<PinPaiShanGouBean.DataListEntity.ProductListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinpai_inshop, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        //图片
        String pictUrl = mData.get(position).getPict_url();
        // The "_310x310.jpg" suffix is appended to the stored URL. The empty check runs on the
        // bare URL, because the suffixed string is never empty.
        String imageOne = pictUrl + "_310x310.jpg";
        if (TextUtils.isEmpty(pictUrl)) {
            Picasso.with(mContext).load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(imageOne).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit().into(holder.image1);
        }

        //券后价
        holder.tv1.setText(mData.get(position).getQuanhou_jiage());
        //原价
        holder.tv2.setText("¥ " + mData.get(position).getSize());
        // The original price comes from getSize. setFlags replaces the paint flags with
        // strike-through and anti-aliasing, and it is applied again on each bind because holders
        // are reused.
        holder.tv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // tkfee3 must be a decimal string that BigDecimal accepts, or the bind throws
        // NumberFormatException. The product with ALItongban is floored to two places, so 1.235
        // becomes 1.23.
        BigDecimal multiply = new BigDecimal(mData.get(position).getTkfee3()).multiply(new BigDecimal(SQSPLi.ALItongban)).setScale(2, RoundingMode.FLOOR);

        holder.tv3.setText(multiply.toString() + "铜板");

        // A value with a dot is cut at the dot. For example, "20.00" becomes "20元券".
        if (mData.get(position).getCoupon_info_money().contains(".")) {

            // Taking the substring up to indexOf drops the decimals without rounding, so "19.99"
            // gives "19元券". A null value throws NullPointerException at contains, before either
            // branch runs.
            holder.tv5.setText(mData.get(position).getCoupon_info_money().substring(0, mData.get(position).getCoupon_info_money().indexOf(".")) + "元券");
        } else {
            holder.tv5.setText(mData.get(position).getCoupon_info_money() + "元券");

        }
        //点击
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a new intent from the position captured at this bind, passing
                // tao_id as shopID and the fixed type "1".
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID", mData.get(position).getTao_id());
                intent.putExtra("type", "1");
                mContext.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no card is bound.
        return mData == null ? 0 : mData.size();

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llView;
        private final RoundedImageView image1;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;

        private final TextView tv5;

        public ViewHolder(@NonNull View view) {
            super(view);

            llView = view.findViewById(R.id.llView);
            image1 = view.findViewById(R.id.image1);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv3 = view.findViewById(R.id.tv3);

            tv5 = view.findViewById(R.id.tv5);

        }

    }

    interface onItemClick {
        void OnItemClick();
    }


}
