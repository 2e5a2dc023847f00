/*
 * Binds customer order records to RecyclerView rows, each showing the shop name, the first
 * product's image, name, spec, count, 铜板 amount and price, a status label and tag chips.
 * onCreateViewHolder inflates item_kehu_order_yd, and ViewHolder looks up its child views once per
 * holder. onBindViewHolder then fills those views from the order at that position. On each bind,
 * createTextView builds the tag chips, which go into a FlexboxLayout that is emptied first. A tap
 * on the goods area is passed, with the bound position, to the listener given through
 * setOnItemClickListener, so that listener must be set before any row can be tapped.
 */
package com.lx.whsq.edmk.ui.adapter.me.order.kehu;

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

public class KeHuOrderYDAdapter extends RecyclerView.Adapter<KeHuOrderYDAdapter.ViewHolder> {

    /**
     * Used by createTextView to build the tag chips; only the two-argument constructor sets it.
     */
    private Context mContext;
    /**
     * Holds the list passed to the constructor itself, not a copy; getItemCount treats null as
     * empty.
     */
    private List<OrderYDBean.OrderItem> mData;
    /**
     * Receives goods-area taps; stays null until setOnItemClickListener is called.
     */
    private KeHuOrderYDAdapter.OnItemClickListener onItemClickListener;

    /**
     * Leaves both the context and the list null, so getItemCount returns 0 and no row is bound.
     */
    public KeHuOrderYDAdapter() {
    }

    public KeHuOrderYDAdapter(Context context, List<OrderYDBean.OrderItem> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public KeHuOrderYDAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeHuOrderYDAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kehu_order_yd, parent, false));
    }

    @Override
    public void onBindViewHolder(KeHuOrderYDAdapter.ViewHolder holder, int position) {
        OrderYDBean.OrderItem orderItem = mData.get(position);
        List<OrderYDBean.OrderItem.OrderProduct> orderProducts = orderItem.getProductList();

        // Only the first product of each order is shown, so every order's product list must hold
        // at least one entry, or get(0) throws.
        OrderYDBean.OrderItem.OrderProduct orderProduct = orderProducts.get(0);

        // The daimai, isyg and ishot flags each add a chip only when the value equals "1"; null or
        // any other value adds none, because equals is called on the literal.
        String daimai = orderItem.getDaimai();//代买标识
        String status = orderItem.getStatus();
        String isyg = orderProduct.getIsyg();
        String ishot = orderProduct.getIshot();

        holder.tv_factoryName.setText(orderItem.getShopName());
        //装入商品
        ImageUtils.load(orderProduct.getCoverImage(), holder.riv_image);
        holder.tv_goodsName.setText(orderProduct.getProductName());
        holder.tv_spec.setText(orderProduct.getSpecification());
        holder.tv_buyNum.setText("x" + orderProduct.getCount());
        holder.tv_tongBan.setText(orderProduct.getIntegral() + "铜板");
        holder.tv_money.setText(orderProduct.getPrice());

        //0-待付款 1-待发货 2-待收货 3-待评价 4-已完成 5-已取消
        //6-退款中 7-已退款
        String stateStr;
        // Codes "0" to "7" map to their own labels, and any other code, such as "9", shows 交易成功. A
        // null status throws NullPointerException in this string switch, so every order must carry
        // one.
        switch (status) {
            case "0":
                stateStr = "待付款";
                break;
            case "1":
                stateStr = "待发货";
                break;
            case "2":
                stateStr = "待收货";
                break;
            case "3":
                stateStr = "待评价";
                break;
            case "4":
                stateStr = "已完成";
                break;
            case "5":
                stateStr = "已取消";
                break;
            case "6":
                stateStr = "退款中";
                break;
            case "7":
                stateStr = "已退款";
                break;
            default:
                stateStr = "交易成功";
                break;
        }
        holder.tv_state.setText(stateStr);

        // Holders are recycled, so without this clear the chips from the row bound earlier would
        // stay and pile up under the new ones.
        holder.flexbox_tags.removeAllViews(); // 避免重复添加
        // Chips always appear in the order 代买, 预售, 爆品; for example, an order with daimai "1" and
        // ishot "1" gets two chips.
        if ("1".equals(daimai)) {
            holder.flexbox_tags.addView(createTextView("代买"));
        }
        if ("1".equals(isyg)) {
            holder.flexbox_tags.addView(createTextView("预售"));
        }
        if ("1".equals(ishot)) {
            holder.flexbox_tags.addView(createTextView("爆品"));
        }

        // Each bind replaces the previous listener. It passes the position captured at bind time
        // and calls the interface with no null check, so a tap before setOnItemClickListener would
        // throw.
        holder.ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.goodsDetal(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(KeHuOrderYDAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Resolves every child view once, when the holder is created, so binding runs no view lookups.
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

        private final Button btn_cancel;//取消订单

        private final Button btn_toPay;//去支付

        private final Button btn_sign;//确认签收

        private final Button btn_showWL;//查看物流

        private final Button btn_toEvaluate;//去评价

        private final Button btn_applyRefund;//申请退款

        private final Button btn_cancelRefund;//撤销退款

        private final Button btn_showRefund;//查看退款详情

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
     * Callback for a tap on a row's goods area; goodsDetal receives that row's position.
     */
    public interface OnItemClickListener {
        void goodsDetal(int position);
    }

    /**
     * Builds one chip with size 11 text, in scaled pixels because setTextSize(float) uses sp, on
     * the tag_goods background. Each call logs the tag text.
     */
    private TextView createTextView(String tag) {
        LogUtils.i("tag=" + tag);
        TextView textView = new TextView(mContext);
        textView.setText(tag);
        textView.setTextSize(11);
        textView.setBackgroundResource(R.drawable.tag_goods); // 设置背景
        // 设置间距
        FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
        // A newly created TextView has no layout params yet, so this branch makes WRAP_CONTENT
        // Flexbox params. The 10-pixel right margin then spaces the chips apart.
        if (params == null) {
            params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(0, 0, 10, 0); // set margins to 10px
        textView.setLayoutParams(params);
        return textView;
    }

}
