/*
 * Binds TaoGoods into video rows. Each bind sets the goods video URL on the row's VideoView and
 * fills the title, after-coupon price, coupon and 铜板 text. Taps on the buy area and the bottom bar
 * both go to onBuyClick, while the pick and share areas go to onPickClick and onShareClick, each
 * with the position from that bind. The OnItemClickListener is read at click time, so it must be
 * set through setOnItemClickListener before a row is tapped.
 */
package com.lx.whsq.edmk.ui.adapter.union.tao;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;

import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * @Description :Tao视频播放适配器
 */
public class TaoVideoAdapter extends RecyclerView.Adapter<TaoVideoAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference and must be non-null, because getItemCount calls size() on it directly.
     */
    private List<TaoGoods> mData;
    private static final String TAG = "TaoVideoAdapter";
    private OnItemClickListener onItemClickListener;

    public TaoVideoAdapter(Context context, List<TaoGoods> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored mContext rather than the parent's context, and uses one layout
        // for every row.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tao_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: --播放地址+" + position+"--" + mData.get(position).getGoodsVideo());
        // Only the URL is set here; nothing in this adapter starts, pauses or releases playback.
        holder.videoView.setUrl(mData.get(position).getGoodsVideo());
        holder.tv_gTitle.setText(mData.get(position).getGoodsName());
        // The price carries the 券后 prefix, marking it as the after-coupon amount.
        holder.tv_gPrice.setText("券后¥ " + mData.get(position).getPrice());
        holder.tv_gCouponMoney.setText(mData.get(position).getCoupon() + "元券");
        holder.tv_gPTFL.setText(mData.get(position).getTongBan() + "铜板");
        //购买按钮
        holder.ll_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onBuyClick(position);
            }
        });
        //底部条
        holder.ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar reports through onBuyClick, so it behaves the same as ll_buy.
                onItemClickListener.onBuyClick(position);
            }
        });
        //挑选按钮
        holder.ll_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onPickClick(position);
            }
        });
        //分享按钮
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onShareClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView can call this method many times during
        // layout.
        Log.i(TAG, "getItemCount: 集合" + mData.size());
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public, unlike the other view fields, so code holding a ViewHolder can reach its player.
         */
        public VideoView videoView;
        private final LinearLayout ll_bottom;
        private final TextView tv_storeName;
        private final TextView tv_gTitle;
        private final TextView tv_gPrice;
        private final TextView tv_gCouponMoney;
        private final TextView tv_gPTFL;
        private final LinearLayout ll_buy;
        private final LinearLayout ll_pick;
        private final LinearLayout ll_share;

        public ViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            tv_storeName = itemView.findViewById(R.id.tv_storeName);
            tv_gTitle = itemView.findViewById(R.id.tv_gTitle);
            tv_gPrice = itemView.findViewById(R.id.tv_gPrice);
            tv_gCouponMoney = itemView.findViewById(R.id.tv_gCouponMoney);
            tv_gPTFL = itemView.findViewById(R.id.tv_gPTFL);
            ll_buy = (LinearLayout) itemView.findViewById(R.id.ll_buy);
            ll_pick = (LinearLayout) itemView.findViewById(R.id.ll_pick);
            ll_share = (LinearLayout) itemView.findViewById(R.id.ll_share);
        }
    }

    /**
     * 暴露点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Each callback receives the adapter position from the bind that attached the click
         * listeners.
         */
        void onBuyClick(int i);

        void onPickClick(int i);

        void onShareClick(int i);

    }
}
