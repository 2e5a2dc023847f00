/*
 * Lets the user edit a nickname and save it on the server. initView inflates the layout and finds
 * the field and button, initEvent wires the button, and initData fills the field from the
 * "nickName" intent extra, so the caller must pass the current name when starting it. Pressing the
 * button runs setNickName, which checks the input, posts the stored uid and the field text to the
 * updateInfo endpoint, and closes the screen once the request succeeds.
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
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SetNickNameActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SetNickNameActivity";

    private EditText et_nickName;
    private Button btn_ok;
    /**
     * Name passed in by the caller; when the extra is absent this is null and the field starts
     * empty.
     */
    private String nickName;

    @Override
    protected void initView(Bundle saveInstanceState) {

        setContainer(R.layout.activity_set_nickname);
        setTopTitle("修改昵称");

        et_nickName = (EditText)findViewById(R.id.et_nickName);
        btn_ok = (Button)findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {

        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        nickName = getIntent().getStringExtra("nickName");
        et_nickName.setText(nickName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_ok:
                setNickName();
                break;
        }
    }

    public void setNickName() {

        // Only a zero-length field is refused before any request; text made only of spaces, such
        // as "  ", still gets sent.
        if(TextUtils.isEmpty(et_nickName.getText().toString())){
            showToast("请输入您的昵称");
            return;
        }

        // 创建请求参数
        Map<String, Object> params = new HashMap<>();
        // The uid comes from the value SPUtils keeps under "uid", so the user must already be
        // logged in for the update to target an account.
        params.put("uid", SPUtils.get("uid"));
        params.put("nickName", et_nickName.getText().toString());
        // 调用请求方法
        final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        Log.i(TAG, NetClass.BASE_URL_API + "updateInfo" + "---" + new Gson().toJson(params));
        // OkHttpHelper posts the params map and hands the parsed ResultBean to the callback. On
        // success the server's resultNote is shown and the screen finishes. On error the screen
        // stays open with the typed text, so the user can press the button again.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "updateInfo", params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultbean) {

                showToast(resultbean.resultNote);
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                showToast("修改失败，请稍后重试");
            }
        });
    }
}
