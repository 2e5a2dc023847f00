/*
 * Runs the login screen, which offers four ways in: account and password, WeChat or QQ
 * authorization through the UMeng social SDK, the national network identity authentication SDK, or
 * browsing without logging in. Every route except browsing checks the agreement checkbox first,
 * then ends in a backend call whose success stores the user id through UserUtils and opens
 * MainActivity. Social logins take two SDK steps: umOauthListener receives the authorization, then
 * umAuthListener receives the profile and fills the shared nickName, userIcon, thirdUid and
 * login_type fields that thirdLogin sends. Identity authentication first exchanges its result for
 * a pid, then reuses thirdLogin with type "4".
 */
package com.lx.whsq.edmk.ui.activity.me.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuibean.ThreeBean;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.bean.CountryIdBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Responsebean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private TextView tv_login,tv_forget,tv_regist,tv_agreement,tvYinSi;
    private ImageView wx,qq,zfb,iv_countryId;
    private EditText edit1,edit2;
    private CheckBox cb_xy;
    private LinearLayout ll_guang;
    private UMShareAPI mShareAPI;
    /**
     * Holds "1" or "2" once umAuthListener has matched WeChat or QQ; the identity-authentication
     * path passes "4" directly instead of setting this field.
     */
    private String login_type;//登录类型 1：微信，2：qq，4：国家
    private String nickName;//用户昵称
    private String thirdUid;//第三方uid
    private String userIcon;//用户头像
    //第三方登陆
    private UMAuthListener umOauthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i(TAG, "onStart: 授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The profile request uses the same platform that was authorized. A SINA profile also
            // reaches umAuthListener, but that listener only calls thirdLogin for QQ and WEIXIN.
            if (SHARE_MEDIA.QQ.equals(platform)) {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }else  if (SHARE_MEDIA.SINA.equals(platform)){
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i(TAG, "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };
    /**
     * Step two of a social login: it turns the profile map into the fields thirdLogin sends.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i(TAG, "onStart: 登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Set<String> strings = data.keySet();
            for (String key : strings){
                 System.out.println(TAG+"key= "+"返回的昵称"+key+" and value= "+data.get(key));
            }
            // The keys "name", "iconurl" and "uid" are read from the SDK's profile map; a missing
            // key leaves the field null, and the null is sent as it is.
            nickName = data.get("name");
            userIcon = data.get("iconurl");
            thirdUid = data.get("uid");
            // The platform sets the backend type code: QQ gives "2" and WeChat gives "1". The
            // token argument is always empty on this path.
            if (SHARE_MEDIA.QQ.equals(platform)) {
                login_type = "2";
                thirdLogin(thirdUid,login_type,nickName,userIcon,"");
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                login_type = "1";
                thirdLogin(thirdUid,login_type,nickName,userIcon,"");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i(TAG, "onError: 授权失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i(TAG, "onCancel: 授权取消");
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_login);
        // The SDK instance is kept so that onActivityResult can forward results to it; the
        // listeners also use it to request profiles.
        mShareAPI = UMShareAPI.get(mContext);
        baseTop.setVisibility(View.GONE);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tvYinSi = (TextView) findViewById(R.id.tvYinSi);
        wx = (ImageView) findViewById(R.id.WX);
        qq = (ImageView) findViewById(R.id.QQ);
        zfb = (ImageView) findViewById(R.id.zfb);
        iv_countryId = (ImageView) findViewById(R.id.iv_countryId);
        ll_guang = (LinearLayout) findViewById(R.id.ll_guang);
        edit1 = (EditText) findViewById(R.id.edit1);
        edit2 = (EditText) findViewById(R.id.edit2);
        cb_xy = (CheckBox) findViewById(R.id.cb_xy);

        // A stored non-empty "uid" means an earlier login succeeded, so the screen forwards
        // straight to MainActivity and closes. The views are still looked up first.
        if(!TextUtils.isEmpty(SPUtils.get("uid"))){//判断登录状态，已经登录就不跳登录页
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }

    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tvYinSi.setOnClickListener(this);
        wx.setOnClickListener(this);
        qq.setOnClickListener(this);
        zfb.setOnClickListener(this);
        iv_countryId.setOnClickListener(this);
        ll_guang.setOnClickListener(this);
        cb_xy.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    WHCommonDialog dialog;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login://登录
                // The checks run in a fixed order: account, then password, then agreement, and
                // only the first failure is shown. Input is trimmed before both the check and the
                // send, so "  abc " is sent as "abc" and a value of only spaces counts as empty.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入我惠账号/手机号码");
                    return;
                }
                if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                    ToastUtils.show(mContext, "密码不能为空");
                    return;
                }
                if (!cb_xy.isChecked()){
                    ToastUtils.show(mContext, "请先阅读并勾选同意协议");
                    return;
                }
                login(edit1.getText().toString().trim(), edit2.getText().toString().trim());


                break;
            case R.id.tv_forget://忘记密码
                Intent login = new Intent(mContext, ForgetActivity.class);
                // The "type" extra is set to "2" here; ForgetActivity reads its meaning.
                login.putExtra("type","2");
                startActivity(login);
                break;
            case R.id.tv_regist://注册
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_agreement://用户协议
                SystemUtils.showWebView(mContext, "用户协议", Constants.APP_AGREEMENT_URL_YHXY);
                break;
            case R.id.tvYinSi://隐私政策
                SystemUtils.showWebView(mContext, "隐私政策", Constants.APP_AGREEMENT_URL_YSZC);
                break;
            case R.id.WX://微信授权
                // The checkbox is tested before the client install check, so with the box
                // unchecked the user sees the agreement toast even if WeChat is missing.
                if (!cb_xy.isChecked()){
                    ToastUtils.show(mContext, "请先阅读并勾选同意协议");
                }else if(!AppUtils.isInstalled(mContext,"com.tencent.mm")){
                    ToastUtils.show(mContext, "请安装微信客户端");
                }else {
                    // A new dialog is created on each tap and stored in the shared dialog field,
                    // replacing the reference from any earlier tap.
                    dialog = new WHCommonDialog(mContext,"","即将通过我惠省钱打开“微信”",
                            "取消", "允许");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {

                        }

                        @Override
                        public void onClickBtnR() {
                            // Only the right ("允许") button starts authorization, with
                            // umOauthListener as the first step; the left button has an empty
                            // handler.
                            UMShareAPI.get(mContext).doOauthVerify(LoginActivity.this,SHARE_MEDIA.WEIXIN,umOauthListener);
                        }
                    });
                    dialog.show();

                }

                break;
            case R.id.QQ://QQ授权
                if (!cb_xy.isChecked()){
                    ToastUtils.show(mContext, "请先阅读并勾选同意协议");
                }else if(!AppUtils.isInstalled(mContext,"com.tencent.mobileqq")){
                    ToastUtils.show(mContext, "请安装QQ客户端");
                }else {
                    dialog = new WHCommonDialog(mContext,"","即将通过我惠省钱打开“QQ”",
                            "取消", "允许");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {

                        }

                        @Override
                        public void onClickBtnR() {
                            UMShareAPI.get(mContext).doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, umOauthListener);
                        }
                    });
                    dialog.show();

                }

                break;
            case R.id.ll_guang://跳转逛页面
                // The browse link opens MainActivity without storing any uid and closes the login
                // screen.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.iv_countryId://国家网络身份认证
                // Unlike WeChat and QQ, this path does not check that any client is installed
                // before opening the confirmation dialog.
                if (!cb_xy.isChecked()){
                    ToastUtils.show(mContext, "请先阅读并勾选同意协议");
                }else {
                    dialog = new WHCommonDialog(mContext,"","即将通过我惠省钱打开“国家网络身份认证”",
                            "取消", "允许");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {

                        }

                        @Override
                        public void onClickBtnR() {
                            jumpToCountryId();
                        }
                    });
                    dialog.show();

                }

                break;
            default:
                break;
        }
    }

    //跳转到国家网络身份认证
    private void jumpToCountryId() {
        //建立联盟客户唯一标识
        String bizSeq = UUID.randomUUID().toString().replace("-", "");
        //接入方生成WAuthService参数对象  4个参数依次为：applId商户代码，key秘钥，seq交易流水号，type登录类型
        WParams params = new WParams("YOUR_APP_ID","YOUR_APP_KEY",bizSeq,0);
        // Logs the parameter object built above; bizSeq is a random UUID with its hyphens removed,
        // so it is 32 hex characters long, and a new one is made on each attempt.
        Log.i(TAG, "jumpToCountryId: "+params.toString());

        // 接入方生成WAuthService实例，并调用getAuthResult方法
        WAuthService authService = new WAuthService(LoginActivity.this,params);
        // The SDK reports its result through this callback. The same bizSeq goes to both WParams
        // and the later backend request, so each identity login carries a single value from start
        // to end.
        authService.getAuthResult(new OnCallBack() {
            @Override
            public void onResult(Result result) {
                // resultCode结果编码（C0000000=登录成功     其他=失败）
                // resultDesc描述
                String resultCode = result.getResultCode();
                String resultDesc = result.getResultDesc();
                Log.i(TAG, "onResult: resultCode="+resultCode+",resultDesc="+resultDesc);
                //登录结果
                if("C0000000".equals(resultCode)){
                    //idCardAuthData认证数据
                    String idCardAuthData = result.getResultData().getIdCardAuthData();
                    // 账号密码修改码
                    String certPwdData = result.getResultData().getCertPwdData();
                    // 预留字段
                    String extrasData = result.getResultData().getExtrasData();
                    // Only whether each credential is present is logged, as a true or false value,
                    // not its content.
                    Log.i(TAG, "onResult: idCardAuthData received="+!TextUtils.isEmpty(idCardAuthData));
                    Log.i(TAG, "onResult: certPwdData received="+!TextUtils.isEmpty(certPwdData));
                    Log.i(TAG, "onResult: extrasData="+extrasData);

                    // Only bizSeq and idCardAuthData go to the backend; certPwdData and extrasData
                    // are read and logged but not sent.
                    Map<String, String> map = new HashMap();
                    map.put("bizSeq",bizSeq);
                    map.put("idCardAuthData",idCardAuthData);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                    Log.i(TAG, APIUrls.ForCountryId+"---bizSeq="+bizSeq);
                    // The backend turns the authentication data into a pid. On success that pid
                    // becomes thirdUid in thirdLogin with type "4", and nickname, icon and token
                    // are empty strings.
                    OkHttpHelper.getInstance().post(mContext, APIUrls.ForCountryId, map, new SpotsCallBack<CountryIdBean>(mContext) {
                        @Override
                        public void onSuccess(Response response, CountryIdBean countryIdBean) {
                            String pid = countryIdBean.getPid();
                            thirdLogin(pid,"4","","","");
                        }
                        @Override
                        public void onError(Response response, int code, Exception e) {
                            // A backend failure here is only logged; unlike the SDK failure
                            // branch, no toast is shown.
                            Log.i(TAG, "onError: "+e.getMessage());
                        }
                    });

                } else {
                    // Any result code other than the success code shows the SDK's own description
                    // to the user.
                    Toast.makeText(mContext, resultDesc, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK instance when this screen is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng SDK, which needs them to deliver the WeChat and
        // QQ authorization callbacks to the listeners above.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Reused by thirdLogin's success branches for the next screen.
     */
    private Intent intent;
    /**
     * @param thirdUid 第三方登陆uid
     * @param login_type 登录类型 1：微信，2：qq，4：国家网络身份认证
     * @param nickName 用户昵称
     * @param userIcon 用户头像
     * @param token 登录时传递的token
     */
    private void thirdLogin(String thirdUid,String login_type,String nickName,String userIcon,String token) {
        // The same five keys are always sent; a null nickname or icon from a social profile is put
        // in the map as null.
        Map<String, String> map = new HashMap();
        map.put("thirdUid", thirdUid);
        map.put("type", login_type);
        map.put("nickName", nickName);
        map.put("userIcon",userIcon);
        map.put("token", token);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "三方登录: " + NetClass.BASE_URL_API + "thirdLogin---" + new Gson().toJson(map));
        // The post receives the map itself; the JSON string built from it above is used only in
        // the log line.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "thirdLogin", map, new SpotsCallBack<ThreeBean>(mContext) {
            @Override
            public void onSuccess(Response response, ThreeBean threeBean) {
                // isBind decides the next screen. "1" means the account already has a phone
                // number, so the user is logged in at once. "0" sends the same identity values to
                // ThirdLoginActivity for binding. Any other non-null value leaves the user on this
                // screen.
                String isBind = threeBean.getIsBind();
                switch (isBind){
                    case "1"://已绑定手机号，直接登录
                        UserUtils.setLogged(threeBean.getUid());
                        intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case "0"://未绑定手机号，跳转绑定页面
                        intent = new Intent(mContext, ThirdLoginActivity.class);
                        intent.putExtra("thirdUid",thirdUid);
                        intent.putExtra("type",login_type);
                        intent.putExtra("nickName",nickName);
                        intent.putExtra("userIcon",userIcon);
                        // The login screen is finished right after it starts the binding screen
                        // with request code 100.
                        startActivityForResult(intent,100);
                        finish();
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Network or server failures show a generic retry message; the server's own error
                // text is not parsed on this path.
                ToastUtils.show(mContext, "登录失败，请稍后重试");
            }
        });
    }
    /**
     * @param phoneNum 账户/手机号码
     * @param password 密码
     */
    private void login(String phoneNum,String password) {
        // Device OS info and IP are sent along with the credentials; the token is always an empty
        // string for password login.
        String osInfo = AppUtils.getOSInfo(mContext);
        String ip = AppUtils.getIP();
        Map<String, String> map = new HashMap();
        map.put("phoneNum", phoneNum);
        map.put("password", password);
        map.put("ip",ip);
        map.put("osinfo",osInfo);
        map.put("token", "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "userLogin---phoneNum=" + phoneNum);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "userLogin", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // The server's resultNote is shown on every successful response, whether or not
                // the login succeeded.
                ToastUtils.show(mContext, commonBean.resultNote);
                // A result of "0" means the login succeeded: the returned uid is stored and
                // MainActivity opens. For any other result the user stays here, having seen only
                // the note.
                if(commonBean.getResult().equals("0")){
                    UserUtils.setLogged(commonBean.getUid());
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                };
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                try {
                    // Tries to show the server's error note from the failed response body. Any
                    // exception in reading or parsing the body, or a null response, falls back to
                    // the generic message.
                    Responsebean responsebean = new Gson().fromJson(response.body().string(),Responsebean.class);
                    showToast(responsebean.getResultNote());
                } catch (Exception ex) {
                    showToast("登录失败，请稍后重试");
                }
            }


        });
    }
}
