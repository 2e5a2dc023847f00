/*
 * Account cancellation screen with a two-step confirmation. The first press of the OK button only
 * reveals the password row, and later presses send the uid and the password to the logout
 * endpoint. When the result is "0", the local login is cleared at once and a dialog that cannot be
 * dismissed ends the app's task when its button is pressed. Any other result shows the server's
 * note and leaves the user logged in. Cancel just closes the screen.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ZhuxiaoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ZhuxiaoActivity";

    private TextView tv_desc;
    private LinearLayout ll_password;
    private EditText et_password;
    private Button btn_ok, btn_cancel;

    /**
     * Counts OK presses for the life of the screen and is never reset. After the reveal, every
     * press goes straight to validation, including presses after a refused password.
     */
    private int clickNum = 0;

    @Override
    protected void initView(Bundle saveInstanceState) {

        setContainer(R.layout.activity_zhuxiao);
        setTopTitle("注销账号");

        tv_desc = (TextView)findViewById(R.id.tv_desc);
        ll_password = (LinearLayout)findViewById(R.id.ll_password);
        et_password = (EditText)findViewById(R.id.et_password);
        btn_ok = (Button)findViewById(R.id.btn_ok);
        btn_cancel = (Button)findViewById(R.id.btn_cancel);
    }

    @Override
    protected void initEvent() {

        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        tv_desc.setText(Html.fromHtml("<ul>" +
                "<li>您的账号将无法登录与使用。</li>" +
                "<li>您的账号信息与会员权益将会永久清除且无法恢复。</li>" +
                "<li>您的收益将被永久清空且无法恢复。</li>" +
                "<li>您的账号所关联的订单将无法查询与找回。</li>" +
                "<li><span style='color:red;'>您所绑定的手机号码3个月内将无法再次注册我惠省钱。</span></li>" +
                "</ul>"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_ok:
                // 第一次点击只显示密码输入框
                clickNum++;
                if(clickNum==1){
                    ll_password.setVisibility(View.VISIBLE);
                    return;
                }
                String password = et_password.getText().toString();
                // An empty password stops here without any request, but clickNum has already gone
                // up, so the row stays shown.
                if(TextUtils.isEmpty(password)){
                    ToastUtils.show(mContext,"请输入密码");
                    return;
                }
                logout(password);
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    private void logout(String password) {

        // 创建请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // The server expects the password under the key "LoginPwd" with this exact capitalization.
        params.put("LoginPwd", password);
        // 调用请求方法
        final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        Log.i(TAG, NetClass.BASE_URL_API + "wohuiLogout");
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "wohuiLogout", params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultbean) {
                // A refused request (wrong password) keeps the account and the login.
                if (!"0".equals(resultbean.getResult())) { ToastUtils.show(mContext, resultbean.getResultNote()); return; }
                // The login is cleared before the dialog appears, so it is gone even if the app is
                // killed while the dialog is showing.
                UserUtils.clearLogin(true);
                // Only onClickBtnR acts; finishAffinity closes every activity of this task.
                final WHCommonDialog dialog = new WHCommonDialog(mContext, "", "您已成功申请注销我惠账号,现在即将退出我惠省钱App！", "知道了");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {

                    }

                    @Override
                    public void onClickBtnR() {
                        finishAffinity();
                    }
                });
                // Both flags stop the dialog from closing without a button press, so the user
                // cannot go back to screens of a session that is already logged out.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
}
