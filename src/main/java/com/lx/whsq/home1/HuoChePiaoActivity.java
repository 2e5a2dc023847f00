/*
 * Train ticket search screen: the user picks a departure city, a destination and a travel date,
 * then opens TrainListActivity with the three texts as extras. The city pickers and the date
 * picker are started for a result, and onActivityResult writes their answers into tv1, tv2 and
 * tv3. onResume caches the two city texts in startTv and endTv so the swap button can exchange
 * them. getWeek turns a yyyy-MM-dd date into the weekday label shown beside it.
 */
package com.lx.whsq.home1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiactivity.CitySelectCuiActivity;
import com.lx.whsq.feiji.AirOrderListActivity;
import com.lx.whsq.jiudian.SelectedDayActivity;
import com.lx.whsq.liactivity.CitySelectActivity;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HuoChePiaoActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "HuoChePiaoActivity";
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.check1)
    CheckBox check1;
    @BindView(R.id.check2)
    CheckBox check2;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.tv3)
    TextView tv3;

    private Intent intent;
    /**
     * Snapshots of tv1 and tv2 used by the swap; they are refreshed in onResume and again right
     * after each swap.
     */
    private String startTv,endTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.huochepiao_activity);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, since init uses the bound views.
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    private void init(){
        ImageView backImg = findViewById(R.id.finishBack);
        TextView titleTV = findViewById(R.id.titleName);
        backImg.setVisibility(View.VISIBLE);

        //返回键的点击事件
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTV.setText("火车票");

        TextView tuiJia = findViewById(R.id.tuiJianTV);
        tuiJia.setVisibility(View.VISIBLE);
        tuiJia.setTextSize(14);
        tuiJia.setText("订单查询");
        // The header's right-hand text is reused as an order lookup entry that opens
        // AirOrderListActivity.
        tuiJia.setTextColor(getResources().getColor(R.color.mainColor666));


        ImageView selectAdd = findViewById(R.id.selectAdd);
        selectAdd.setOnClickListener(this);

        tuiJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AirOrderListActivity.class));
            }
        });

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        view1.setOnClickListener(this);
        okID.setOnClickListener(this);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = Calendar.getInstance().getTime();
        String curTime = formatter.format(curDate);
        Log.i(TAG, "init: 现在是"+curTime);

        //获取当前系统时间
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat forma = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");



        Log.e(TAG, "time1="+format.format(date));
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format02 = new SimpleDateFormat("yyyy-MM-dd");
        Log.e(TAG, "time2="+format2.format(date));
        Log.e(TAG, "time0="+format02.format(date));
        SimpleDateFormat format3 = new SimpleDateFormat("yyyy/MM/dd");
        Log.e(TAG, "time3="+format3.format(date));
        SimpleDateFormat format4 = new SimpleDateFormat("HH:mm:ss");
        Log.e(TAG, "time4="+format4.format(date));
        SimpleDateFormat format5 = new SimpleDateFormat("EEEE");  //星期几
        Log.e(TAG, "time5="+format5.format(date));
        SimpleDateFormat format6 = new SimpleDateFormat("E");
        Log.e(TAG, "time6="+format6.format(date));

        // The default date reads as yyyy-MM-dd, two spaces, then the locale's short weekday from
        // pattern E. A picked date uses the same layout but with getWeek's label.
        tv3.setText(format02.format(date)+"  "+format6.format(date));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When a picker returns, onActivityResult runs before onResume, so these copies already
        // include any city just chosen.
        startTv = tv1.getText().toString().trim();
        endTv = tv2.getText().toString().trim();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.selectAdd:
                //首尾互换
                tv1.setText(endTv);
                tv2.setText(startTv);
                startTv = tv1.getText().toString().trim();
                endTv = tv2.getText().toString().trim();

                break;
            case R.id.tv1:
                //选择出发地
                intent = new Intent(mContext,CitySelectActivity.class);
                // Both city pickers use request code 666; onActivityResult tells them apart by
                // result code, with 888 filling tv1 and 999 filling tv2.
                startActivityForResult(intent,666);
                break;
            case R.id.tv2:

                //选择目的地
                intent = new Intent(mContext,CitySelectCuiActivity.class);
                startActivityForResult(intent,666);
                break;

            case R.id.view1:
                //选择出行日期
                intent = new Intent(mContext,SelectedDayActivity.class);
                // The "num" extra "0" goes to the date picker; request code 3 routes its answer to
                // tv3.
                intent.putExtra("num","0");
                startActivityForResult(intent,3);

                break;
            case R.id.okID:
                //点击,查询
                intent = new Intent(mContext, TrainListActivity.class);
                // The extras carry the visible texts as they are, so "Day" includes the weekday
                // suffix after the date.
                intent.putExtra("StartT",tv1.getText().toString().trim());
                intent.putExtra("EndT",tv2.getText().toString().trim());
                intent.putExtra("Day",tv3.getText().toString().trim());

                startActivity(intent);
                break;
        }
    }






    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Each check needs both the result code and the request code, so a picker that returns any
        // other result code changes nothing.
        if(resultCode==888 && requestCode==666){

            String cityStr = data.getStringExtra("cityStr");
            Log.i(TAG, "onActivityResult: " + cityStr+
                    data.getDoubleExtra("lat",0)+"----"+
                    data.getDoubleExtra("lng",0));

            tv1.setText(cityStr);
        }


        if(resultCode==999 && requestCode==666){

            String cityStr = data.getStringExtra("cityStr");
            Log.i(TAG, "onActivityResult: " + cityStr+
                    data.getDoubleExtra("lat",0)+"----"+
                    data.getDoubleExtra("lng",0));

            tv2.setText(cityStr);
        }

        if(resultCode== RESULT_OK && requestCode==3){

            if(data!=null){

                String dataDay = data.getStringExtra("dataDay");
                // dataDay is expected as yyyy-MM-dd, the pattern getWeek parses.
                tv3.setText(dataDay + "  " + getWeek(dataDay));
            }
        }


    }

    /**
     * Parses pTime as yyyy-MM-dd and maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7
     * for Saturday, to a 周 label. If parsing fails, the stack trace is printed and the calendar
     * keeps the current time, so today's weekday is returned.
     */
    public static String getWeek(String pTime) {

        String Week = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: a Wednesday gives 4, which selects 周三; exactly one branch matches any value
        // from 1 to 7.
        int wek=c.get(Calendar.DAY_OF_WEEK);
        if (wek == 1) {
            Week += "周日";
        }
        if (wek == 2) {
            Week += "周一";
        }
        if (wek == 3) {
            Week += "周二";
        }
        if (wek == 4) {
            Week += "周三";
        }
        if (wek == 5) {
            Week += "周四";
        }
        if (wek == 6) {
            Week += "周五";
        }
        if (wek == 7) {
            Week += "周六";
        }
        return Week;
    }
}
