/*
 * Shows order entries from three sources, told apart by a type code, as item_taoke_order rows. For
 * each position, onBindViewHolder loads the image, prints pay time, order number and amounts, and
 * picks a multiplier from SQSPLi by type. For type "0" the multiplier also depends on whether the
 * pay time falls after a fixed cutoff. It scales both the settled income and the estimated share
 * by that rate to two decimals. Type and status codes then choose the source label, the state text
 * and which amount to show. A click opens the detail activity that matches the type.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.JingDongShopDetailActivity;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.cuiactivity.TaoSanOtherShopDetailActivity;
import com.lx.whsq.cuibean.TaoKeOrderBean;
import com.lx.whsq.linet.SQSPLi;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaoKeOrderAdapter extends RecyclerView.Adapter<TaoKeOrderAdapter.ViewHolder> {
    private Context mContext;
    private List<TaoKeOrderBean.DataListEntity> mData;
    /**
     * Every row's click listener shares this field and overwrites it before starting an activity.
     */
    private Intent intent;

    public TaoKeOrderAdapter() {
    }

    public TaoKeOrderAdapter(Context mContext, List<TaoKeOrderBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taoke_order, parent, false));
    }

    /**
     * Kept as a field, but each bind overwrites it before yuguTitleName is computed from it, so no
     * value passes between rows.
     */
    private BigDecimal pubSharePreFee;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // There are three cases. An empty URL loads the logo resource, a value starting with
        // "http" loads as-is, and any other value gets "http:" put in front.
        String imgUrl = mData.get(position).getProductImage();
        if (TextUtils.isEmpty(imgUrl)) {
            Picasso.with(mContext).load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        } else if (imgUrl.startsWith("http")) {
            Picasso.with(mContext).load(imgUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        } else {
            Picasso.with(mContext).load("http:" + imgUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        }
        // Captured as final so the click listener uses the id from bind time.
        final String productId = mData.get(position).getProductId();
        holder.tv1.setText(mData.get(position).getProductName());
        holder.tv2.setText("付款日: " + mData.get(position).getAdtime());
        holder.tv3.setText("订单号: " + mData.get(position).getOrderNum());
        // A null or empty estimateIncome counts as 0.00, like pubSharePreFee. new BigDecimal
        // throws NumberFormatException on other text that is not a number.
        final BigDecimal estimateIncome = TextUtils.isEmpty(mData.get(position).getEstimateIncome())
                ? new BigDecimal("0.00") : new BigDecimal(mData.get(position).getEstimateIncome());
        // Both type and status feed String switches, which throw NullPointerException on null, so
        // each entry must carry both.
        final String type = mData.get(position).getType();
//                0 淘宝
//                1 拼多多
//                2 京东
        BigDecimal deputyProportion = new BigDecimal(SQSPLi.PDDtongban);
        switch (type) {
            case "0":
                try {
                    // Both times go through dateToStamp with the same pattern and zone. Orders
                    // paid strictly after the cutoff use ALItongban; those at or before it use
                    // PDDtongban.
                    long lastTime = dateToStamp(mData.get(position).getAdtime());
                    long nowStamp = dateToStamp("2020-06-01 00:00:00");
                    if (lastTime > nowStamp) {
                        deputyProportion = new BigDecimal(SQSPLi.ALItongban);
                    } else {
                        deputyProportion = new BigDecimal(SQSPLi.PDDtongban);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case "1":
                deputyProportion = new BigDecimal(SQSPLi.PDDtongban);
                break;
            case "2":
                deputyProportion = new BigDecimal(SQSPLi.JDtongban);
                break;
            default:
                // Unknown type codes still get a rate. The later switch has no default, though, so
                // their label, state and amount stay blank and clicks do nothing.
                deputyProportion = new BigDecimal(SQSPLi.ALItongban);
                break;
        }
        mData.get(position).getIsJs();
        // Uses the same zero fallback as estimateIncome, applied to the estimated share.
        if (TextUtils.isEmpty(mData.get(position).getPubSharePreFee())) {
            pubSharePreFee = new BigDecimal("0.00");
        } else {
            pubSharePreFee = new BigDecimal(mData.get(position).getPubSharePreFee());
        }
        // Only tv5 gets the 0.00 fallback; jiage below prints getPayMoney without it.
        if (TextUtils.isEmpty(mData.get(position).getPayMoney())) {
            holder.tv5.setText("  ¥ 0.00");
        } else {
            holder.tv5.setText("  ¥ " + mData.get(position).getPayMoney());
        }
        // Each amount is multiplied by the rate and truncated with FLOOR to two places. For
        // example, 3.55 × 0.7 = 2.485 gives "2.48", and −0.0615 gives "−0.07". Both strings are
        // built before the status switch, which picks one of them.
        final String jsTitleName = estimateIncome.multiply(deputyProportion).setScale(2, RoundingMode.FLOOR).toString();
        final String yuguTitleName = pubSharePreFee.multiply(deputyProportion).setScale(2, RoundingMode.FLOOR).toString();
        final String status = mData.get(position).getStatus();

        // These are cleared first because holders are recycled. Otherwise a status code that no
        // case lists would keep the previous row's label, state and amount.
        holder.titleName.setText("");
        holder.titleState.setText("");
        holder.tv4.setText("");
        // States that show the settled amount print jsTitleName alone. All other states print
        // yuguTitleName after the "预估:" prefix.
        switch (type) {
            case "0":
                holder.titleName.setText("天猫/淘宝");
                switch (status) {
                    case "3":
                        holder.titleState.setText("已结算");
                        holder.tv4.setText(jsTitleName + "铜板");
                        break;
                    case "12":
                        holder.titleState.setText("已付款");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                    case "13":
                        holder.titleState.setText("已失效");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                    case "14":
                        holder.titleState.setText("已成功");
                        holder.tv4.setText(jsTitleName + "铜板");
                        break;
                }
                break;
            case "1":
                holder.titleName.setText("拼多多");
                switch (status) {
                    case "-1":
                        holder.titleState.setText("待付款");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                    case "0":
                        holder.titleState.setText("已付款");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                    case "1":
                        holder.titleState.setText("已成团");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                    case "2":
                        holder.titleState.setText("已收货");
                        holder.tv4.setText(jsTitleName + "铜板");
                        break;
                    case "3":
                        holder.titleState.setText("审核成功");
                        holder.tv4.setText(jsTitleName + "铜板");
                        break;
                    case "4":
                        holder.titleState.setText("审核失败");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                    case "5":
                        holder.titleState.setText("已结算");
                        holder.tv4.setText(jsTitleName + "铜板");
                        break;
                    case "10":
                        holder.titleState.setText("已处罚");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                    case "8":
                        holder.titleState.setText("无佣金订单");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                }
                break;
            case "2":
                holder.titleName.setText("京东");
                switch (status) {
                    case "15":
                        holder.titleState.setText("待付款");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                    case "16":
                        holder.titleState.setText("已付款");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                    case "17":
                        holder.titleState.setText("已成功");
                        holder.tv4.setText(jsTitleName + "铜板");
                        break;
                    case "18":
                        holder.titleState.setText("已结算");
                        holder.tv4.setText(jsTitleName + "铜板");
                        break;
                    case "20":
                        holder.titleState.setText("已失效");
                        holder.tv4.setText("预估:" + yuguTitleName + "铜板");
                        break;
                }
                break;
        }
        holder.jiage.setText("¥ " + mData.get(position).getPayMoney());
        holder.number.setText("x" + mData.get(position).getNum());
        // The listener captures type and productId at bind time, but the type "1" branch reads the
        // goods sign from mData at click time, using the captured position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "0":
                        intent = new Intent(mContext, TaoSanOtherShopDetailActivity.class);
                        //商品ID
                        intent.putExtra("shopID", productId);
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                        break;
                    case "1":
                        // Type "1" sends "type" as "2" plus the goods sign and an empty inviteId.
                        // Types "0" and "2" send "type" as "1" and the product id only.
                        intent = new Intent(mContext, PinDDShopDetailActivity.class);
                        intent.putExtra("type", "2");
                        //商品ID
                        intent.putExtra("shopID", productId);
                        intent.putExtra("Goods_sign", mData.get(position).getGoodssign());
                        intent.putExtra("inviteId", "");
                        mContext.startActivity(intent);
                        break;
                    case "2":
                        intent = new Intent(mContext, JingDongShopDetailActivity.class);
                        //商品ID
                        intent.putExtra("shopID", productId);
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                        break;
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the no-argument constructor gives an empty list.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds. A new formatter is built on each call, so no parser state is shared. Text that
     * doesn't match throws ParseException, and lenient parsing rolls out-of-range fields over, so
     * month 13 becomes January of the next year.
     */
    public long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    // 获取当前时间
    public static long getTodayTime() {
        //new一个时间类,这里面存放的是当前的时间
        Date date = new Date();
        // Milliseconds since the epoch at the moment of the call, the same value as
        // System.currentTimeMillis().
        long currentTime = date.getTime();
        return currentTime;
    }

    /**
     * Looks up each row's views once. The root LinearLayout has the id View, and the casts require
     * item_taoke_order to declare these ids with these types.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView image1;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;
        private final TextView titleName;
        private final TextView titleState;
        private final TextView jiage;
        private final TextView number;
        private final LinearLayout view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = (LinearLayout) itemView.findViewById(R.id.View);
            image1 = (RoundedImageView) itemView.findViewById(R.id.image1);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            titleName = (TextView) itemView.findViewById(R.id.titleName);
            titleState = (TextView) itemView.findViewById(R.id.titleState);
            jiage = (TextView) itemView.findViewById(R.id.jiage);
            number = (TextView) itemView.findViewById(R.id.number);
        }
    }
}
