/*
 * Fills item_htwoshop rows from RecommendListBean entries. Each row gets a sized picture through
 * Picasso, prices, a sales count, a coupon amount cut at the decimal point, and a 铜板 figure from
 * BigDecimal. tv1 is written twice in each bind: first with getTitle(), then with a spanned
 * getTao_title() that has a badge drawable in front. The later call wins, so the spanned title is
 * what remains. Every row gets a badge, R.drawable.tianmaotype for user type "1" and
 * R.drawable.taobaotype for anything else. Tapping llView opens OtherShopDetailActivity with
 * getTao_id() and type "1".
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

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.bean.RecommendListBean;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ShouYeProductAdapterCui3 extends RecyclerView.Adapter<ShouYeProductAdapterCui3.MyHolder> {
    private OnItemClickListener onItemClickListener;
    private final Context mContext;
    private final List<RecommendListBean> mData;
    /**
     * This is reassigned on every bind before use, so no badge carries over from one row to
     * another.
     */
    private Drawable typeDrawable;

    public ShouYeProductAdapterCui3(Context mContext, List<RecommendListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_htwoshop,parent,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        String url = mData.get(position).getPict_url();
        // The size suffix is added only to a non-empty URL. A null or empty URL loads
        // R.mipmap.huilogologo instead.
        if (TextUtils.isEmpty(url)) {
            Picasso.with(mContext).load(R.mipmap.huilogologo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        } else {
            Picasso.with(mContext).load(url + "_310x310.jpg").memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        }
        // The spanned title further down replaces this text before the row is drawn.
        holder.tv1.setText(mData.get(position).getTitle());
        holder.tv2.setText( mData.get(position).getQuanhou_jiage());
        holder.tv6.setText("¥ " + mData.get(position).getSize());
        // setFlags replaces all paint flags on tv6 with anti-alias and strike-through. It runs on
        // every bind because holders are reused.
        holder.tv6.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        // The label has a space after the colon, so a volume of 12 shows as "已售: 12".
        holder.tv7.setText("已售: " + mData.get(position).getVolume());

        //分隔为小数点前面
        if (mData.get(position).getCoupon_info_money().contains(".")) {
            // Keeps the part before the point, so "10.00" becomes
            // "10元券". Values without a point pass through whole.
            String quan = mData.get(position).getCoupon_info_money().substring(0, (mData.get(position).getCoupon_info_money().indexOf(".")));
            holder.tv8.setText(quan+"元券");
        } else {
            holder.tv8.setText( mData.get(position).getCoupon_info_money()+"元券");
        }

        // Three spaces lead the title. The span covers only the first one, so two spaces separate
        // the badge from the text.
        String info = "   " + mData.get(position).getTao_title();
        SpannableString spannableString = new SpannableString(info);
        //user_type  1表示天猫 其他为淘宝
        switch (mData.get(position).getUser_type()) {
            case "1":
                typeDrawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                break;
            default:
                // Every other user type, including "0", lands here. So typeDrawable is never null
                // below, and setBounds needs no null check.
                typeDrawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
                break;
        }

        //设置图片的宽高
        int w = DensityUtil.dp2px(35);
        // 35 by 16 dp is turned into pixels for the screen density. The bounds must be set before
        // layout, because the span draws the drawable at them.
        int h = DensityUtil.dp2px(16);
        typeDrawable.setBounds(0, 0, w, h);
        CenterAlignImageSpan span = new CenterAlignImageSpan(typeDrawable);
        spannableString.setSpan(span, 0, 1, 1);
        //设置行距
        holder.tv1.setLineSpacing(12, 1.0f);
        holder.tv1.setText(spannableString);


        //实际佣金
        BigDecimal b1 = new BigDecimal(mData.get(position).getTkfee3());
        BigDecimal b2 = new BigDecimal(SQSPLi.ALItongban);
        BigDecimal result = b1.multiply(b2).setScale(2, RoundingMode.FLOOR);
        holder.tv9.setText(result.toString()+"铜板");

        // A fresh listener is set on each bind. It reads the entry at position when the row is
        // tapped and sends no categoryID.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID",mData.get(position).getTao_id());
                intent.putExtra("type","1");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Resolves each child view once per inflated row, so later binds reuse these references.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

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

        public MyHolder(View view) {
            super(view);
            tv6 = view.findViewById(R.id.tv6);
            image1 = view.findViewById(R.id.image1);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv7 = view.findViewById(R.id.tv7);
            tv8 = view.findViewById(R.id.tv8);
            tv9 = view.findViewById(R.id.tv9);
            llView = view.findViewById(R.id.llView);
            pingType = view.findViewById(R.id.pingType);
            image1Me = view.findViewById(R.id.image1Me);
        }
    }

    /**
     * Stores the listener and replaces any earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int i);
    }
}
