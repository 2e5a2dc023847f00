/*
 * Lists shop products from YunDianIndexBean.DataListEntity in rows of R.layout.item_twoshop. Each
 * bind loads the cover image, or the app logo when the URL is empty, and fills in the name, price,
 * struck-through original price, coupon amount and integral. The sales-volume text is set, but its
 * view is hidden. Tapping a row opens Commodity_detailsActivity with the product id as shopID.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.YunDianIndexBean;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Yun2ListAdapter extends RecyclerView.Adapter<Yun2ListAdapter.ViewHolder>{


	private List<YunDianIndexBean.DataListEntity> mData;
	private Context mContext;

	public Yun2ListAdapter(){

	}

	public Yun2ListAdapter(Context context, List<YunDianIndexBean.DataListEntity> mData) {
		mContext = context;
		this.mData = mData;

	}


	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twoshop,parent,false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

		String coverImage = mData.get(position).getCoverImage();
		if (TextUtils.isEmpty(coverImage)){
			Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
		}else{
			Picasso.with(mContext).load(coverImage).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
		}

		holder.tv1.setText(mData.get(position).getProductName());
		// The price is shown as delivered, with no currency sign, while the original price below
		// gets a "¥ " prefix.
		holder.tv2.setText(mData.get(position).getPrice());
		holder.tv6.setText("¥ "+mData.get(position).getOriginalPrice());
		// setFlags replaces all of the paint's flags, so anti-aliasing is set again next to the
		// strike-through.
		holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The text is still set, but the next step sets the view to GONE on every bind, so the
		// sales volume is never shown.
		holder.tv7.setText(mData.get(position).getSalesVolume());

		//销售量未使用
		holder.tv7.setVisibility(View.GONE);


		holder.tv8.setText(mData.get(position).getCouponMoney()+"元券");
		holder.tv9.setText(mData.get(position).getIntegral());

		// Opens the product detail screen for this row's product id; every bind of the holder
		// replaces the listener.
		holder.llView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, Commodity_detailsActivity.class);
				intent.putExtra("shopID",mData.get(position).getProductId());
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

	/**
	 * Holds one row's views; image1 is a RoundedImageView from the makeramen library rather than a
	 * plain ImageView.
	 */
	class ViewHolder extends RecyclerView.ViewHolder{

		TextView tv6;
		private final RoundedImageView image1;
		TextView tv1;
		TextView tv2;
		TextView tv7;
		TextView tv8;
		TextView tv9;
		private final LinearLayout llView;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			tv6 = (TextView) itemView.findViewById(R.id.tv6);
			image1 = (RoundedImageView) itemView.findViewById(R.id.image1);
			tv1 = (TextView) itemView.findViewById(R.id.tv1);
			tv2 = (TextView) itemView.findViewById(R.id.tv2);
			tv7 = (TextView) itemView.findViewById(R.id.tv7);
			tv8 = (TextView) itemView.findViewById(R.id.tv8);
			tv9 = (TextView) itemView.findViewById(R.id.tv9);
			llView = itemView.findViewById(R.id.llView);
		}
	}

}
