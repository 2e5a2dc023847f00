/*
 * Binds flash-sale items to rows of R.layout.item_miaoshashop and picks each row's state from two
 * hours. The first is the current hour of day, read once when the adapter is constructed. The
 * second is the session start hour passed to setType. onBindViewHolder compares them to show a
 * not-started label, or else a running label or a sold-out label, with the last two chosen by the
 * remaining coupon count. Every bind also loads the picture, the prices, a progress bar of claimed
 * coupons, a coin amount and a title led by a platform icon. The current hour changes only when a
 * new adapter is built.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuibean.XianShiBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XianShiAdapter extends RecyclerView.Adapter<XianShiAdapter.ViewHolder>{

	private static final String TAG = "XianShiAdapter";
	private List<XianShiBean.DataListEntity> mData;
	private Context mContext;
	private String typePut;
	/**
	 * Hour of day, 0 to 23, taken once in the constructor and compared against typePutInt on every
	 * bind.
	 */
	private int substring1Hour;
	/**
	 * Stays 0 until setType runs, and no hour is below 0, so until then every row takes the
	 * started branch.
	 */
	private int typePutInt;

	public XianShiAdapter(){

	}

	public XianShiAdapter(Context context, List<XianShiBean.DataListEntity> mData) {
		mContext = context;
		this.mData = mData;

		Date date = new Date();

		SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		System.out.println(dff.format(date));
		Log.i(TAG, "init: "+dff.format(date));
		Log.i(TAG, "init: "+dff.format(date).length());
		String substring = dff.format(date);
		// In the yyyy-MM-dd HH:mm:ss pattern, characters 11 and 12 are the two hour digits, so a
		// clock time of 14:05:30 yields "14" and then 14.
		String substring1 = substring.substring(11, 13);
		Log.i(TAG, "init: "+substring.substring(11, 13));



		//吧时间赋值
		substring1Hour = Integer.parseInt(substring1);
		Log.i(TAG, "init:当前系统时间"+substring1Hour);


	}

	//设置时间时刻//必须外面传过来
	public void setType(String typePut) {
		// The value must be a plain decimal hour such as "10"; Integer.parseInt throws
		// NumberFormatException for anything else, including null.
		this.typePut = typePut;
		notifyDataSetChanged();

		//时间
		typePutInt = Integer.parseInt(this.typePut);
		Log.i(TAG, "setType: 获取到的时间是"+typePut);


	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_miaoshashop,parent,false));
	}

	/**
	 * Shared across binds and reassigned on each one, so it only carries the icon for the row
	 * being bound at that moment.
	 */
	private Drawable drawable;

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


		String pic_url = mData.get(position).getPict_url();
		if (TextUtils.isEmpty(pic_url)){
			Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
		}else{
			// A non-empty picture URL gets the fixed suffix _310x310.jpg appended; NO_CACHE makes
			// Picasso neither read this image from nor store it in its memory cache.
			Picasso.with(mContext).load(pic_url + "_310x310.jpg").memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
		}

		holder.tv3.setText("¥"+mData.get(position).getQuanhou_jiage());
		holder.tv4.setText("¥"+mData.get(position).getSize());
		holder.tv4.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		//进度条
		BigDecimal b3 = new BigDecimal("100");
		String coupon_total_count = mData.get(position).getCoupon_total_count();
		String coupon_remain_count = mData.get(position).getCoupon_remain_count();
		// Claimed coupons are total minus remaining, computed in BigDecimal from the string
		// counts; with total 100 and remaining 30 the bar is set to 70 of 100.
		BigDecimal subtract = new BigDecimal(coupon_total_count).subtract(new BigDecimal(coupon_remain_count));
		//加载数据
		holder.preview.setMax(Integer.parseInt(coupon_total_count));
		holder.preview.setProgress(Integer.parseInt(subtract.toString()));

		//权券转换系数
		BigDecimal quanTong = new BigDecimal(mData.get(position).getTkfee3()).multiply(new BigDecimal(SQSPLi.ALItongban)).setScale(2, RoundingMode.FLOOR);

		//赋值
		holder.tv2.setText(quanTong.toString()+"铜板");
		holder.tv5.setText(mData.get(position).getCoupon_info_money()+"元券");

		Log.i(TAG, "onBindViewHolder: 00"+Integer.parseInt(subtract.toString()));
		Log.i(TAG, "onBindViewHolder: 11"+(coupon_total_count));
		Log.i(TAG, "onBindViewHolder: 22"+(coupon_remain_count));







		//标题前的平台图标
		final SpannableString ss = new SpannableString("   " + mData.get(position).getTao_title());//因为占了一个空格，所以要改

		String user_type = mData.get(position).getUser_type();
		// Only "0" and "1" pick an icon; any other value clears drawable, and the title then
		// starts with blank spaces.
		switch (user_type){
			case "0":
				drawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
				break;
			case "1":
				drawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);
				break;
			default:
				drawable = null;
				break;
		}
		// Both sizes are converted from dp, so the icon keeps a 35 by 16 shape across screen
		// densities.
		int width = DensityUtil.dp2px(35);
		int height = DensityUtil.dp2px(16);
		if (drawable != null) {
			drawable.setBounds(0, 0, width, height);
			CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
			// The span covers index 0 only, so the icon replaces the first of the three leading
			// spaces and the other two keep it apart from the title.
			ss.setSpan(imageSpan,0,1, 1);
		}
		//设置行间距
		holder.tv1.setLineSpacing(12,1);//加上这一句改变行间距

		holder.tv1.setText(ss);

		//判断时间时刻是否到达
		holder.weiKaiShi.setVisibility(View.GONE);
		holder.textTime.setVisibility(View.GONE);
		holder.textTimeOver.setVisibility(View.GONE);
		holder.preview.setVisibility(View.VISIBLE);
		// Strict less-than means the start hour itself counts as started: a current hour of 10
		// with typePutInt 10 goes to the else branch.
		if (substring1Hour < typePutInt){
			//未开始
			holder.weiKaiShi.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the bar's space, so the row layout does not shift.
			holder.preview.setVisibility(View.INVISIBLE);

			// Each branch installs its own listener on the row container, replacing the one from
			// the previous bind of this holder.
			holder.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastFactory.getToast(mContext,"活动暂未开始").show();
				}
			});

		}else {

			//判断商品是否抢完,正在执行活动
			if (Integer.parseInt(coupon_remain_count)>0){
				//没有抢完
				holder.textTime.setVisibility(View.VISIBLE);


				holder.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//正常显示商品详情
						Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
						// The detail screen gets the item's tao_id as shopID and a fixed type of
						// "1".
						intent.putExtra("shopID",mData.get(position).getTao_id());
						intent.putExtra("type","1");
						mContext.startActivity(intent);

					}
				});
			}else{
				//抢完了
				holder.textTimeOver.setVisibility(View.VISIBLE);
				//提示已抢完的Toast弹窗
				holder.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastFactory.getToast(mContext,"商品火爆已抢完了").show();

					}
				});

			}
		}




	}



	@Override
	public int getItemCount() {
		// A null list counts as empty, so an adapter made before data arrives shows no rows.
		return mData == null ? 0: mData.size();
	}

	/**
	 * Holds the views of one item_miaoshashop row, looked up once per holder so that binds only
	 * set values.
	 */
	class ViewHolder extends RecyclerView.ViewHolder{

		private final TextView tv1;
		private final TextView tv2;
		private final LinearLayout view;
		private final TextView tv3;
		private final TextView tv4;
		private final TextView tv5;
		private final ProgressBar preview;
		private final ImageView image1;
		private final TextView qiangTV1;
		private final TextView qiangTV2;
		private final TextView qiangTV3;
		private final ImageView pingType;
		private final TextView textTime;//正在执行
		private final TextView textTimeOver;//已经抢完
		private final TextView weiKaiShi;//未开始

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			view = itemView.findViewById(R.id.View);
			tv1 = itemView.findViewById(R.id.tv1);//标题
			tv2 = itemView.findViewById(R.id.tv2);//铜板
			tv3 = itemView.findViewById(R.id.tv3);//券后价
			tv4 = itemView.findViewById(R.id.tv4);//普通价
			tv5 = itemView.findViewById(R.id.tv5);//领券多少
			preview = itemView.findViewById(R.id.preview);//进度条
			image1 = itemView.findViewById(R.id.image1);//图片
			qiangTV1 = itemView.findViewById(R.id.qiangTV1);
			qiangTV2 = itemView.findViewById(R.id.qiangTV2);
			qiangTV3 = itemView.findViewById(R.id.qiangTV3);
			pingType = itemView.findViewById(R.id.pingType);
			textTime = itemView.findViewById(R.id.textTime);//正在执行
			textTimeOver = itemView.findViewById(R.id.textTimeOver);//已经抢完
			weiKaiShi = itemView.findViewById(R.id.weiKaiShi);//未开始
		}
	}

}
