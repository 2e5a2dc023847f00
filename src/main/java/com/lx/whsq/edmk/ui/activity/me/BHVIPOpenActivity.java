/*
 * Runs the membership purchase page. Tapping tv_submit posts the stored user id to the ForVIPApply
 * endpoint. When the response's result is "0", PayActivity opens with the returned order number
 * and amount. Any other result, and the error callback, leave the user on this page without
 * feedback from this code.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.bean.BHVIPOpenBean;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 我的会员开通页面  品牌版
 */
public class BHVIPOpenActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BHVIPOpenActivity";
    private TextView tv_submit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_bhvip);

        // tv_submit is the only view this page binds, and it is the only source of clicks handled
        // in onClick.
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        setTopTitle("购买产品优惠券");

    }

    @Override
    public void onClick(View view) {
        // The id check keeps any other view that might reach this listener from starting a
        // purchase request.
        if (view.getId() == R.id.tv_submit) {
            //确认付款
            VIPOpen();
        }
    }

    /**
     * 开通VIP提交费用请求
     */
    private void VIPOpen() {

        // The only request parameter is the user id read from SPUtils under the key "uid".
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));    //用户id

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // Logs the endpoint and the JSON form of the parameters, so the request can be matched
        // against the server in logcat.
        Log.i(TAG, APIUrls.ForVIPApply + "---" + new Gson().toJson(map));


        OkHttpHelper.getInstance().post(mContext, APIUrls.ForVIPApply, map, new SpotsCallBack<BHVIPOpenBean>(mContext) {
            @Override
            public void onSuccess(Response response, BHVIPOpenBean bhvipOpenBean) {

                // Only the string "0" leads on to payment; any other result value ends here with
                // no action.
                if (bhvipOpenBean.result.equals("0")) {
                    // PayActivity reads the order under "orderId" and the amount under "money", so
                    // a renamed key must be changed on both sides.
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("orderId", bhvipOpenBean.getOrderno());//订单id
                    intent.putExtra("money", bhvipOpenBean.getMoney());//费用
                    startActivity(intent);

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
