/*
 * Binds a list of orders to RecyclerView rows, one card per order, showing the shop, the first
 * product, a status label, tag chips and the action buttons that fit the order's status.
 * onBindViewHolder first hides every action button and clears the tag chips, then the status
 * switch and the flag checks turn on only what applies, so a recycled row never keeps another
 * order's buttons or tags. The card and every button forward the bound position to one
 * OnItemClickListener, which the host must register through setOnItemClickListener before any row
 * can be tapped.
 */
package com.lx.whsq.edmk.ui.adapter.me.order.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.order.OrderYDBean;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The adapter keeps the caller's list reference as it is, so it reads whatever that list holds at
 * bind time.
 */
public class MyOrderYDAdapter extends RecyclerView.Adapter<MyOrderYDAdapter.ViewHolder> {

    /**
     * Used only by createTextView to build tag chips; row inflation takes its context from the
     * parent instead.
     */
    private Context mContext;
    /**
     * Orders to render; a null list yields zero rows.
     */
    private List<OrderYDBean.OrderItem> mData;
    /**
     * The single receiver for every card and button click; it stays null until
     * setOnItemClickListener runs.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Leaves context and data null, so getItemCount reports 0 and no row is ever bound through
     * this instance.
     */
    public MyOrderYDAdapter() {
    }

    public MyOrderYDAdapter(Context context, List<OrderYDBean.OrderItem> orderItemBeans) {
        this.mContext = context;
        this.mData = orderItemBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_yd, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderYDBean.OrderItem item = mData.get(position);
        // An order with an empty product list makes this get(0) throw; products after the first
        // never appear on the card.
        OrderYDBean.OrderItem.OrderProduct orderProduct = item.getProductList().get(0); // 取第一个商品
        String daimai = item.getDaimai(); // 0：否 1：是
        String status = item.getStatus(); // 订单状态：0待付款 1待发货 2待收货 3待评价 4已完成 5已取消 6退款中 7已退款
        String isyg = orderProduct.getIsyg(); // 是否预购：0：否  1：是
        String ishot = orderProduct.getIshot(); // 是否热销：0：否  1：是

        holder.tv_factoryName.setText(item.getShopName());
        ImageUtils.load(orderProduct.getCoverImage(), holder.riv_image);
        holder.tv_goodsName.setText(orderProduct.getProductName());
        holder.tv_spec.setText(orderProduct.getSpecification());
        // The count is prefixed with x, so a count of 3 shows as x3.
        holder.tv_buyNum.setText("x"+orderProduct.getCount());
        // The integral value is shown with the copper-coin suffix appended, so 20 shows as 20铜板.
        holder.tv_tongBan.setText(orderProduct.getIntegral()+"铜板");
        holder.tv_money.setText(orderProduct.getPrice());

        // 默认
        holder.btn_cancel.setVisibility(View.GONE);
        // All eight buttons are reset to GONE because the holder may be reused from another order;
        // the switch below re-shows only those that the current status allows.
        holder.btn_toPay.setVisibility(View.GONE);
        holder.btn_sign.setVisibility(View.GONE);
        holder.btn_showWL.setVisibility(View.GONE);
        holder.btn_toEvaluate.setVisibility(View.GONE);
        holder.btn_showRefund.setVisibility(View.GONE);
        holder.btn_applyRefund.setVisibility(View.GONE);
        holder.btn_cancelRefund.setVisibility(View.GONE);

        // 依据状态
        String statusStr = "";
        // Status must be non-null, since switching on a null String throws NullPointerException.
        // Example: status "2" with isyg "0" shows apply-refund, sign and logistics; with isyg "1"
        // the refund button stays hidden. Any code outside "0" to "7" falls to default, which sets
        // the success label and leaves every button hidden.
        switch (status) {
            case "0": // 待付款
                statusStr = "待付款";
                holder.btn_cancel.setVisibility(View.VISIBLE);
                holder.btn_toPay.setVisibility(View.VISIBLE);
                break;
            case "1": // 待发货
                statusStr = "待发货";
                if (!"1".equals(isyg)) { // isyg不为1就显示
                    holder.btn_applyRefund.setVisibility(View.VISIBLE);
                }
                break;
            case "2": // 待收货
                statusStr = "待收货";
                if (!"1".equals(isyg)) { // isyg不为1就显示
                    holder.btn_applyRefund.setVisibility(View.VISIBLE);
                }
                // Sign and logistics are shown for status 2 whatever the pre-order flag is.
                holder.btn_sign.setVisibility(View.VISIBLE);
                holder.btn_showWL.setVisibility(View.VISIBLE);
                break;
            case "3": // 待评价
                statusStr = "待评价";
                holder.btn_toEvaluate.setVisibility(View.VISIBLE);
                break;
            case "4": // 已完成
                statusStr = "已完成";
                break;
            case "5": // 已取消
                statusStr = "已取消";
                break;
            case "6": // 退款中
                statusStr = "退款中";
                holder.btn_showRefund.setVisibility(View.VISIBLE);
                // While a refund is in progress it can be viewed or withdrawn; once refunded
                // (status 7) only viewing remains.
                holder.btn_cancelRefund.setVisibility(View.VISIBLE);
                break;
            case "7": // 已退款
                statusStr = "已退款";
                holder.btn_showRefund.setVisibility(View.VISIBLE);
                break;
            default:
                statusStr = "交易成功";
        }
        // The label is set after the switch so that every branch, default included, supplies
        // exactly one text.
        holder.tv_state.setText(statusStr);

        // 显示标签
        holder.flexbox_tags.removeAllViews();
        // The flexbox was emptied just before, otherwise chips would pile up across recycled
        // binds. Chips are added in a fixed order, daimai then pre-sale then hot, and each only
        // when its flag is exactly "1", so null or any other value adds nothing.
        if ("1".equals(daimai)) {
            TextView textView = createTextView("代买");
            holder.flexbox_tags.addView(textView);
        }
        // The same isyg flag that adds this chip is what hides the refund button for statuses 1
        // and 2 above.
        if ("1".equals(isyg)) {
            TextView textView = createTextView("预售");
            holder.flexbox_tags.addView(textView);
        }
        if ("1".equals(ishot)) {
            TextView textView = createTextView("爆品");
            holder.flexbox_tags.addView(textView);
        }

        // 条目
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is used without a null check, so it must be registered before the
                // user can tap a row.
                onItemClickListener.orderDetal(position);
            }
        });

        // A button hidden with GONE cannot be tapped, so each callback below only fires for the
        // statuses whose switch branch made that button visible.
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.cancel(position);
            }
        });
        holder.btn_toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.toPay(position);
            }
        });
        holder.btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.toSign(position);
            }
        });
        holder.btn_toEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.toEvaluate(position);
            }
        });
        holder.btn_showWL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.showWL(position);
            }
        });
        holder.btn_applyRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.applyRefund(position);
            }
        });
        holder.btn_cancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.cancelRefund(position);
            }
        });
        holder.btn_showRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.showRefund(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView simply shows no rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches each row's views once, when the row is inflated, so that binding does not have to
     * look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_item;
        private final LinearLayout ll_goods;
        private final TextView tv_factoryName;
        private final TextView tv_state;
        private final RoundedImageView riv_image;
        private final TextView tv_goodsName;
        private final TextView tv_spec;
        private final TextView tv_buyNum;
        private final TextView tv_tongBan;
        private final TextView tv_money;
        private final FlexboxLayout flexbox_tags;
        private final Button btn_cancel;
        private final Button btn_toPay;
        private final Button btn_sign;
        private final Button btn_showWL;
        private final Button btn_toEvaluate;
        private final Button btn_applyRefund;
        private final Button btn_cancelRefund;
        private final Button btn_showRefund;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_item = itemView.findViewById(R.id.ll_item);
            ll_goods = itemView.findViewById(R.id.ll_goods);
            tv_factoryName = itemView.findViewById(R.id.tv_factoryName);
            tv_state = itemView.findViewById(R.id.tv_state);
            riv_image = itemView.findViewById(R.id.riv_image);
            tv_goodsName = itemView.findViewById(R.id.tv_goodsName);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            tv_buyNum = itemView.findViewById(R.id.tv_buyNum);
            tv_tongBan = itemView.findViewById(R.id.tv_tongBan);
            tv_money = itemView.findViewById(R.id.tv_money);
            flexbox_tags = itemView.findViewById(R.id.flexbox_tags);
            btn_cancel = itemView.findViewById(R.id.btn_cancel);
            btn_toPay = itemView.findViewById(R.id.btn_toPay);
            btn_sign = itemView.findViewById(R.id.btn_sign);
            btn_showWL = itemView.findViewById(R.id.btn_showWL);
            btn_toEvaluate = itemView.findViewById(R.id.btn_toEvaluate);
            btn_applyRefund = itemView.findViewById(R.id.btn_applyRefund);
            btn_cancelRefund = itemView.findViewById(R.id.btn_cancelRefund);
            btn_showRefund = itemView.findViewById(R.id.btn_showRefund);
        }
    }

    /**
     * Every method receives the position captured when the row was bound, which indexes the order
     * list given to the constructor.
     */
    public interface OnItemClickListener {
        void orderDetal(int position);

        void cancel(int position);

        void toPay(int position);

        void toSign(int position);

        void toEvaluate(int position);

        void showWL(int position);

        void showRefund(int position);

        void applyRefund(int position);

        void cancelRefund(int position);
    }

    /**
     * Replaces any earlier listener; only one receiver is held at a time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds one tag chip for the flexbox: 11-size text on the tag_goods background, wrap-content
     * size and a right margin.
     */
    private TextView createTextView(String s) {
        // Logs each chip label as it is created.
        LogUtils.i("tag=" + s);

        TextView textView = new TextView(mContext);
        textView.setText(s);
        // setTextSize(float) reads the value as scaled pixels, so the chip text follows the user's
        // font scale.
        textView.setTextSize(11);
        textView.setBackgroundResource(R.drawable.tag_goods);
        // A freshly constructed TextView has no layout params yet, so this normally yields null
        // and the branch below creates wrap-content FlexboxLayout params.
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // setMargins takes raw pixels, so the 10 px right gap between chips is not scaled for
        // screen density.
        layoutParams.setMargins(0, 0, 10, 0);
        textView.setLayoutParams(layoutParams);

        return textView;
    }

}
