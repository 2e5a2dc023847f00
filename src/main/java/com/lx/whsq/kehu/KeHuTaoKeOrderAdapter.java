/*
 * Binds a list of affiliate order entries to rows of item_taoke_order, showing image, name, pay
 * time, order number, paid amount and quantity, plus a platform label, a status label and an
 * amount converted at a per-platform rate. onBindViewHolder does all the per-row work. It picks a
 * rate from SQSPLi by the entry's type code, and for type "0" also by the pay time through
 * dateToStamp. It multiplies the estimated income and the pre-fee by that rate, then lets the
 * status code choose which result to show. A click on the row opens a detail screen chosen by the
 * same type code.
 */
package com.lx.whsq.kehu;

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

public class KeHuTaoKeOrderAdapter extends RecyclerView.Adapter<KeHuTaoKeOrderAdapter.ViewHolder> {
        private Context mContext;
        private List<TaoKeOrderBean.DataListEntity> mData;
        /**
         * Shared by every row's click listener and replaced with a new Intent before each
         * startActivity.
         */
        private Intent intent;
        /**
         * Overwritten on every bind before it is read, so no value carries over from one row to
         * the next.
         */
        private BigDecimal preFee;

        /**
         * Leaves mData and mContext null; getItemCount then reports zero rows.
         */
        public KeHuTaoKeOrderAdapter() {
        }

        public KeHuTaoKeOrderAdapter(Context context, List<TaoKeOrderBean.DataListEntity> data) {
            this.mContext = context;
            this.mData = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taoke_order, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // A value that does not start with "http", such as one starting with "//", gets
            // "http:" prepended; values already starting with http or https are kept as they are.
            String iimage = mData.get(position).getProductImage();
            if (!TextUtils.isEmpty(iimage) && !iimage.startsWith("http")) {
                iimage = "http:" + iimage;
            }
            // An empty URL falls back to the app logo. NO_CACHE skips the memory cache, so every
            // bind loads the image again.
            if (TextUtils.isEmpty(iimage)) {
                Picasso.with(mContext)
                        .load(R.mipmap.logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .fit()
                        .into(holder.image1);
            } else {
                Picasso.with(mContext)
                        .load(iimage)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .fit()
                        .into(holder.image1);
            }
            holder.tv1.setText(mData.get(position).getProductName());
            holder.tv2.setText("付款日: " + mData.get(position).getAdtime());
            holder.tv3.setText("订单号: " + mData.get(position).getOrderNum());
            // A missing or empty EstimateIncome is treated as 0.00, like PubSharePreFee. A
            // non-numeric value makes the BigDecimal constructor throw.
            BigDecimal EstimateIncome = TextUtils.isEmpty(mData.get(position).getEstimateIncome())
                    ? new BigDecimal("0.00")
                    : new BigDecimal(mData.get(position).getEstimateIncome());


            // Default rate before the switch. It is also what stays for type "0" when dateToStamp
            // throws ParseException. Switching on a null getType() throws NullPointerException.
            BigDecimal tongban = new BigDecimal(SQSPLi.PDDtongban);
            switch (mData.get(position).getType()) {
                case "0":
                    // Orders placed after 2020-06-01 use the Ali rate, earlier ones the PDD rate
                    try {
                        // Both sides become epoch milliseconds, and the comparison is strict, so a
                        // pay time exactly at the cutoff takes the PDD rate.
                        if (dateToStamp(mData.get(position).getAdtime()) > dateToStamp("2020-06-01 00:00:00")) {
                            tongban = new BigDecimal(SQSPLi.ALItongban);
                        } else {
                            tongban = new BigDecimal(SQSPLi.PDDtongban);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "1":
                    tongban = new BigDecimal(SQSPLi.PDDtongban);
                    break;
                case "2":
                    tongban = new BigDecimal(SQSPLi.JDtongban);
                    break;
                // Any type code other than "0", "1" or "2" uses the ALI rate.
                default:
                    tongban = new BigDecimal(SQSPLi.ALItongban);
                    break;
            }
            mData.get(position).getIsJs();
            // For example, an income of 1.2345 at a rate of 10 gives 12.3450, and FLOOR cuts it to
            // 12.34. This text stays only when the status switch below matches no case.
            holder.tv4.setText(EstimateIncome.multiply(tongban).setScale(2, RoundingMode.FLOOR) + "铜板");
            // preFee is the base for the amounts shown with the "预估:" prefix; empty input counts
            // as 0.00, and non-numeric input throws in the BigDecimal constructor.
            if (TextUtils.isEmpty(mData.get(position).getPubSharePreFee())) {
                preFee = new BigDecimal("0.00");
            } else {
                preFee = new BigDecimal(mData.get(position).getPubSharePreFee());
            }
            if (TextUtils.isEmpty(mData.get(position).getPayMoney())) {
                holder.tv5.setText("  ¥ 0.00");
            } else {
                holder.tv5.setText("  ¥ " + mData.get(position).getPayMoney());
            }

            String b2 = EstimateIncome.multiply(tongban).setScale(2, RoundingMode.FLOOR).toString();
            String b3 = preFee.multiply(tongban).setScale(2, RoundingMode.FLOOR).toString();
            // Read once here so the click listener later uses the type and product id as they were
            // at bind time.
            String clickType = mData.get(position).getType();
            String ttttstate = mData.get(position).getStatus();
            // Rows are recycled, so both labels are cleared first. Otherwise an unknown type or
            // status would keep the labels of the row that last used this holder.
            holder.titleName.setText("");
            holder.titleState.setText("");
            switch (mData.get(position).getType()) {
                case "0":
                    holder.titleName.setText("天猫/淘宝");
                    switch (ttttstate) {
                        case "3":
                            holder.titleState.setText("已结算");
                            holder.tv4.setText(b2 + "铜板");
                            break;
                        case "12":
                            holder.titleState.setText("已付款");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                        case "13":
                            holder.titleState.setText("已失效");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                        case "14":
                            holder.titleState.setText("已成功");
                            holder.tv4.setText(b2 + "铜板");
                            break;
                    }
                    break;
                case "1":
                    holder.titleName.setText("拼多多");
                    // Same split for this platform: received, approved and settled show b2, while
                    // pending, paid, grouped, failed, no-commission and penalised show the b3
                    // estimate.
                    switch (ttttstate) {
                        case "-1":
                            holder.titleState.setText("待付款");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                        case "0":
                            holder.titleState.setText("已付款");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                        case "1":
                            holder.titleState.setText("已成团");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                        case "2":
                            holder.titleState.setText("已收货");
                            holder.tv4.setText(b2 + "铜板");
                            break;
                        case "3":
                            holder.titleState.setText("审核成功");
                            holder.tv4.setText(b2 + "铜板");
                            break;
                        case "4":
                            holder.titleState.setText("审核失败");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                        case "5":
                            holder.titleState.setText("已结算");
                            holder.tv4.setText(b2 + "铜板");
                            break;
                        case "8":
                            holder.titleState.setText("无佣金订单");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                        case "10":
                            holder.titleState.setText("已处罚");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                    }
                    break;
                case "2":
                    holder.titleName.setText("京东");
                    // Success and settled show b2; pending payment, paid and expired show the b3
                    // estimate.
                    switch (ttttstate) {
                        case "15":
                            holder.titleState.setText("待付款");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                        case "16":
                            holder.titleState.setText("已付款");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                        case "17":
                            holder.titleState.setText("已成功");
                            holder.tv4.setText(b2 + "铜板");
                            break;
                        case "18":
                            holder.titleState.setText("已结算");
                            holder.tv4.setText(b2 + "铜板");
                            break;
                        case "19":
                            holder.titleState.setText("已失效");
                            holder.tv4.setText("预估:" + b3 + "铜板");
                            break;
                    }
                    break;
            }
            holder.jiage.setText("¥ " + mData.get(position).getPayMoney());
            holder.number.setText("x" + mData.get(position).getNum());
            String productId = mData.get(position).getProductId();
            // A new listener replaces the old one on each bind, so a recycled row never opens the
            // previous entry.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type codes other than "0", "1" or "2" do nothing on click.
                    switch (clickType) {
                        case "0":
                            intent = new Intent(mContext, TaoSanOtherShopDetailActivity.class);
                            intent.putExtra("shopID", productId);
                            intent.putExtra("type", "1");
                            mContext.startActivity(intent);
                            break;
                        case "1":
                            intent = new Intent(mContext, PinDDShopDetailActivity.class);
                            intent.putExtra("type", "2");
                            intent.putExtra("shopID", productId);
                            // Unlike productId, Goodssign is read at click time from mData, using
                            // the position the row was bound with.
                            intent.putExtra("Goods_sign", mData.get(position).getGoodssign());
                            intent.putExtra("inviteId", "");
                            mContext.startActivity(intent);
                            break;
                        case "2":
                            intent = new Intent(mContext, JingDongShopDetailActivity.class);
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
            // A null list reports zero rows, so onBindViewHolder is never called with a null
            // mData.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Caches the row's views once at creation, so binding does no view lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout view;
            private final RoundedImageView image1;
            private final TextView tv1;
            private final TextView jiage;
            private final TextView number;
            private final TextView tv2;
            private final TextView tv3;
            private final TextView tv4;
            private final TextView titleName;
            private final TextView titleState;
            private final TextView tv5;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // The casts assume these ids are a LinearLayout and a RoundedImageView in
                // item_taoke_order; any other type throws ClassCastException when the holder is
                // created.
                view = (LinearLayout) itemView.findViewById(R.id.View);
                image1 = (RoundedImageView) itemView.findViewById(R.id.image1);
                tv1 = (TextView) itemView.findViewById(R.id.tv1);
                tv2 = (TextView) itemView.findViewById(R.id.tv2);
                tv3 = (TextView) itemView.findViewById(R.id.tv3);
                tv4 = (TextView) itemView.findViewById(R.id.tv4);
                tv5 = (TextView) itemView.findViewById(R.id.tv5);
                titleName = itemView.findViewById(R.id.titleName);
                titleState = itemView.findViewById(R.id.titleState);
                jiage = itemView.findViewById(R.id.jiage);
                number = itemView.findViewById(R.id.number);
            }
        }

        /**
         * Parses text in the form "yyyy-MM-dd HH:mm:ss" in the device's default time zone and
         * returns epoch milliseconds. Text whose start does not match that pattern throws
         * ParseException, which onBindViewHolder catches.
         */
        public long dateToStamp(String s) throws ParseException {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            return ts;
        }

    }
