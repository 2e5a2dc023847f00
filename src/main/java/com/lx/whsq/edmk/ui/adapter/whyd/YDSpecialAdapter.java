/*
 * Renders the special-topic goods from YunDianBean.SpecialList as cards showing image, price,
 * struck-through original price, coupon, title, copper coins and a theme label. The theme text is
 * chosen from the item's type string. A tap on a card opens YDDetailActivity with the goods id
 * under "ydId", reusing the adapter-level intent field. Each card binds only from its own list
 * entry, so the cards share no state beyond that field and the context.
 */
package com.lx.whsq.edmk.ui.adapter.whyd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.bean.whyd.YunDianBean;
import com.lx.whsq.edmk.utils.ImageUtils;

import java.util.List;

public class YDSpecialAdapter extends RecyclerView.Adapter<YDSpecialAdapter.ViewHolder> {

    private Context mContext;
    private List<YunDianBean.SpecialList> mData;
    /**
     * Reassigned on every card click and used only to start the detail screen.
     */
    private Intent intent;

    public YDSpecialAdapter(Context mContext, List<YunDianBean.SpecialList> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item view is inflated with the parent's context and attached later by RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yd_special, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ImageUtils.load(mData.get(position).getGoodsImage(), holder.iv_gImage);
        // Prices are prefixed with a currency sign and a space.
        holder.tv_gPrice.setText("¥ " + mData.get(position).getPrice());
        holder.tv_gOriPrice.setText("¥ " +mData.get(position).getOriPrice());   //中划线
        // setFlags replaces the paint's flags, leaving only strike-through and anti-aliasing.
        // Setting them on every bind keeps recycled cards consistent.
        holder.tv_gOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_gCouponMoney.setText(mData.get(position).getCoupon() + "元券");
        holder.tv_gTitle.setText(mData.get(position).getGoodsName());
        holder.tv_gPTFL.setText(mData.get(position).getTongBan() + "铜板");

        // The click handler captures the bind-time position and reads the goods id when the card
        // is tapped.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, YDDetailActivity.class);
                intent.putExtra("ydId",mData.get(position).getGoodsId());
                mContext.startActivity(intent);
            }
        });

        // A String switch compares with equals, so getType() must not be null. Types "1" to "4"
        // each map to a theme label, and any other value leaves tv_theme holding whatever it
        // showed before.
        switch (mData.get(position).getType()) {
            case "1":
                holder.tv_theme.setText("购·特色");
                break;
            case "2":
                holder.tv_theme.setText("购·好货");
                break;
            case "3":
                holder.tv_theme.setText("爱·逛街");
                break;
            case "4":
                holder.tv_theme.setText("爱·生活");
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return mData == null ?  0 : mData.size();
    }

    /**
     * Looks up the card's views once at creation, so each bind only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_item;
        private final TextView tv_theme;
        private final ImageView iv_gImage;
        private final TextView tv_gTitle;
        private final TextView tv_gPrice;
        private final TextView tv_gOriPrice;
        private final TextView tv_gCouponMoney;
        private final TextView tv_gPTFL;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_theme = (TextView) itemView.findViewById(R.id.tv_theme);
            iv_gImage = (ImageView) itemView.findViewById(R.id.iv_gImage);
            tv_gTitle = (TextView) itemView.findViewById(R.id.tv_gTitle);
            tv_gPrice = (TextView) itemView.findViewById(R.id.tv_gPrice);
            tv_gOriPrice = (TextView) itemView.findViewById(R.id.tv_gOriPrice);
            tv_gCouponMoney = (TextView) itemView.findViewById(R.id.tv_gCouponMoney);
            tv_gPTFL = (TextView) itemView.findViewById(R.id.tv_gPTFL);
        }
    }
}
