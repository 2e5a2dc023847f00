/*
 * Lets a logged-in user change their password. initView finds the three password fields and the
 * tv_login button, initEvent makes this activity its click listener, and onClick checks the input
 * before editPassword posts it. The user id comes from the SPTool session value "uid", not from
 * this screen, and a successful response shows the server's resultNote and closes the screen.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.StringUtil_li;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

//修改密码
public class AmendActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_login;
    private EditText ed_old_code;
    private EditText ed_new_code;
    private EditText ed_enter_new_code;
    private static final String TAG = "AmendActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_amend);
        setTopTitle("修改密码");
        tv_login = findViewById(R.id.tv_login);
        ed_old_code = findViewById(R.id.ed_old_code);
        ed_new_code = findViewById(R.id.ed_new_code);
        ed_enter_new_code = findViewById(R.id.ed_enter_new_code);


    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(this);

    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View view) {
        // The checks run in a fixed order and stop at the first failure: old, new and confirm
        // fields must not be blank by StringUtil_li.isSpace, confirm must equal new, and new must
        // differ from old.
        switch (view.getId()) {
            case R.id.tv_login:
                if (StringUtil_li.isSpace(ed_old_code.getText().toString())) {
                    showToast("旧密码不能为空");
                    return;
                }
                if (StringUtil_li.isSpace(ed_new_code.getText().toString())) {
                    showToast("新密码不能为空");
                    return;
                }

                if (StringUtil_li.isSpace(ed_enter_new_code.getText().toString())) {
                    showToast("请确认新密码");
                    return;
                }
                // A mismatch clears only the confirm field; for example new "xyz789" with confirm
                // "xyz780" shows the toast and empties the confirm box, leaving the other two
                // filled.
                if (!ed_enter_new_code.getText().toString().equals(ed_new_code.getText().toString())) {
                    showToast("确认新密码有误!请重新输入");
                    ed_enter_new_code.setText("");
                    return;
                }
                // This runs after the match check, so old "a1", new "a1", confirm "a1" passes the
                // mismatch test and is stopped here.
                if (ed_new_code.getText().toString().equals(ed_old_code.getText().toString())) {
                    showToast("新密码不能与旧密码相同");
                    return;
                }
                // The confirm text is sent as the new password; by this point it equals the
                // new-password field's text.
                editPassword(ed_old_code.getText().toString(), ed_enter_new_code.getText().toString());


                break;
        }


    }

    /**
     * Sends a map with the keys uid, oldPassword and newPassword to the editPassword endpoint;
     * OkHttpHelper.post receives the map itself.
     */
    private void editPassword(String oldPassword, String newPassword) {

        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        Gson gson = new Gson();
        String content = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        // the request parameters hold passwords, so they are not logged
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "editPassword");
        OkHttpHelper.getInstance().post(AmendActivity.this, NetClass.BASE_URL_API + "editPassword", map, new SpotsCallBack<ResultBean>(AmendActivity.this) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Any response that reaches onSuccess closes the screen after showing resultNote;
                // no result code is checked here.
                showToast(o.resultNote);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });


    }

}
