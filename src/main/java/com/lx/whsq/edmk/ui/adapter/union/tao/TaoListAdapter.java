/*
 * Binds a list of TaoGoods into RecyclerView rows, using one of four item layouts picked from the
 * layout type given to the constructor. Each row shows the image, prices, sales count, coupon and
 * 铜板 values, and a title led by an inline tag drawable that depends on the goods type. Tapping a
 * row opens TaoDetailActivity with the goods id under "taoId". Only the TYPE_HORIZONTAL_BUTTON
 * layout labels the extra button from the button action and wires it to the OnButtonClickListener,
 * which must be set through setOnButtonClickListener before any button is tapped.
 */
package com.lx.whsq.edmk.ui.adapter.union.tao;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import com.lx.whsq.edmk.utils.DateUtils;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * @Description :TaoListAdapter 列表适配器
 */
public class TaoListAdapter extends RecyclerView.Adapter<TaoListAdapter.ViewHolder> {
    /**
     * Context used to load drawables and colours and to start TaoDetailActivity; the no-argument
     * constructor leaves it null.
     */
    private Context mContext;
    /**
     * Backing list, held by reference as passed in; getItemCount treats a null list as empty.
     */
    private List<TaoGoods> mData;
    private Intent intent;
    /**
     * Decides the row layout in onCreateViewHolder and whether the button block runs in
     * onBindViewHolder.
     */
    private int mLayoutType = EnumLayoutType.TYPE_VERTICAL;
    /**
     * EnumButtonAction value that picks the button label; it stays -1 unless a constructor sets
     * it.
     */
    private int mBtnAction = -1;
    /**
     * Read only by the ACTION_TAO_SECKILL case, as the hour from which buying opens; it stays -1
     * unless set.
     */
    private int mArg = -1;
    private OnButtonClickListener onButtonClickListener;



    /**
     * Leaves context and data null, so getItemCount reports 0 and no row is ever bound.
     */
    public TaoListAdapter(){

    }

    public TaoListAdapter(Context context, List<TaoGoods> data) {
        this.mContext = context;
        this.mData = data;
    }
    public TaoListAdapter(Context context, List<TaoGoods> data,  int layoutType) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutType =  layoutType;
    }
    /**
     * btnAction is stored as mBtnAction and arg, in the next constructor, as mArg.
     */
    public TaoListAdapter(Context context, List<TaoGoods> data,  int layoutType,int btnAction) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutType =  layoutType;
        this.mBtnAction = btnAction;
    }
    public TaoListAdapter(Context context, List<TaoGoods> data,  int layoutType,int btnAction,int arg) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutType =  layoutType;
        this.mBtnAction = btnAction;
        this.mArg = arg;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout type applies to the whole adapter, so viewType is ignored and every row
        // shares one layout.
        int layout;
        if (mLayoutType == EnumLayoutType.TYPE_FIXED_VALUE) {
            layout = R.layout.item_tao_list_w;
        }else if (mLayoutType == EnumLayoutType.TYPE_HORIZONTAL) {
            layout = R.layout.item_tao_list_h;
        } else if (mLayoutType ==EnumLayoutType.TYPE_HORIZONTAL_BUTTON) {
            layout = R.layout.item_tao_list_p;
        }else {
            layout = R.layout.item_tao_list;
        }
        return new ViewHolder( LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageUtils.load(mData.get(position).getGoodsImage(), holder.iv_gImage);
        holder.tv_gPrice.setText("¥ " + mData.get(position).getPrice());
        holder.tv_gOriPrice.setText("¥ " + mData.get(position).getOriPrice());
        // setFlags replaces the paint's existing flags, keeping only strike-through and
        // anti-aliasing, so the original price is drawn crossed out.
        holder.tv_gOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_gSaleVolume.setText("已售: " + mData.get(position).getSaleVolume());
        holder.tv_gCouponMoney.setText(mData.get(position).getCoupon() + "元券");
        // taobaotype is the default tag, and it is swapped for tianmaotype when the goods type is
        // "1".
        Drawable taobao = mContext.getResources().getDrawable(R.drawable.taobaotype);
        // The two leading spaces matter: the image span covers the first one and the second leaves
        // a gap before the goods name.
        SpannableString title1 = new SpannableString("  " + mData.get(position).getGoodsName());
        // equals is called on getGoodsType(), so every goods item needs a non-null type.
        if (mData.get(position).getGoodsType().equals("1")) {
            taobao = mContext.getResources().getDrawable(R.drawable.tianmaotype);
        }
        // Bounds of 35×16 dp, converted to pixels, fix the tag's drawn size.
        taobao.setBounds(0, 0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
        title1.setSpan(new CenterAlignImageSpan(taobao), 0, 1, 1);
        holder.tv_gTitle.setLineSpacing(12F,1F);
        holder.tv_gTitle.setText(title1);
        holder.tv_gPTFL.setText(mData.get(position).getTongBan() + "铜板");
        // The click uses the position captured at this bind and re-reads the goods id from mData
        // when tapped.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaoDetailActivity.class);
                intent.putExtra("taoId", mData.get(position).getGoodsId());
                mContext.startActivity(intent);
            }
        });

        // Other layouts skip this block, so btn_pick, which can be null in those layouts, is never
        // touched.
        if (mLayoutType== EnumLayoutType.TYPE_HORIZONTAL_BUTTON) {

            // Any action not listed below, including the default -1, leaves the button text as the
            // layout or an earlier bind left it.
            switch(mBtnAction){
                case EnumButtonAction.ACTION_DEFAULT:
                    holder.btn_pick.setText("查看详情");
                    break;
                case EnumButtonAction.ACTION_PICK_PCA_GOODS:
                case EnumButtonAction.ACTION_PICK_NFH_GOODS:
                case EnumButtonAction.ACTION_PICK_CFM_GOODS:
                    holder.btn_pick.setText("我要选货");
                    break;
                case EnumButtonAction.ACTION_TAO_SECKILL:
                    LogUtils.i("mArg="+mArg);
                    LogUtils.i("DateUtils.getNowHour="+ DateUtils.getNowHour());
                    // Example: with mArg 10 and the current hour 9, the button shows 即将开始 and is
                    // disabled; from hour 10 on it shows 立即抢购 and is enabled.
                    if(DateUtils.getNowHour() >= mArg){
                        holder.btn_pick.setText("立即抢购");
                        holder.btn_pick.setEnabled(true);
                        // Holders are recycled, so one greyed out at an earlier bind keeps that
                        // look until these calls put back the colours and background captured when
                        // it was created.
                        holder.btn_pick.setTextColor(holder.btnTextColors);
                        holder.btn_pick.setBackground(holder.btnBackground);
                    }else{
                        holder.btn_pick.setText("即将开始");
                        // This branch greys the button out; the other restores the layout's look.
                        holder.btn_pick.setEnabled(false);
                        holder.btn_pick.setTextColor( mContext.getResources().getColor(R.color.app_black));
                        holder.btn_pick.setBackgroundResource(R.drawable.btn_square_grey);

                    }
                    break;
            }
            // The listener field is read at click time and receives the position from this bind.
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

    /**
     * Looks up every child view once per inflated row; which ids exist depends on the layout
     * chosen in onCreateViewHolder.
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
        private final ColorStateList btnTextColors;
        private final Drawable btnBackground;
        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_gImage = itemView.findViewById(R.id.iv_gImage);
            tv_gTitle = itemView.findViewById(R.id.tv_gTitle);
            tv_gPrice = itemView.findViewById(R.id.tv_gPrice);
            tv_gOriPrice = itemView.findViewById(R.id.tv_gOriPrice);
            tv_gSaleVolume = itemView.findViewById(R.id.tv_gSaleVolume);
            tv_gCouponMoney = itemView.findViewById(R.id.tv_gCouponMoney);
            tv_gPTFL = itemView.findViewById(R.id.tv_gPTFL);
            btn_pick = itemView.findViewById(R.id.btn_pick);
            // btn_pick is null in layouts without that id, so its original text colours and
            // background are captured only when it exists, for the seckill branch to restore
            // later.
            btnTextColors = btn_pick == null ? null : btn_pick.getTextColors();
            btnBackground = btn_pick == null ? null : btn_pick.getBackground();
        }
    }
    public void setOnButtonClickListener(OnButtonClickListener onButtonClick ) {
        this.onButtonClickListener = onButtonClick;
    }
    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int position);

    }

}
