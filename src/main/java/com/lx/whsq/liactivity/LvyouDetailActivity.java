/*
 * Displays one travel order from string extras that LvyouActivity puts in the Intent, read once in
 * initView. The status and type codes are turned into labels, and the remaining fields are shown
 * with prefixes.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

public class LvyouDetailActivity extends BaseActivity {

    private static final String TAG = "RecordActivity";

    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7;
    private String T_GUID,T_Type,T_LineName,T_OrderNO,T_CreateTime,T_UseTime,T_Status;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_lvyoudetail);
        setTopTitle("订单详情");
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);

        T_GUID = getIntent().getStringExtra("T_GUID");
        T_Type = getIntent().getStringExtra("T_Type");
        T_LineName = getIntent().getStringExtra("T_LineName");
        T_OrderNO = getIntent().getStringExtra("T_OrderNO");
        T_CreateTime = getIntent().getStringExtra("T_CreateTime");
        T_UseTime = getIntent().getStringExtra("T_UseTime");
        T_Status = getIntent().getStringExtra("T_Status");



        // Maps status codes "10", "20" and "30" to labels; any other code leaves tv1 with its
        // layout text. T_Status must be present, since equals is called on it.
        if (T_Status.equals("10")){
            tv1.setText("待使用");
        }else if (T_Status.equals("20")){
            tv1.setText("已使用");
        }else if (T_Status.equals("30")){
            tv1.setText("已失效");
        }
        tv2.setText("编号："+ T_GUID );
        tv3.setText( T_LineName);
        // Maps type codes "10" and "20" to labels; any other code leaves tv4 unchanged. T_Type
        // must be present.
        if (T_Type.equals("10")){
            tv4.setText("类型：自购团购订单");
        }else if (T_Type.equals("20")){
            tv4.setText("类型：推荐团购订单");
        }
        tv5.setText("订单号："+ T_OrderNO);
        tv6.setText("生成时间："+ T_CreateTime);
        tv7.setText("使用时间："+ T_UseTime);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
