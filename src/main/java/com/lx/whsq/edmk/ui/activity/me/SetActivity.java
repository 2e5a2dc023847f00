/*
 * Settings screen for the signed-in user. It loads the profile from the server and shows the
 * avatar, names, masked phone and link states, and it opens child screens for edits. It also binds
 * or unbinds WeChat, QQ and Taobao, uploads a new avatar and logs out. personalCenterInfo runs
 * from initData and onResume and fills the fields nickName, realName, isBindWX and isBindQQ.
 * onClick later reads these fields to choose between binding and unbinding. Binding runs
 * doOauthVerify, then umOauthListener, then getPlatformInfo, then umAuthListener, then
 * userBindThird, then a profile refresh. The avatar path is the permission check, then the album,
 * then onActivityResult, then upFileUtil, then uoLoad, then setPhoto. Every request sends the
 * session value "uid" read through SPTool.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lx.whsq.R;
import com.lx.whsq.base.ActivityManager;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.QuDaoWebActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.AboutActivity;
import com.lx.whsq.liactivity.AmendActivity;
import com.lx.whsq.liactivity.FeedbackActivity;
import com.lx.whsq.edmk.ui.activity.me.login.ForgetActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.liactivity.PushSetActivity;
import com.lx.whsq.liactivity.ShippingActivity;
import com.lx.whsq.liactivity.ZhuxiaoActivity;
import com.lx.whsq.libean.MeBean;
import com.lx.whsq.utils.GlideEngine;
import com.lx.whsq.utils.NetUtil;
import com.lx.whsq.utils.PermissonsUtil;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.ActionDialog;
import com.lxkj.qiqihunshe.app.interf.UpLoadFileCallBack;
import com.lxkj.qiqihunshe.app.retrofitnet.UpFileUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mob.adsdk.AdSdk;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人设置
 */
public class SetActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack {
    private static final String TAG = "SetActivity";
    private TextView tv_exit, tv_phone, tv_bindWX, tv_bindQQ, tv_nickName, tv_realName, tv_bindTao;
    /**
     * Shared by the onClick branches that open another screen; each branch overwrites it before
     * use.
     */
    Intent intent;
    private ActionDialog actionDialog;
    private RelativeLayout rl_editAddr, rl_editPwd, rl_editPhone,
            rl_bindWX, rl_bindQQ, rl_logout, rl_bindTao,
            rl_pushSet, rl_feedback, rl_about, rl_nickName, rl_privacy1, rl_privacy2, rl_realName, rl_photo;
    private RoundedImageView riv_photo;
    private UMShareAPI mShareAPI;
    /**
     * phone, nickName, isBindWX and isBindQQ come from personalCenterInfo. umAuthListener
     * overwrites nickName, userIcon and thirdUid with the values returned by the social platform.
     */
    private String phone, isBindWX, isBindQQ, nickName, userIcon, thirdUid;
    private String login_type;
    private String realName;
    /**
     * Tags the album request so onActivityResult can tell its result apart from the Taobao request
     * code 666 and from results meant for the share SDK.
     */
    private int requestCode_easyPhotos=2021;
    /**
     * Created in initView. A finished upload calls back into one of the two uoLoad methods of this
     * activity.
     */
    private UpFileUtil upFileUtil;

    /**
     * Checked before the album opens. applyPermissions requests the same three at runtime, because
     * the album can also take a picture with the camera.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    @Override
    protected void initView(Bundle savedInstanceState) {

        setContainer(R.layout.activity_set);
        // The screen title reads "Settings".
        this.setTopTitle("设置");

        rl_photo = (RelativeLayout) findViewById(R.id.rl_photo);

        riv_photo = (RoundedImageView) findViewById(R.id.riv_photo);

        rl_nickName = (RelativeLayout) findViewById(R.id.rl_nickName);
        tv_nickName = (TextView) findViewById(R.id.tv_nickName);

        rl_realName = (RelativeLayout) findViewById(R.id.rl_realName);
        tv_realName = (TextView) findViewById(R.id.tv_realName);

        rl_editPhone = (RelativeLayout) findViewById(R.id.rl_editPhone);
        tv_phone = (TextView) findViewById(R.id.tv_phone);

        rl_editPwd = (RelativeLayout) findViewById(R.id.rl_editPwd);
        rl_editAddr = (RelativeLayout) findViewById(R.id.rl_editAddr);
        tv_exit = (TextView) findViewById(R.id.tv_exit);

        tv_bindWX = (TextView) findViewById(R.id.tv_bindWX);
        rl_bindWX = (RelativeLayout) findViewById(R.id.rl_bindWX);

        tv_bindQQ = (TextView) findViewById(R.id.tv_bindQQ);
        rl_bindQQ = (RelativeLayout) findViewById(R.id.rl_bindQQ);

        rl_logout = (RelativeLayout) findViewById(R.id.rl_logout);
        rl_bindTao = (RelativeLayout) findViewById(R.id.rl_bindTao);
        tv_bindTao = (TextView) findViewById(R.id.tv_bindTao);

        rl_pushSet = (RelativeLayout) findViewById(R.id.rl_pushSet);
        rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        rl_about = (RelativeLayout) findViewById(R.id.rl_about);
        rl_privacy1 = (RelativeLayout) findViewById(R.id.rl_privacy1);
        rl_privacy2 = (RelativeLayout) findViewById(R.id.rl_privacy2);
        // Kept as a field so the OAuth listener and onActivityResult use the same SDK instance
        // that started the authorization.
        mShareAPI = UMShareAPI.get(mContext);
        // Both arguments are this activity, which implements UpLoadFileCallBack.
        upFileUtil=new UpFileUtil(this,this);

    }

    @Override
    protected void initEvent() {

        // Every clickable row, plus the exit text, sends its clicks to onClick, which dispatches
        // on the view id.
        rl_photo.setOnClickListener(this);
        rl_nickName.setOnClickListener(this);
        rl_realName.setOnClickListener(this);
        rl_editPhone.setOnClickListener(this);

        rl_editPwd.setOnClickListener(this);
        rl_editAddr.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        rl_bindWX.setOnClickListener(this);
        rl_bindQQ.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        rl_bindTao.setOnClickListener(this);
        rl_pushSet.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_privacy1.setOnClickListener(this);
        rl_privacy2.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The Taobao label depends only on the session value "CuirelationId". If it is empty or
        // unset, the label shows "not authorized".
        if (TextUtils.isEmpty(SPTool.getSessionValue("CuirelationId"))){
            tv_bindTao.setText("未授权");
        }else {
            tv_bindTao.setText("已授权");
        }

        personalCenterInfo();
    }

    @Override
    public void onClick(View view) {
        // Each case either opens another screen, asks for confirmation before a server call, or
        // starts a bind flow. An id not listed does nothing.
        switch (view.getId()) {
            case R.id.rl_nickName:
                intent = new Intent(this, SetNickNameActivity.class);
                // Passes the nickname loaded by personalCenterInfo so the edit screen can prefill
                // it. It is null if the profile has not arrived yet.
                intent.putExtra("nickName", nickName);
                startActivity(intent);
                break;
            case R.id.rl_editPhone:
                intent = new Intent(this, ForgetActivity.class);
                // The same ForgetActivity serves other flows; the extra "type" = "1" selects the
                // phone-change mode here.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_editPwd://修改密码
                intent = new Intent(this, AmendActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_editAddr://修改地址
                intent = new Intent(this, ShippingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit://退出
                // The dialog library is initialised with this activity before each dialog is
                // built. Every confirm dialog in this switch repeats that step.
                StyledDialog.init(this);
                StyledDialog.buildIosAlert("", "\r是否退出登录?", new MyDialogListener() {
                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {

                        exit();

                    }
                }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                break;
            case R.id.rl_bindWX:
                // isBindWX is filled by personalCenterInfo. Until then the tap does nothing. "0"
                // starts WeChat OAuth, and any other value offers to untie.
                if (isBindWX == null) {
                    break;
                }
                if (isBindWX.equals("0")) {
                    // OAuth goes through the installed WeChat app, so the flow stops with a toast
                    // when that package is missing.
                    boolean account_install = AppUtils.isInstalled(mContext, "com.tencent.mm");
                    if (!account_install) {
                        ToastFactory.getToast(mContext, "请安装微信Q客户端").show();
                        return;
                    }
                    ToastFactory.getToast(mContext, "正在跳转微信登录,请稍后...").show();
                    // The result arrives in umOauthListener, and onActivityResult must forward
                    // results to mShareAPI for that to happen.
                    UMShareAPI.get(mContext).doOauthVerify(this, SHARE_MEDIA.WEIXIN, umOauthListener);
                } else {
                    StyledDialog.init(this);
                    StyledDialog.buildIosAlert("", "\r解除微信授权?", new MyDialogListener() {
                        @Override
                        public void onFirst() {

                        }

                        @Override
                        public void onSecond() {

                            // Type "0" stands for WeChat and "2" for QQ in unbind requests.
                            // userBindThird uses the same codes when binding.
                            untiedThirdParty("0");

                        }
                    }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                }
                break;
            case R.id.rl_bindQQ:
                // Same guard as the WeChat case: no action before the profile has loaded.
                if (isBindQQ == null) {
                    break;
                }
                if (isBindQQ.equals("0")) {
                    boolean account_install = AppUtils.isInstalled(mContext, "com.tencent.mobileqq");
                    if (!account_install) {
                        ToastFactory.getToast(mContext, "请安装QQ客户端").show();
                        return;
                    }
                    ToastFactory.getToast(mContext, "正在跳转QQ登录,请稍后...").show();
                    UMShareAPI.get(mContext).doOauthVerify(this, SHARE_MEDIA.QQ, umOauthListener);
                } else {
                    StyledDialog.init(this);
                    StyledDialog.buildIosAlert("", "\r解除QQ授权?", new MyDialogListener() {
                        @Override
                        public void onFirst() {

                        }

                        @Override
                        public void onSecond() {

                            untiedThirdParty("2");

                        }
                    }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                }
                break;
            case R.id.rl_logout://注销账号
                intent = new Intent(this, ZhuxiaoActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_pushSet://推送设置
                intent = new Intent(this, PushSetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_feedback://意见反馈
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_about://关于我们
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bindTao://绑定授权
                // A non-empty "CuirelationId" means Taobao is already authorized, so the tap
                // offers to remove that authorization. Otherwise it starts the login and
                // authorization flow.
                if (!TextUtils.isEmpty(SPTool.getSessionValue("CuirelationId"))){
                    StyledDialog.init(this);
                    StyledDialog.buildIosAlert("", "\r解除淘宝授权?", new MyDialogListener() {
                        @Override
                        public void onFirst() {

                        }

                        @Override
                        public void onSecond() {

                            unbindTao();

                        }
                    }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    // Returning here skips loginTaoBao, which would otherwise run after the dialog
                    // is shown.
                    return;
                }
                loginTaoBao();
                break;
            case R.id.rl_privacy1://个人信息
                intent=new Intent(this,CuiWebViewActivity.class);
                intent.putExtra("webTitle","个人信息收集清单");
                // Both privacy rows open the same web view and differ only in title and in the
                // agreement id (9 here, 11 below).
                intent.putExtra("webUrl",NetClass.BASE_URL_WEB+"display/agreement?id=9");
                startActivity(intent);
                break;
            case R.id.rl_privacy2://第三方信息共享
                intent=new Intent(this,CuiWebViewActivity.class);
                intent.putExtra("webTitle","第三方信息共享清单");
                intent.putExtra("webUrl",NetClass.BASE_URL_WEB+"display/agreement?id=11");
                startActivity(intent);
                break;
            case R.id.rl_realName:
                // The real name can only be set once. When personalCenterInfo returns a value, the
                // row shows a "not supported" toast instead of opening the editor.
                if (!TextUtils.isEmpty(realName)){
                    Toast.makeText(this,"抱歉，暂不支持修改！如需帮助，请联系客服！",Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, SetRealNameActivity.class);
                intent.putExtra("realName", realName);
                startActivity(intent);
                break;
            case R.id.rl_photo:
                // If any of the three permissions is missing, a runtime request is made first. The
                // album then opens only from the grant callback in applyPermissions.
                if (!PermissonsUtil.checkPermissons(mContext, permissionsGroup)) {
                    applyPermissions();
                } else {
                    showPhotoBox();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front. This shows changes made in child screens
        // such as the nickname, real name or phone.
        personalCenterInfo();
    }

    private void applyPermissions(){
        // Requests storage and camera access, then opens the album if RxPermissions reports that
        // all of them were granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permissionsGroup)
                .subscribe(granted -> {
                    // A denial does nothing further; the user can tap the row again to be asked
                    // again.
                    if (granted) {
                        showPhotoBox();
                    }
                });
    }

    private void showPhotoBox(){
        //上下文，是否使用相机，是否显示GIF，图片加载引擎
         EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                 .setFileProviderAuthority("com.lx.whsq.FileProvider")
                 .start(requestCode_easyPhotos);
    }

    //登陆淘宝
    private void loginTaoBao() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // When a Taobao session already exists, the authorization web page opens at once.
        // Otherwise the SDK login is shown first and the same page opens from onSuccess.
        if (alibcLogin.isLogin()) {
            Log.e(TAG, "淘宝已经登录");
            Intent intent = new Intent(mContext, QuDaoWebActivity.class);
            intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code" +
                    "&client_id=YOUR_TAOBAO_APP_KEY" +
                    "&view=wap&redirect_uri=http://m.app.example/&state=1212");
            // Request code 666 pairs with result code 888 in onActivityResult, where the outcome
            // of the web authorization is read.
            startActivityForResult(intent, 666);

        } else {
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String nickName) {
                    Log.e(TAG, "onSuccess: 淘宝登录成功" + loginResult + "---" + openId + "-----" + nickName);

                    Intent intent = new Intent(mContext, QuDaoWebActivity.class);
                    intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code" +
                            "&client_id=YOUR_TAOBAO_APP_KEY" +
                            "&view=wap&redirect_uri=http://m.app.example/&state=1212");
                    startActivityForResult(intent, 666);

                    // Collects the success status and the Taobao access token of the current
                    // session into a JSON object.
                    JSONObject jsonObject = new JSONObject();
                    JSONObject data = new JSONObject();

                    try {
                        jsonObject.put("status", true);
                        jsonObject.put("msg", "登录成功-----");
                        data.put("ssoToken", AlibcLogin.getInstance().getSession().topAccessToken);
                        jsonObject.put("data", data);
                        Log.e(TAG, "onSuccess: 授权的Token已获取");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int i, String s) {
                    // A failed or cancelled Taobao login is only logged, and the label stays
                    // unchanged.
                    Log.i(TAG, "onFailure: 登录失败" + i + "---" + s);
                }
            });
        }
    }

    // 授权回调监听器内部实现
    private UMAuthListener umOauthListener = new UMAuthListener() {

        // 授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: 授权");
        }
        // 授权成功的回调
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Authorization alone gives no profile, so a second call fetches the user info for the
            // same platform into umAuthListener. Any other platform value is ignored.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                mShareAPI.getPlatformInfo(SetActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                mShareAPI.getPlatformInfo(SetActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                mShareAPI.getPlatformInfo(SetActivity.this, SHARE_MEDIA.SINA, umAuthListener);
            }

        }

        // 授权失败的回调
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "onError: 授权失败");
        }
        // 授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onCancel: 授权取消");
        }

    };

    //授权之后取得用户数据
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: 登录");
        }
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Logs every key the platform returned, which helps check the names read just below.
            for (String key : map.keySet()) {
                System.out.println(TAG + "key= " + "返回的昵称" + key);
            }
            login_type = "1";
            // The SDK keys "name", "iconurl" and "uid" are read. thirdUid is sent to the server as
            // openId.
            nickName = map.get("name");
            Log.i(TAG, "onComplete: 返回的昵称" + nickName);
            userIcon = map.get("iconurl");
            thirdUid = map.get("uid");
            // QQ binds with type "2" and WeChat with type "0". For SINA only login_type is set,
            // and no bind request is sent.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                login_type = "2";//其他登录方式（qq登录）
                userBindThird(SPTool.getSessionValue("uid"), "2",thirdUid);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                login_type = "1";//微信登录
                userBindThird(SPTool.getSessionValue("uid"), "0",thirdUid);
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                login_type = "3";//新浪登录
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
     * Posts uid, platform type and openId to bindThirdParty. A result of "0" triggers a profile
     * reload so the bind labels and the isBind flags used by onClick update. Any other result only
     * shows the server message. Network errors are silently ignored.
     */
    private void userBindThird(String uid, String type, String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("openId", openId);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));

        // Logs the request URL with the JSON form of the parameters.
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "bindThirdParty---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "bindThirdParty", params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean resultBean) {
                String result = resultBean.getResult();
                String resultNote = resultBean.getResultNote();
                if (result.equals("0")) {
                    ToastFactory.getToast(SetActivity.this, resultNote).show();
                    personalCenterInfo();
                } else {
                    ToastFactory.getToast(SetActivity.this, resultNote).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the bundle to the share SDK so it can save its own state along with the activity.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, because WeChat and QQ authorization results
        // return through here before the UM listeners fire.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // 888 is the result QuDaoWebActivity returns to request 666. The session is read again
        // because the web flow may have stored "CuirelationId".
        if (resultCode == 888 && requestCode == 666) {
            if (TextUtils.isEmpty(SPTool.getSessionValue("CuirelationId"))){
                tv_bindTao.setText("未授权");
            }else {
                tv_bindTao.setText("已授权");
            }
            // The Taobao SDK session is ended after each authorization result. A later loginTaoBao
            // therefore shows the login page again.
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    Log.e(TAG, "淘宝已经退出");
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
            // The web screen reports a phone number and a note. A note of "duplicate binding"
            // means this Taobao account is already authorized by another account, whose phone
            // number the dialog shows.
            String wohui_phone = data.getStringExtra("wohui_phone");
            final String resultNote = data.getStringExtra("resultNote");
            if (resultNote.equals("重复绑定")) {
                actionDialog = new ActionDialog(this, "温馨提示",
                        "此淘宝账号已被其他我惠账号" + (wohui_phone + "授权，请更换其他淘宝账号授权"), "确定", false);
                // The dialog has a single "confirm" button, and both click callbacks only close
                // it.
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
        // Only the first selected photo is used. The album extra key "keyOfEasyPhotosResult" holds
        // the chosen list.
        if (requestCode == requestCode_easyPhotos && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos.size()>0) {
                Bitmap bitmap=StringUtil_li. decodeFile(new File(resultPhotos.get(0).path));
                Log.i(TAG, "onActivityResult: 头像地址"+resultPhotos.get(0).uri.toString());
                // The local file is shown at once as a preview, before the upload finishes.
                riv_photo.setImageBitmap(bitmap);
                // With no network there is only a toast, and nothing is uploaded.
                if (!NetUtil.isNetWork(SetActivity.this)){
                    ToastFactory.getToast(SetActivity.this,"网络错误,请稍后重试").show();
                }else {
                    // The loading indicator stays up until one of the uoLoad callbacks dismisses
                    // it.
                    showLoading(false);
                    upFileUtil.upLoad(resultPhotos.get(0).path);
                }
            }
        }

    }


    /**
     * Posts the session uid to personalCenterInfo and copies the answer into the views and into
     * the fields that onClick reads. Errors are ignored, so fields keep their last values, which
     * are null before the first success.
     */
    private void personalCenterInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, NetClass.BASE_URL_API + "personalCenterInfo---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "personalCenterInfo", params, new SpotsCallBack<MeBean>(mContext) {
            @Override
            public void onSuccess(Response response, MeBean resultBean) {
                // If the icon URL is empty or fails to load, the default head image is shown.
                Glide.with(mContext).load(resultBean.getUserIcon()).apply(new RequestOptions().error(R.drawable.ic_figure_head).placeholder(R.drawable.ic_figure_head)).into(riv_photo);

                nickName = resultBean.getNickName();
                tv_nickName.setText(nickName);

                realName = resultBean.getRealName();
                if (TextUtils.isEmpty(realName)){
                    tv_realName.setText("未设置");
                    tv_realName.setTextColor(Color.GRAY);
                }else {
                    String txtRealName = "";
                    // Masks the real name. Three or more characters keep the first two plus "**",
                    // so both "ABC" and "ABCD" become "AB**". Two characters keep one, so "AB"
                    // becomes "A*". A single character is shown unmasked.
                    if (realName.length() >= 3) {
                        txtRealName = realName.substring(0, 2) + "**";
                    } else if (realName.length() >= 2) {
                        txtRealName = realName.substring(0, 1) + "*";
                    } else {
                        txtRealName = realName;
                    }
                    tv_realName.setText(txtRealName);
                }

                phone = resultBean.getPhoneNum();
                // The raw number stays in the field phone; only the view shows the safePhone form.
                tv_phone.setText(StringUtils.safePhone(phone));

                isBindQQ = resultBean.getIsBindQQ();
                // Only "0" and "1" change the label; any other value leaves the previous text.
                // onClick still treats every value other than "0" as bound.
                switch (isBindQQ) {
                    case "0":
                        tv_bindQQ.setText("未绑定");
                        break;
                    case "1":
                        tv_bindQQ.setText("已绑定");
                        break;
                }

                isBindWX = resultBean.getIsBindWeChat();
                switch (isBindWX) {
                    case "0":
                        tv_bindWX.setText("未绑定");
                        break;
                    case "1":
                        tv_bindWX.setText("已绑定");
                        break;
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Posts the session uid to logout. On success the session values tied to the account are
     * cleared, the login screen opens and the ad SDK user id is reset. On error nothing changes
     * and the user stays signed in.
     */
    private void exit() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, NetClass.BASE_URL_API + "logout---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "logout", params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The session is cleared before LoginActivity starts, so the next screen already
                // sees a signed-out state with empty "uid" and "CuirelationId".
                SPTool.addSessionMap("ISLOGIN", false);
                SPTool.addSessionMap("uid", "");
                SPTool.addSessionMap("quDaocode", "");
                SPTool.addSessionMap("isBindTB", false);
                SPTool.addSessionMap("CuirelationId", "");
                SPTool.addSessionMap("LoginTime", "");
                Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                startActivity(intent);
                // ActivityManager.finishActivity runs after the login screen has started, so only
                // the screens behind it close.
                ActivityManager.finishActivity();
                showToast(resultBean.resultNote);

                AdSdk.getInstance().setUserId(null);//广告

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Sends type "1" to Removebind. On a "0" result it clears the same three Taobao keys that exit
     * clears, so initData and the rl_bindTao click both see Taobao as not authorized afterwards.
     */
    private void unbindTao() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("type", "1");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "Removebind---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "Removebind", params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A result other than "0" leaves the binding as it is and only shows the message.
                if (!"0".equals(resultBean.result)) {
                    showToast(resultBean.resultNote);
                    return;
                }
                SPTool.addSessionMap("quDaocode", "");
                SPTool.addSessionMap("isBindTB", false);
                SPTool.addSessionMap("CuirelationId", "");
                tv_bindTao.setText("未授权");
                showToast(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The type code ("0" WeChat, "2" QQ) comes from the onClick dialogs. The profile is reloaded
     * whatever the result code, so the labels always show the state the server reports.
     */
    private void untiedThirdParty(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("type", type);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, NetClass.BASE_URL_API + "untiedThirdParty---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "untiedThirdParty", params, new SpotsCallBack<ResultBean>(mContext) {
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

    @Override
    public void uoLoad(@NotNull String url) {
        dismissLoading();
        Log.i(TAG, "上传图片:"+url);
        setPhoto(url);
    }

    @Override
    public void uoLoad(@NotNull List<String> url) {
        dismissLoading();
    }

    /**
     * Posts uid and the uploaded URL as userIcon to updateInfo. On any answer it shows the message
     * and reloads the avatar from that URL, falling back to the default head image on error.
     */
    private void setPhoto(String photoUrl){
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("userIcon", photoUrl);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "updateInfo---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "updateInfo", params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                showToast(resultBean.resultNote);
               Glide.with(mContext).load(photoUrl).apply(new RequestOptions().error(R.drawable.ic_figure_head)
                       .placeholder(R.drawable.ic_figure_head)).into(riv_photo);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
