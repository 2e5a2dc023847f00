/*
 * Shows featured entries from YunDianIndexBean.SpecialListEntity in rows of R.layout.item_yun.
 * Each bind loads a resized image and turns the numeric type into one of four category labels. It
 * also fills in the name, both prices, the integral with a coin suffix and a whole-number coupon
 * amount. Tapping a row opens Commodity_detailsActivity with the entry id as shopID.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.lx.whsq.cuibean.YunDianIndexBean;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YunIndex2ListAdapter extends RecyclerView.Adapter<YunIndex2ListAdapter.ViewHolder>{

	private List<YunDianIndexBean.SpecialListEntity> mData;
	private Context mContext;

	public YunIndex2ListAdapter(){

	}

	public YunIndex2ListAdapter(Context context, List<YunDianIndexBean.SpecialListEntity> mData) {
		mContext = context;
		this.mData = mData;

	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yun,parent,false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

		String image = mData.get(position).getImage();
		if (TextUtils.isEmpty(image)){
			Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
		}else{
			// The appended query asks the image server for a 200 by 200 fill-resize before
			// download, and fit() then scales the result to the view.
			Picasso.with(mContext).load(image + "?x-oss-process=image/resize,m_fill,h_200,w_200").memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
		}

		//tv1根据type赋值传过来的是
		// 1，购特色；2，购好货；3，爱逛街；4，爱生活
		String type = mData.get(position).getType();

		// Types other than "1" to "4" set no text, so tv1 keeps whatever it already showed.
		switch (type){
			case "1":
				holder.tv1.setText("购·特色");
				break;
			case "2":
				holder.tv1.setText("购·好货");
				break;
			case "3":
				holder.tv1.setText("爱·逛街");
				break;
			case "4":
				holder.tv1.setText("爱·生活");
				break;
		}

		holder.tv2.setText(mData.get(position).getName());
		holder.tv3.setText("¥ "+mData.get(position).getPrice());
		holder.tv4.setText("¥ "+mData.get(position).getOriginalPrice());
		holder.tv4.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		holder.tv6.setText(mData.get(position).getIntegral()+"铜板");
		// Empty or null coupon money shows "0元券" rather than a bare suffix.
		if (TextUtils.isEmpty(mData.get(position).getCouponMoney())){
			holder.tv5.setText("0元券");
		}else {
			// This keeps the part before the point,
			// so "5.00" shows as "5".
			if (mData.get(position).getCouponMoney().contains(".")){

				// Everything from the first point on is dropped, so "12.9" gives "12": the amount
				// is cut, not rounded.
				holder.tv5.setText(mData.get(position).getCouponMoney().substring(0,mData.get(position).getCouponMoney().indexOf("."))+"元券");
			}else{
				holder.tv5.setText(mData.get(position).getCouponMoney()+"元券");
			}

		}


		// Opens the detail screen by entry id; each bind replaces the previous listener on the row
		// container.
		holder.View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, Commodity_detailsActivity.class);
				intent.putExtra("shopID",mData.get(position).getId());
				mContext.startActivity(intent);
			}
		});


	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so an adapter from the no-argument constructor shows no
		// rows.
		return mData == null ? 0: mData.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder{

		private final ImageView image1;
		TextView tv1,tv2,tv3,tv4,tv5,tv6;
		/**
		 * Row container that receives the click listener in onBindViewHolder.
		 */
		private final LinearLayout View;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			image1 = itemView.findViewById(R.id.image1);
			tv1 = itemView.findViewById(R.id.tv1);
			tv2 = itemView.findViewById(R.id.tv2);
			tv3 = itemView.findViewById(R.id.tv3);
			tv4 = itemView.findViewById(R.id.tv4);
			tv5 = itemView.findViewById(R.id.tv5);
			tv6 = itemView.findViewById(R.id.tv6);
			View = itemView.findViewById(R.id.View);

		}
	}

}
