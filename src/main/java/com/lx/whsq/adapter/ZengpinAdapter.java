/*
 * Binds a list of gift records to RecyclerView rows, one row per entry, filling in the message,
 * the recipient's name and phone, the address and three timestamps. Each entry's status code sets
 * the status label's text and colour and picks which action buttons and notice rows are shown.
 * Taps on those buttons pass the row position to the listener stored by setOnItemClickListener.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Zengpinbean;

import java.util.List;

public class ZengpinAdapter extends RecyclerView.Adapter<ZengpinAdapter.MyHolder> {
    private Context context;
    /**
     * The caller's list is stored as given, so later changes to it appear only after this adapter
     * is notified.
     */
    private List<Zengpinbean.DataListBean> list;
    private OnItemClickListener onItemClickListener;
    public ZengpinAdapter(Context context, List<Zengpinbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Passing the parent with false applies its layout params without attaching the row, which
        // RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zengpinlist, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // The click listeners capture this position when the row is bound, so it stays correct
        // only while rows are rebound after the data changes.
        final int position = i;
        //点击事件
        myHolder.tv81.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv81 is shown only for status "20"; the three handlers below are likewise
                // reached only from their status cases.
                onItemClickListener.OnItemClickListener(position);
            }
        });
        myHolder.tv82.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnLook(position);
            }
        });
        myHolder.tv83.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnQue(position);
            }
        });
        myHolder.tv84.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnZhiFu(position);
            }
        });
        //赋值
        myHolder.tv1.setText(list.get(i).getG_GifMsg());
        // Name and phone are joined with no separator, and a null field appears as the text "null"
        // through string concatenation.
        myHolder.tv2.setText(list.get(i).getG_RealName()+list.get(i).getG_Phone());
        // The address is built from largest to smallest unit: province, city, district, then
        // street address.
        myHolder.tv3.setText(list.get(i).getG_Province()+list.get(i).getG_City()+list.get(i).getG_District()+list.get(i).getG_Address());
        myHolder.tv4.setText(list.get(i).getG_CreateTime());
        myHolder.tv5.setText(list.get(i).getG_SendTime());
        myHolder.tv6.setText(list.get(i).getG_OverTime());
        // Holders are recycled, so every optional view and the label colour are reset first;
        // otherwise a row reused from a "40" entry would keep its two buttons.
        myHolder.lv_8.setVisibility(View.GONE);
        myHolder.tv81.setVisibility(View.GONE);
        myHolder.tv82.setVisibility(View.GONE);
        myHolder.tv83.setVisibility(View.GONE);
        myHolder.tv84.setVisibility(View.GONE);
        myHolder.lv9.setVisibility(View.GONE);
        myHolder.tv7.setTextColor(myHolder.tv7DefaultColors);
        // Each case shows only the views it needs on top of the reset; a null status throws here,
        // since a switch on a String needs a non-null value.
        switch (list.get(i).getG_Status()) {
            case "10":
                myHolder.tv7.setText("待审核");
                break;
            case "15":
                myHolder.tv7.setText("待生效");
                // Status "15" shows the lv9 notice with the time after which the gift can be
                // collected.
                myHolder.lv9.setVisibility(View.VISIBLE);
                myHolder.tv9.setText("您可以在【" + list.get(i).getG_CanGetTime() + "】之后来领取");
                break;
            case "20":
                myHolder.tv7.setText("待领取");
                myHolder.tv7.setTextColor(0xFF5BB85D);
                // Status "20" shows the button bar with only tv81, which calls
                // OnItemClickListener.
                myHolder.lv_8.setVisibility(View.VISIBLE);
                myHolder.tv81.setVisibility(View.VISIBLE);
                break;
            case "25":
                myHolder.tv7.setText("待付款");
                myHolder.tv7.setTextColor(0xFF5BB85D);
                myHolder.lv_8.setVisibility(View.VISIBLE);
                // Status "25" shows only tv84, which calls OnZhiFu.
                myHolder.tv84.setVisibility(View.VISIBLE);
                break;
            case "30":
                myHolder.tv7.setText("待发货");
                break;
            case "40":
                myHolder.tv7.setText("待签收");
                myHolder.tv7.setTextColor(0xFFEFAF63);
                myHolder.lv_8.setVisibility(View.VISIBLE);
                // Status "40" is the only case that shows two buttons: tv82 calls OnLook and tv83
                // calls OnQue.
                myHolder.tv82.setVisibility(View.VISIBLE);
                myHolder.tv83.setVisibility(View.VISIBLE);
                break;
            case "50":
                myHolder.tv7.setText("已完成");
                myHolder.tv7.setTextColor(0xFFFF0000);
                break;
            case "60":
                myHolder.tv7.setText("已失效");
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }



    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv81, tv82, tv83, tv84,tv9;
        LinearLayout lv_8,lv9;
        ColorStateList tv7DefaultColors;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv_1);
            tv2 = itemView.findViewById(R.id.tv_2);
            tv3 = itemView.findViewById(R.id.tv_3);
            tv4 = itemView.findViewById(R.id.tv_4);
            tv5 = itemView.findViewById(R.id.tv_5);
            tv6 = itemView.findViewById(R.id.tv_6);
            tv7 = itemView.findViewById(R.id.tv_7);
            // The colours are read right after lookup, before any bind changes them, so the reset
            // in onBindViewHolder restores the layout's own colour.
            tv7DefaultColors = tv7.getTextColors();
            tv81 = itemView.findViewById(R.id.tv_81);
            tv82 = itemView.findViewById(R.id.tv_82);
            tv83 = itemView.findViewById(R.id.tv_83);
            tv84 = itemView.findViewById(R.id.tv_84);
            lv_8 = itemView.findViewById(R.id.lv_8);
            tv9 = itemView.findViewById(R.id.tv_9);
            lv9 = itemView.findViewById(R.id.lv_9);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    /**
     * Each callback receives the position captured when the row was bound.
     */
    public interface OnItemClickListener{
        void OnItemClickListener(int position);
        void OnLook(int position);
        void OnQue(int position);
        void OnZhiFu(int position);
    }
}
