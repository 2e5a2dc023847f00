package com.lx.whsq.cuiactivity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.edmk.ui.activity.me.order.OrderYDDetailActivity;

/**
 * Old name of the cloud-store order detail (extra "orderId"); the screen is edmk
 * OrderYDDetailActivity. The fields are the ones the checked-in YunOrderDetailActivity_ViewBinding
 * assigns.
 */
public class YunOrderDetailActivity extends OrderYDDetailActivity {

    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16;
    RecyclerView recyclerView1;
    LinearLayout view1;
    RelativeLayout relativeLayoutView1, relativeLayoutView2, relativeLayoutView3, relativeLayoutView4,
            relativeLayoutView5, relativeLayoutView6;
    LinearLayout relativeLayoutView7;
    TextView button1, button2, button3, button4;
    LinearLayout ButtonViewAll;
}
