/*
 * Shop dashboard that shows sales statistics for a date range and opens goods and order
 * management. Start and end dates default to today, and each can be picked in SelectedDayActivity,
 * which returns the day under request code 8 or 9 into tv_start_time or tv_end_time. factoryInfo
 * posts the stored factory id with the two dates widened to whole-day timestamps and writes the
 * reply's figures into six text views. A query runs once in initData and again each time tv_week
 * is tapped.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.jiudian.SelectedDayActivity;
import com.lx.whsq.libean.Managebean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FactoryManageActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_commodity;
    private LinearLayout ll_order;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_daySales;
    private TextView tv_daySalesVolume;
    private TextView tv_productCount;
    private TextView tv_totalSalesVolume;
    private TextView tv_totalSales;
    private TextView tv_totalClient;
    private TextView tv_week;
    private static final String TAG = "FactoryManageActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_factory_manage);
        setTopTitle("厂家店铺管理");
        setTopPrimaryColor(0x66);
        view.setVisibility(View.GONE);
        ll_commodity = findViewById(R.id.ll_commodity);
        ll_order = findViewById(R.id.ll_order);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_daySales = findViewById(R.id.tv_daySales);

        tv_daySalesVolume = findViewById(R.id.tv_daySalesVolume);
        tv_productCount = findViewById(R.id.tv_productCount);
        tv_totalSalesVolume = findViewById(R.id.tv_totalSalesVolume);
        tv_totalSales = findViewById(R.id.tv_totalSales);
        tv_totalClient = findViewById(R.id.tv_totalClient);
        tv_week = findViewById(R.id.tv_week);
    }

    @Override
    protected void initEvent() {
        ll_commodity.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_week.setOnClickListener(this);


    }


    @Override
    protected void initData() {
        // Both dates default to today in yyyy-MM-dd form, and the first query runs at once for
        // that single day.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        String currDateStr = dateformat.format(new Date());
        tv_start_time.setText(currDateStr);
        tv_end_time.setText(currDateStr);
        // The appended times make the range cover whole days: a day D becomes "D 00:00:00" to "D
        // 23:59:59".
        factoryInfo(tv_start_time.getText().toString()+" 00:00:00",tv_end_time.getText().toString()+" 23:59:59");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //商品管理
            case R.id.ll_commodity:
                startActivity(new Intent(mContext, FactoryGoodsActivity.class));
                break;
            //订单管理
            case R.id.ll_order:
                startActivity(new Intent(mContext, FactoryOrderActivity.class));
                break;
            //开始时间
            case R.id.tv_start_time:
                Intent intent = new Intent(mContext, SelectedDayActivity.class);
                intent.putExtra("num", "0");
                // Request code 8 marks the start date and 9 the end date, and onActivityResult
                // uses these codes to choose the field; both pickers receive num "0".
                startActivityForResult(intent, 8);
                break;
            //结束时间
            case R.id.tv_end_time:
                Intent intent2 = new Intent(mContext, SelectedDayActivity.class);
                intent2.putExtra("num", "0");
                startActivityForResult(intent2, 9);
                break;
            case R.id.tv_week:
                // Queries with whatever dates the two fields show now; picking dates on their own
                // does not refresh the figures.
                factoryInfo(tv_start_time.getText().toString()+" 00:00:00",tv_end_time.getText().toString()+" 23:59:59");
                break;
        }

    }

    /**
     * 店铺详情
     */
    private void factoryInfo(String startTime, String endTime) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("factoryId", SPUtils.get("userFactoryId"));
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        final RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "factoryInfo", params, new SpotsCallBack<Managebean>(mContext) {

            @Override
            public void onSuccess(Response response, Managebean managebean) {
                // Each figure from the reply goes straight into its text view, and then the
                // server's result note is shown as a toast.
                tv_daySales.setText(managebean.getDaySales());
                tv_daySalesVolume.setText(managebean.getDaySalesVolume());
                tv_productCount.setText(managebean.getProductCount());
                tv_totalSalesVolume.setText(managebean.getTotalSalesVolume());
                tv_totalSales.setText(managebean.getTotalSales());
                tv_totalClient.setText(managebean.getTotalClient());
                showToast(managebean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data updates a field, so a cancelled picker leaves the
        // date as it was; the new text is used by the next tv_week query.
        if (resultCode == RESULT_OK) {
            if (requestCode == 8 && data != null) {
                String dataDay = data.getStringExtra("dataDay");
                tv_start_time.setText(dataDay);
            }
            if (requestCode == 9 && data != null) {
                String dataDay = data.getStringExtra("dataDay");
                tv_end_time.setText(dataDay);
            }
        }
    }

    @Override
    protected void onResume() {
        // Nothing is reloaded on resume; the figures refresh only from initData and tv_week.
        super.onResume();

    }
}
