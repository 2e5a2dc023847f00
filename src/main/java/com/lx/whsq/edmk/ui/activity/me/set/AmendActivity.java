/*
 * Change-password form. On each click of the submit view, the old, new and confirm fields are
 * checked in a fixed order: none may be empty, the confirm value must equal the new one, and the
 * new value must differ from the old. The first failed check shows a toast and stops. When all
 * pass, editPassword posts the stored uid with the old and new passwords to BASE_URL_API +
 * "editPassword", then shows the server's note and closes.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

// 修改密码

public class AmendActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AmendActivity";

    private EditText ed_old_code;   //老密码
    private EditText ed_new_code, ed_enter_new_code;  //新密码 , 确认新密码
    private TextView tv_login;  //提交按钮

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_amend);


        setTopTitle("修改密码");

        tv_login = (TextView) findViewById(R.id.tv_login);
        ed_old_code = (EditText) findViewById(R.id.ed_old_code);
        ed_new_code = (EditText) findViewById(R.id.ed_new_code);
        ed_enter_new_code = (EditText) findViewById(R.id.ed_enter_new_code);


    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:     //提交
                // Each check returns on its own, so only the first problem found is reported.
                if(TextUtils.isEmpty(ed_old_code.getText().toString())){
                    showToast("旧密码不能为空");

                    return ;
                }


                if(TextUtils.isEmpty(ed_new_code.getText().toString())){
                    showToast("新密码不能为空");

                    return;
                }

                if(TextUtils.isEmpty(ed_enter_new_code.getText().toString())){
                    showToast("请确认新密码");

                    return;
                }

                // For example, new "abc123" and confirm "abc124" do not match, so only the confirm
                // field is cleared for re-entry.
                if(!ed_enter_new_code.getText().toString().equals(ed_new_code.getText().toString())){
                    showToast("确认新密码有误!请重新输入");

                    ed_enter_new_code.setText("");
                    return;

                }

                // This runs after the match check, so the new and confirm values are already equal
                // here.
                if(ed_new_code.getText().toString().equals(ed_old_code.getText().toString())){
                    showToast("新密码不能与旧密码相同");

                    return;
                }
                // The confirm text is passed as the new password; the match check above makes it
                // equal to the new field.
                editPassword(ed_old_code.getText().toString(),ed_enter_new_code.getText().toString());

                break;
        }
    }


    private void editPassword(String pwd,String newPwd){
        Map<String, Object> params = new HashMap<>();
        // The uid saved in SPUtils identifies the account whose password is changed.
        params.put("uid", SPUtils.get("uid"));
        params.put("oldPassword", pwd);
        params.put("newPassword", newPwd);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "editPassword");
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "editPassword", params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Whatever onSuccess delivers, the server's resultNote is shown and the screen
                // closes.
                showToast(bean.resultNote);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception exception) {


            }
        });

    }
}
