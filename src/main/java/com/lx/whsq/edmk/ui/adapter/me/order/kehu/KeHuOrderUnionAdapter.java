/*
 * Lists a customer's affiliate orders from three shopping platforms and works out the 铜板 amount
 * shown for each order. For each row, onBindViewHolder maps the order type to a platform label and
 * a ratio. It then maps the platform-specific status to a shared state code of -1, 0 or 1. For
 * paid orders it multiplies the estimated fee by the ratio, and for settled orders it multiplies
 * the settled income by the ratio, cutting the result down to two decimals. A tap on a row opens
 * the detail screen of the matching platform, chosen by the same type.
 */
package com.lx.whsq.edmk.ui.adapter.me.order.kehu;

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

/**
 * Describe:客户聯盟订单佣金适配器
 */
public class KeHuOrderUnionAdapter extends RecyclerView.Adapter<KeHuOrderUnionAdapter.ViewHolder> {
    private Context mContext;
    private List<TaoKeOrderBean.DataListEntity> mData;
    private BigDecimal num3;
    /**
     * This field is shared by every row. Each tap overwrites it with a new Intent before starting
     * the activity.
     */
    private Intent intent;

    public KeHuOrderUnionAdapter() {
    }

    public KeHuOrderUnionAdapter(Context mContext, List<TaoKeOrderBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kehu_order_union, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // 图片
        String productImage = mData.get(position).getProductImage();
        ImageUtils.load(productImage.startsWith("http") ? productImage : "http:" + productImage, viewHolder.riv_image);
        // 商品名称
        viewHolder.tv_goodsName.setText(mData.get(position).getProductName());
        // 付款时间
        viewHolder.tv_time.setText("付款时间: " + mData.get(position).getAdtime());
        // 付款数量
        viewHolder.tv_buyNum.setText("x" + mData.get(position).getNum());
        // 订单编号
        viewHolder.tv_orderId.setText("订单编号: " + mData.get(position).getOrderNum());
        // 付款金额
        viewHolder.tv_money.setText("¥ " + mData.get(position).getPayMoney());


        // 0:淘宝/天猫 1:拼多多 2:京东
        final String type = mData.get(position).getType();
        // 订单状态，各平台含义不同
        final String status = mData.get(position).getStatus();
        // 预估收益
        final String pubSharePreFee = mData.get(position).getPubSharePreFee();
        // 结算收益
        String estimateIncome = mData.get(position).getEstimateIncome();
        // An empty settled income counts as zero, so the parse in the settled branch never sees an
        // empty string.
        if (TextUtils.isEmpty(estimateIncome)) {
            estimateIncome = "0.00";
        }

        // The ratio stays 0.0 for unknown types, so any amount computed from it is zero.
        double rate = 0.0;// 比例

        // 状态码 -1:已失效 0:已付款 1:已结算
        int stateCode = -1;

        // type must be non-null, because a switch on a null String throws NullPointerException.
        // For a known platform, a status that is not listed leaves stateCode at -1, and the row
        // shows as expired.
        switch (type) {
            case "0":
                // 淘宝/天猫：12,14 已付款 3 已结算
                rate = 0.15;
                viewHolder.tv_sourceName.setText("淘宝/天猫");
                switch (status) {
                    case "12":
                    case "14":
                        stateCode = 0;
                        break;
                    case "3":
                        stateCode = 1;
                        break;
                }
                break;
            case "1":
                // 拼多多：0,1,2,3 已付款 5 已结算
                rate = 0.17;
                viewHolder.tv_sourceName.setText("拼多多");
                switch (status) {
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                        stateCode = 0;
                        break;
                    case "5":
                        stateCode = 1;
                        break;
                }
                break;
            case "2":
                // 京东：16 已付款 18 已结算
                rate = 0.17;
                viewHolder.tv_sourceName.setText("京东");
                switch (status) {
                    case "16":
                        stateCode = 0;
                        break;
                    case "18":
                        stateCode = 1;
                        break;
                }
                break;
            // Example: type "3" gives rate 0 and state 0, so the row reads 已付款 with "预估:0.0铜板".
            default:
                // 未知来源按已付款显示，比例为零
                rate = 0.0;
                viewHolder.tv_sourceName.setText("");
                stateCode = 0;
                break;
        }
        // Every branch above leaves stateCode at -1, 0 or 1, so every row gets exactly one of the
        // three state labels.
        if (stateCode != -1) {
            switch (stateCode) {
                case 0: {
                    // 已付款
                    viewHolder.tv_state.setText("已付款");
                    // An empty estimated fee counts as zero, but other non-numeric text makes
                    // parseDouble throw NumberFormatException. Example: "5.27" at rate 0.15 gives
                    // 0.7905, Math.floor(79.05) is 79, and the label reads "预估:0.79铜板".
                    double res = Double.parseDouble(TextUtils.isEmpty(pubSharePreFee) ? "0.00" : pubSharePreFee) * rate;
                    // 向下取二位小数
                    viewHolder.tv_tongBan.setText("预估:" + Math.floor(res * 100) / 100 + "铜板");
                    break;
                }
                case 1: {
                    // 已结算
                    viewHolder.tv_state.setText("已结算");
                    double res = Double.parseDouble(estimateIncome) * rate;
                    // 向下取二位小数
                    viewHolder.tv_tongBan.setText(Math.floor(res * 100) / 100 + "铜板");
                    break;
                }
            }
        } else {
            // 已失效
            viewHolder.tv_state.setText("已失效");
            // Expired rows show a fixed zero and parse no amount.
            viewHolder.tv_tongBan.setText("0铜板");
        }


        // The listener uses the type captured at bind time, and a tap on a row with an unknown
        // type does nothing. Pinduoduo rows pass goodssign as "pddSign", while Taobao and JD rows
        // pass productId under "taoId" and "jdId".
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0:淘宝/天猫 1:拼多多 2:京东
                switch (type) {
                    case "0":
                        intent = new Intent(mContext, TaoDetailActivity.class);
                        intent.putExtra("taoId", mData.get(position).getProductId());
                        mContext.startActivity(intent);
                        break;
                    case "1":
                        intent = new Intent(mContext, PDDDetailActivity.class);
                        intent.putExtra("pddSign", mData.get(position).getGoodssign());
                        mContext.startActivity(intent);
                        break;
                    case "2":
                        intent = new Intent(mContext, JDDetailActivity.class);
                        intent.putExtra("jdId", mData.get(position).getProductId());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called on an adapter built
        // without data.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_item;
        private final LinearLayout ll_goods;
        private final RoundedImageView riv_image;
        private final TextView tv_goodsName;
        private final TextView tv_sourceName;
        private final TextView tv_time;
        private final TextView tv_buyNum;
        private final TextView tv_orderId;
        private final TextView tv_money;
        private final TextView tv_state;
        private final TextView tv_tongBan;


        /**
         * Each child view is looked up once per holder, so later bind calls reuse these references
         * instead of searching the layout again.
         */
        public ViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            ll_goods = (LinearLayout) view.findViewById(R.id.ll_goods);
            riv_image = (RoundedImageView) view.findViewById(R.id.riv_image);
            tv_sourceName = (TextView) view.findViewById(R.id.tv_sourceName);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_buyNum = (TextView) view.findViewById(R.id.tv_buyNum);
            tv_orderId = (TextView) view.findViewById(R.id.tv_orderId);
            tv_tongBan = (TextView) view.findViewById(R.id.tv_tongBan);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
