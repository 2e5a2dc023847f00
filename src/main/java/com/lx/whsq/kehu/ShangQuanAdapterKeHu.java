/*
 * Binds a list of voucher order entries into recycled item_shangquan rows: onBindViewHolder writes
 * the shop name, price, voucher value, validity range and points, turns the string status into a
 * label and a set of visible action buttons, and stores the row position in each button's tag. The
 * adapter is also the click listener for all four buttons. onClick reads the tag back and forwards
 * that row's order id and money to the OnItemClickListener registered through
 * setOnItemClickListener. A tap on the row body instead opens ShangQuanOrderDetailActivityKeHu
 * with the row's order id.
 */
package com.lx.whsq.kehu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.ShangQuanOrderBean;

import java.util.List;

public class ShangQuanAdapterKeHu extends RecyclerView.Adapter<ShangQuanAdapterKeHu.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference as passed to the constructor. getItemCount treats null as an empty list,
     * but onBindViewHolder and onClick index into it directly, so every bound position must stay
     * valid for this list.
     */
    private List<ShangQuanOrderBean.DataListEntity> mData;
    /**
     * Stays null until setOnItemClickListener is called, and while it is null onClick ignores
     * button taps.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 填充条目布局
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while the parent still
        // supplies the layout params.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangquan, parent, false));
        return viewHolder;

    }

    public ShangQuanAdapterKeHu() {
        super();
    }

    public ShangQuanAdapterKeHu(Context context, List<ShangQuanOrderBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        //将position保存在按钮的Tag中，以便点击时进行获取
        holder.button1.setTag(position);
        holder.button2.setTag(position);
        holder.button3.setTag(position);
        holder.button4.setTag(position);
        holder.tv1.setText(mData.get(position).getShopName());

        // Status arrives as a string. "0" to "5" become 0 to 5, and any other value leaves ints at
        // -1, which matches no case below: all buttons stay hidden, and tv2 and relLayout are not
        // touched.
        String status = mData.get(position).getStatus();
        int ints = -1;
        switch (status) {
            case "0":
                ints = 0;
                break;
            case "1":
                ints = 1;
                break;
            case "2":
                ints = 2;
                break;
            case "3":
                ints = 3;
                break;
            case "4":
                ints = 4;
                break;
            case "5":
                ints = 5;
                break;
        }
        // Holders are recycled, so every button is hidden first. Otherwise a row that once showed
        // a status-0 layout would keep those buttons when it is rebound to another status.
        holder.button1.setVisibility(View.GONE);
        holder.button2.setVisibility(View.GONE);
        holder.button3.setVisibility(View.GONE);
        holder.button4.setVisibility(View.GONE);
        switch (ints) {
            // Example: status "0" gives ints 0, which shows button1 and button3. Status "1" shows
            // button2 and button4. Statuses "2" to "5" only set the label and show no button.
            case 0:
                holder.tv2.setText("待支付");
                holder.relLayout.setVisibility(View.GONE);
                holder.button1.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tv2.setText("待使用");
                holder.relLayout.setVisibility(View.GONE);
                holder.button2.setVisibility(View.VISIBLE);
                holder.button4.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tv2.setText("已使用");
                holder.relLayout.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv2.setText("已过期");
                holder.relLayout.setVisibility(View.GONE);
                break;
            case 4:
                holder.tv2.setText("已退款");
                holder.relLayout.setVisibility(View.GONE);
                break;
            case 5:
                holder.tv2.setText("已取消");
                holder.relLayout.setVisibility(View.GONE);
                break;
        }

        holder.tv3.setText("¥ " + mData.get(position).getPrice());
        holder.tv4.setText(mData.get(position).getMoney() + "元代金券");
        holder.tv5.setText("有效期:" + mData.get(position).getStartDate() + " 至 " + mData.get(position).getEndDate());
        holder.tv6.setText(mData.get(position).getIntegral() + "铜板");

        // A new listener is set on each bind and captures that bind's position. The extra key
        // "OrderId" is the one the detail activity reads in init.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShangQuanOrderDetailActivityKeHu.class);
                intent.putExtra("OrderId", mData.get(position).getOrderId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout view;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;
        private final TextView tv6;
        private final TextView button1;
        private final TextView button2;
        private final TextView button3;
        private final TextView button4;
        private final RelativeLayout relLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            button1 = itemView.findViewById(R.id.button1);
            button2 = itemView.findViewById(R.id.button2);
            button3 = itemView.findViewById(R.id.button3);
            button4 = itemView.findViewById(R.id.button4);
            relLayout = itemView.findViewById(R.id.relLayout);
            view = itemView.findViewById(R.id.View);


            // Each listener is attached once per holder, not on every bind. The adapter then
            // depends on the tag written in onBindViewHolder to learn which row was tapped.
            button1.setOnClickListener(ShangQuanAdapterKeHu.this);
            button2.setOnClickListener(ShangQuanAdapterKeHu.this);
            button3.setOnClickListener(ShangQuanAdapterKeHu.this);
            button4.setOnClickListener(ShangQuanAdapterKeHu.this);

        }


    }


    /**
     * 暴露接口给外部来设置
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {//重写点击监听，实现回调
        // The tag holds the Integer boxed by setTag(position), which is unboxed here. It is the
        // position from the last bind, not one re-read from the holder.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            // All four buttons report ViewName.PRACTISE with the same order id and money, so a
            // listener must tell them apart by the view's id.
            switch (v.getId()) {
                case R.id.button1:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getMoney());
                    break;
                case R.id.button2:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getMoney());
                    break;
                case R.id.button3:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getMoney());
                    break;
                case R.id.button4:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getMoney());
                    break;
            }

        }
    }

    /**
     * 使用枚举类，定义多个控件的标识
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    /**
     * 自定义的OnItemClickListener接口，以实现点击事件的回调
     */
    public interface OnItemClickListener {
        /**
         * orderString receives the tapped row's getOrderId() and moneyPrice receives its
         * getMoney().
         */
        void onItemClick(View view, ViewName viewName, int position, String orderString, String moneyPrice);
        void onItemLongClick(View view);
    }
}
