/*
 * Binds a list of prize-order records into rows of item_prizelist, turning coded method,
 * payment-method and status strings into Chinese labels and choosing which action buttons each row
 * shows. Every bind first hides all action views and resets the status color, then shows only what
 * the record's codes call for. This matters because RecyclerView reuses holders, and a row would
 * otherwise keep buttons or colors from an earlier record. Taps on the five action buttons are
 * passed, with the row position, to the listener given to setOnItemClickListener, so that listener
 * must be set before any button can be tapped.
 */
package com.lx.whsq.edmk.ui.adapter.me.prize;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.prize.PrizeBean;

import java.util.List;

public class PrizeAdapter extends RecyclerView.Adapter<PrizeAdapter.MyHolder> {

    /**
     * Used only to get a LayoutInflater; the list is read by index on every bind and is held as
     * given.
     */
    private Context context;
    private List<PrizeBean.DataListBean> list;

    public PrizeAdapter(Context context, List<PrizeBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prizelist, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Start from a known state: every optional view is hidden here, and only the status switch
        // below turns some back on.
        holder.ll_Action.setVisibility(View.GONE);
        holder.tv_toGetSend.setVisibility(View.GONE);
        holder.tv_toGetBack.setVisibility(View.GONE);
        holder.tv_toPay.setVisibility(View.GONE);
        holder.tv_showWL.setVisibility(View.GONE);
        holder.tv_sureSign.setVisibility(View.GONE);
        holder.ll_SendShow.setVisibility(View.GONE);

        // Each listener captures the position passed to this bind, so the callback gets that index
        // rather than a lookup of the holder's current position.
        holder.tv_toGetSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnToGetSend(position);
            }
        });

        holder.tv_toGetBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnToGetBack(position);
            }
        });

        holder.tv_toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnToPay(position);
            }
        });

        holder.tv_showWL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnShowWL(position);
            }
        });


        holder.tv_sureSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnSureSign(position);
            }
        });


        holder.tv_PrizeMsg.setText(list.get(position).getP_PrizeMsg());
        holder.tv_OrderNO.setText(list.get(position).getP_OrderNO());
        holder.tv_CreateTime.setText(list.get(position).getP_CreateTime());
        // Only codes 10 and 20 set a label; code 20 also reveals the shipping block ll_SendShow
        // that was hidden above.
        switch (list.get(position).getP_Method()){
            case "10":
                holder.tv_Method.setText("兑换");//10-兑换，20-发货
                break;
            case "20":
                holder.tv_Method.setText("发货");//10-兑换，20-发货
                holder.ll_SendShow.setVisibility(View.VISIBLE);
                break;
        }
        holder.tv_Fee.setText(list.get(position).getP_Fee());
        // Same pattern as the method switch: a code outside 10 to 40 sets no text.
        switch (list.get(position).getP_PayMethod()){//10-余额，20-商城购物券，30-微信，40-支付宝
            case "10":
                holder.tv_PayMethod.setText("余额");
                break;
            case "20":
                holder.tv_PayMethod.setText("商城购物券");
                break;
            case "30":
                holder.tv_PayMethod.setText("微信");
                break;
            case "40":
                holder.tv_PayMethod.setText("支付宝");
                break;
        }
        holder.tv_PayTime.setText(list.get(position).getP_PayTime());
        // Name and phone are joined with no separator between them.
        holder.tv_User.setText(list.get(position).getP_RealName() +list.get(position).getP_Phone());
        // Province, city, district and street address are joined in that order, with nothing
        // between the parts.
        holder.tv_Address.setText(list.get(position).getP_Province() + list.get(position).getP_City() + list.get(position).getP_District() + list.get(position).getP_Address());
        holder.tv_SendTime.setText(list.get(position).getP_SendTime());
        holder.tv_OverTime.setText(list.get(position).getP_OverTime());
        // Restores the color captured in the holder constructor, because statuses 30, 40, 50 and
        // 60 replace it with a fixed ARGB color.
        holder.tv_Status.setTextColor(holder.tv_StatusDefaultColors);
        // Only statuses 20, 30 and 50 show the ll_Action bar, each with its own buttons; the other
        // statuses only set label and color.
        switch (list.get(position).getP_Status()){//10-待生效，11-待注册，20-待领取，30-待付款，40-待发货，50-待签收，60-已完成，70-已失效
            case "10":
                holder.tv_Status.setText("待生效");
                break;
            case "11":
                holder.tv_Status.setText("待注册");
                break;
            case "20":
                holder.tv_Status.setText("待领取");
                holder.ll_Action.setVisibility(View.VISIBLE);
                holder.tv_toGetSend.setVisibility(View.VISIBLE);
                // P_Money is parsed as a double. For example, "0.00" gives 0.0, so the back button
                // stays hidden, while "5" gives 5.0 and it is shown. A non-numeric string makes
                // the Double constructor throw NumberFormatException.
                if(new Double(list.get(position).getP_Money()) > 0){
                    holder.tv_toGetBack.setVisibility(View.VISIBLE);
                }
                break;
            case "30":
                holder.tv_Status.setText("待付款");
                holder.tv_Status.setTextColor(0xFF5BB85D);
                holder.ll_Action.setVisibility(View.VISIBLE);
                holder.tv_toPay.setVisibility(View.VISIBLE);
                break;
            case "40":
                holder.tv_Status.setText("待发货");
                holder.tv_Status.setTextColor(0xFF5BB85D);
                break;
            case "50":
                holder.tv_Status.setText("待签收");
                holder.tv_Status.setTextColor(0xFFEFAF63);
                holder.ll_Action.setVisibility(View.VISIBLE);
                holder.tv_showWL.setVisibility(View.VISIBLE);
                holder.tv_sureSign.setVisibility(View.VISIBLE);
                break;
            case "60":
                holder.tv_Status.setText("已完成");
                holder.tv_Status.setTextColor(0xFFFF0000);
                break;
            case "70":
                holder.tv_Status.setText("已失效");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if(list==null)
            return 0;
        return list.size();
    }

    /**
     * Looks up every view of item_prizelist once, when the holder is created, so binds only set
     * values.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_PrizeMsg, tv_OrderNO, tv_CreateTime, tv_Method, tv_Fee, tv_PayMethod, tv_PayTime, tv_Status, tv_OverTime, tv_User, tv_Address, tv_SendTime;
        TextView tv_toGetSend, tv_toGetBack, tv_showWL, tv_sureSign, tv_toPay;
        LinearLayout ll_SendShow, ll_Action;
        ColorStateList tv_StatusDefaultColors;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_PrizeMsg = itemView.findViewById(R.id.tv_PrizeMsg);
            tv_OrderNO = itemView.findViewById(R.id.tv_OrderNO);
            tv_CreateTime = itemView.findViewById(R.id.tv_CreateTime);
            tv_Method = itemView.findViewById(R.id.tv_Method);
            tv_Fee = itemView.findViewById(R.id.tv_Fee);
            tv_PayMethod = itemView.findViewById(R.id.tv_PayMethod);
            tv_PayTime = itemView.findViewById(R.id.tv_PayTime);
            tv_Status = itemView.findViewById(R.id.tv_Status);
            // Read right after the lookup, before any bind has changed the color, so it holds the
            // layout's own text colors.
            tv_StatusDefaultColors = tv_Status.getTextColors();
            tv_OverTime = itemView.findViewById(R.id.tv_OverTime);
            tv_User = itemView.findViewById(R.id.tv_User);
            tv_Address = itemView.findViewById(R.id.tv_Address);
            tv_SendTime = itemView.findViewById(R.id.tv_SendTime);
            tv_toGetSend = itemView.findViewById(R.id.tv_toGetSend);
            tv_toGetBack = itemView.findViewById(R.id.tv_toGetBack);
            tv_showWL = itemView.findViewById(R.id.tv_showWL);
            tv_sureSign = itemView.findViewById(R.id.tv_sureSign);
            tv_toPay = itemView.findViewById(R.id.tv_toPay);
            ll_SendShow = itemView.findViewById(R.id.ll_SendShow);
            ll_Action = itemView.findViewById(R.id.ll_Action);
        }
    }


    /**
     * Receives the button taps; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each method gets the adapter position captured when the row was bound; the adapter calls the
     * five button methods, one per action view.
     */
    public interface OnItemClickListener{
        public void OnItemClickListener(int position);
        public void OnToGetSend(int position);
        public void OnToGetBack(int position);
        public void OnToPay(int position);
        public void OnShowWL(int position);
        public void OnSureSign(int position);
    }
}
