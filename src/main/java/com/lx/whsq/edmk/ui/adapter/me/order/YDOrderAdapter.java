/*
 * Binds a list of orders to order rows, each showing the factory name, the order's first goods
 * item, a status label, the action buttons allowed in that status and flow-layout tags for 代买 and
 * 预售. onCreateViewHolder inflates a row and ViewHolder looks up its views once. onBindViewHolder
 * then fills the row from mData and hides every button before showing only the ones allowed by the
 * status. Taps are passed to the OnItemClickListener as the row position, so the screen using this
 * adapter must call setOnItemClickListener before the user can tap anything.
 */
package com.lx.whsq.edmk.ui.adapter.me.order;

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
import com.lx.whsq.edmk.ui.bean.me.order.YDOrderBean;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class YDOrderAdapter extends RecyclerView.Adapter<YDOrderAdapter.ViewHolder>{

    private Context mContext;//上下文对象
    private List<YDOrderBean.OrderItem> mData;//Recycle的数据源
    /**
     * Every click handler below calls this directly, so it must be set before any row or button is
     * tapped.
     */
    private OnItemClickListener onItemClickListener;//RecyclerView的子项的点击事件接口

    /**
     * Leaves mContext and mData null; getItemCount then reports zero rows, so nothing is ever
     * bound.
     */
    public YDOrderAdapter(){};

    //构造方法
    public YDOrderAdapter(Context mContext,List<YDOrderBean.OrderItem> mData){
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Builds one tag chip for flexbox_tags with 11sp text on the tag_goods background. It uses
     * mContext, so it needs the two-argument constructor. The text is also written to the log.
     */
    private TextView createTextView(String msg) {

        LogUtils.i("tag="+msg);

        TextView tv = new TextView(mContext);
        tv.setText(msg);
        tv.setTextSize(11);
        tv.setBackgroundResource(R.drawable.tag_goods);

        //区分Padding和Margin
        //Padding 是自己的属性，将自己撑大，如布局，按钮等的padding，上下左右设置一样该控件就是个正方形
        //Margin 是父容器的属性，将自己推动，如textview，margin不会影响自己，左，右，上，下都会被“挤出去”了
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) tv.getLayoutParams();
        // A TextView created in code and not yet added to a parent has no layout params, so this
        // branch is what normally supplies them, sized to wrap the text.
        if (layoutParams == null) {
            layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // setMargins takes pixels, so each tag gets a 10px gap on its right side and none
        // elsewhere.
        layoutParams.setMargins(0,0,10,0);
        tv.setLayoutParams(layoutParams);
        return tv;
    }



    //ViewHolder，在这里做了一些findViewById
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
        private final Button btn_applyRefund; //待发货、待收货 申请退款
        private final Button btn_cancelRefund;//退款中 撤销退款 已退款不可撤销 只能查看
        private final Button btn_showRefund;//退款中、已退款 查看退款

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


    //重要方法之一  告诉RecyclerView返回的布局是什么
    //在onCreateVH时，只需要提供布局就OK，这里面负责的创建ViewHolder之后，该ViewHolder内的itemView被设置在Recyclerview的子项中
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's layout_width and layout_height from the XML be applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_yd, parent, false);
        return new ViewHolder(itemView);
    }

    //重要方法之一
    //在RecyclerView滑动时不断的重新设置ViewHolder部分值
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        YDOrderBean.OrderItem orderItem = mData.get(position);
        // Only the first goods item of an order is shown, so every order needs at least one item
        // or get(0) throws.
        YDOrderBean.OrderItem.YDGoodsItem goodsItem = mData.get(position).getItem().get(0);

        String isDM = orderItem.getIsDM();
        // status must be non-null, because a switch on a null String throws NullPointerException.
        String status = orderItem.getStatus();
        // isPre comes from the first goods item. When it is "1", the refund button stays hidden
        // and a 预售 tag is added.
        String isPre = goodsItem.getIsPre();
        /*
         *
         *   0	待付款
         *   1	待发货
         *   2	待收货
         *   3	待评价
         *   4	已完成
         *   5	已取消
         *	 6 	退款中
         *	 7	已退款
         *
         * */

        //订单头部
        holder.tv_factoryName.setText(orderItem.getFactory().getName());

        //订单商品
        ImageUtils.load(goodsItem.getGoodsImage(),holder.riv_image);
        holder.tv_goodsName.setText(goodsItem.getGoodsName());
        holder.tv_spec.setText(goodsItem.getSku());
        // For example, num 3 is shown as "x3".
        holder.tv_buyNum.setText("x"+goodsItem.getNum());
        holder.tv_tongBan.setText(goodsItem.getTongBan()+"铜板");
        holder.tv_money.setText(orderItem.getMoney());


        //默认按钮不显示，结合订单状态按需求显示
        holder.btn_cancel.setVisibility(View.GONE);
        holder.btn_toPay.setVisibility(View.GONE);
        holder.btn_sign.setVisibility(View.GONE);
        holder.btn_showWL.setVisibility(View.GONE);
        holder.btn_toEvaluate.setVisibility(View.GONE);
        holder.btn_applyRefund.setVisibility(View.GONE);
        holder.btn_cancelRefund.setVisibility(View.GONE);
        holder.btn_showRefund.setVisibility(View.GONE);


        // Example: status "2" with isPre "1" shows 待收货 with only btn_sign and btn_showWL visible.
        // With isPre "0", btn_applyRefund is visible as well.
        String stateText = "";
        switch (status) {
            case "0":
                stateText="待付款";
                holder.btn_cancel.setVisibility(View.VISIBLE);
                holder.btn_toPay.setVisibility(View.VISIBLE);
                break;
            case "1":
                stateText="待发货";
                //预售商品不能  申请退款
                if(!"1".equals(isPre)){
                    holder.btn_applyRefund.setVisibility(View.VISIBLE);
                }

                break;
            case "2":
                stateText="待收货";
                //预售商品不能  申请退款
                if(!"1".equals(isPre)){
                    holder.btn_applyRefund.setVisibility(View.VISIBLE);
                }
                holder.btn_sign.setVisibility(View.VISIBLE);
                holder.btn_showWL.setVisibility(View.VISIBLE);
                break;
            case "3":
                stateText="待评价";
                holder.btn_toEvaluate.setVisibility(View.VISIBLE);

                break;
            case "4":
                stateText="已完成";
                break;
            case "5":
                stateText="已取消";
                break;
            case "6":
                stateText="退款中";
                holder.btn_showRefund.setVisibility(View.VISIBLE);
                holder.btn_cancelRefund.setVisibility(View.VISIBLE);
                break;
            case "7":
                stateText="已退款";
                holder.btn_showRefund.setVisibility(View.VISIBLE);
                break;
            // Any code outside 0 to 7 shows this label and leaves every button hidden.
            default:
                stateText="交易成功";
        }
        holder.tv_state.setText(stateText);



        //清空flexbox里所有的tag
        holder.flexbox_tags.removeAllViews();

        //代买订单
        if("1".equals(isDM)){
            //设置流式布局的标签
            holder.flexbox_tags.addView(createTextView("代买"));
        }

        //预售商品，设置预售tag
        if("1".equals(isPre)){
            //设置流式布局的标签
            holder.flexbox_tags.addView(createTextView("预售"));
        }



        //设置ViewHolder中子项的点击事件，在点击事件中进行对应的点击事件处理
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.orderDetail(position);
            }
        });

        // Listeners are attached to hidden buttons too, but only buttons made visible above can
        // actually be tapped.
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

    //重要方法之一
    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so the adapter is safe to attach before data arrives.
        return mData==null?0:mData.size();
    }


    //提供RecyclerView子项的点击事件接口给外部使用
    public interface OnItemClickListener{

        void orderDetail(int position);

        void cancel(int position);

        void toPay(int position);

        void toSign(int position);

        void toEvaluate(int position);

        void applyRefund(int position);

        void cancelRefund(int position);

        void showWL(int position);

        void showRefund(int position);

    }



    //提供设置点击事件的方法给外部调用       目的也是为了将点击事件对象暴露给外界，方便外界可以在点击时做一些操作
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener. Rows bound later call the new one, and so do rows already
        // bound, because the handlers read this field when a tap happens.
        this.onItemClickListener = onItemClickListener;
    }
}
