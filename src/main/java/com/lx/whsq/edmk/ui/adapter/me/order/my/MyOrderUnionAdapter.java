/*
 * Shows affiliate orders from Taobao/Tmall, Pinduoduo and JD in RecyclerView rows, each with
 * image, name, payment time, count, order number, amount, platform name, a status label and a 铜板
 * figure. onBindViewHolder first turns each platform's own status code into a shared code ("0"
 * paid, "1" settled or "-1" invalid) and picks a ratio alongside it. A second switch then turns
 * that shared code into the label and a 铜板 amount truncated to two decimals. A tap on a row opens
 * the detail screen of the matching platform, chosen by the order's type.
 */
package com.lx.whsq.edmk.ui.adapter.me.order.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.union.jd.JDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.bean.me.order.TaoKeOrderBean;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.List;

public class MyOrderUnionAdapter extends RecyclerView.Adapter<MyOrderUnionAdapter.ViewHolder> {
    /**
     * Used to start the detail activities from row taps; only the two-argument constructor sets
     * it.
     */
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy; getItemCount treats null as 0 rows.
     */
    private List<TaoKeOrderBean.DataListEntity> mData;
    /**
     * Shared by all rows and rebuilt on every tap, so it only ever carries the launch in progress.
     */
    private Intent intent;
    private BigDecimal num3;

    public MyOrderUnionAdapter() {
    }

    public MyOrderUnionAdapter(Context context, List<TaoKeOrderBean.DataListEntity> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public MyOrderUnionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyOrderUnionAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_union, parent, false));
    }

    @Override
    public void onBindViewHolder(MyOrderUnionAdapter.ViewHolder holder, int position) {
        String productImage = mData.get(position).getProductImage();
        // A URL not starting with "http" gets "http:" in front, so a value beginning with "//"
        // becomes a full http URL. productImage must be non-null, because startsWith is called on
        // it.
        ImageUtils.load(productImage.startsWith("http") ? productImage : "http:" + productImage, holder.riv_image);
        holder.tv_goodsName.setText(mData.get(position).getProductName());
        holder.tv_time.setText("付款时间: " + mData.get(position).getAdtime());
        holder.tv_buyNum.setText("x" + mData.get(position).getNum());
        holder.tv_orderId.setText("订单编号: " + mData.get(position).getOrderNum());
        holder.tv_money.setText("¥ " + mData.get(position).getPayMoney());

        // Both type and status must be non-null, since each drives a string switch below.
        String type = mData.get(position).getType();//0-淘宝（天猫）1-拼多多；2-京东
        String status = mData.get(position).getStatus();//当前状态
        String pubSharePreFee = mData.get(position).getPubSharePreFee();//预计佣金
        String estimateIncome = mData.get(position).getEstimateIncome();//预计收益
        // An empty or null income or fee becomes "0.00", so the amounts parse to 0.0.
        if (TextUtils.isEmpty(estimateIncome)) estimateIncome = "0.00";
        if (TextUtils.isEmpty(pubSharePreFee)) pubSharePreFee = "0.00";

        // Stays 0 unless a known type meets a paid or settled code. With 0 the estimate works out
        // to 0.0, so an unknown type shows 预估:0.0铜板.
        double ratio = 0;//比例
        switch (type) {
            case "0"://淘宝 天猫
                holder.tv_sourceName.setText("淘宝/天猫");

                // For Taobao/Tmall, codes "12" and "14" mean paid, "3" means settled and any other
                // code means invalid; both live states use 0.15.
                switch (status) {
                    case "12":
                    case "14":
                        status = "0";//付款
                        ratio = 0.15;
                        break;
                    case "3":
                        status = "1";//结算
                        ratio = 0.15;
                        break;
                    default:
                        status = "-1";//失效
                        break;
                }
                break;
            case "1"://拚多多
                holder.tv_sourceName.setText("拼多多");
                // For Pinduoduo, codes "0" to "3" mean paid, "5" means settled and any other code
                // means invalid; both live states use 0.17.
                switch (status) {
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                        status = "0";//付款
                        ratio = 0.17;
                        break;
                    case "5":
                        status = "1";//结算
                        ratio = 0.17;
                        break;
                    default:
                        status = "-1";//失效
                        break;
                }
                break;
            case "2"://京东
                holder.tv_sourceName.setText("京东");
                // For JD, code "16" means paid, "18" means settled and any other code means
                // invalid; both live states use 0.17.
                switch (status) {
                    case "16":
                        status = "0";//付款
                        ratio = 0.17;
                        break;
                    case "18":
                        status = "1";//结算
                        ratio = 0.17;
                        break;
                    default:
                        status = "-1";//失效
                        break;
                }
                break;

            // An unknown type gets an empty source label and is shown as paid, but its ratio stays
            // 0 and the tap listener below has no case for it.
            default:
                holder.tv_sourceName.setText("");
                status = "0";//付款
                break;
        }

        // At this point status is always "0", "1" or "-1", because every branch above sets one of
        // these three values.
        switch (status) {
            case "0":
                holder.tv_state.setText("已付款");
                // Truncates to two decimals instead of rounding: fee "12.34" × 0.15 = 1.851, × 100
                // = 185.1, floor 185, / 100 = 1.85.
                // Double's text form drops trailing zeros, so 10 × 0.15 shows "1.5" and 0 shows
                // "0.0".
                holder.tv_tongBan.setText("预估:" + Math.floor(Double.parseDouble(pubSharePreFee) * ratio * 100) / 100d + "铜板");
                break;
            case "1":
                holder.tv_state.setText("已结算");
                // A settled order uses estimateIncome instead of pubSharePreFee, truncated the
                // same way and shown without the 预估 prefix. For example, "10" × 0.17 is about 1.7;
                // times 100 it floors to 170, so the row shows 1.7铜板. A non-numeric amount makes
                // parseDouble throw NumberFormatException.
                holder.tv_tongBan.setText(Math.floor(Double.parseDouble(estimateIncome) * ratio * 100) / 100d + "铜板");
                break;
            case "-1":
                holder.tv_state.setText("已失效");
                // An invalid order always shows a fixed 0铜板, whatever its fee or income.
                holder.tv_tongBan.setText("0铜板");
                break;
            default:
                break;
        }


        // Reads the type from this bind and the item at the position captured at bind time. An
        // unknown type matches no case, so the tap does nothing.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case "0"://淘宝(天猫)详情
                        intent = new Intent(mContext, TaoDetailActivity.class);
                        intent.putExtra("taoId", mData.get(position).getProductId());//商品id
                        mContext.startActivity(intent);
                        break;

                    case "1"://拼多多
                        intent = new Intent(mContext, PDDDetailActivity.class);
                        // Pinduoduo is keyed by goodssign, while Taobao and JD both pass the
                        // product id.
                        intent.putExtra("pddSign", mData.get(position).getGoodssign());//拼多多商品标识
                        mContext.startActivity(intent);
                        break;

                    case "2"://京东
                        intent = new Intent(mContext, JDDetailActivity.class);
                        intent.putExtra("jdId", mData.get(position).getProductId());//京东商品id
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows and never calls onBindViewHolder.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Resolves each row view once, when the holder is created, so binding runs no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout ll_item;
        private final LinearLayout ll_goods;
        private final RoundedImageView riv_image;
        private final TextView tv_sourceName;
        private final TextView tv_state;
        private final TextView tv_goodsName;
        private final TextView tv_time;
        private final TextView tv_buyNum;
        private final TextView tv_orderId;
        private final TextView tv_tongBan;
        private final TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            ll_goods = itemView.findViewById(R.id.ll_goods);
            riv_image = itemView.findViewById(R.id.riv_image);
            tv_sourceName = itemView.findViewById(R.id.tv_sourceName);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_goodsName = itemView.findViewById(R.id.tv_goodsName);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_buyNum = itemView.findViewById(R.id.tv_buyNum);
            tv_orderId = itemView.findViewById(R.id.tv_orderId);
            tv_tongBan = itemView.findViewById(R.id.tv_tongBan);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
