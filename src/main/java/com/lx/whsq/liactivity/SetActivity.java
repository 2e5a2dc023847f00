/*
 * Drives the settings screen. Its rows open password change, addresses, account cancellation, push
 * settings and feedback, and others handle logout and linking or unlinking of QQ, WeChat and
 * Taobao accounts. On start, bind labels are read from session values through SPTool.
 * personalCenterInfo then asks the server, writes those flags back and redraws the labels. Linking
 * QQ or WeChat runs two chained Umeng callbacks: umOauthListener authorizes, then umAuthListener
 * reads the profile and posts its uid through userBindThird. Taobao authorization opens a web page
 * for result with request code 666, and onActivityResult handles its reply when the result code is
 * 888.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.login.ForgetActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.base.ActivityManager;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.MyApplication;
import com.lx.whsq.cuiactivity.QuDaoWebActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.MeBean;
import com.lx.whsq.view.ActionDialog;
import com.mob.adsdk.AdSdk;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SetActivity";
    private RelativeLayout rel1, rel2, rel3;
    private TextView logout;
    private RelativeLayout rl_alipay, rl_wx, rel6;
    private TextView tv_wx, tv_alipay, catchTV;
    private RelativeLayout rel7, rl_tb, rl_PushSet,rl_Feedback;
    private UMShareAPI mShareAPI;
    /**
     * Set by umAuthListener per platform, and also to "3" for Sina; the bind requests below pass
     * their own type codes rather than this field.
     */
    private String login_type;//登录类型  1微信  2qq
    /**
     * Filled from the profile map in umAuthListener; only thirdUid is passed on, as the openId of
     * the bind request.
     */
    private String nickName;
    private String userIcon;
    private String thirdUid;
    private TextView tv_tb;
    /**
     * Held as a field so the dialog's own click listener can dismiss it.
     */
    private ActionDialog actionDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_set);
        setTopTitle("设置");
        rel1 = (RelativeLayout) findViewById(R.id.rel1);
        rel2 = (RelativeLayout) findViewById(R.id.rel2);
        rel3 = (RelativeLayout) findViewById(R.id.rel3);
        logout = (TextView) findViewById(R.id.logout);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        rl_wx = (RelativeLayout) findViewById(R.id.rl_wx);
        tv_alipay = (TextView) findViewById(R.id.tv_alipay);
        catchTV = (TextView) findViewById(R.id.catchTV);
        rel6 = (RelativeLayout) findViewById(R.id.rel6);
        rel7 = (RelativeLayout) findViewById(R.id.rel7);
        rl_tb = (RelativeLayout) findViewById(R.id.rl_tb);
        tv_tb = (TextView) findViewById(R.id.tv_tb);
        rl_PushSet = (RelativeLayout) findViewById(R.id.rl_PushSet);
        rl_Feedback = (RelativeLayout) findViewById(R.id.rl_Feedback);
        // Cached because both Umeng listeners and onActivityResult use this same instance.
        mShareAPI = UMShareAPI.get(mContext);
        // rl_wx is the only row whose listener is set here; the other rows get theirs in
        // initEvent.
        rl_wx.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        rel1.setOnClickListener(this);
        rel2.setOnClickListener(this);
        rel3.setOnClickListener(this);
        logout.setOnClickListener(this);
        rel6.setOnClickListener(this);
        rel7.setOnClickListener(this);
        rl_tb.setOnClickListener(this);
        rl_PushSet.setOnClickListener(this);
        rl_Feedback.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the exact value "0" counts as unbound; any other stored value, such as "1", shows
        // the bound label.
        if (SPTool.getSessionValue("isBindWeChat").equals("0")) {
            tv_wx.setText("未绑定");
        } else {
            tv_wx.setText("已绑定");
        }
        // When bound, the row is disabled so taps do nothing. When unbound, only the enabled state
        // is set and the label keeps whatever text it already has.
        if (SPTool.getSessionValue("isBindAlipay").equals("0")) {//未绑定
            rl_alipay.setEnabled(true);
        } else {
            tv_alipay.setText("已绑定");
            rl_alipay.setEnabled(false);
        }
        //QQ绑定状态
        if (SPTool.getSessionValue("isBindQQ").equals("0")) {//未绑定
            catchTV.setText("未绑定");
        } else {
            catchTV.setText("已绑定");
        }
        //未授权   已授权
        if (TextUtils.isEmpty(SPTool.getSessionValue("CuirelationId"))) {
            tv_tb.setText("未授权");
        } else {
            tv_tb.setText("已授权");
        }
        // The bind flags above are only written by personalCenterInfo, so the server's are asked for at once.
        personalCenterInfo();
    }

    @Override
    public void onClick(View v) {
        // Each bind row checks its stored flag at tap time, so the same row links when unbound and
        // asks to unlink when bound.
        switch (v.getId()) {
            case R.id.logout://退出登录
                StyledDialog.init(this);
                // Only the second button, labelled 确定, runs logout; the first closes the dialog
                // without any call.
                StyledDialog.buildIosAlert("", "\r是否退出登录?", new MyDialogListener() {
                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {
                        logout();
                    }
                }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                        .setBtnText("取消", "确定")
                        .show();
                break;
            case R.id.rel1://修改密码
                Intent intent = new Intent(this, ForgetActivity.class);
                // The same "type" extra of "1" is also sent to ZhuxiaoActivity below.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rel2://收货地址
                Intent intent1 = new Intent(this, AmendActivity.class);
                startActivity(intent1);
                break;
            case R.id.rel3://发货地址
                Intent intent2 = new Intent(this, ShippingActivity.class);
                startActivity(intent2);
                break;
            // When unbound, it checks that the QQ package is installed and then starts OAuth,
            // whose result reaches umOauthListener. When bound, it confirms and then unties with
            // type "2".
            case R.id.rel6:
                //QQ
                if (SPTool.getSessionValue("isBindQQ").equals("0")) {//未绑定
                    //验证是否安装客户端
                    if (!isAvilible(mContext, QQName)) {
                        ToastFactory.getToast(mContext, "请安装QQ客户端").show();
                    } else {
                        ToastFactory.getToast(mContext, "正在跳转QQ登录,请稍后...").show();
                        UMShareAPI.get(mContext).doOauthVerify(this, SHARE_MEDIA.QQ, umOauthListener);
                    }
                } else {//解绑
                    StyledDialog.init(this);
                    StyledDialog.buildIosAlert("", "\r解除QQ授权?", new MyDialogListener() {
                        @Override
                        public void onFirst() {

                        }

                        @Override
                        public void onSecond() {
                            // "2" is the QQ code, the same value umAuthListener sends to
                            // userBindThird when binding QQ.
                            untiedThirdParty("2");
                        }
                    }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                            .setBtnText("取消", "确定")
                            .show();
                }
                break;
            case R.id.rel7:
                Intent intent3 = new Intent(this, ZhuxiaoActivity.class);
                intent3.putExtra("type", "1");
                startActivity(intent3);
                break;
            case R.id.rl_PushSet:
                Intent intentPushSet = new Intent(this, PushSetActivity.class);
                startActivity(intentPushSet);
                break;
            case R.id.rl_Feedback:
                Intent intentFeedback = new Intent(this, FeedbackActivity.class);
                startActivity(intentFeedback);
                break;
            // A non-empty CuirelationId means Taobao is authorized, so a tap offers to unbind it;
            // otherwise loginTaoBao starts authorization.
            case R.id.rl_tb:
                if (!TextUtils.isEmpty(SPTool.getSessionValue("CuirelationId"))) {//解绑
                    StyledDialog.init(this);
                    StyledDialog.buildIosAlert("", "\r解除淘宝授权?", new MyDialogListener() {
                        @Override
                        public void onFirst() {

                        }

                        @Override
                        public void onSecond() {
                            Removebind();
                        }
                    }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                            .setBtnText("取消", "确定")
                            .show();
                } else {
                    loginTaoBao();
                }
                break;
            // Mirrors the QQ branch, using the WeChat package check and type code "0".
            case R.id.rl_wx:
                //wx
                if (SPTool.getSessionValue("isBindWeChat").equals("0")) {//未绑定
                    //验证是否安装客户端
                    if (!isAvilible(mContext, WXName)) {
                        ToastFactory.getToast(mContext, "请安装微信Q客户端").show();
                    } else {
                        ToastFactory.getToast(mContext, "正在跳转微信登录,请稍后...").show();
                        UMShareAPI.get(mContext).doOauthVerify(this, SHARE_MEDIA.WEIXIN, umOauthListener);
                    }
                } else {
                    StyledDialog.init(this);
                    StyledDialog.buildIosAlert("", "\r解除微信授权?", new MyDialogListener() {
                        @Override
                        public void onFirst() {

                        }

                        @Override
                        public void onSecond() {
                            // "0" is the WeChat code, matching the type sent to userBindThird for
                            // WeChat.
                            untiedThirdParty("0");
                        }
                    }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                            .setBtnText("取消", "确定")
                            .show();
                }
                break;
        }
    }

    /**
     * 淘宝登录
     */
    private void loginTaoBao() {
        // If the SDK already has a login session, the authorization page opens at once. Otherwise
        // the SDK login is shown first and the page opens in its success callback. Both paths use
        // request code 666, which onActivityResult checks.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            Log.e(TAG, "淘宝已经登录");
            Intent intent4 = new Intent(mContext, QuDaoWebActivity.class);
            intent4.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&view=wap&redirect_uri=http://m.shop.example/&state=1212");
            startActivityForResult(intent4, 666);
        } else {
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int result, String userId, String userInfo) {
                    Log.e(TAG, "onSuccess: 淘宝登录成功" + result + "---" + userId + "-----" + userInfo);
                    Intent intent4 = new Intent(mContext, QuDaoWebActivity.class);
                    intent4.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&view=wap&redirect_uri=http://m.shop.example/&state=1212");
                    startActivityForResult(intent4, 666);
                    JSONObject jsonObject = new JSONObject();
                    JSONObject data = new JSONObject();
                    try {
                        jsonObject.put("status", true);
                        jsonObject.put("msg", "登录成功" + "-----");
                        data.put("ssoToken", AlibcLogin.getInstance().getSession().topAccessToken);
                        jsonObject.put("data", data);
                        Log.e(TAG, "onSuccess: 授权的Token");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    // On login failure the message is only logged and no authorization page opens.
                    Log.i(TAG, "onFailure: 登录失败" + i + "---" + s);
                }
            });
        }
    }

    /**
     * Package names passed to isAvilible to check whether a client app is installed before OAuth
     * starts.
     */
    String QQName = "com.tencent.mobileqq";
    String WXName = "com.tencent.mm";
    String ZFBName = "com.eg.android.AlipayGphone";
    /**
     * 获取授权的监听
     */
    private UMAuthListener umOauthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //授权开始的回调
            Log.i(TAG, "onStart: 授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // After authorization succeeds, the profile for that same platform is requested with
            // umAuthListener. Platforms other than QQ, WeChat and Sina are ignored here.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                mShareAPI.getPlatformInfo(SetActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                mShareAPI.getPlatformInfo(SetActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                mShareAPI.getPlatformInfo(SetActivity.this, SHARE_MEDIA.SINA, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };

    /**
     * 获取登陆的信息
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //授权开始的回调
            Log.i(TAG, "onStart: 登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only prints the profile keys returned by the platform; nothing below depends on this
            // loop.
            for (String key : map.keySet()) {
                //循环打印
                System.out.println(TAG + "key= " + "返回的昵称" + key);
            }
            // Defaults to "1" and is overwritten per platform below.
            login_type = "1";
            nickName = map.get("name");//昵称
            Log.i(TAG, "onComplete: 返回的昵称" + nickName);
            userIcon = map.get("iconurl");//头像
            thirdUid = map.get("uid");//openiD 唯一标识
            // A bind request is sent only for QQ (type "2") and WeChat (type "0"). The Sina branch
            // sets login_type and sends nothing. The stored uid identifies the account being
            // linked.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                login_type = "2";
                userBindThird(SPTool.getSessionValue("uid"), "2", thirdUid);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                login_type = "1";
                userBindThird(SPTool.getSessionValue("uid"), "0", thirdUid);
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                login_type = "3";
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };

    /**
     * 与第三方绑定
     */
    private void userBindThird(String uid, String type, String openId) {
        // The params map is what OkHttpHelper.post receives, so uid, type and openId go to
        // bindThirdParty from it.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("openId", openId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "bindThirdParty" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "bindThirdParty", params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean resultBean) {
                String result = resultBean.getResult();
                String resultNote = resultBean.getResultNote();
                // On result "0", personalCenterInfo reloads the bind flags so the label changes.
                // Any other result only shows the server's note.
                if (result.equals("0")) {
                    ToastFactory.getToast(SetActivity.this, resultNote).show();
                    personalCenterInfo();
                } else {
                    ToastFactory.getToast(SetActivity.this, resultNote).show();
                }
            }

            // A failed request is ignored, so labels and stored flags keep their previous values.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng resources held for this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the saved state to Umeng so a pending authorization can survive activity
        // recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to Umeng first, so QQ and WeChat OAuth callbacks still fire.
        // The Taobao handling below runs only for request 666 with result 888.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // On a Taobao reply, the label is redrawn from CuirelationId and the SDK session is logged
        // out. Logout success is only logged and failure is ignored.
        if (resultCode == 888 && requestCode == 666) {
            if (TextUtils.isEmpty(SPTool.getSessionValue("CuirelationId"))) {
                tv_tb.setText("未授权");
            } else {
                tv_tb.setText("已授权");
            }
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    Log.e(TAG, "淘宝已经退出");
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
            // The returned intent carries the note and, for a duplicate binding, the phone of the
            // account that already holds this Taobao authorization.
            String wohui_phone = data.getStringExtra("wohui_phone");
            String resultNote = data.getStringExtra("resultNote");
            // For "重复绑定", a dialog shows that phone; both its buttons only dismiss it.
            if (resultNote.equals("重复绑定")) {
                actionDialog = new ActionDialog(this, "温馨提示", "此淘宝账号已被其他我惠账号" + wohui_phone + "授权，请更换其他淘宝账号授权", "确定", false);
                actionDialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                    @Override
                    public void onLeftClick() {
                        actionDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        actionDialog.dismiss();
                    }
                });
                actionDialog.show();
            } else if (resultNote.equals("请补充支付宝实名认证信息")) {
                showToast("请补充支付宝实名认证信息");
            } else {
                showToast(resultNote);
            }
        }
    }

    /**
     * 验证是否安装了 微信或者QQ
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Collects the package names of all installed packages and checks whether the target name
        // is among them. If the package list is null, the list stays empty and the result is
        // false.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    //个人信息查询
    private void personalCenterInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "personalCenterInfo" + "---" + new Gson().toJson(params));
        // Uses the application context rather than this activity for the request and its callback.
        OkHttpHelper.getInstance().post(MyApplication.getContext(), NetClass.BASE_URL_API + "personalCenterInfo", params, new SpotsCallBack<MeBean>(MyApplication.getContext()) {
            @Override
            public void onSuccess(Response response, MeBean resultBean) {
                // Stores the flags before updating labels so later checks in initData and onClick
                // see the server's values. A value other than "0" or "1" is still stored but
                // leaves its label unchanged in the switches below.
                SPTool.addSessionMap("isBindWeChat", resultBean.getIsBindWeChat());
                SPTool.addSessionMap("isBindQQ", resultBean.getIsBindQQ());
                SPTool.addSessionMap("isBindAlipay", resultBean.getIsBindAlipay());
                switch (resultBean.getIsBindQQ()) {
                    case "0":
                        catchTV.setText("未绑定");
                        break;
                    case "1":
                        catchTV.setText("已绑定");
                        break;
                }
                switch (resultBean.getIsBindWeChat()) {
                    case "0":
                        tv_wx.setText("未绑定");
                        break;
                    case "1":
                        tv_wx.setText("已绑定");
                        break;
                }
                switch (resultBean.getIsBindAlipay()) {
                    case "0":
                        // Only the Alipay label is refreshed here; whether the row is enabled is
                        // set only in initData.
                        tv_alipay.setText("未绑定");
                        break;
                    case "1":
                        tv_alipay.setText("已绑定");
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //退出登录
    private void logout() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "logout" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(MyApplication.getContext(), NetClass.BASE_URL_API + "logout", params, new SpotsCallBack<ResultBean>(MyApplication.getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clears the login flag, uid and the Taobao-related values, then opens the login
                // screen. The QQ, WeChat and Alipay bind flags are not cleared here. The ad SDK
                // user id is reset at the end.
                SPTool.addSessionMap("ISLOGIN", false);
                SPTool.addSessionMap("uid", "");
                SPTool.addSessionMap("quDaocode", "");
                SPTool.addSessionMap("isBindTB", false);
                SPTool.addSessionMap("CuirelationId", "");
                SPTool.addSessionMap("LoginTime", "");
                Intent intent3 = new Intent(SetActivity.this, LoginActivity.class);
                startActivity(intent3);
                ActivityManager.finishActivity();
                showToast(resultBean.resultNote);
                AdSdk.getInstance().setUserId(null);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //解除淘宝授权
    private void Removebind() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // Type "1" is the code sent for removing the Taobao binding.
        params.put("type", "1");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "Removebind" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(MyApplication.getContext(), NetClass.BASE_URL_API + "Removebind", params, new SpotsCallBack<ResultBean>(MyApplication.getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A result other than "0" leaves the binding as it is and only shows the message.
                if (!"0".equals(resultBean.result)) {
                    showToast(resultBean.resultNote);
                    return;
                }
                // Clearing these three values makes the next rl_tb tap start loginTaoBao instead
                // of offering to unbind.
                SPTool.addSessionMap("quDaocode", "");
                //淘宝是否解绑
                SPTool.addSessionMap("isBindTB", false);
                SPTool.addSessionMap("CuirelationId", "");
                tv_tb.setText("未授权");
                showToast(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //解除第三方绑定
    private void untiedThirdParty(final String type) {
        // type is "0" for WeChat or "2" for QQ, as passed from onClick. On success the flags are
        // reloaded whatever the result code, and the server's note is shown.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("type", type);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "untiedThirdParty" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(MyApplication.getContext(), NetClass.BASE_URL_API + "untiedThirdParty", params, new SpotsCallBack<ResultBean>(MyApplication.getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                personalCenterInfo();
                showToast(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
