/*
 * Binds a list of YDGoods into RecyclerView rows, using one of three item layouts picked from the
 * layout type given at construction. Each bind loads the image, builds the tag list for a TagBar,
 * and fills the price, the struck-through original price, sales, coupon, title and copper-coin
 * text. A tap anywhere on a row opens YDDetailActivity with the goods id under "ydId". Only in the
 * TYPE_HORIZONTAL_BUTTON layout does the pick button get its text and visibility from mBtnAction.
 * Taps on that button go, with the row position, to the listener passed to
 * setOnButtonClickListener, so that listener has to be set before rows can be tapped.
 */
package com.lx.whsq.edmk.ui.adapter.whyd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
import com.lx.whsq.edmk.ui.view.TagBar;
import com.lx.whsq.edmk.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class YDListAdapter extends RecyclerView.Adapter<YDListAdapter.ViewHolder> {
    private static final String TAG = "YDListAdapter";

    private Context mContext;
    /**
     * Held by reference as given. getItemCount treats null as an empty list, and onBindViewHolder
     * reads items by index.
     */
    private List<YDGoods> mData;
    /**
     * Used when a constructor without layoutType is called. Both onCreateViewHolder and
     * onBindViewHolder read it.
     */
    private int mLayoutType = EnumLayoutType.TYPE_VERTICAL;
    private int mBtnAction = -1;   //-1 不显示按钮，0查看详情，1选货中心，2公司，3工厂
    private int mArg = -1;
    private Intent intent;

    public YDListAdapter(Context mContext, List<YDGoods> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public YDListAdapter(Context mContext, List<YDGoods> mData, int layoutType) {
        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutType = layoutType;
    }

    /**
     * Also sets the pick-button behaviour, which only takes effect when layoutType is
     * TYPE_HORIZONTAL_BUTTON.
     */
    public YDListAdapter(Context mContext, List<YDGoods> mData, int layoutType, int bType) {
        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutType = layoutType;
        this.mBtnAction = bType;
        Log.i(TAG, "YDListAdapter: mBtnAction=" + mBtnAction +",mLayoutType=" + mLayoutType);
    }

    public YDListAdapter(Context mContext, List<YDGoods> mData, int layoutType, int bType, int arg) {
        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutType = layoutType;
        this.mBtnAction = bType;
        this.mArg = arg;
    }

    /**
     * Receives the adapter position of the row whose pick button was tapped.
     */
    private OnButtonClickListener onButtonClickListener;

    @NonNull
    @Override
    public YDListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen per adapter, not per viewType. TYPE_HORIZONTAL uses the _h item and
        // TYPE_HORIZONTAL_BUTTON the _p item; any other value falls back to the vertical item.
        int layoutId;
        if (mLayoutType == EnumLayoutType.TYPE_HORIZONTAL) {
            layoutId = R.layout.item_yd_list_h;
        } else if (mLayoutType == EnumLayoutType.TYPE_HORIZONTAL_BUTTON) {
            layoutId = R.layout.item_yd_list_p;
        } else {
            layoutId = R.layout.item_yd_list;
        }
        // attachToRoot is false because RecyclerView attaches item views itself. The parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YDListAdapter.ViewHolder holder, int position) {

        ImageUtils.load(mData.get(position).getGoodsImage(), holder.iv_gImage);

        // Every row starts with the base tag, and the presale and limit flags append more. For
        // example, isPre "1" with isLimit "0" gives two tags: tagYD, then tagYD_PerSale.
        List<String> tags = new ArrayList<>();
        tags.clear();
        tags.add(TagBar.tagYD);
        // The null check runs first, so a missing flag counts as not set. Only the exact string
        // "1" adds the tag.
        if (mData.get(position).getIsPre() != null && mData.get(position).getIsPre().equals("1")) {
            tags.add(TagBar.tagYD_PerSale);
            Log.i(TAG, "tags: " + tags.toString());
        }
        if (mData.get(position).getIsLimit() != null && mData.get(position).getIsLimit().equals("1")) {
            tags.add(TagBar.tagYD_TePrice);
            Log.i(TAG, "tags: " + tags.toString());
        }
        // A new TagBar is built on every bind from the current tags and this row's tag container,
        // and it is not stored.
        new TagBar(mContext, tags, holder.ll_tags);

        holder.tv_gPrice.setText("¥ " + mData.get(position).getPrice());
        holder.tv_gOriPrice.setText("¥ " +mData.get(position).getOriPrice());   //中划线
        // setFlags replaces the paint's flags instead of adding to them, leaving strike-through
        // plus anti-aliasing. Because this runs on every bind, recycled views look the same.
        holder.tv_gOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_gSaleVolume.setText("已售: " + mData.get(position).getSaleVolume());
        holder.tv_gCouponMoney.setText(mData.get(position).getCoupon() + "元券");
        holder.tv_gTitle.setText(mData.get(position).getGoodsName());
        holder.tv_gPTFL.setText(mData.get(position).getTongBan() + "铜板");

        // The click handler captures the bind-time position and reads mData only when the row is
        // tapped.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YDDetailActivity.class);
                intent.putExtra("ydId", mData.get(position).getGoodsId());
                mContext.startActivity(intent);
            }
        });

        // Rows in any other layout skip both the button switch and the button listener.
        if (mLayoutType == EnumLayoutType.TYPE_HORIZONTAL_BUTTON) {  //工厂端和公司端
            //按钮
            switch (mBtnAction) {
                case -1:  //不显示
                    break;
                case 0:  //查看详情
                    holder.btn_pick.setText("查看详情");
                    break;
                case 1:  //选货中心，根据是否是代理商
                    // Cases 1 and 2 show the button only for proxy goods. INVISIBLE keeps the
                    // button's space, so the row layout does not shift.
                    if (mData.get(position).isProxy()) {
                        holder.btn_pick.setText("我要选货");
                        holder.btn_pick.setVisibility(View.VISIBLE);
                    } else {
                        holder.btn_pick.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:  //公司，根据是否代理商
                    if (mData.get(position).isProxy()) {
                        holder.btn_pick.setText("我要选货");
                        holder.btn_pick.setVisibility(View.VISIBLE);
                    } else {
                        holder.btn_pick.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 3:  //工厂
                    // Cases 0 and 3 only set the text and leave visibility as it was.
                    holder.btn_pick.setText("我要选货");
                    break;
            }
            holder.btn_pick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bind-time position to the listener set through
                    // setOnButtonClickListener.
                    onButtonClickListener.onButtonClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ?  0 : mData.size();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }

    /**
     * Looks up all of the row's views once when the holder is created, so binding does not search
     * the view tree each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_item;
        private final ImageView iv_gImage;
        private final TextView tv_gTitle;
        private final TextView tv_gPrice;
        private final TextView tv_gOriPrice;
        private final TextView tv_gSaleVolume;
        private final TextView tv_gCouponMoney;
        private final TextView tv_gPTFL;
        private final Button btn_pick;
        private LinearLayout ll_tags;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_gImage = (ImageView) itemView.findViewById(R.id.iv_gImage);
            tv_gTitle = (TextView) itemView.findViewById(R.id.tv_gTitle);
            tv_gPrice = (TextView) itemView.findViewById(R.id.tv_gPrice);
            tv_gOriPrice = (TextView) itemView.findViewById(R.id.tv_gOriPrice);
            tv_gSaleVolume = (TextView) itemView.findViewById(R.id.tv_gSaleVolume);
            tv_gCouponMoney = (TextView) itemView.findViewById(R.id.tv_gCouponMoney);
            tv_gPTFL = (TextView) itemView.findViewById(R.id.tv_gPTFL);
            btn_pick = (Button) itemView.findViewById(R.id.btn_pick);
            ll_tags = (LinearLayout) itemView.findViewById(R.id.ll_tags);
        }
    }

}
