/*
 * Shows coupon product rows, each with a video player and its thumbnail, the seller nick, title,
 * post-coupon price, coupon amount and a points value. Taps on three regions of a row are reported
 * to one registered listener. The adapter itself is the click listener for those regions. The
 * ViewHolder attaches it once, onBindViewHolder stamps each region with the current position
 * through setTag, and onClick reads the tag back to pick the list entry. If no listener has been
 * registered through setOnItemClickListener, taps do nothing.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.DouJuanBean;
import com.lx.whsq.linet.SQSPLi;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class DouQuanAdapter extends RecyclerView.Adapter<DouQuanAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference, not copied. A null list yields zero rows in getItemCount.
     */
    private List<DouJuanBean.DataListEntity> mData;

    private static final String TAG = "DouQuanAdapter";

    public DouQuanAdapter() {
    }

    public DouQuanAdapter(Context mContext, List<DouJuanBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_douquan, parent, false);
        DouQuanAdapter.ViewHolder holder = new DouQuanAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The nick is prefixed with "@", and the post-coupon price below gets the "券后¥ " prefix.
        holder.tv1.setText("@" + mData.get(position).getNick());
        holder.tv2.setText(mData.get(position).getTao_title());

        holder.tv3.setText("券后¥ " + mData.get(position).getQuanhou_jiage());

        // A value with a point is cut at the point: "20.00" shows as "20元券". A value without a
        // point is shown as is. A null value throws here.
        if (mData.get(position).getCoupon_info_money().contains(".")) {
            holder.tv4.setText(mData.get(position).getCoupon_info_money().substring(0, mData.get(position).getCoupon_info_money().indexOf(".")) + "元券");
        } else {
            holder.tv4.setText(mData.get(position).getCoupon_info_money() + "元券");

        }


        // Points are tkfee3 multiplied by the SQSPLi.ALItongban factor, then cut to two decimals
        // with FLOOR rather than rounded: a product of 12.3456 shows as "12.34", and -1.235
        // becomes -1.24. tongBan is overwritten on every bind, so it holds the value of the row
        // bound most recently, not the value of any tapped row.
        BigDecimal bigDecimal = new BigDecimal(mData.get(position).getTkfee3()).multiply(new BigDecimal(SQSPLi.ALItongban)).setScale(2, RoundingMode.FLOOR);
        tongBan = bigDecimal.toString();
        holder.tv5.setText(bigDecimal.toString() + "铜板");

        // The thumbnail goes into the player's own thumbImageView. A null or empty URL falls back
        // to the logo, and the memory cache is skipped.
        if (TextUtils.isEmpty(mData.get(position).getWhite_image())) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.videoplayer.thumbImageView);
        } else {

            Picasso.with(mContext).load(mData.get(position).getWhite_image()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.videoplayer.thumbImageView);
        }

        //直播
        holder.videoplayer.setUp(
                mData.get(position).getZhibo_url(), 0
                , mData.get(position).getTitle());

        // The tags must be refreshed on every bind because holders are recycled. A holder first
        // bound at position 2 and later at 7 must report 7 when tapped. onClick casts the tag to
        // int, so each view that uses this adapter as its listener needs its tag set here.
        holder.text.setTag(position);
        holder.view1.setTag(position);
        holder.view2.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }


    /**
     * The single receiver for taps from all rows. It stays null until setOnItemClickListener is
     * called.
     */
    private OnItemClickListener mOnItemClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        private final JZVideoPlayerStandard videoplayer;
        private final LinearLayout text;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;
        private final LinearLayout view2;
        private final LinearLayout view1;

        public ViewHolder(@NonNull View item) {
            super(item);
            videoplayer = item.findViewById(R.id.videoplayer);
            text = item.findViewById(R.id.text);
            tv1 = item.findViewById(R.id.tv1);
            tv2 = item.findViewById(R.id.tv2);
            tv3 = item.findViewById(R.id.tv3);
            tv4 = item.findViewById(R.id.tv4);
            tv5 = item.findViewById(R.id.tv5);
            view2 = item.findViewById(R.id.View2);
            view1 = item.findViewById(R.id.View1);

            // The adapter instance serves as one shared listener for the three regions of every
            // row. onClick tells the regions apart by view id.
            text.setOnClickListener(DouQuanAdapter.this);
            view2.setOnClickListener(DouQuanAdapter.this);
            view1.setOnClickListener(DouQuanAdapter.this);
        }
    }

    //条目点击事件的接口
    public interface OnItemClickListener {
        //抽象点击事件
        void onItemClick(View view, DouQuanAdapter.ViewName viewName, int position, String itemID, String type, String price, String tkfee3, String title, String imageUrl, String taoId, String dsr, String content, String info, String size);

        //抽象长按事件
        void onItemLongClick(View view);
    }

    //枚举 条目控件和热门练习控件
    public enum ViewName {
        ITEM, //条目
        PRACTISE; //热门练习
    }

    //设置条目点击事件的方法
    public void setOnItemClickListener(DouQuanAdapter.OnItemClickListener onItemClickListener) {
        // Replaces any previous listener. Passing null turns tap reporting off.
        mOnItemClickListener = onItemClickListener;
    }

    private String tongBan;

    @Override
    public void onClick(View view) {
        //获取位置
        int position = (int) view.getTag();
        // With no listener registered, the tap is dropped after the tag has been read.
        if (mOnItemClickListener != null) {
            // All three regions send the same call with ViewName.PRACTISE, so a receiver can tell
            // them apart only by the view argument. The arguments follow the interface order: item
            // URL, user type, post-coupon price, tkfee3, title and pict URL, then tao id. After
            // that, category name fills the dsr slot, the title is passed again as content, the
            // white image URL fills info, and size comes last.
            switch (view.getId()) {
                case R.id.View1:
                    mOnItemClickListener.onItemClick(view, DouQuanAdapter.ViewName.PRACTISE, position, mData.get(position).getItem_url(), mData.get(position).getUser_type(), mData.get(position).getQuanhou_jiage(), mData.get(position).getTkfee3(), mData.get(position).getTao_title(), mData.get(position).getPict_url(), mData.get(position).getTao_id(), mData.get(position).getCategory_name(), mData.get(position).getTao_title(), mData.get(position).getWhite_image(), mData.get(position).getSize());
                    break;
                case R.id.text:
                    mOnItemClickListener.onItemClick(view, DouQuanAdapter.ViewName.PRACTISE, position, mData.get(position).getItem_url(), mData.get(position).getUser_type(), mData.get(position).getQuanhou_jiage(), mData.get(position).getTkfee3(), mData.get(position).getTao_title(), mData.get(position).getPict_url(), mData.get(position).getTao_id(), mData.get(position).getCategory_name(), mData.get(position).getTao_title(), mData.get(position).getWhite_image(), mData.get(position).getSize());
                    break;
                case R.id.View2:
                    mOnItemClickListener.onItemClick(view, DouQuanAdapter.ViewName.PRACTISE, position, mData.get(position).getItem_url(), mData.get(position).getUser_type(), mData.get(position).getQuanhou_jiage(), mData.get(position).getTkfee3(), mData.get(position).getTao_title(), mData.get(position).getPict_url(), mData.get(position).getTao_id(), mData.get(position).getCategory_name(), mData.get(position).getTao_title(), mData.get(position).getWhite_image(), mData.get(position).getSize());
                    break;
            }
        }
    }
}
