/*
 * Shows one row per group member from item_pintuan_ren: avatar, name, the raw getTimes value, and
 * a countdown started from that value read as seconds. Every row's container shares the adapter as
 * its click listener. The bound position travels in the view's tag, and onClick forwards it,
 * together with the entry's group id, to the listener given to setOnItemClickListener. Without
 * that listener, taps do nothing.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Commoditybean2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implementing View.OnClickListener lets one listener object serve every row instead of creating
 * one per bind.
 */
public class PinTuanRenAdapter extends RecyclerView.Adapter<PinTuanRenAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<Commoditybean2.GroupListEntity> mData;

    public PinTuanRenAdapter() {
    }

    public PinTuanRenAdapter(Context context, List<Commoditybean2.GroupListEntity> data) {
        mContext = context;
        mData = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pintuan_ren, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        String img = mData.get(position).getUserIcon();
        if (TextUtils.isEmpty(img)) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.icon);
        } else {
            Picasso.with(mContext).load(img).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.icon);
        }

        holder.tv1.setText(mData.get(position).getUsername());
        holder.tv2.setText(mData.get(position).getTimes());

        // Replaces any listener left from the holder's earlier row; when the countdown ends it
        // only writes a log line.
        holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                Log.i(TAG, "onEnd: 倒计时结束");
            }
        });
        String times = mData.get(position).getTimes();
        // getTimes is read as seconds and turned into milliseconds: "90" becomes 90000, a
        // countdown of 1 minute 30 seconds. A null or non-numeric value throws here.
        BigDecimal bigDecimal = new BigDecimal(1000).multiply(new BigDecimal(times));

        // The product must have no fractional digits for parseLong: "1.5" times 1000 gives
        // "1500.0", which throws NumberFormatException.
        holder.countdownView.start(Long.parseLong(bigDecimal.toString()));

        // Refreshed on every bind so that a recycled row reports its current position to onClick.
        holder.view.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout view;
        private final RoundedImageView icon;
        private final TextView tv1;
        private final TextView tv2;
        private final CountdownView countdownView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = (LinearLayout) itemView.findViewById(R.id.view);
            icon = (RoundedImageView) itemView.findViewById(R.id.icon);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            countdownView = (CountdownView) itemView.findViewById(R.id.countdownView);
            // The listener is attached once, when the holder is created, not on each bind.
            view.setOnClickListener(PinTuanRenAdapter.this);
        }
    }

    //自定义的点击事件。
    private OnItemClickListener mOnItemClickListener;
    private static final String TAG = "PinTuanRenAdapter";

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag set in onBindViewHolder.
        int position = (int) view.getTag();
        //判断是否为空
        if (null != mOnItemClickListener) {
            //根据id来区分事件
            switch (view.getId()) {
                case R.id.view:
                    // Only taps on R.id.view are forwarded, with ViewName.PRACTISE and the group
                    // id of the tapped entry.
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position,mData.get(position).getGroupId());
                    break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position,String groupId);

        void onItemLongClick(View view);
    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }

}
