/*
 * Binds product records into item_wohui rows showing image, name, struck-through normal price,
 * group price after coupon, sales tip, coupon amount and a derived figure in tv_integral. Price
 * fields arrive as numeric strings in hundredths of a yuan. onBindViewHolder turns them into yuan
 * figures with BigDecimal. Taps on a whole row and taps on tv_turn are both passed out by position
 * through the listener given to setOnItemClickListener, which has to be set before the first tap.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.cuibean.PinDuoFenLeiListBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.RoundImageView;

import java.math.BigDecimal;
import java.util.List;

public class PinduoAdapter extends RecyclerView.Adapter<PinduoAdapter.MyHolder> {
    private Context context;
    private List<PinDuoFenLeiListBean.DataListBean> list;
    /**
     * Stays null until setOnItemClickListener is called. Both click handlers call it without a
     * null check, so a tap before it is set throws NullPointerException.
     */
    private PinduoAdapter.OnItemClickListener onItemClickListener;

    public PinduoAdapter(Context context, List<PinDuoFenLeiListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wohui, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // Error and placeholder both use R.mipmap.logo, so a row whose image is missing or fails
        // to load still shows the logo.
        Glide
                .with(context)
                .load(list.get(position).getGoods_image_url())
                .apply(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                .into(holder.icon1);
        holder.tv_name.setText(list.get(position).getGoods_name());
        // Every price field must be a numeric string. new BigDecimal throws NumberFormatException
        // on other text, and Integer.parseInt further down also rejects decimals, so one malformed
        // record aborts the bind.
        BigDecimal multiply1 = new BigDecimal(list.get(position).getMin_normal_price()).multiply(new BigDecimal("0.01"));
        BigDecimal myDecimal1 = multiply1.setScale(2, BigDecimal.ROUND_FLOOR);

        BigDecimal multiply = new BigDecimal(list.get(position).getCoupon_discount()).multiply(new BigDecimal("0.01"));
        // ROUND_FLOOR rounds toward negative infinity, so a positive value only loses digits. For
        // example, coupon "500" gives 5.00, shown below as "5.00元券".
        BigDecimal myDecimal = multiply.setScale(2, BigDecimal.ROUND_FLOOR);


        BigDecimal Mingroup = new BigDecimal(list.get(position).getMin_group_price());

        BigDecimal Minprice = new BigDecimal(list.get(position).getMin_normal_price());

        BigDecimal div = new BigDecimal("100");
        BigDecimal Coupon = new BigDecimal(list.get(position).getCoupon_discount());

        BigDecimal Delete = new BigDecimal(Integer.parseInt(list.get(position).getMin_group_price()));

        BigDecimal divide = new BigDecimal("100");

        // Group price minus coupon-in-yuan, e.g. group "1990", coupon "500":
        // 1990 − 5.00 = 1985.00.
        BigDecimal subtract = Delete.subtract(multiply);

        // Dividing by 100 always terminates, so divide without a scale cannot throw. Normal price
        // "2990" shows as "¥ 29.9", and "3000" shows as "¥ 30".
        holder.tv_originalPrice.setText("¥ " + Minprice.divide(divide).toString());
        // setFlags replaces every paint flag with strike-through plus anti-alias. It is reapplied
        // on each bind, so recycled rows keep the line.
        holder.tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Group price less coupon, both in hundredths, with no rounding. For example, group "1990"
        // and coupon "500" give 19.9 − 5 = 14.9, shown as "¥14.9".
        holder.tv_Price.setText("¥" + Mingroup.divide(div).subtract(Coupon.divide(div)));
        holder.tv_salesVolume.setText("已售：" + list.get(position).getSales_tip());
        holder.tv_couponMoney.setText(myDecimal + "元券");

        BigDecimal bigDecimal = new BigDecimal(list.get(position).getMin_normal_price());
        BigDecimal multiply2 = bigDecimal.multiply(new BigDecimal(list.get(position).getPromotion_rate()));
        BigDecimal multiply3 = multiply2.multiply(new BigDecimal(SQSPLi.PDDtongban));
        BigDecimal divide1 = multiply3.divide(new BigDecimal("100000"));
        BigDecimal bigDecimal2 = new BigDecimal(list.get(position).getMin_group_price());
        BigDecimal subtract1 = bigDecimal2.subtract(new BigDecimal(list.get(position).getCoupon_discount()));
        // The figure is (group − coupon) × promotion_rate × SQSPLi.PDDtongban ÷ 100000. Dividing
        // by a power of ten is exact, so divide without a scale cannot throw.
        BigDecimal multiply4 = subtract1.multiply(new BigDecimal(list.get(position).getPromotion_rate()));
        BigDecimal multiply5 = multiply4.multiply(new BigDecimal(SQSPLi.PDDtongban));
        BigDecimal divide2 = multiply5.divide(new BigDecimal("100000"));


        BigDecimal bigDecimal3 = new BigDecimal(divide1.toString());

        BigDecimal myDecimal2 = bigDecimal3.setScale(2, BigDecimal.ROUND_FLOOR);
        BigDecimal bigDecimal4 = new BigDecimal(divide2.toString());
        // Floors to two places. For example, group "1990", coupon "500", rate "100" and PDDtongban
        // taken as 1 give 1490 × 100 × 1 ÷ 100000 = 1.49.
        BigDecimal myDecimal3 = bigDecimal4.setScale(2, BigDecimal.ROUND_FLOOR);


        holder.tv_integral.setText(myDecimal3.toString());

        // The final parameter position is captured at bind time, so the listener receives the
        // index the row had when it was bound.
        holder.tv_turn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.Ondetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with a null list.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    public void setOnItemClickListener(PinduoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void Ondetail(int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundImageView icon1;
        TextView tv_name, tv_originalPrice, tv_Price, tv_salesVolume, tv_couponMoney, tv_integral;
        TextView tv_turn;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            icon1 = itemView.findViewById(R.id.icon1);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_originalPrice = itemView.findViewById(R.id.tv_originalPrice);
            tv_Price = itemView.findViewById(R.id.tv_Price);
            tv_salesVolume = itemView.findViewById(R.id.tv_salesVolume);
            tv_couponMoney = itemView.findViewById(R.id.tv_couponMoney);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tv_turn = itemView.findViewById(R.id.tv_turn);

        }
    }

}
