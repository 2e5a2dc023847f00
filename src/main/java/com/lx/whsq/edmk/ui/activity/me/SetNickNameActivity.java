/*
 * Edits the nickname. The field is prefilled from the "nickName" extra. On OK the text is checked
 * for emptiness and posted with the session uid to updateInfo. A success sends result 222 with the
 * new name back to the caller and closes the screen. An error shows a message and leaves the
 * screen open for another try.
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
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 设置昵称
 */

@SuppressLint("NonConstantResourceId")
public class SetNickNameActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SetNickNameActivity";
    private EditText et_nickName;
    private Button btn_ok;
    /**
     * Holds only the value received at start; edits live in et_nickName and are read from there
     * when saving.
     */
    private String nickName;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_set_nickname);                 //在content预留的布局容器里加载布局资源
        setTopTitle("修改昵称");
        et_nickName=findViewById(R.id.et_nickName);
        btn_ok=findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        btn_ok.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        nickName = getIntent().getStringExtra("nickName");
        // A missing extra yields null, which the EditText shows as empty text.
        et_nickName.setText(nickName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                setNickName();
                break;
        }
    }

    public void setNickName(){
        // TextUtils.isEmpty rejects only zero-length text, so a name made of spaces passes and is
        // sent as typed.
        if (TextUtils.isEmpty(et_nickName.getText().toString())){
            showToast("请输入您的昵称");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // The text is read again here and in onSuccess, so both carry what the field holds at that
        // moment.
        params.put("nickName", et_nickName.getText().toString());

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, NetClass.BASE_URL_API + "updateInfo---" + new Gson().toJson(params));
        // Goes to the same updateInfo endpoint that SetInfoActivity uses, but without a userIcon
        // key.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "updateInfo", params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                showToast(resultBean.resultNote);
                // The profile screen that started this one (request 111) shows the new name from result 222.
                setResult(222, new android.content.Intent().putExtra("name", et_nickName.getText().toString()));
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("修改失败，请稍后重试");
            }
        });
    }
}
