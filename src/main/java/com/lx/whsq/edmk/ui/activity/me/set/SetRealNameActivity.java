/*
 * Lets the user enter a real name and save it. initData fills the field from the "realName" intent
 * extra, and the button runs setRealName. That method refuses empty input and posts the stored uid
 * and the name to APIUrls.ForUpdateRealName. A successful request shows the server's note and
 * closes the screen; a failed one shows a retry message and keeps the typed text.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SetRealNameActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SetNickNameActivity";

    private EditText et_realName;
    private Button btn_ok;
    /**
     * Name passed by the caller; if the extra is missing this is null and the field starts empty.
     */
    private String realName;

    @Override
    protected void initView(Bundle saveInstanceState) {

        setContainer(R.layout.activity_set_realname);
        setTopTitle("设置真实姓名");

        et_realName = (EditText)findViewById(R.id.et_realName);
        btn_ok = (Button)findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {

        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        realName = getIntent().getStringExtra("realName");
        et_realName.setText(realName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_ok:
                setRealName();
                break;
        }
    }

    public void setRealName() {

        // Only a zero-length field is refused; spaces pass through and are sent as they are.
        if(TextUtils.isEmpty(et_realName.getText().toString())){
            showToast("请输入您的真实姓名");
            return;
        }

        // 创建请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // The server field is "name", which differs from the "realName" key used for the intent
        // extra.
        params.put("name", et_realName.getText().toString());
        // 调用请求方法
        final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        Log.i(TAG, APIUrls.ForUpdateRealName + "---" + new Gson().toJson(params));
        // The callback receives the body parsed as ResultBean; onSuccess shows its resultNote and
        // closes the screen.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUpdateRealName, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultbean) {

                showToast(resultbean.resultNote);
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On error the screen stays open, so the entered name can be saved again without
                // retyping.
                showToast("保存失败，请稍后重试");
            }
        });
    }
}
