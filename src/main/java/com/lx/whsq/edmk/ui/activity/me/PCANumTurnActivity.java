/*
 * Lets the user transfer some of their single-product agent opening rights to another account. The
 * available count comes in as the "pcaNum" intent extra and is used only for the local limit
 * check. toTurn checks the account length, then the quantity, then that the quantity does not
 * exceed pcaNum, and only then posts the transfer. The button is disabled while the request runs
 * and enabled again on any failure.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 单品代理开启权转赠
 */

public class PCANumTurnActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "PCANumTurnActivity";

    private TextView tv_pcaNum;

    //接受者的账号
    private EditText et_Phone;
    //转赠数量
    private EditText et_useNum;
    private TextView tv_btnOK;

    /**
     * Defaults to 0 when the extra is missing, so every transfer is then rejected as exceeding the
     * available count.
     */
    private int pcaNum;

    private String inputPhone;
    private String inputUseNum;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_pacnum_turn);

        tv_pcaNum = findViewById(R.id.tv_pcaNum);

        et_Phone = findViewById(R.id.et_Phone);
        // Limits the account field to numeric input.
        et_Phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_useNum = findViewById(R.id.et_useNum);

        tv_btnOK = findViewById(R.id.tv_btnOK);
    }

    @Override
    protected void initEvent() {
        tv_btnOK.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("单品代理授权管理");

        //传过来的可用数量
        pcaNum = getIntent().getIntExtra("pcaNum", 0);

        tv_pcaNum.setText(pcaNum + "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btnOK) {
            toTurn();
        }
    }

    private void toTurn() {
        //如果没输入接受者的账号
        if ("".equals(et_Phone.getText().toString())) {
            Toast.makeText(this, "请输入要授权的我惠账号！", Toast.LENGTH_SHORT).show();
        } else {
            inputPhone = et_Phone.getText().toString().trim();

            //账号为11位或16位
            if (inputPhone.length() != 11 && inputPhone.length() != 16) {
                Toast.makeText(this, "请输入正确的我惠账号！", Toast.LENGTH_SHORT).show();
            } else {
                //输入了转赠数量
                inputUseNum = et_useNum.getText().toString().trim();

                //无法解析的数量按0处理
                int useNum;
                try {
                    // Empty or non-numeric text becomes 0 and is rejected below. Example: "5" with
                    // pcaNum 3 passes this step but fails the limit check.
                    useNum = Integer.parseInt(inputUseNum);
                } catch (NumberFormatException e) {
                    useNum = 0;
                }

                //如果输入的数量小于等于0
                if (useNum <= 0) {
                    Toast.makeText(this, "请输入正确的授权数量！", Toast.LENGTH_SHORT).show();
                } else {
                    //如果输入的大于自身可用的
                    if (useNum > pcaNum)  {
                        Toast.makeText(this, "您的可用单品代理开通权不足！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Disabling the button blocks a second submit while the request runs; each
                        // failure path enables it again, and success closes the screen.
                        tv_btnOK.setEnabled(false);

                        //所有条件都满足之后，进行网络传输
                        //创建新的map
                        Map<String, String> map = new HashMap<>();
                        map.put("phone",inputPhone);
                        // Sends the trimmed text rather than the parsed number, so "05" is checked
                        // as 5 but sent as "05".
                        map.put("Num",inputUseNum);
                        map.put("OutGUID", SPTool.getSessionValue("uid"));

                        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));

                        Log.i(TAG, APIUrls.ForPCANumTurn + "---" + new Gson().toJson(map));

                        //访问网络
                        OkHttpHelper.getInstance()
                                .post(mContext, APIUrls.ForPCANumTurn, map, new SpotsCallBack<ResultBean>(mContext) {
                                    @Override
                                    public void onSuccess(Response response, ResultBean resultBean) {
                                        if (resultBean.result.equals("0")){
                                            Toast.makeText(PCANumTurnActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }else {
                                            // Shows the server's message and lets the user try
                                            // again.
                                            Toast.makeText(PCANumTurnActivity.this, resultBean.resultNote, Toast.LENGTH_SHORT).show();
                                            tv_btnOK.setEnabled(true);
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int errorCode, Exception e) {
                                        // A failed request only enables the button again, with no
                                        // message shown here.
                                        tv_btnOK.setEnabled(true);
                                    }
                                });
                    }
                }
            }
        }
    }
}
