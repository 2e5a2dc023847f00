/*
 * Shows the refund detail of one group-buy order: the order id comes from the launching Intent and
 * the user id from the session, and both are posted to the ptOrderDetail endpoint. The reply bean
 * fills eight text views and picks a payment label by pay-type code. It also sets the progress
 * images and connector lines by status code. Nothing is requested again after creation, and a
 * failed request leaves every view at its layout default.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.cuiorder.PinTuanOrderDetailBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PtTuiKuanDetailActivity extends BaseActivity {

  private static final String TAG = "TuiKuanDetailActivity";
  /**
   * Filled only from the detail reply: tv2 gets a payment label chosen by code, and the others
   * take bean fields directly.
   */
  private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
  /**
   * Three step images and two connector images whose drawables are chosen from the order status in
   * the reply.
   */
  private ImageView imageTui1, imageTui2, imageTui3, tuiXian1, tuiXian2;
  /**
   * Read from the "orderId" extra; a missing extra leaves it null, and it is still placed in the
   * request map.
   */
  private String orderId;

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.pttuikuandetail_activity);
    Utility2.setActionBar(this);
    // init must run after setContentView, because every findViewById inside it looks in the layout
    // set here.
    init();
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initEvent() {

  }

  /**
   * Views are bound before getDetail starts the request, so the success callback finds them
   * assigned.
   */
  private void init() {
    Intent intent = getIntent();
    orderId = intent.getStringExtra("orderId");
    ImageView backHome = findViewById(R.id.finishBack);
    TextView titleName = findViewById(R.id.titleName);
    backHome.setVisibility(View.VISIBLE);
    backHome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    titleName.setText("退款详情");

    findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
    titleName.setTextColor(getResources().getColor(R.color.white));
    backHome.setImageResource(R.drawable.fanhuiwhite);
    tv1 = findViewById(R.id.tv1);
    tv2 = findViewById(R.id.tv2);
    tv3 = findViewById(R.id.tv3);
    tv4 = findViewById(R.id.tv4);
    tv5 = findViewById(R.id.tv5);
    tv6 = findViewById(R.id.tv6);
    tv7 = findViewById(R.id.tv7);
    tv8 = findViewById(R.id.tv8);
    imageTui1 = findViewById(R.id.imageTui1);
    imageTui2 = findViewById(R.id.imageTui2);
    imageTui3 = findViewById(R.id.imageTui3);
    tuiXian1 = findViewById(R.id.tuiXian1);
    tuiXian2 = findViewById(R.id.tuiXian2);
    String uid = SPTool.getSessionValue("uid");
    getDetail(uid, orderId);
  }

  /**
   * The map itself is what OkHttpHelper.post receives; the Gson string of the same map is what the
   * log line shows.
   */
  private void getDetail(String uid, String orderId) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", uid);
    map.put("orderId", orderId);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        new Gson().toJson(map));
    Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "ptOrderDetail---" + new Gson().toJson(map));
    OkHttpHelper.getInstance()
                .post(mContext, NetClass.BASE_URL_API + "ptOrderDetail", map,
                    new SpotsCallBack<PinTuanOrderDetailBean>(mContext) {
                      @Override
                      public void onSuccess(Response response, PinTuanOrderDetailBean bean) {
                        // Pay money is shown with a yuan sign in front, so a value of 12.50 reads
                        // ¥12.50.
                        tv1.setText("¥" + bean.getPayMoney());
                        tv3.setText(bean.getExpressNo());
                        tv4.setText(bean.getOrderNum());
                        tv5.setText(bean.getApplyTime());
                        tv6.setText(bean.getCheckTime());
                        tv7.setText(bean.getCheckTime());
                        tv8.setText(bean.getRefundReason());
                        // Pay type codes 1 to 4 map to four labels; any other code leaves tv2 at
                        // its layout text, and a null code throws, since a String switch calls
                        // hashCode on its value.
                        switch (bean.getPayType()) {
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

                        // Only statuses 6 and 7 change the images: status 6 gives step one
                        // tuikuan1 but steps two and three tuikuan2 and the second line tuikuan4,
                        // while status 7 gives all steps tuikuan1 and both lines tuikuan3. Any
                        // other status keeps the layout images.
                        switch (bean.getStatus()) {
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

                      // A failure leaves all views unfilled; nothing is retried or shown to the
                      // user here.
                      @Override
                      public void onError(Response response, int code, Exception e) {

                      }
                    });
  }

}
