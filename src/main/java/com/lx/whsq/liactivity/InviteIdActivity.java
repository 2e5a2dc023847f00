/*
 * Binds the signed-in user to an inviter found by phone number. Tapping the confirm view sends the
 * trimmed phone to GetUInfoByPhone. A result of "0" supplies the inviter's WohuiGuid, which is
 * then posted with the session uid to bindRelation. The activity closes only when that second call
 * also returns "0"; any other outcome shows a toast or is only logged.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.common.CommonBeanByPhone;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class InviteIdActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "InviteIdActivity";
    private EditText edit1;
    private TextView tv_inviteid;
    private String inviteId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_inviteid);
        setTopTitle("绑定邀请人");
        edit1 = findViewById(R.id.edit1);
        tv_inviteid = findViewById(R.id.tv_inviteid);
    }

    @Override
    protected void initEvent() {
        edit1.setOnClickListener(this);
        tv_inviteid.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_inviteid:
                // Empty or whitespace-only input is rejected with a toast before any request is
                // sent.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "手机号码不能为空").show();
                } else {
                    checkUser(edit1.getText().toString().trim());
                }
                break;
        }
    }

    /*查询用户是否存在 先查询用户是否存在*/
    private void checkUser(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "checkPhone---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "GetUInfoByPhone",
                map, new SpotsCallBack<CommonBeanByPhone>(mContext) {
                    @Override
                    public void onSuccess(Response response, final CommonBeanByPhone result) {
                        if (result.getResult().equals("0")) {
                            // What bindRelation receives is the inviter id from the lookup, not
                            // the typed phone number.
                            inviteId = result.getWohuiGuid();
                            BindShngXiaJi(SPTool.getSessionValue("uid"), inviteId);
                        } else if (result.getResult().equals("1")) {
                            ToastFactory.getToast(mContext, "邀请人不存在").show();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // A failed lookup request shows a toast and never reaches the binding
                        // step.
                        ToastFactory.getToast(mContext, "查询邀请人失败").show();
                    }
                });
    }

    /*绑定上下级*/
    private void BindShngXiaJi(String uid, String inviteId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("inviteId", inviteId);
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "bindRelation---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "bindRelation",
                map, new BaseCallback<CommonBean>() {
                    @Override
                    public void onSuccess(Response response, CommonBean result) {
                        if (result.getResult().equals("0")) {
                            Log.i(TAG, "onSuccess: 绑定上下级成功");
                            ToastFactory.getToast(mContext, "绑定成功").show();
                            finish();
                        } else {
                            Log.i(TAG, "onSuccess: 绑定上下级------------------------失败");
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastFactory.getToast(mContext, "绑定失败").show();
                    }

                    // onResponse does nothing, while onError and onFailure both show the same
                    // failure toast.
                    @Override
                    public void onResponse(Response response) {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastFactory.getToast(mContext, "绑定失败").show();
                    }
                });

    }
}
