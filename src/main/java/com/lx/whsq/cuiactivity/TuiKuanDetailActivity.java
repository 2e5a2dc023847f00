/*
 * Shows the refund details of one order. It reads orderId from the intent, styles the title bar,
 * and then sends the session uid and that id to the ydOrderDetail endpoint. The reply fills eight
 * text fields, turns the pay type code into a label, and sets the images of a three-step refund
 * track from the status code. A failed request changes nothing on screen.
 */
package com.lx.whsq.cuiactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuibean.YunOrderDetailBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TuiKuanDetailActivity extends BaseActivity {


    private static final String TAG = "TuiKuanDetailActivity";
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private ImageView imageTui1;
    private ImageView imageTui2;
    private ImageView imageTui3;
    private ImageView tuiXian1;
    private ImageView tuiXian2;
    /**
     * Taken from the "orderId" extra in init; it is the only request input besides the session
     * uid.
     */
    private String orderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.tuikuandetail_activity);
        Utility2.setActionBar(this);
        init();
    }

    private void init() {
        orderId=getIntent().getStringExtra("orderId");

        ImageView finishBack=findViewById(R.id.finishBack);
        TextView titleName=findViewById(R.id.titleName);

        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleName.setText("退款详情");
        // The title bar gets mainColor with white text and a white back arrow, all set here in
        // code.
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));

        finishBack.setImageResource(R.drawable.fanhuiwhite);

        tv1=findViewById(R.id.tv1);
        tv2=findViewById(R.id.tv2);
        tv3=findViewById(R.id.tv3);
        tv4=findViewById(R.id.tv4);
        tv5=findViewById(R.id.tv5);
        tv6=findViewById(R.id.tv6);
        tv7=findViewById(R.id.tv7);
        tv8=findViewById(R.id.tv8);

        imageTui1=findViewById(R.id.imageTui1);
        imageTui2=findViewById(R.id.imageTui2);
        imageTui3=findViewById(R.id.imageTui3);

        tuiXian1=findViewById(R.id.tuiXian1);
        tuiXian2=findViewById(R.id.tuiXian2);



        // The only request this screen sends, run once from initView.
        getDetail(SPTool.getSessionValue("uid"),orderId);



    }

    private void getDetail(String uid, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("orderId", orderId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "ydOrderDetail" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ydOrderDetail", map, new SpotsCallBack<YunOrderDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, YunOrderDetailBean bean) {

                // Plain concatenation, so a refund of 12.50 shows as ¥12.50.
                tv1.setText("¥"+bean.getRefundMoney());
                tv3.setText(bean.getExpressNo());
                tv4.setText(bean.getOrderNum());
                tv5.setText(bean.getApplyTime());
                // tv6 and tv7 both show the check time.
                tv6.setText(bean.getCheckTime());
                tv7.setText(bean.getCheckTime());
                tv8.setText(bean.getRefundReason());

                // Codes other than "1" to "4" leave tv2 as the layout set it. getPayType must not
                // be null, since a switch on a null String throws NullPointerException.
                switch (bean.getPayType()){//支付方式（1、支付宝 2、微信  3、平台购物券 4 商城购物券 ）
                    case "1":
                        tv2.setText("支付宝");
                        break;
                    case "2":
                        tv2.setText("微信");
                        break;
                    case "3":
                        tv2.setText("平台购物券");
                        break;
                    case "4":
                        tv2.setText("商城购物券");
                        break;
                }

                // Status "6" gives only the first step the tuikuan1 image and the two later steps
                // tuikuan2, with the connectors set to tuikuan3 then tuikuan4. Status "7" gives
                // all three steps tuikuan1 and both connectors tuikuan3. Any other status keeps
                // the layout's images, and a null status throws just like the pay-type switch.
                switch (bean.getStatus()){
                    case "6":
                        imageTui1.setImageResource(R.drawable.tuikuan1);
                        tuiXian1.setImageResource(R.drawable.tuikuan3);
                        tuiXian2.setImageResource(R.drawable.tuikuan4);

                        imageTui2.setImageResource(R.drawable.tuikuan2);
                        imageTui3.setImageResource(R.drawable.tuikuan2);
                        break;
                    case "7":
                        imageTui1.setImageResource(R.drawable.tuikuan1);
                        tuiXian1.setImageResource(R.drawable.tuikuan3);
                        tuiXian2.setImageResource(R.drawable.tuikuan3);

                        imageTui2.setImageResource(R.drawable.tuikuan1);
                        imageTui3.setImageResource(R.drawable.tuikuan1);
                        break;
                }
            }

            @Override
            public void onError(Response response, int errorDo, Exception e) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
