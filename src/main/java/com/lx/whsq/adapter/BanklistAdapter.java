/*
 * Shows bank cards as a list, one row per entry, with the bank name, a number, and a background
 * and two icons chosen by matching the name. The host passes a context and a list to the
 * constructor. RecyclerView calls onCreateViewHolder to inflate a row, and MyHolder looks up that
 * row's views once. It then calls onBindViewHolder to fill those views for a position. A tap on a
 * row's outer layout reports the bound position to the listener set through
 * setOnItemClickListener, so that listener must be set before any tap.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.BankListbean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BanklistAdapter extends RecyclerView.Adapter<BanklistAdapter.MyHolder> {

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;
    /**
     * The constructor stores the caller's reference and does not copy the list. getItemCount reads
     * its size on every call, so the caller's later changes show once the adapter is notified.
     */
    private List<BankListbean.DataListBean> list;

    public BanklistAdapter(Context context, List<BankListbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take layout params sized for the
        // RecyclerView, while the RecyclerView stays in charge of attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banklist, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // Each bind sets a new listener, which replaces the one left from the holder's previous
        // position.
        myHolder.lv_bankzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports i, the position passed at bind time, and not a position looked up at tap
                // time.
                onItemClickListener.OnItemClickListener(i);
            }
        });
        // The same name string is shown here and used as the switch key below, so the text shown
        // and the images chosen always agree.
        myHolder.tv_bankname.setText(list.get(i).getUB_BankName());
        myHolder.tv_bankid.setText(list.get(i).getNumber());
        // Picks the three images by exact string equality on the bank name. For example, a row
        // whose name equals the third case gets background beijing3 and bankicon_jianhang in both
        // icon views. A null name makes the switch throw NullPointerException, because a String
        // switch calls hashCode. A name with no matching case, including one with extra spaces or
        // a short form, runs no case. That row then keeps the background and icons from the
        // layout, or from whatever row this holder showed before.
        switch (list.get(i).getUB_BankName()) {
            case "中国工商银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing2);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_gonghang);
                // In every case the plain and the rounded icon view get the same drawable.
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_gonghang);
                break;
            case "中国农业银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing1);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_nonghang);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_nonghang);
                break;
            case "中国建设银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing3);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_jianhang);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_jianhang);
                break;
            case "中国民生银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing4);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_mingsheng);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_mingsheng);
                break;
            case "广发银行股份有限公司":
                // The background numbers do not follow case order, so each name's background is
                // tied to its own case and not to its position in the switch.
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing19);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_guangfa);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_guangfa);
                break;
            case "中国光大银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing5);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_guangda);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_guangda);
                break;
            case "浦发银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing7);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_pufa);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_pufa);
                break;
            case "兴业银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing8);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_xingye);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_xingye);
                break;
            case "平安银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing9);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_pingan);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_pingan);
                break;
            case "交通银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing11);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_jiaotong);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_jiaotong);
                break;
            case "招商银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing12);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_zhaoshang);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_zhaoshang);
                break;
            case "华夏银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing13);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_huaxia);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_huaxia);
                break;
            case "北京银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing14);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_beijing);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_beijing);
                break;
            case "上海银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing15);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_shanghai);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_shanghai);
                break;
            case "江苏银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing16);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_jiangsu);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_jiangsu);
                break;
            case "浙商银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing17);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_zheshang);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_zheshang);
                break;
            case "恒丰银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing18);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_hengfeng);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_hengfeng);
                break;
            case "中信银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing10);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_zhongxin);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_zhongxin);
                break;
            case "中国银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing6);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_zhongguo);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_zhongguo);
                break;
            // Every case sets all three views and then breaks. A new bank needs a case of the same
            // shape, or its row keeps images left from the row this holder last showed.
            case "中国邮政储蓄银行":
                myHolder.lv_bankzong.setBackgroundResource(R.drawable.beijing20);
                myHolder.iv_icon.setImageResource(R.drawable.bankicon_youzheng);
                myHolder.ri_icon.setImageResource(R.drawable.bankicon_youzheng);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives. An
        // empty list also gives zero.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }


    /**
     * Looks up each view once per holder, so binding does not search the view tree again for every
     * row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_bankname, tv_bankid;
        ImageView iv_icon;
        LinearLayout lv_bankzong;
        RoundedImageView ri_icon;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_bankname = itemView.findViewById(R.id.tv_bankname);
            tv_bankid = itemView.findViewById(R.id.tv_bankid);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ri_icon = itemView.findViewById(R.id.ri_icon);
            lv_bankzong = itemView.findViewById(R.id.lv_bankzong);

        }
    }

    /**
     * The callback has the same name as the interface and receives the adapter position captured
     * at bind time.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Replaces any earlier listener. Rows already bound read this field when tapped, so they also
     * use the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener myOnItemClickListener) {
        this.onItemClickListener = myOnItemClickListener;
    }
}
