/*
 * Lists line orders, one row per entry. Each row shows the same bundled image, the order number, a
 * status label, the line name and the creation time. A tap on the row layout reports the position
 * captured at bind time to the listener set with setOnItemClickListener, which must be set before
 * a tap.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Lvyoubean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LvyouAdapter extends RecyclerView.Adapter<LvyouAdapter.MyHolder> {

    private Context context;
    private List<Lvyoubean.DataListBean> list;

    public LvyouAdapter(Context context, List<Lvyoubean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lvyou, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        // Each bind sets a new listener, so a recycled holder reports the position it was bound to
        // last.
        myHolder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(i);
            }
        });
        // Loads a bundled mipmap rather than a per-order image, so every row shows the same
        // picture. The error drawable appears only if that load fails.
        Picasso.with(context)
                .load(R.mipmap.lvyouicon)
                .error(R.mipmap.app_logo_circle_gray)
                .into(myHolder.image1);
        // The order number is appended after a fixed label exactly as the getter returns it, so a
        // null number shows as the text null.
        myHolder.tv1.setText("订单号："+list.get(i).getT_OrderNO());
        // Each of the status codes "10", "20" and "30" sets one label; for example, status "20"
        // sets the second label. Any other code sets no text, so a recycled row keeps the label of
        // the row it showed before. A null status throws on equals.
        if (list.get(i).getT_Status().equals("10")){
            myHolder.tv2.setText("待使用");
        }else if (list.get(i).getT_Status().equals("20")){
            myHolder.tv2.setText("已使用");
        }else if (list.get(i).getT_Status().equals("30")){
            myHolder.tv2.setText("已失效");
        }
        myHolder.tv3.setText(list.get(i).getT_LineName());

        // Shows the creation time after a fixed label, unformatted, exactly as the bean returns
        // it.
        myHolder.tv4.setText("生成时间："+list.get(i).getT_CreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        TextView  tv1, tv2,  tv3,tv4;
        private RoundedImageView image1;
        private LinearLayout llView;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            image1 = itemView.findViewById(R.id.image1);
            llView = itemView.findViewById(R.id.llView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener myOnItemClickListener) {
        this.onItemClickListener = myOnItemClickListener;
    }
}
