/*
 * Receives WeChat SDK callbacks: on creation and on each new intent it hands the intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. For pay responses,
 * onResp shows a toast for success, failure or cancel and sends the "DataCui" broadcast in each of
 * those three cases. It opens PaySuccessActivity only on success and then closes. Separately, a
 * receiver registered in onCreate copies the "kaishi" extra of matching broadcasts into a field.
 */
package com.lx.whsq.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.whyd.PaySuccessActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付返回页面
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private String kaishi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        MyReceiver myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("kaishi");
        registerReceiver(myReceiver, intentFilter);


        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    class MyReceiver extends BroadcastReceiver {

        public MyReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extra = intent.getExtras();
            kaishi = extra.getString("kaishi");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, and handleIntent then dispatches
        // this new payload instead of the one from onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        PayResp payResp = (PayResp) resp;
        // extData is whatever string the pay request carried, and it is forwarded unchanged as the
        // "payWay" extra.
        String payWay = payResp.extData;

        // 5: WeChat pay response
        if (resp.getType() == 5) {
            switch (resp.errCode) {
                case 0:
                    sendDataCuiMessage();
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, PaySuccessActivity.class).putExtra("payWay", payWay));
                    break;
                case -1:
                    sendDataCuiMessage();
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    sendDataCuiMessage();
                    Toast.makeText(this, "已取消支付", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Reached for every type-5 response, including error codes other than 0, -1 and -2,
            // which close the activity with no toast or broadcast. Responses of other types leave
            // it open.
            finish();
        }
    }

    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        sendBroadcast(intent);
    }


}
