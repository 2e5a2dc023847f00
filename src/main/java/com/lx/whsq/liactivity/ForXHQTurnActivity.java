/*
 * Lets the user hand part of an XHQ balance to another account identified by phone. The balance
 * arrives as the XHQNum intent extra, is parsed once in initView and shown with a suffix. The
 * submit click validates account and quantity against it, then posts a ForXHQTurn request with the
 * session uid as the sender and opens the payment success screen with the transfer details.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.PaySuccessActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.common.EnumPayWay;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.StringUtil_li;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ForXHQTurnActivity extends BaseActivity implements View.OnClickListener{
    private final static String TAG = "ProductActivity";
    private TextView tv_submit,tv1;
    private EditText et1,et2,et3;
    private String XHQNum,num,remark;
    private double num1,num2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_forxhqturn);
        tv_submit = findViewById(R.id.tv_submit);
        tv1 = findViewById(R.id.tv1);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);

        // XHQNum must be numeric text: Double.parseDouble throws on null or unparsable input, and
        // nothing here catches it.
        XHQNum=getIntent().getStringExtra("XHQNum");
        num1=Double.parseDouble(XHQNum);

        tv1.setText(XHQNum+"款");
    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("单品代理授权");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // Checks run in order: account text, quantity text, quantity parse, then the
                // balance limit; a number that fails to parse gets the same prompt as an empty
                // one.
                if(StringUtil_li.isSpace(et1.getText().toString())){
                    showToast("请输入授权账号");
                    return;
                }else if(StringUtil_li.isSpace(et2.getText().toString())){
                    showToast("请输入授权数量");
                    return;
                }else {
                    try {
                        num2=Double.parseDouble(et2.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入授权数量");
                        return;
                    }
                    // Only a quantity above the balance is refused: with XHQNum "5", entering 6
                    // shows the insufficient toast while 5 or 4.5 passes.
                    if(num1<num2){
                        showToast("授权数量不足");
                        return;
                    }
                }

                // Remark is optional; blank input is sent as an empty string so the Remark key is
                // always present.
                if(StringUtil_li.isSpace(et3.getText().toString())){
                    remark="";
                }else{
                    remark=et3.getText().toString();
                }

                // Quantity is passed as the raw typed text, not the parsed num2, so the server
                // receives e.g. "5.0" unchanged.
                ForXHQTurn(et1.getText().toString(),et2.getText().toString(),remark);

                break;

        }
    }

    /**
     * {
     "Num": "string",
     "OutGUID": "string",
     "phone": "string",
     "Remark": "string"
     }
     */
    private void ForXHQTurn(final String phone, final String amount, String remark){
        // Map keys follow the JSON shape in the comment above; OutGUID is the session uid, phone
        // the receiving account.
        Map params = new HashMap();
        params.put("OutGUID",SPTool.getSessionValue("uid"));
        params.put("phone",phone);
        params.put("Num",amount);
        params.put("Remark",remark);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: "+ NetClass.BASE_URL_API+"ForXHQTurn---"+new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForXHQTurn", params,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // Any successful callback opens the success screen, tagged with the
                        // ENUM_TURN_XHQ pay-way code and carrying phone and quantity; this
                        // activity is not finished and stays on the back stack.
                        Intent intent = new Intent(mContext, PaySuccessActivity.class);
                        intent.putExtra("phone",phone);
                        intent.putExtra("Num",amount);
                        intent.putExtra("payWay", EnumPayWay.ENUM_TURN_XHQ.getCode());
                        startActivity(intent);

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

}
