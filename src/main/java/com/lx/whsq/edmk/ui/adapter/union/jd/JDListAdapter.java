/*
 * Renders JD goods rows in one of three item layouts, fixed at construction by the layout type.
 * Each bind fills in the image, current and struck-through original price, sales count, coupon
 * value, a title that starts with an inline JD badge image, and a tongban amount. Tapping a row
 * opens JDDetailActivity with the goods id. Only in the button layout does the bind set the pick
 * button's label from the button action and send its clicks, with the position, to the listener
 * from setOnButtonClickListener.
 */
package com.lx.whsq.edmk.ui.adapter.union.jd;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.enums.EnumButtonAction;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.activity.union.jd.JDDetailActivity;
import com.lx.whsq.edmk.ui.entity.union.jd.JDGoods;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class JDListAdapter extends RecyclerView.Adapter<JDListAdapter.ViewHolder> {

    private Context mContext;
    private List<JDGoods> mData;
    /**
     * Read only in onCreateViewHolder and in the bind's button branch, so it must be set at
     * construction to take effect.
     */
    private int mLayoutType = EnumLayoutType.TYPE_VERTICAL; //adapter的类型，决定使用哪种item布局(0, item_jd_list; 1, item_jd_list_h; 2, item_jd_list_p)
    /**
     * Stays -1 unless a constructor that takes btnAction is used.
     */
    private int mBtnAction = -1; //按钮功能，仅在布局类型2时使用
    private int mArg = -1;
    private Intent intent;

    public JDListAdapter(Context context, List<JDGoods> jdGoods) {
        this.mContext = context;
        this.mData = jdGoods;
    }

    public JDListAdapter(Context context, List<JDGoods> jdGoods, int layoutType) {
        this.mContext = context;
        this.mData = jdGoods;
        this.mLayoutType = layoutType;
    }

    /**
     * The overloads set the same fields one by one and do not call each other, so a new field has
     * to be added to each of them.
     */
    public JDListAdapter(Context context, List<JDGoods> jdGoods, int layoutType, int btnAction)
    {
        this.mContext = context;
        this.mData = jdGoods;
        this.mLayoutType = layoutType;
        this.mBtnAction = btnAction;
    }

    public JDListAdapter(Context context, List<JDGoods> jdGoods, int layoutType, int btnAction, int arg)
    {
        this.mContext = context;
        this.mData = jdGoods;
        this.mLayoutType = layoutType;
        this.mBtnAction = btnAction;
        this.mArg = arg;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        // Any layout type other than horizontal or horizontal-button falls back to the vertical
        // item layout.
        int layout = R.layout.item_jd_list;
        if(mLayoutType == EnumLayoutType.TYPE_HORIZONTAL)
            layout = R.layout.item_jd_list_h;
        else if(mLayoutType == EnumLayoutType.TYPE_HORIZONTAL_BUTTON)
            layout = R.layout.item_jd_list_p;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageUtils.load(mData.get(position).getGoodsImage(), holder.iv_gImage);
        holder.tv_gPrice.setText(mData.get(position).getPrice());

        holder.tv_gOriPrice.setText("¥ " + mData.get(position).getOriPrice());
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again here together
        // with strike-through.
        holder.tv_gOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_gSaleVolume.setText("已售: " + mData.get(position).getSaleVolume());
        holder.tv_gCouponMoney.setText(mData.get(position).getCoupon() + "元券");



        // 图标+标题
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.jingdongtype);
        // The two leading spaces are a placeholder: the image span covers the first space, and the
        // second leaves a gap before the goods name.
        SpannableString spanString = new SpannableString("  " +  mData.get(position).getGoodsName());
        // ImageSpan draws using the drawable's bounds, so the badge is given a size of 35 by 16
        // dp, converted to pixels.
        drawable.setBounds(0,0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spanString.setSpan(imageSpan, 0, 1, 1);
        // Adds 12 px of extra spacing between lines, with the multiplier left at 1.0.
        holder.tv_gTitle.setLineSpacing(12f,1.0f);
        holder.tv_gTitle.setText(spanString);

        holder.tv_gPTFL.setText(mData.get(position).getTongBan() + "铜板");
        // Reads the goods id from mData at the captured position when tapped, and starts the
        // detail screen from mContext.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, JDDetailActivity.class);
                intent.putExtra("jdId",mData.get(position).getGoodsId());
                mContext.startActivity(intent);
            }
        });
        // 设置按钮
        if(mLayoutType ==EnumLayoutType.TYPE_HORIZONTAL_BUTTON) {
            // The three pick actions share the same label; ACTION_DEFAULT shows a view-details
            // label, and any other value leaves the label as the layout set it.
            switch (mBtnAction) {
                case EnumButtonAction.ACTION_DEFAULT:
                    holder.btn_pick.setText("查看详情");
                    break;
                case EnumButtonAction.ACTION_PICK_PCA_GOODS:
                    holder.btn_pick.setText("我要选货");
                    break;
                case EnumButtonAction.ACTION_PICK_NFH_GOODS:
                    holder.btn_pick.setText("我要选货");
                    break;
                case EnumButtonAction.ACTION_PICK_CFM_GOODS:
                    holder.btn_pick.setText("我要选货");
                    break;
                default:
                    break;
            }
            // Passes the bound position to the listener; the adapter takes no other action for the
            // button.
            holder.btn_pick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButtonClickListener.onButtonClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up all row views once per holder; the same view ids are looked up whichever of the
     * three layouts was inflated.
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

        public ViewHolder(@NonNull View itemView) {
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
     * Used only for btn_pick taps in the button layout; it is null until setOnButtonClickListener
     * is called.
     */
    private OnButtonClickListener onButtonClickListener;


    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        public void onButtonClick(int position);
    }

}
