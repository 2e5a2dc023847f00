/*
 * Shows prize records in a RecyclerView, one item_luck_prize row per entry with its time, rank and
 * description text. The adapter keeps the caller's list by reference, so changes to that list
 * appear only after the caller notifies the adapter; rows are inflated in onCreateViewHolder and
 * refilled from the list in onBindViewHolder.
 */
package com.lx.whsq.edmk.ui.adapter.me.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.luck.LuckPrizeListBean;

import java.util.List;

public class LuckPrizeAdapter extends RecyclerView.Adapter<LuckPrizeAdapter.MyHolder> {

    private static final String TAG = "NFHGoodsAdapter";
    private Context context;
    private List<LuckPrizeListBean.LuckPrize> list;

    public LuckPrizeAdapter(Context context, List<LuckPrizeListBean.LuckPrize> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_luck_prize, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // 填充数据
        holder.tv_time.setText(list.get(position).getP_Time());
        // The rank gets a prize-level suffix, so a rank of 1 reads as "1等奖".
        holder.tv_rank.setText(list.get(position).getP_Rank() + "等奖");
        holder.tv_info.setText(list.get(position).getP_Info());
    }

    @Override
    public int getItemCount() {
        // 返回数据的数量
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        // 根据布局来
        TextView tv_time, tv_rank, tv_info;

        /**
         * Looks up the three text views once per inflated row so each later bind only sets text.
         */
        public MyHolder(View itemView) {
            super(itemView);

            tv_time = itemView.findViewById(R.id.tv_time);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            tv_info = itemView.findViewById(R.id.tv_info);
        }
    }
}
