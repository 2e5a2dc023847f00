/*
 * Edits the user's real name. The field is prefilled from the "realName" extra, and on OK a
 * non-empty value is posted with the session uid to the real-name endpoint. It follows the same
 * pattern as the nickname screen but returns no result to the caller. The caller therefore cannot
 * update its display from this screen's outcome.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * 设置真实姓名
 */

@SuppressLint("NonConstantResourceId")
public class SetRealNameActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SetNickNameActivity";
    private EditText et_realName;
    private Button btn_ok;
    /**
     * Holds only the starting value; the value saved is read from et_realName.
     */
    private String realName;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_set_realname);                 //在content预留的布局容器里加载布局资源
        setTopTitle("设置真实姓名");
        et_realName=findViewById(R.id.et_realName);
        btn_ok=findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        btn_ok.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        realName = getIntent().getStringExtra("realName");
        // A missing extra yields null, shown as an empty field.
        et_realName.setText(realName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                setRealName();
                break;
        }
    }

    public void setRealName(){
        // Only zero-length input is rejected; text made only of spaces passes.
        if (TextUtils.isEmpty(et_realName.getText().toString())){
            showToast("请输入您的真实姓名");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // The server key here is "name", unlike the "nickName" key posted to updateInfo.
        params.put("name", et_realName.getText().toString());

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, APIUrls.ForUpdateRealName + "---" + new Gson().toJson(params));
        // On success it shows the server note and closes; on error the screen stays open and shows a
        // message.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUpdateRealName, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                showToast(resultBean.resultNote);
                // No setResult is called before finishing, so the caller receives the default
                // canceled result and no name.
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("保存失败，请稍后重试");
            }
        });
    }
}
