/*
 * Binds a list of TaoKeOnlyDataBean.DataListEntity entries into item_twoshop rows, with one row
 * per entry. onCreateViewHolder inflates a row, and ViewHolder looks up its child views once.
 * onBindViewHolder then fills them from the entry at the given index: a picture through Picasso,
 * the prices, a sales count, a coupon amount cut at the decimal point, a title led by a badge
 * chosen by getUser_type(), and a 铜板 figure worked out with BigDecimal. Tapping a row opens
 * OtherShopDetailActivity with the entry's ids. The list and Context come from the constructor and
 * are held by reference, so the caller keeps ownership of the list contents.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuibean.TaoKeOnlyDataBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ShouYeOtherLeiAdapter3 extends RecyclerView.Adapter<ShouYeOtherLeiAdapter3.ViewHolder>{
    private Context mContext;
    private List<TaoKeOnlyDataBean.DataListEntity> mData;
    /**
     * This is set again on every bind, so it only holds the badge of the row bound last and
     * carries nothing from one row to the next.
     */
    private Drawable typeDrawable;

    /**
     * This leaves mContext and mData null, so getItemCount reports 0 and no bind runs.
     */
    public ShouYeOtherLeiAdapter3() {
    }

    public ShouYeOtherLeiAdapter3(Context mContext, List<TaoKeOnlyDataBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ShouYeOtherLeiAdapter3.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShouYeOtherLeiAdapter3.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twoshop,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShouYeOtherLeiAdapter3.ViewHolder holder, int i) {
        // The suffix is added before the empty check, but the result is only loaded in the
        // non-empty branch, so an empty picture URL never produces a request for the bare suffix.
        String url = mData.get(i).getPict_url() + "_310x310.jpg";
        if (TextUtils.isEmpty(mData.get(i).getPict_url())) {
            // NO_CACHE skips Picasso's memory cache, so each bind loads the image again. fit()
            // waits until the target view has been measured and then scales the image to its size.
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        } else {
            Picasso.with(mContext).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        }
        holder.tv2.setText( mData.get(i).getQuanhou_jiage());
        holder.tv6.setText("¥ " + mData.get(i).getSize());
        // setFlags replaces the whole flag set instead of adding to it, so any other paint flags
        // on tv6 are cleared. It runs on every bind because holders are reused for other rows.
        holder.tv6.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv7.setText("已售:"+mData.get(i).getVolume());

        //分隔为小数点前面
        if (mData.get(i).getCoupon_info_money().contains(".")) {
            // Keeps the part before the point:
            // "20.00" shows "20元券". A value with no point is shown whole.
            String quan = mData.get(i).getCoupon_info_money().substring(0, (mData.get(i).getCoupon_info_money().indexOf(".")));
            holder.tv8.setText(quan+"元券");
        } else {
            holder.tv8.setText( mData.get(i).getCoupon_info_money()+"元券");
        }

        // The three leading spaces give the badge a character to replace. The span below covers
        // index 0 only, which leaves two spaces between the badge and the title. When no badge is
        // chosen, the spaces stay as plain indentation.
        String info = "   " + mData.get(i).getTao_title();
        SpannableString spannableString = new SpannableString(info);
        //user_type  0表示淘宝 1天猫
        switch (mData.get(i).getUser_type()) {
            case "0":
                typeDrawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
                break;
            case "1":
                typeDrawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                break;
            default:
                // Any value other than "0" or "1" clears the badge, so the title is shown with no
                // image in front of it.
                typeDrawable = null;
                break;
        }

        //设置图片的宽高
        int w = DensityUtil.dp2px(35);
        // The badge bounds are 35 by 16 dp, converted to pixels for the screen density. The image
        // span draws the drawable at these bounds, so they have to be set before the text is laid
        // out.
        int h = DensityUtil.dp2px(16);
        if (typeDrawable != null) {
            typeDrawable.setBounds(0, 0, w, h);
            CenterAlignImageSpan span = new CenterAlignImageSpan(typeDrawable);
            spannableString.setSpan(span, 0, 1, 1);
        }
        //设置行距
        holder.tv1.setLineSpacing(12, 1.0f);
        holder.tv1.setText(spannableString);
        //实际佣金
        BigDecimal b1 = new BigDecimal(mData.get(i).getTkfee3());
        BigDecimal b2 = new BigDecimal(SQSPLi.ALItongban);
        BigDecimal result = b1.multiply(b2).setScale(2, RoundingMode.FLOOR);
        holder.tv9.setText(result.toString()+"铜板");


        // A new listener is attached on every bind and replaces the one from the holder's previous
        // row. It reads the entry at i only when the row is tapped.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID",mData.get(i).getTao_id());
                intent.putExtra("categoryID",mData.get(i).getCategory_id());
                // Every tap from this adapter sends type "1", alongside shopID and categoryID.
                intent.putExtra("type","1");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which covers the no-argument constructor.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Finds each child view once per inflated row, so later binds reuse the same references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout llView;
        private final ImageView pingType;
        private final ImageView image1Me;
        TextView tv6;
        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;
        TextView tv7;
        TextView tv8;
        TextView tv9;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv6 = itemView.findViewById(R.id.tv6);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv7 = itemView.findViewById(R.id.tv7);
            tv8 = itemView.findViewById(R.id.tv8);
            tv9 = itemView.findViewById(R.id.tv9);
            llView = itemView.findViewById(R.id.llView);
            image1Me = itemView.findViewById(R.id.image1Me);
            pingType = itemView.findViewById(R.id.pingType);
        }
    }
}
