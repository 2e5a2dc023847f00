/*
 * Binds a list of BorrowListBean.Item records into item_borrow rows. For each row it picks the
 * status text, colour, background, amount and visible buttons from the item's BL_Status, its
 * expiry time, BL_Type and BL_Way. The host passes the list in the constructor and must register
 * an OnItemClickListener through setOnItemClickListener before any button is tapped, because both
 * button handlers call it directly. onBindViewHolder first hides every optional view and then
 * shows only those the status branch needs, so a recycled row never keeps views left over from an
 * earlier item.
 */
package com.lx.whsq.edmk.ui.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.BorrowListBean;
import com.lx.whsq.edmk.utils.DateUtils;

import java.util.List;

public class BorrowAdapter extends RecyclerView.Adapter<BorrowAdapter.MyHolder> {

    private static final String TAG = "BorrowAdapter";
    private Context context;
    private List<BorrowListBean.Item> list;
    private String xBorrowStatus;

    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView tv_money;
        TextView tv_createTime;
        TextView tv_expTime;
        TextView tv_tips;
        TextView tv_status;
        Button btn_borrowPTXFQ;
        Button btn_borrowZQGWQ;
        /**
         * Captured once per holder from the layout's own background, so the "21" branch can
         * restore it after the "10" or "20" branches have replaced it with a solid colour.
         */
        Drawable.ConstantState defaultBackground;

        public MyHolder(View view) {
            super(view);

            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
            tv_expTime = (TextView) view.findViewById(R.id.tv_expTime);
            tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            btn_borrowPTXFQ = (Button) view.findViewById(R.id.btn_borrowPTXFQ);
            btn_borrowZQGWQ = (Button) view.findViewById(R.id.btn_borrowZQGWQ);
            Drawable bg = ll_item.getBackground();
            // A ConstantState is kept instead of the Drawable itself, so each restore builds a
            // fresh drawable with newDrawable. If the layout has no background, null is stored and
            // the restore clears the background.
            defaultBackground = bg == null ? null : bg.getConstantState();
        }
    }

    public BorrowAdapter(Context context, List<BorrowListBean.Item> list, String status) {
        this.context = context;
        this.list = list;
        this.xBorrowStatus = status;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_borrow, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // Holders are reused, so each optional view is hidden here and shown again only by the
        // matching status branch below. The button labels are set even while the buttons stay
        // hidden.
        holder.tv_expTime.setVisibility(View.GONE);
        holder.tv_tips.setVisibility(View.GONE);
        holder.btn_borrowZQGWQ.setVisibility(View.GONE);
        holder.btn_borrowZQGWQ.setText("借支(" + list.get(position).getBL_Money() + ")到专区购物券");
        holder.btn_borrowPTXFQ.setVisibility(View.GONE);
        holder.btn_borrowPTXFQ.setText("借支(" + list.get(position).getBL_Bonus() + ")到平台消费券");
        // Both amounts are parsed once for the comparisons and the display below. A value that is
        // not a number makes parseDouble throw NumberFormatException, and a null value throws
        // NullPointerException.
        Double money = Double.parseDouble( list.get( position ).getBL_Money( ) );
        Double bonus = Double.parseDouble(list.get( position ).getBL_Bonus( ) );
        // The listener field is read at click time, so it only needs to be set before the first
        // tap, not before binding. The position passed is the one captured in this bind.
        holder.btn_borrowPTXFQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.OnBorrowPTXFQ(position);
            }
        });

        holder.btn_borrowZQGWQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.OnBorrowZQGWQ(position);
            }
        });

        holder.tv_createTime.setText(list.get(position).getBL_CreateTime() + "获得");
        holder.tv_expTime.setText(list.get(position).getBL_ExpTime() + "到期");

        // Slashes are swapped for dashes before the string is parsed with DatePattern.ALL_TIME.
        // The item counts as expired when DateUtils.getDateDiff of the parsed expiry and the
        // current time returns a positive value.
        String sExpDate = list.get( position ).getBL_ExpTime().replace( "/","-" );
        boolean isExpired = false;
        if ( DateUtils.getDateDiff( DateUtils.stringToDate( sExpDate, DateUtils.DatePattern.ALL_TIME), DateUtils.getNowDate())>0) {
            isExpired = true;
        }
        //判断状态
        String status = list.get(position).getBL_Status();

        //借支有效时
        if("10".equals(status)) {
            // Only status "10" shows the expiry line; for every other status it stays hidden by
            // the reset above.
            holder.tv_expTime.setVisibility(View.VISIBLE);;

            if(isExpired) {//已过期

                holder.tv_status.setText("已到期");
                holder.tv_status.setTextColor( context.getResources().getColor(R.color.gray));
                holder.ll_item.setBackgroundColor(Color.parseColor("#F6F6F6"));
                if (bonus > 0) {
                    // A Double prints with a decimal point, so BL_Money "50" and BL_Bonus "30"
                    // show as "50.0或30.0". A bonus of 0 or less shows just "50.0".
                    holder.tv_money.setText(money + "或" + bonus);
                } else {
                    holder.tv_money.setText(money + "");
                }
            }else {

                holder.tv_status.setText("有效");
                holder.tv_status.setTextColor( context.getResources().getColor(R.color.success));
                // An unexpired status "10" item always offers the ZQGWQ button. The PTXFQ button
                // and the bonus amount are added only when BL_Type is also "10".
                holder.btn_borrowZQGWQ.setVisibility(View.VISIBLE);

                if("10".equals(list.get(position).getBL_Type())) {

                    holder.btn_borrowPTXFQ.setVisibility(View.VISIBLE);
                    if (bonus > 0) {
                        holder.tv_money.setText(money + "或" + bonus);
                    } else {
                        holder.tv_money.setText(money + "");
                    }
                }else {
                    // For any other type only the money amount is shown, even when the bonus is
                    // positive.
                    holder.tv_money.setText(money + "");
                }
                holder.ll_item.setBackgroundColor(Color.parseColor("#FEF2F4"));
            }
        }

        //已借支
        if("20".equals(status)) {
            holder.tv_status.setText("已使用");
            holder.tv_status.setTextColor( context.getResources().getColor(R.color.gray));
            holder.tv_tips.setVisibility(View.VISIBLE);
            // BL_Way selects both the tips text and which raw amount string is shown. Unlike
            // status "10", these amounts are not parsed, so "50" stays "50".
            switch (list.get(position).getBL_Way()) {

                case "10":
                    holder.tv_tips.setText(list.get(position).getBL_OverTime() + "使用,借支到专区购物券");
                    holder.tv_money.setText(list.get(position).getBL_Money());
                    break;
                case "20":
                    holder.tv_tips.setText(list.get(position).getBL_OverTime() + "使用,借支到平台消费券");
                    holder.tv_money.setText(list.get(position).getBL_Bonus());
                    break;
            }
            holder.ll_item.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }


        //借支使用中
        if("21".equals(status)) {
            holder.tv_status.setText("使用中");
            holder.tv_status.setTextColor( context.getResources().getColor(R.color.red));
            // Restores the background captured in MyHolder, which undoes a solid colour that an
            // earlier bind applied to this reused row.
            holder.ll_item.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
            if("20".equals(list.get(position).getBL_Way())) {
                holder.tv_tips.setVisibility(View.VISIBLE);
                holder.tv_tips.setText(list.get(position).getBL_BorrowTime() + "申请借支到平台消费券");
                holder.tv_money.setText(list.get(position).getBL_Bonus());
            } else {
                // For any way other than "20" the amount is cleared and tv_tips stays hidden by
                // the reset at the top.
                holder.tv_money.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives and
        // binding is never asked for.
        if(list == null ) {
            return 0;
        }
        return list.size();
    }

    private OnItemClickListener onItemClickListener;

    //定义接口
    public interface OnItemClickListener {
        /**
         * Both callbacks receive the adapter position captured when the row was bound.
         */
        void OnBorrowPTXFQ(int position);
        void OnBorrowZQGWQ(int position);
    }

    // 定义方法，并给控件添加一个点击等事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
