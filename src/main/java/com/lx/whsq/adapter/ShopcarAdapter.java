/*
 * Shows one shop's product entries in item_shopcar rows: cover image, name with a hot icon when
 * ishot is "1", specification, price, points and quantity. A per-item flag switches a row between
 * a read-only "×count" label and an editable mode with a selection checkbox and an AmountView2
 * stepper. Checkbox changes write isSelectGoods into the bean and fire OnStateChangeListener.
 * Stepper changes write count into the bean and are reported through Oncheck, and a row tap goes
 * through OnItemClickListener. ShoppingAdapter builds one of these per shop row and listens to
 * both callbacks.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lx.whsq.R;
import com.lx.whsq.libean.Shoppingbean;
import com.lx.whsq.view.AmountView2;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ShopcarAdapter extends RecyclerView.Adapter<ShopcarAdapter.MyHolder> {

    private Context context;
    private List<Shoppingbean.DataListBean.ProductListBean> list;
    /**
     * These span-building fields are rebuilt on each bind of a hot item and only used within that
     * bind; they carry no state between rows.
     */
    private Drawable d;
    private CenterAlignImageSpan imageSpan1;
    private SpannableString spannableString;
    private int iconwidth, iconHeight;
    private boolean goodslist_check;

    public ShopcarAdapter(Context context, List<Shoppingbean.DataListBean.ProductListBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopcar, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        holder.AmountView.setIsteprice(list.get(position).getIsteprice());
        // The old listener is removed first because a recycled holder still has the listener from
        // its previous position; setChecked would otherwise write this row's state into the old
        // item's bean and fire a spurious state change.
        holder.imageSel.setOnCheckedChangeListener(null);
        holder.imageSel.setChecked(list.get(position).isSelectGoods);
        holder.ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the item's index within this shop's product list, not a
                // global index.
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // When isItemischeck is false the row is read-only: checkbox and stepper are hidden and
        // only the "×count" label shows; when true the reverse.
        if (!list.get(position).isItemischeck()) {
            holder.imageSel.setVisibility(View.GONE);
            holder.AmountView.setVisibility(View.GONE);
            holder.tv_number.setVisibility(View.VISIBLE);
        } else {
            holder.imageSel.setVisibility(View.VISIBLE);
            holder.AmountView.setVisibility(View.VISIBLE);
            holder.tv_number.setVisibility(View.GONE);
        }
        holder.tv_number.setText("×" + list.get(position).getCount());

        Glide.with(context)
                .load(list.get(position).getCoverImage())
                .into(holder.image2);

        // Only the string "1" gets the hot icon; any other value, including "0", falls to the
        // plain name.
        switch (list.get(position).getIshot()) {
            case "1":
                // Three spaces are prepended so the image span can replace the first character and
                // the other two leave a gap before the name.
                spannableString = new SpannableString("   " + list.get(position).getProductName());
                d = context.getResources().getDrawable(R.drawable.icon_hot);//获取不同的图片
                // The icon is sized 21×16 dp, converted to pixels; without setBounds the drawable
                // would draw at zero size.
                iconwidth = DensityUtil.dp2px(21);
                iconHeight = DensityUtil.dp2px(16);
                d.setBounds(0, 0, iconwidth, iconHeight);
                imageSpan1 = new CenterAlignImageSpan(d);
                // The span covers index 0 to 1, so exactly one of the leading spaces is drawn as
                // the icon.
                spannableString.setSpan(imageSpan1, 0, 1, 1);
                // Adds 12 px of extra spacing with multiplier 1 so a wrapped second line does not
                // crowd the icon.
                holder.tv1.setLineSpacing(12, 1);
                holder.tv1.setText(spannableString);
                break;
            default:
                holder.tv1.setText(list.get(position).getProductName());
                break;
        }
        holder.tv2.setText("规格: " + list.get(position).getSpecification());
        holder.tv3.setText("¥ " + list.get(position).getPostCouponPrice());
        holder.tv_integral.setText(list.get(position).getPoint() + "铜板");
        // The stepper gets the current count as a string so it starts from the bean's value, e.g.
        // "3".
        holder.AmountView.setGoodsNubber("" + list.get(position).getCount());

        // Attached after setChecked above so that restoring the bean's state does not itself
        // trigger the listener.
        holder.imageSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).isSelectGoods = isChecked;
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange();
                }

            }
        });
        holder.AmountView.setOnAmountChangeListener(new AmountView2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                Log.i("ShopcarAdapter", "onAmountChange: " + amount);
                // The new amount is stored in the bean so a later rebind shows it, then forwarded
                // with this item's position for the host to act on.
                list.get(position).setCount(amount);//加减时给数据源也添加进去
                onItemClickListener.Oncheck(position, amount);
            }
        });
        // The concatenated string is never empty, so the stock check decides: stock 2 with count 3
        // shows the stock notice, stock 3 with count 3 hides it.
        if (TextUtils.isEmpty("" + list.get(position).getStock()) | (list.get(position).getStock() >= list.get(position).getCount() ? false : true)) {
            holder.tv_repertory.setVisibility(View.VISIBLE);
        } else {
            holder.tv_repertory.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView image2;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        AmountView2 AmountView;
        TextView tv_integral;
        LinearLayout ll_sell;
        CheckBox imageSel;
        TextView tv_number;
        TextView tv_repertory;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image2 = (ImageView) itemView.findViewById(R.id.image2);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            AmountView = (AmountView2) itemView.findViewById(R.id.AmountView);
            tv_integral = (TextView) itemView.findViewById(R.id.tv_integral);
            ll_sell = (LinearLayout) itemView.findViewById(R.id.ll_sell);
            imageSel = (CheckBox) itemView.findViewById(R.id.imageSel);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_repertory = (TextView) itemView.findViewById(R.id.tv_repertory);
        }
    }

    //点击回调接口
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        void Oncheck(int position, int amount);
    }

    private OnItemClickListener onItemClickListener;

    //set方法
    public void setOnItemClickListener(ShopcarAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    /**
     * Fired after any checkbox change in this list so the owning shop row can recompute its own
     * selection flag.
     */
    public interface OnStateChangeListener {
        void onStateChange();
    }

    private OnStateChangeListener onStateChangeListener;

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

}
