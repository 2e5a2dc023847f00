/*
 * Displays one travel order from the extras sent by the list screen, turning the status and type
 * codes into labels and prefixing the other fields with captions. All work happens in initView,
 * and nothing is loaded from the network.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.os.Bundle;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

public class LvyouDetailActivity extends BaseActivity {

    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7;

    private String T_GUID;
    private String T_Type;
    private String T_LineName;
    private String T_OrderNO;
    private String T_CreateTime;
    private String T_UseTime;
    private String T_Status;

    private static final String TAG = "RecordActivity";

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_lvyoudetail);
        setTopTitle("订单详情");
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        T_GUID = getIntent().getStringExtra("T_GUID");
        T_Type = getIntent().getStringExtra("T_Type");
        T_LineName = getIntent().getStringExtra("T_LineName");
        T_OrderNO = getIntent().getStringExtra("T_OrderNO");
        T_CreateTime = getIntent().getStringExtra("T_CreateTime");
        T_UseTime = getIntent().getStringExtra("T_UseTime");
        T_Status = getIntent().getStringExtra("T_Status");

        // T_Status must be present, since a missing extra makes equals throw; 10, 20 and 30 each
        // pick a label, and any other code leaves tv1 as the layout set it.
        if (T_Status.equals("10")) {
            tv1.setText("待使用");
        } else if (T_Status.equals("20")) {
            tv1.setText("已使用");
        } else if (T_Status.equals("30")) {
            tv1.setText("已失效");
        }

        tv2.setText("编号：" + T_GUID);
        tv3.setText(T_LineName);

        // T_Type must also be present; only 10 and 20 have labels, and any other code leaves tv4
        // unchanged.
        if (T_Type.equals("10")) {
            tv4.setText("类型：自购团购订单");
        } else if (T_Type.equals("20")) {
            tv4.setText("类型：推荐团购订单");
        }

        // A missing extra here is not an error; string concatenation shows it as the word null.
        tv5.setText("订单号：" + T_OrderNO);
        tv6.setText("生成时间：" + T_CreateTime);
        tv7.setText("使用时间：" + T_UseTime);


    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
