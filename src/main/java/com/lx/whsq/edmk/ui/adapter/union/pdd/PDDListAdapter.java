/*
 * Renders PDDGoods items as product cards in one of three layouts, and routes taps either to
 * PDDDetailActivity or to a button callback supplied by the caller. The constructor used fixes the
 * layout type and the button action. onCreateViewHolder picks the row layout from the type, and
 * onBindViewHolder fills price, original price, sales, coupon, a title led by an inline badge
 * image, and a tong-ban line from mData. Only the TYPE_HORIZONTAL_BUTTON layout has its pick
 * button labelled and wired, and that wiring calls the listener set through
 * setOnButtonClickListener. Callers using that mode must register the listener before the user can
 * tap.
 */
package com.lx.whsq.edmk.ui.adapter.union.pdd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.enums.EnumButtonAction;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDDetailActivity;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class PDDListAdapter extends RecyclerView.Adapter<PDDListAdapter.ViewHolder> {

    private Context mContext;
    private List<PDDGoods> mData;

    /**
     * The layout type is TYPE_VERTICAL when the two-argument constructor is used.
     */
    private int mLayoutType = EnumLayoutType.TYPE_VERTICAL;
    /**
     * Stays at -1 unless the four- or five-argument constructor sets it.
     */
    private int mBtnAction = -1;
    private Intent intent;
    private int mArg = -1;
    private OnButtonClickListener onButtonClickListener;

    public PDDListAdapter(Context mContext, List<PDDGoods> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Each longer constructor adds one setting to the previous one, and values that are not passed
     * keep the field defaults.
     */
    public PDDListAdapter(Context mContext, List<PDDGoods> mData, int LayoutType) {
        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutType = LayoutType;
    }

    public PDDListAdapter(Context mContext, List<PDDGoods> mData, int LayoutType, int BtnAction) {
        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutType = LayoutType;
        this.mBtnAction = BtnAction;
    }

    public PDDListAdapter(Context mContext, List<PDDGoods> mData, int LayoutType, int BtnAction, int arg) {
        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutType = LayoutType;
        this.mBtnAction = BtnAction;
        this.mArg = arg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // TYPE_HORIZONTAL and TYPE_HORIZONTAL_BUTTON each get their own layout, and every other
        // value, including TYPE_VERTICAL, falls back to item_pdd_list.
        if (mLayoutType == EnumLayoutType.TYPE_HORIZONTAL)
            layoutId = R.layout.item_pdd_list_h;
        else if (mLayoutType == EnumLayoutType.TYPE_HORIZONTAL_BUTTON)
            layoutId = R.layout.item_pdd_list_p;
        else
            layoutId = R.layout.item_pdd_list;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageUtils.load(mData.get(position).getGoodsImage(), holder.iv_gImage);
        holder.tv_gPrice.setText(mData.get(position).getPrice());
        holder.tv_gOriPrice.setText("¥ " + mData.get(position).getOriPrice());
        // setFlags replaces the paint's whole flag set, so anti-aliasing is set together with the
        // strike-through rather than kept from before.
        holder.tv_gOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_gSaleVolume.setText("已售: " + mData.get(position).getSaleVolume());
        holder.tv_gCouponMoney.setText(mData.get(position).getCoupon() + "元券");
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.pinduoduotype);
        // Three leading spaces give the image span a character to replace, so the badge sits
        // before the goods name without covering its first letter.
        SpannableString title = new SpannableString("   " + mData.get(position).getGoodsName());
        // The badge is sized to 35 by 16 dp, converted to pixels, before the span draws it.
        drawable.setBounds(0, 0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
        // The image span covers only character 0, the first of the three spaces, which leaves two
        // spaces as a gap before the name.
        title.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
        // Adds 12 pixels of extra spacing between title lines and leaves the multiplier at 1.
        holder.tv_gTitle.setLineSpacing(12, (float) 1);
        holder.tv_gTitle.setText(title);
        // When isBJ is true the line shows a fixed zero value; otherwise it shows the item's
        // getTongBan value followed by the unit text.
        if (mData.get(position).isBJ()) {
            holder.tv_gPTFL.setText("比价:0铜板");
        } else {
            holder.tv_gPTFL.setText(mData.get(position).getTongBan() + "铜板");
        }

        // Tapping the card opens the detail screen and passes the goods sign of the item bound at
        // this position as the pddSign extra.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PDDDetailActivity.class);
                intent.putExtra("pddSign", mData.get(position).getGoodsSign());
                mContext.startActivity(intent);
            }
        });

        // The pick button is read only in this mode, so the other layouts are never asked for
        // btn_pick.
        if (mLayoutType == EnumLayoutType.TYPE_HORIZONTAL_BUTTON) {
            // The default action gets a view-details label and the three pick actions share one
            // pick label; any other value leaves the label as it was.
            switch (mBtnAction) {
                case EnumButtonAction.ACTION_DEFAULT:
                    holder.btn_pick.setText("查看详情");
                    break;
                case EnumButtonAction.ACTION_PICK_PCA_GOODS:
                case EnumButtonAction.ACTION_PICK_NFH_GOODS:
                    holder.btn_pick.setText("我要选货");
                    break;
                case EnumButtonAction.ACTION_PICK_CFM_GOODS:
                    holder.btn_pick.setText("我要选货");
                    break;
            }
            // The button hands the bound position back to the registered listener instead of
            // starting an activity itself.
            holder.btn_pick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClickListener.onButtonClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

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

        public ViewHolder(View itemView) {
            super(itemView);

            ll_item = itemView.findViewById(R.id.ll_item);
            iv_gImage = itemView.findViewById(R.id.iv_gImage);
            tv_gTitle = itemView.findViewById(R.id.tv_gTitle);
            tv_gPrice = itemView.findViewById(R.id.tv_gPrice);
            tv_gOriPrice = itemView.findViewById(R.id.tv_gOriPrice);
            tv_gSaleVolume = itemView.findViewById(R.id.tv_gSaleVolume);
            tv_gCouponMoney = itemView.findViewById(R.id.tv_gCouponMoney);
            tv_gPTFL = itemView.findViewById(R.id.tv_gPTFL);
            btn_pick = itemView.findViewById(R.id.btn_pick);
        }
    }

    /**
     * Implemented by the caller to act on the pick button for the given adapter position.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
