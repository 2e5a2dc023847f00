/*
 * Shop dashboard that shows sales figures for a chosen day range and opens the shop's
 * introduction, wallet and collection QR-code screens. initData puts today's date into both date
 * fields, keeps the "touxiang" extra, and asks findShopDesc for the introduction status, which it
 * stores in state. onResume and the search button run shopInfo over the range shown in the two
 * date fields. The date fields open SelectedDayActivity for a result, and onActivityResult writes
 * the picked day back. The verification tile reads state to choose between an explanatory dialog
 * and the QR screen.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.jiudian.SelectedDayActivity;
import com.lx.whsq.libean.Geneybean;
import com.lx.whsq.libean.Synopsisbean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GeneynewActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_start_time, tv_end_time, tv_sale, tv_sales,
            tv_cumulative_sales, tv_to_sales, tv_totalClient, tv_seek, tv_dayCollection;
    private LinearLayout ll_synopsis, ll_wallet, ll_verification;
    /**
     * Read from the launching intent and forwarded unchanged to ShoukuanActivity.
     */
    private String touxiang;
    private TextView tv_number;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_geneynew);
        setTopPrimaryColor(102);
        view.setVisibility(View.GONE);
        setTopTitle("实体店铺管理");
        ll_synopsis = (LinearLayout) findViewById(R.id.ll_synopsis);
        ll_wallet = (LinearLayout) findViewById(R.id.ll_wallet);
        ll_verification = (LinearLayout) findViewById(R.id.ll_verification);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_sale = (TextView) findViewById(R.id.tv_sale);
        tv_sales = (TextView) findViewById(R.id.tv_sales);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_cumulative_sales = (TextView) findViewById(R.id.tv_cumulative_sales);
        tv_to_sales = (TextView) findViewById(R.id.tv_to_sales);
        tv_totalClient = (TextView) findViewById(R.id.tv_totalClient);
        tv_seek = (TextView) findViewById(R.id.tv_seek);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_dayCollection = (TextView) findViewById(R.id.tv_dayCollection);

    }

    @Override
    protected void initEvent() {
        ll_synopsis.setOnClickListener(this);
        ll_wallet.setOnClickListener(this);
        ll_verification.setOnClickListener(this);
        tv_seek.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The pattern yyyy-MM-dd matches the day text that shopInfo callers extend with a time of
        // day, so both fields start as today's date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String start_time = format.format(date);
        Log.i("md", "当前时间：" + start_time);
        tv_start_time.setText(start_time);
        tv_end_time.setText(start_time);
        touxiang = getIntent().getStringExtra("touxiang");
        findShopDesc();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_verification:
                String msg = "";
                // Status "0", "2" or "3" shows a dialog and returns; an approved introduction ("1")
                // opens the collection QR code. Null (no reply yet) just breaks with nothing done.
                if ("0".equals(state)) {
                    msg = "你的店铺简介正在审核中，详情可联系客服12300000000 店铺简介填完审核通过才显示收款二维码";
                } else if ("2".equals(state)) {
                    msg = "你的店铺简介已拒绝，详情可联系客服12300000000 店铺简介填完审核通过才显示收款二维码";
                } else if ("3".equals(state)) {
                    msg = "你的店铺简介未完善，详情可联系客服12300000000 店铺简介填完审核通过才显示收款二维码";
                }
                // A non-empty msg means status was "0", "2" or "3". The dialog has one confirm
                // button, and both of its callbacks are empty.
                if (!TextUtils.isEmpty(msg)) {

                    WHCommonDialog dialog = new WHCommonDialog(mContext, "", msg, "确定");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                        }
                    });
                    dialog.show();
                    // Returning here keeps the QR screen from opening for any status other than
                    // "1".
                    return;
                }
                if ("1".equals(state)) {
                    // String.valueOf turns a missing IsHPQR extra into the text "null" rather than
                    // passing a null extra on.
                    startActivity(new Intent(mContext, ShoukuanActivity.class).putExtra("touxiang", touxiang)
                            .putExtra("IsHPQR", String.valueOf(getIntent().getStringExtra("IsHPQR"))));
                }
                break;
            case R.id.ll_synopsis:
                startActivity(new Intent(mContext, SynopsisActivity.class));
                break;
            case R.id.ll_wallet:
                startActivity(new Intent(mContext, RecordnewActivity.class));
                break;
            case R.id.tv_seek:
                // Adding 00:00:00 to the start day and 23:59:59 to the end day makes the range
                // cover whole days. If both fields hold the same day, the query spans just that
                // one day.
                shopInfo(tv_start_time.getText().toString() + " 00:00:00", tv_end_time.getText().toString() + " 23:59:59");
                break;
            case R.id.tv_start_time://开始时间
                Intent inte = new Intent(mContext, SelectedDayActivity.class);
                inte.putExtra("num", "0");
                // Request code 8 marks the start field and 9 marks the end field; onActivityResult
                // uses the code to decide which field gets the picked day.
                startActivityForResult(inte, 8);
                break;
            case R.id.tv_end_time://结束时间
                Intent intent = new Intent(mContext, SelectedDayActivity.class);
                intent.putExtra("num", "0");
                startActivityForResult(intent, 9);
                break;
        }
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked day (yyyy-MM-dd) fills the start (request 8) or end (9) field; onResume then queries with it.
        if (resultCode == RESULT_OK && data != null && (requestCode == 8 || requestCode == 9)) {
            (requestCode == 8 ? tv_start_time : tv_end_time).setText(data.getStringExtra("dataDay"));
        }
    }

    /**
     * Posts the shop id stored in SPUtils with the given range to shopInfoOrder. SpotsCallBack
     * parses the reply into a Geneybean, and onSuccess copies its figures into the views.
     */
    private void shopInfo(String startTime, String endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", SPUtils.get("userShopId"));
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i("GeneyAcatity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "shopInfoOrder---" + new Gson().toJson(map));
        OkHttpHelper.getInstance()
                .post(mContext,
                        NetClass.BASE_URL_API + "shopInfoOrder", map,
                        new SpotsCallBack<Geneybean>(mContext) {
                            @Override
                            public void onSuccess(Response response, Geneybean bean) {
                                // Each figure is written straight into its view. Note the pairing:
                                // tv_number shows totalCollection, while tv_to_sales shows
                                // totalSales.
                                tv_sale.setText(bean.getDaySales());
                                tv_sales.setText(bean.getDaySalesVolume());
                                tv_number.setText(bean.getTotalCollection());
                                tv_cumulative_sales.setText(bean.getTotalSalesVolume());
                                tv_to_sales.setText(bean.getTotalSales());
                                tv_totalClient.setText(bean.getTotalClient());
                                tv_dayCollection.setText(bean.getDayCollection());
                            }

                            // On error the views keep whatever figures they showed before.
                            @Override
                            public void onError(Response response, int code, Exception e) {

                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries on every resume, including the return from the day picker, so a newly picked
        // date takes effect without pressing search.
        shopInfo(tv_start_time.getText().toString() + " 00:00:00", tv_end_time.getText().toString() + " 23:59:59");
    }


    /**
     * Null until findShopDesc succeeds. onClick treats "1" as approved and "0", "2" or "3" as
     * reasons to show a dialog.
     */
    private String state;

    //商店简介检测
    private void findShopDesc() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", SPUtils.get("userShopId"));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i("GeneyAcatity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "findShopDesc---" + new Gson().toJson(map));
        OkHttpHelper.getInstance()
                .post(mContext,
                        NetClass.BASE_URL_API + "findShopDesc", map,
                        new SpotsCallBack<Synopsisbean>(mContext) {
                            @Override
                            public void onSuccess(Response response, Synopsisbean bean) {
                                state = bean.getStatus();
                                if (bean.getStatus().equals("3")) {
                                    showToast("请完善店铺简介，否则无法收款");
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                new ArrayList<>();
                            }
                        });
    }
}
