/*
 * Binds each order-share task to a row with an owner slot, five helper slots, a tip line, a share
 * button and a live countdown. onCreateViewHolder inflates the row, and MyHolder caches its views
 * plus the tip color and helper nicknames the layout starts with. onBindViewHolder first undoes
 * whatever an earlier bind left on a recycled holder, then fills the row from the task at that
 * position. State 0 shows the missing helper count, the button and a per-holder CountDownTimer
 * that hides the row when it runs out; state 1 shows a completion message in the app color. Button
 * taps go to the listener registered through setOnItemClickListener, together with the bound
 * position.
 */
package com.lx.whsq.edmk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.OrderTaskListBean;
import com.lx.whsq.edmk.utils.DateUtils;
import com.lx.whsq.linet.SQSPLi;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;

/**
 * 订单任务列表的适配器
 */
public class OrderTaskAdapter extends RecyclerView.Adapter<OrderTaskAdapter.MyHolder> {

    private static final String TAG = "OrderTaskAdapter";

    // 接口
    private OnItemClickListener onItemClickListener;
    /**
     * Used both to inflate rows and as the scope and resource source for Glide requests.
     */
    private Context context;
    /**
     * Held by reference, so changes to it show in the rows only after the adapter is notified.
     */
    private List<OrderTaskListBean.DataListBean> list;

    public OrderTaskAdapter(Context context, List<OrderTaskListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ordertask, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        Log.i(TAG, "onBindViewHolder: " + list.get(position).toString());
        // A recycled holder may still own the timer started for its previous row; cancelling it
        // stops that timer from writing its countdown into, or hiding, the row now being bound.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        // Undoes the GONE that an earlier timer's onFinish may have set, since this holder can be
        // reused for a task that has not expired.
        holder.ll_item.setVisibility(View.VISIBLE);

        // 展示
        int num = list.get(position).getNum();

        // Only states 0 and 1 change the tip, time row and button; for state 0 the missing count
        // is 5 minus num, so num 3 shows a red 2 in the text.
        if (list.get(position).getState() == 0) { // 任务未完成
            holder.tv_Tips.setText(Html.fromHtml("还差<font color='#E61B1B'>"+(5-num)+"</font>人完成任务"));
            holder.btn_Task.setText("立即分享");
            // Restores the color captured when the holder was created, because a state-1 bind on
            // the same holder sets the app color.
            holder.tv_Tips.setTextColor(holder.defaultTipsColor);
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.btn_Task.setVisibility(View.VISIBLE);

            // --------- 显示倒计时 ---------
            Date date = DateUtils.stringToDate(list.get(position).getExpiredate(), DateUtils.DatePattern.ALL_TIME);
            // dateDiff becomes CountDownTimer's total time, so it is read as milliseconds from now
            // until the parsed expiry date.
            long dateDiff = DateUtils.getDateDiff(new Date(), date);

            // A timer starts only when at least one second remains, and it then updates
            // tv_CountDown about once per second through DateUtils.formatDiff.
            if (dateDiff >= 1000) {
                holder.timer = new CountDownTimer(dateDiff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        holder.tv_CountDown.setText(DateUtils.formatDiff(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // When the time runs out the whole row is hidden, while its position stays
                        // in the adapter.
                        holder.ll_item.setVisibility(View.GONE);
                    }
                };
                // Kept on the holder so the next bind of this holder can cancel it.
                holder.timer.start();
            }
        } else if (list.get(position).getState() == 1) {
            holder.tv_Tips.setText("恭喜您完成分享任务");
            holder.tv_Tips.setTextColor(context.getResources().getColor( R.color.app));
            holder.ll_time.setVisibility(View.GONE);
            holder.btn_Task.setVisibility(View.GONE);
        }

        // 发布者的信息
        Glide.with(context).load(SQSPLi.icon).apply(
                new RequestOptions()
                        .error(R.drawable.ic_figure_head)
                        .placeholder(R.drawable.ic_figure_head)
        ).into(holder.riv_UserPhoto0);
        // Slot 0 shows the static SQSPLi icon and name, the same for every row.
        holder.tv_UserNick0.setText(SQSPLi.name);

        // Slots 1 to 5 are reset first: the pending Glide load is cleared, the image emptied and
        // the nickname set back to the layout default, so a task with fewer helpers never shows
        // helpers from the row this holder showed before.
        RoundedImageView[] slotPhotos = {holder.riv_UserPhoto1, holder.riv_UserPhoto2, holder.riv_UserPhoto3, holder.riv_UserPhoto4, holder.riv_UserPhoto5};
        TextView[] slotNicks = {holder.tv_UserNick1, holder.tv_UserNick2, holder.tv_UserNick3, holder.tv_UserNick4, holder.tv_UserNick5};
        for (int k = 0; k < slotPhotos.length; k++) {
            Glide.with(context).clear(slotPhotos[k]);
            slotPhotos[k].setImageDrawable(null);
            slotNicks[k].setText(holder.defaultNicks[k]);
        }

        // Helper i fills slot i+1 from the same index in the icon and name lists, so those lists
        // need an entry for each of the first five guid indices; indices 5 and above match no
        // branch, so at most five helpers appear.
        for (int i=0; i<list.get(position).getClickguidList().size(); i++) {
            if (i == 0) {
                Glide.with(context).load(list.get(position).getClickiconList().get(i)).apply(
                        new RequestOptions()
                                .error(R.drawable.ic_figure_head)
                                .placeholder(R.drawable.ic_figure_head)
                ).into(holder.riv_UserPhoto1);
                holder.tv_UserNick1.setText(list.get(position).getClicknameList().get(i));
            }

            if (i == 1) {
                Glide.with(context).load(list.get(position).getClickiconList().get(i)).apply(
                        new RequestOptions()
                                .error(R.drawable.ic_figure_head)
                                .placeholder(R.drawable.ic_figure_head)
                ).into(holder.riv_UserPhoto2);
                holder.tv_UserNick2.setText(list.get(position).getClicknameList().get(i));
            }

            if (i == 2) {
                Glide.with(context).load(list.get(position).getClickiconList().get(i)).apply(
                        new RequestOptions()
                                .error(R.drawable.ic_figure_head)
                                .placeholder(R.drawable.ic_figure_head)
                ).into(holder.riv_UserPhoto3);
                holder.tv_UserNick3.setText(list.get(position).getClicknameList().get(i));
            }

            if (i == 3) {
                Glide.with(context).load(list.get(position).getClickiconList().get(i)).apply(
                        new RequestOptions()
                                .error(R.drawable.ic_figure_head)
                                .placeholder(R.drawable.ic_figure_head)
                ).into(holder.riv_UserPhoto4);
                holder.tv_UserNick4.setText(list.get(position).getClicknameList().get(i));
            }

            if (i == 4) {
                Glide.with(context).load(list.get(position).getClickiconList().get(i)).apply(
                        new RequestOptions()
                                .error(R.drawable.ic_figure_head)
                                .placeholder(R.drawable.ic_figure_head)
                ).into(holder.riv_UserPhoto5);
                holder.tv_UserNick5.setText(list.get(position).getClicknameList().get(i));
            }
        }

        // 设置完成分享任务按钮的点击事件
        holder.btn_Task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, not one looked up at the moment of
                // the tap.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Holds the row's views plus per-holder state that must survive recycling: the running timer
     * and the defaults needed to restore the tip color and helper names.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item, ll_time;
        TextView tv_Tips, tv_CountDown;
        Button btn_Task;
        TextView tv_UserNick0, tv_UserNick1, tv_UserNick2, tv_UserNick3, tv_UserNick4, tv_UserNick5;
        RoundedImageView riv_UserPhoto0, riv_UserPhoto1, riv_UserPhoto2, riv_UserPhoto3, riv_UserPhoto4, riv_UserPhoto5;
        CountDownTimer timer;
        ColorStateList defaultTipsColor;
        CharSequence[] defaultNicks;

        public MyHolder(View inflate) {
            super(inflate);

            ll_item = inflate.findViewById(R.id.ll_item);
            ll_time = inflate.findViewById(R.id.ll_time);
            tv_Tips = inflate.findViewById(R.id.tv_Tips);
            tv_CountDown = inflate.findViewById(R.id.tv_CountDown);
            btn_Task = inflate.findViewById(R.id.btn_Task);
            tv_UserNick0 = inflate.findViewById(R.id.tv_UserNick0);
            tv_UserNick1 = inflate.findViewById(R.id.tv_UserNick1);
            tv_UserNick2 = inflate.findViewById(R.id.tv_UserNick2);
            tv_UserNick3 = inflate.findViewById(R.id.tv_UserNick3);
            tv_UserNick4 = inflate.findViewById(R.id.tv_UserNick4);
            tv_UserNick5 = inflate.findViewById(R.id.tv_UserNick5);
            riv_UserPhoto0 = inflate.findViewById(R.id.riv_UserPhoto0);
            riv_UserPhoto1 = inflate.findViewById(R.id.riv_UserPhoto1);
            riv_UserPhoto2 = inflate.findViewById(R.id.riv_UserPhoto2);
            riv_UserPhoto3 = inflate.findViewById(R.id.riv_UserPhoto3);
            riv_UserPhoto4 = inflate.findViewById(R.id.riv_UserPhoto4);
            riv_UserPhoto5 = inflate.findViewById(R.id.riv_UserPhoto5);
            // Captured here, before any bind changes these views, so onBindViewHolder can restore
            // them on recycled holders.
            defaultTipsColor = tv_Tips.getTextColors();
            defaultNicks = new CharSequence[]{tv_UserNick1.getText(), tv_UserNick2.getText(), tv_UserNick3.getText(), tv_UserNick4.getText(), tv_UserNick5.getText()};
        }
    }

    /**
     * Callback for the share button; it receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
