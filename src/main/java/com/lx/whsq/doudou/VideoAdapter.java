/*
 * Binds a list of product entries to item views that each hold a video player and text fields, and
 * sends taps back to one registered listener. onBindViewHolder fills in the player source,
 * nickname, title, price, coupon and commission text. It also stores the row position in the tag
 * of each of four tappable layouts. The ViewHolder constructor makes the adapter itself the click
 * handler of those layouts, so onClick reads the tag back and passes the row's fields to
 * OnItemClickListener. The list given to the constructor is kept by reference, so each bind and
 * count reads it as it stands at that moment.
 */
package com.lx.whsq.doudou;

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
import com.lx.whsq.cuibean.DouJuanBean;
import com.lx.whsq.linet.SQSPLi;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "VideoAdapter";
    /**
     * Shared with the caller by reference, so after changing it the caller needs a matching
     * RecyclerView notify call before the rows are bound again.
     */
    private List<DouJuanBean.DataListEntity> mDatas;
    private Context mContext;
    /**
     * Stays null until setOnItemClickListener is called, and onClick drops taps while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public VideoAdapter(Context context, List<DouJuanBean.DataListEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the item view to the
        // parent.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: --播放地址+"+position+"--"+mDatas.get(position).getZhibo_url());

        // setUrl only assigns the source, and nothing in this adapter starts or stops playback.
        holder.videoView.setUrl(mDatas.get(position).getZhibo_url());
        holder.tv1.setText("@" + mDatas.get(position).getNick());

        holder.tv2.setText(mDatas.get(position).getTao_title());

        holder.tv3.setText("券后¥ " + mDatas.get(position).getQuanhou_jiage());

        // A value containing a dot keeps the part before it, so "5.00" shows as "5元券".
        if (mDatas.get(position).getCoupon_info_money().contains(".")) {
            holder.tv4.setText(mDatas.get(position).getCoupon_info_money().substring(0, mDatas.get(position).getCoupon_info_money().indexOf(".")) + "元券");
        } else {
            holder.tv4.setText(mDatas.get(position).getCoupon_info_money() + "元券");
        }
        // Commission is tkfee3 times SQSPLi.ALItongban, cut to two decimals with FLOOR, so a
        // product of 3.4567 shows as 3.45, not 3.46. A tkfee3 that is not a decimal string makes
        // the BigDecimal constructor throw during binding.
        BigDecimal coupon = new BigDecimal(mDatas.get(position).getTkfee3()).multiply(new BigDecimal(SQSPLi.ALItongban)).setScale(2, RoundingMode.FLOOR);
        coupon.toString();
        //设置淘宝客佣金
        holder.tv5.setText(coupon.toString() + "铜板");
        //将position保存在各点击控件的Tag中，以便点击时进行获取
        holder.text.setTag(position);
        // Holders are recycled and each bind overwrites these tags, so a tap reports the position
        // last bound to that holder.
        holder.view1.setTag(position);
        holder.view2.setTag(position);
        holder.view3.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout.
        Log.i(TAG, "getItemCount: 集合" + mDatas.size());
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener, and passing null turns every tap into a no-op.
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer set in onBindViewHolder and is unboxed here, before the
        // listener null check.
        int position = (int) v.getTag();
        if (null != mOnItemClickListener) {
            // All four tappable ids send the same arguments with ViewName.PRACTISE, so a listener
            // can tell them apart only through the view passed first.
            switch (v.getId()) {
                case R.id.text:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mDatas.get(position).getItem_url(), mDatas.get(position).getUser_type(), mDatas.get(position).getQuanhou_jiage(), mDatas.get(position).getTkfee3(), mDatas.get(position).getTao_title(), mDatas.get(position).getPict_url(), mDatas.get(position).getTao_id(), mDatas.get(position).getCategory_name(), mDatas.get(position).getTao_title(), mDatas.get(position).getWhite_image(), mDatas.get(position).getSize());

                    break;
                case R.id.View2:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mDatas.get(position).getItem_url(), mDatas.get(position).getUser_type(), mDatas.get(position).getQuanhou_jiage(), mDatas.get(position).getTkfee3(), mDatas.get(position).getTao_title(), mDatas.get(position).getPict_url(), mDatas.get(position).getTao_id(), mDatas.get(position).getCategory_name(), mDatas.get(position).getTao_title(), mDatas.get(position).getWhite_image(), mDatas.get(position).getSize());

                    break;
                case R.id.View1:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mDatas.get(position).getItem_url(), mDatas.get(position).getUser_type(), mDatas.get(position).getQuanhou_jiage(), mDatas.get(position).getTkfee3(), mDatas.get(position).getTao_title(), mDatas.get(position).getPict_url(), mDatas.get(position).getTao_id(), mDatas.get(position).getCategory_name(), mDatas.get(position).getTao_title(), mDatas.get(position).getWhite_image(), mDatas.get(position).getSize());
                    break;
                case R.id.View3:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mDatas.get(position).getItem_url(), mDatas.get(position).getUser_type(), mDatas.get(position).getQuanhou_jiage(), mDatas.get(position).getTkfee3(), mDatas.get(position).getTao_title(), mDatas.get(position).getPict_url(), mDatas.get(position).getTao_id(), mDatas.get(position).getCategory_name(), mDatas.get(position).getTao_title(), mDatas.get(position).getWhite_image(), mDatas.get(position).getSize());
                    break;
            }
        }
    }

    /**
     * Looks up the item's widgets once per inflated view and registers the adapter as click
     * handler of the four tappable layouts, which onClick relies on.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public VideoView videoView;
        private final LinearLayout text;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;
        private final LinearLayout view2;
        private final LinearLayout view1;
        private final LinearLayout view3;

        public ViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            text = itemView.findViewById(R.id.text);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            view2 = itemView.findViewById(R.id.View2);
            view1 = itemView.findViewById(R.id.View1);
            view3 = itemView.findViewById(R.id.View3);
            text.setOnClickListener(VideoAdapter.this);
            view2.setOnClickListener(VideoAdapter.this);
            view1.setOnClickListener(VideoAdapter.this);
            view3.setOnClickListener(VideoAdapter.this);
        }
    }

    /**
     * Tag sent with each tap, and this adapter always sends PRACTISE.
     */
    public enum ViewName{
        ITEM,
        PRACTISE
    }

    public interface OnItemClickListener{
        /**
         * Receives the tapped view plus the row's fields as the strings the entity getters return.
         */
        void onItemClick(View view, ViewName viewName,int position,String productUrl,String status,String taoBaoPrice,String yongjinPrice,String title,String pic,String user_id,String category,String brandDesc,String white,String size);
       void onItemLongClick(View view);
   }
}
