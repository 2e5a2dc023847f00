/*
 * Binds a list of voucher orders, held as string-keyed maps, to rows that show the order number,
 * price, voucher value, validity range and a status label. A row reports two kinds of taps back to
 * the host through OnItemClickListener: a tap on the details area, and a tap on the verify (核销)
 * button, which is shown only for status 1. Each row's handlers capture the position it was bound
 * at. The host supplies the list and must register the listener before the user can tap.
 */
package com.lx.whsq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.utils.StringUtil_li;

import java.util.List;
import java.util.Map;

/**
 * 全部订单
 */

public class AllorderAdapter extends RecyclerView.Adapter<AllorderAdapter.MyHolder> {
    private Context context;
    /**
     * Each map must hold orderNum, price, money, startDate, endDate and status; a missing key
     * makes toString throw during binding.
     */
    private List<Map<String, Object>> list;
    /**
     * Both click handlers call this without a null check, so setOnItemClickListener must run
     * before any row is tapped.
     */
    private AllorderAdapter.OnItemClickListener onItemClickListener;

    public AllorderAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public AllorderAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_allorder, viewGroup, false);
        return new AllorderAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(AllorderAdapter.MyHolder myHolder, @SuppressLint("RecyclerView") int i) {
        // Taps report the position captured when the row was bound. The lint suppression hides the
        // warning about keeping that index.
        final int position = i;
        myHolder.ll_voucher_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        myHolder.tv_number.setText("订单编号：" + list.get(i).get("orderNum").toString());
        // Example: price "9.9" and money "10" render as "¥ 9.9" and "10元代金券".
        myHolder.tv_moeney.setText("¥ " + list.get(i).get("price").toString());
        myHolder.tv_moeneny_two.setText(list.get(i).get("money").toString() + "元代金券");
        myHolder.tv_time.setText("有效期：" + StringUtil_li.stampToDate(list.get(i).get("startDate").toString()) + " 至 " + StringUtil_li.stampToDate(list.get(i).get("endDate").toString()));
        // Only the status-0 test goes through toString. The later tests compare the raw value, so
        // they match only when status is stored as a String. A status outside 0–4 leaves the label
        // and the 核销 visibility as the recycled holder last had them.
        if ("0".equals(list.get(i).get("status").toString())) {//待付款
            myHolder.tv_state.setText("待付款");
            myHolder.tv_hexiao.setVisibility(View.GONE);
        } else if ("1".equals(list.get(i).get("status"))) {//待使用，显示核销按钮
            myHolder.tv_state.setText("待使用");
            myHolder.tv_hexiao.setVisibility(View.VISIBLE);
        } else if ("2".equals(list.get(i).get("status"))) {
            myHolder.tv_state.setText("已使用");
            myHolder.tv_hexiao.setVisibility(View.GONE);
        } else if ("3".equals(list.get(i).get("status"))) {
            myHolder.tv_state.setText("已过期");
            myHolder.tv_hexiao.setVisibility(View.GONE);
        }else if ("4".equals(list.get(i).get("status"))) {
            myHolder.tv_state.setText("已退款");
            myHolder.tv_hexiao.setVisibility(View.GONE);
        }
        myHolder.tv_hexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.Onhexiao(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(AllorderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void OnItemClickListener(int position);
        void Onhexiao(int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_voucher_details;
        TextView tv_number, tv_state,tv_moeney,tv_moeneny_two, tv_time, tv_hexiao;
        public MyHolder(View itemView) {
            super(itemView);
            ll_voucher_details = itemView.findViewById(R.id.ll_voucher_details);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_moeney = itemView.findViewById(R.id.tv_moeney);
            tv_moeneny_two = itemView.findViewById(R.id.tv_moeneny_two);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_hexiao = itemView.findViewById(R.id.tv_hexiao);
        }
    }
}
