/*
 * Binds a list of cloud-store records into RecyclerView rows, each showing the store code, product
 * count, opening date and expiry date, plus two tappable areas. The adapter keeps the list it was
 * given and reads it on every bind, so changes to that list show after a refresh. Taps are passed
 * to an OnItemClickListener, which the host must register through setOnItemClickListener before
 * any row is tapped. dateToStamp is a separate helper that turns a slash-formatted date-time
 * string into epoch milliseconds.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Xuanhuobean;
import com.lx.whsq.utils.StringUtil_li;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XuanhuoAdapter extends RecyclerView.Adapter<XuanhuoAdapter.MyHolder> {
    private static final String TAG = "ShopAdapter";
    private Context context;
    private XuanhuoItemAdapter shop_itemAdapter;
    private String type;
    private OnItemClickListener onItemClickListener;
    /**
     * Backing data from the constructor, stored by reference, so rows always read the caller's own
     * list.
     */
    private List<Xuanhuobean.DataListBean> list;
    LinearLayoutManager layoutManager;

    public XuanhuoAdapter(Context context, List<Xuanhuobean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //创建ViewHolder
        View view = LayoutInflater.from(context).inflate(R.layout.item_xuanhuo, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder viewHolder, final int position) {
        Log.i(TAG, "onBindViewHolder: "+list);
        viewHolder.tv_name.setText("云店铺编号:" + list.get(position).getMcode());
        viewHolder.tv_shuliang.setText("产品数量:" + list.get(position).getGoodsnum());

        Log.i(TAG, "onBindViewHolder: "+list.get(position).getLastTime()+"-----"+ StringUtil_li.getTodayZero());
        type=list.get(position).getType();

        // The "new" action shows only while the count is under 100, so a count of "120" hides it
        // and "99" shows it. Integer.parseInt throws NumberFormatException for an empty or
        // non-numeric count.
        if (Integer.parseInt(list.get(position).getGoodsnum()) >= 100) {
            viewHolder.tv_new.setVisibility(View.GONE);
        } else {
            viewHolder.tv_new.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_time.setText("有效期至: " + list.get(position).getExpTime());
        viewHolder.tv_begintime.setText("开通日期: " + list.get(position).getOpenTime());

        // Listeners are set again on every bind because holders are recycled, and each one
        // captures the position passed to this bind.
        viewHolder.tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pass the clicked row's own type, not the last bound one
                onItemClickListener.OnItemClickListener(position,list.get(position).getType());
            }
        });
        viewHolder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnLook(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        RecyclerView recycle;
        TextView tv_new;
        TextView tv_name;
        TextView tv_time;
        LinearLayout tv_look;
        TextView tv_begintime;
        TextView tv_shuliang;


        public MyHolder(View view) {
            super(view);
            recycle = view.findViewById(R.id.recycle);
            tv_new = view.findViewById(R.id.tv_new);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_look = view.findViewById(R.id.tv_look);
            tv_begintime = view.findViewById(R.id.tv_begintime);
            tv_shuliang = view.findViewById(R.id.tv_shuliang);


        }
    }

    /**
     * Parses with the 24-hour pattern yyyy/MM/dd HH:mm:ss in the device's default time zone and
     * returns milliseconds since the epoch. Text that does not match the pattern raises
     * ParseException.
     */
    public long dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }

    /**
     * Callbacks for the two tap targets. The "new" action receives the row position and that row's
     * type, and the look area receives only the position.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position,String type);
        void OnLook(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
