/*
 * Deletes the logged-in account after the user types the login password into an ActionDialog.
 * Tapping tv_zhuxiao shows the dialog built in initView, and its confirm callback passes the text
 * to zhuxiao, which posts it with the session uid to wohuiLogout. On success the session values
 * are reset, LoginActivity is started, ActivityManager.finishActivity is called and the server's
 * resultNote is shown; on error nothing changes.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.ActivityManager;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.view.ActionDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ZhuxiaoActivity extends BaseActivity implements View.OnClickListener {

  private static final String TAG = "ZhuxiaoActivity";
  private TextView tv_zhuxiao;
  private ActionDialog dialog;

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContainer(R.layout.activity_zhuxiao);
    setTopTitle("注销账号");
    tv_zhuxiao=findViewById(R.id.tv_zhuxiao);
    // Built once in initView and reused on each tap; the confirm button's text goes straight into
    // zhuxiao, while the cancel button only dismisses.
    dialog = new ActionDialog(this, "注销账号", "取消", "确定", "请输入登录密码");
    dialog.setOnPasswordClickListener(new ActionDialog.OnPasswordClickListener() {
      @Override
      public void onPassword(String s) {
        zhuxiao(s);
      }

      @Override
      public void onLeftClick() {
        dialog.dismiss();
      }
    });
  }

  @Override
  protected void initEvent() {
    tv_zhuxiao.setOnClickListener(this);
  }

  @Override
  protected void initData() {

  }


  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.tv_zhuxiao:
        dialog.show();
        break;
    }
  }

  private void zhuxiao(String s) {

    // The server gets two keys: uid from the session and LoginPwd holding the typed password.
    Map<String, Object> map = new HashMap<>();
    map.put("uid", SPTool.getSessionValue("uid"));
    map.put("LoginPwd", s);
    RequestBody body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            new Gson().toJson((Object) map));
    // the request carries the login password, so only the URL is logged
    Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "wohuiLogout");
    OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "wohuiLogout", map, new SpotsCallBack<ResultBean>(this) {
      @Override
      public void onSuccess(Response response, ResultBean huiyuanbean) {
        // These four session keys are reset so the app reads as logged out: ISLOGIN and isBindTB
        // become false, while uid and quDaocode are cleared.
        SPTool.addSessionMap("ISLOGIN", false);
        SPTool.addSessionMap("uid", "");
        SPTool.addSessionMap("quDaocode", "");
        SPTool.addSessionMap("isBindTB", false);
        Intent intent = new Intent(ZhuxiaoActivity.this, LoginActivity.class);
        startActivity(intent);
        ActivityManager.finishActivity();
        showToast(huiyuanbean.resultNote);
      }

      // Left empty: on failure the session stays as it was and the user remains on this screen.
      @Override
      public void onError(Response response, int code, Exception e) {

      }
    });
  }
}
