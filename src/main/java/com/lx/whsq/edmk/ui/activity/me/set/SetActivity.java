/*
 * Drives the account settings screen, where a tap on a row opens another screen, shows a confirm
 * dialog or starts a network call. Every onResume calls getUserInfo, which fills the labels and
 * caches nickName, realName, isBindQQ, isBindWX and relationId. onClick then reads those cached
 * values to choose between binding and unbinding. WeChat and QQ binding pass through two Umeng
 * callbacks, authorization and then platform info, before bindThird posts the id. The avatar path
 * runs from the album picker to a local preview, then the FileUtils upload, then setPhoto to store
 * the returned URL.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.ActivityManager;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.login.ForgetActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.AboutActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoOauthActivity;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.FileUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Also acts as the click listener for the settings rows registered in initEvent, so onClick
 * dispatches on the view id.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SetActivity";
    /**
     * Uploads the picked image and reports the resulting URL or an error message through
     * FileUtils.UploadCallback.
     */
    private FileUtils fileUtils = new FileUtils();
    /**
     * Created in initEvent. rl_photo hands it to SystemUtils.openSystemAlbum, and its callback
     * receives the picked image.
     */
    private ActivityResultLauncher<Intent> imagePickerLauncher;

    private RelativeLayout rl_photo;
    private RoundedImageView riv_photo;
    private RelativeLayout rl_nickName;
    private TextView tv_nickName;
    private RelativeLayout rl_realName;
    private TextView tv_realName;
    private RelativeLayout rl_editPhone;
    private TextView tv_phone;
    private RelativeLayout rl_editPwd;
    private RelativeLayout rl_editAddr;
    private TextView tv_exit;
    private TextView tv_bindWX;
    private RelativeLayout rl_bindWX;
    private TextView tv_bindQQ;
    private RelativeLayout rl_bindQQ;
    private RelativeLayout rl_logout;
    private RelativeLayout rl_bindTao;
    private TextView tv_bindTao;
    private RelativeLayout rl_pushSet;
    private RelativeLayout rl_privacy1;
    private RelativeLayout rl_privacy2;
    private RelativeLayout rl_privacyX;
    private RelativeLayout rl_feedback;
    private RelativeLayout rl_about;
    /**
     * Shared by the navigation branches of onClick; each branch builds a fresh Intent before
     * starting it.
     */
    private Intent intent;
    /**
     * Reused for the confirm dialogs. Each dialog-opening tap replaces it with a new instance, and
     * the Taobao dialog's left button dismisses whatever it holds at that moment.
     */
    private WHCommonDialog dialog;
    /**
     * nickName, realName and phone cache the last getUserInfo response and stay null until the
     * first successful response arrives.
     */
    private String nickName;
    private String realName;
    private String phone;
    /**
     * Server flags where "0" means not bound and "1" bound. onClick treats any non-null value
     * other than "0" as bound.
     */
    private String isBindWX;
    private String isBindQQ;
    /**
     * Empty or null means no Taobao authorization, so rl_bindTao opens TaoOauthActivity instead of
     * the unbind dialog. unbindTao sets it to empty on success.
     */
    private String relationId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_set);
        rl_photo = findViewById(R.id.rl_photo);
        riv_photo = findViewById(R.id.riv_photo);
        rl_nickName = findViewById(R.id.rl_nickName);
        tv_nickName = findViewById(R.id.tv_nickName);
        rl_realName = findViewById(R.id.rl_realName);
        tv_realName = findViewById(R.id.tv_realName);
        rl_editPhone = findViewById(R.id.rl_editPhone);
        tv_phone = findViewById(R.id.tv_phone);
        rl_editPwd = findViewById(R.id.rl_editPwd);
        rl_editAddr = findViewById(R.id.rl_editAddr);
        tv_exit = findViewById(R.id.tv_exit);
        tv_bindWX = findViewById(R.id.tv_bindWX);
        rl_bindWX = findViewById(R.id.rl_bindWX);
        tv_bindQQ = findViewById(R.id.tv_bindQQ);
        rl_bindQQ = findViewById(R.id.rl_bindQQ);
        rl_logout = findViewById(R.id.rl_logout);
        rl_bindTao = findViewById(R.id.rl_bindTao);
        tv_bindTao = findViewById(R.id.tv_bindTao);
        rl_pushSet = findViewById(R.id.rl_pushSet);
        rl_privacy1 = findViewById(R.id.rl_privacy1);
        rl_privacy2 = findViewById(R.id.rl_privacy2);
        rl_privacyX = findViewById(R.id.rl_privacyX);
        rl_feedback = findViewById(R.id.rl_feedback);
        rl_about = findViewById(R.id.rl_about);

        // Kept in mShareAPI for the platform-info request and for forwarding activity results in
        // onActivityResult.
        mShareAPI = UMShareAPI.get(mContext);
    }

    @Override
    protected void initEvent() {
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
        rl_privacyX.setOnClickListener(this);

        // registerForActivityResult has to run before the activity is started, so this
        // registration must stay in the setup path and not move into a click handler.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                Uri imageUri = result.getData().getData();
                if (imageUri != null) {
                    // Shows the local image at once as a preview. The server copy is loaded later
                    // by setPhoto.
                    riv_photo.setImageURI(imageUri);
                    fileUtils.uploadImage(mContext, imageUri, new FileUtils.UploadCallback() {
                        @Override
                        public void onUploadSuccess(String imageUrl) {
                            // The server learns the new icon URL only after the upload has
                            // produced it.
                            setPhoto(imageUrl);
                        }

                        @Override
                        public void onUploadFailed(String errorMessage) {
                            // The toast is posted to the UI thread, so this failure path works
                            // whichever thread FileUtils reports on.
                            runOnUiThread(() -> ToastUtils.show(mContext, errorMessage));
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        setTopTitle("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_about:
                intent = new Intent(mContext, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bindQQ: {
                // isBindQQ comes from getUserInfo; until then the tap does nothing. "0" means not
                // bound, so the authorize flow is offered. Any other value offers unbinding.
                if (isBindQQ == null) {
                    break;
                }
                if (isBindQQ.equals("0")) {
                    // Binding needs the QQ app installed. Without it a toast is shown and onClick
                    // returns before any dialog is built.
                    boolean installedQQ = AppUtils.isInstalled(mContext, "com.tencent.mobileqq");
                    if (installedQQ) {
                        dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“QQ”", "取消", "允许");
                        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                            @Override
                            public void onClickBtnL() {
                            }

                            @Override
                            public void onClickBtnR() {
                                // Starts the two-step flow: umOauthListener receives the
                                // authorization result and then requests platform info.
                                UMShareAPI.get(mContext).doOauthVerify(SetActivity.this, SHARE_MEDIA.QQ, umOauthListener);
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtils.show(mContext, "请安装QQ客户端");
                        return;
                    }

                } else {
                    // Type "2" is the QQ code, the same code bindThird sends for QQ.
                    dialog = new WHCommonDialog(mContext, "", "确定要解除QQ授权?", "取消", "确定");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            unbindThird("2");
                        }
                    });
                }
                dialog.show();
                break;
            }
            case R.id.rl_bindTao:
                // A non-empty relationId means Taobao is already authorized, so the tap offers to
                // revoke it. Otherwise it opens the authorization screen, and onResume refreshes
                // relationId when the user comes back.
                if (!TextUtils.isEmpty(relationId)) {
                    dialog = new WHCommonDialog(mContext, "", "您确定要解除淘宝授权吗?", "再想想", "确定");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onClickBtnR() {
                            unbindTao();
                        }
                    });
                    dialog.show();
                } else {
                    startActivity(new Intent(mContext, TaoOauthActivity.class));
                }
                break;
            case R.id.rl_bindWX:
                if (isBindWX == null) {
                    break;
                }
                // Same flow as QQ, using the package com.tencent.mm and the type code "0".
                if (isBindWX.equals("0")) {
                    boolean wxINSTALLED = AppUtils.isInstalled(mContext, "com.tencent.mm");
                    if (wxINSTALLED) {
                        dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
                        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                            @Override
                            public void onClickBtnL() {
                            }

                            @Override
                            public void onClickBtnR() {
                                UMShareAPI.get(mContext).doOauthVerify(SetActivity.this, SHARE_MEDIA.WEIXIN, umOauthListener);
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtils.show(mContext, "请安装微信客户端");
                        return;
                    }

                } else {
                    dialog = new WHCommonDialog(mContext, "", "确定要解除微信授权?", "取消", "确定");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            // Type "0" is the WeChat code used by both the bind and unbind
                            // requests.
                            unbindThird("0");
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.rl_editAddr:
                intent = new Intent(mContext, AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_editPhone:
                intent = new Intent(mContext, ForgetActivity.class);
                // The "type" extra of "1" selects a mode inside ForgetActivity, whose meaning is
                // defined there.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_editPwd:
                intent = new Intent(mContext, AmendActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_feedback:
                intent = new Intent(mContext, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_logout:
                intent = new Intent(mContext, ZhuxiaoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_nickName:
                intent = new Intent(mContext, SetNickNameActivity.class);
                // Passes the cached nickName, which is null if getUserInfo has not returned yet.
                // onResume reloads it after the editor closes.
                intent.putExtra("nickName", nickName);
                startActivity(intent);
                break;
            case R.id.rl_photo:
                // The picker result returns through imagePickerLauncher, which shows a preview,
                // uploads the image and then calls setPhoto.
                SystemUtils.openSystemAlbum(imagePickerLauncher, false);
                break;
            case R.id.rl_privacy1:
                // Opens a web view titled with the list name at a fixed agreement URL from
                // Constants.
                SystemUtils.showWebView(mContext, "个人信息收集清单", Constants.APP_AGREEMENT_URL_GRXXSJQD);
                break;
            case R.id.rl_privacy2:
                SystemUtils.showWebView(mContext, "第三方SDK清单", Constants.APP_AGREEMENT_URL_DSFXXGXQD);
                break;
            case R.id.rl_privacyX:
                intent = new Intent(mContext, SetPrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pushSet:
                intent = new Intent(mContext, SetPushActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_realName: {
                // Once a real name is set it cannot be changed here, and the tap only shows a
                // toast. An empty or null name opens SetRealNameActivity.
                if (!TextUtils.isEmpty(realName)) {
                    Toast.makeText(mContext, "抱歉，暂不支持修改！如需帮助，请联系客服！", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(mContext, SetRealNameActivity.class);
                    // realName is always empty or null in this branch, because a non-empty name
                    // took the other branch.
                    intent.putExtra("realName", realName);
                    startActivity(intent);
                }
                break;
            }
            case R.id.tv_exit:
                // Logout is confirmed first, and only the right button calls exit.
                dialog = new WHCommonDialog(mContext, "", "确定要退出登录吗?", "取消", "确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {
                    }

                    @Override
                    public void onClickBtnR() {
                        exit();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so edits made in the child activities and a new
        // Taobao authorization show up without extra callbacks.
        getUserInfo();
    }

    /**
     * First step of WeChat or QQ binding. On authorization success it asks the SDK for the
     * platform's user info, which umAuthListener handles. Failure and cancel are only logged, so
     * the user sees nothing.
     */
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: 授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
            // Only QQ and WeChat are followed up; any other platform is ignored.
            if (SHARE_MEDIA.QQ.equals(media)) {
                mShareAPI.getPlatformInfo(SetActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(media)) {
                mShareAPI.getPlatformInfo(SetActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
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
     * Second step: receives the platform info map and sends its uid to the server.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: 登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // Prints every key and value returned by the platform to standard output.
            for (String key : map.keySet()) {
                System.out.println("SetActivity" + "key= " + "返回的昵称" + key + " and value= " + map.get(key));
            }
            // The platform's "uid" entry becomes the openId argument of bindThird.
            String accessToken = map.get("uid");

            if (SHARE_MEDIA.QQ.equals(share_media)) {
                // The logged-in user's uid comes from SPUtils. "2" marks QQ and "0" marks WeChat.
                bindThird(SPUtils.get("uid"), "2", accessToken);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                bindThird(SPUtils.get("uid"), "0", accessToken);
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
     * 绑定第三方账号
     * type 0：微信     2：QQ
     * openId 第三方授权之后获取的uid
     */
    private void bindThird(String uid, String type, String openId) {
        //拼接参数
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", type);
        map.put("openId", openId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "bindThirdParty---" + new Gson().toJson(map));
        // The map is posted through OkHttpHelper. A result of "0" shows the server note and
        // reloads user info, so the QQ or WeChat label flips to bound. Any other result only shows
        // the note.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "bindThirdParty", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean data) {
                String result = data.getResult();
                String msg = data.getResultNote();
                if (result.equals("0")) {
                    ToastUtils.show(mContext, msg);
                    getUserInfo();
                } else {
                    ToastUtils.show(mContext, msg);
                }
            }

            // Failures do nothing here, so the labels keep their old state.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private UMShareAPI mShareAPI;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share API resources obtained for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng SDK, which needs them to finish the doOauthVerify and
        // getPlatformInfo calls started from this activity.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Uses the stored login uid. The response is the only source for the cached fields and the
        // labels on this screen.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForUserInfo + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUserInfo, map, new SpotsCallBack<UserInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, UserInfoBean bean) {
                String photoUrl = bean.getUserIcon();
                if (!TextUtils.isEmpty(photoUrl)) {
                    // With an empty icon URL the current image is left as it is.
                    Picasso.with(mContext).load(photoUrl).into(riv_photo);
                }
                nickName = bean.getNickName();
                tv_nickName.setText(nickName);
                realName = bean.getRealName();
                if (TextUtils.isEmpty(realName)) {
                    tv_realName.setText("未设置");
                    tv_realName.setTextColor(Color.GRAY);
                } else {
                    // 只显示姓名的前一两个字
                    String maskedName = realName;
                    // A name of three or more characters keeps two of them, so "ABCD" becomes
                    // "AB**". Two characters keep one, so "AB" becomes "A*". A single character is
                    // shown unmasked.
                    if (realName.length() >= 3) {
                        maskedName = realName.substring(0, 2) + "**";
                    } else if (realName.length() >= 2) {
                        maskedName = realName.substring(0, 1) + "*";
                    }
                    tv_realName.setText(maskedName);
                }
                phone = bean.getPhone();
                // The number is shown through StringUtils.safePhone instead of as the raw value.
                tv_phone.setText(StringUtils.safePhone(phone));

                relationId = bean.getThirdBind().getTaoRelationId();
                if (TextUtils.isEmpty(relationId)) {
                    // Html.fromHtml renders the call to action in blue after the plain prefix.
                    tv_bindTao.setText(Html.fromHtml("未授权,<font color='#0000FF'>去授权</font>"));
                } else {
                    tv_bindTao.setText("已授权");
                }
                isBindQQ = bean.getThirdBind().getQq();
                // Only "0" and "1" change the label. Any other value keeps the previous text but
                // is still cached for onClick.
                switch (isBindQQ) {
                    case "0":
                        tv_bindQQ.setText("未绑定");
                        break;
                    case "1":
                        tv_bindQQ.setText("已绑定");
                        break;
                }
                isBindWX = bean.getThirdBind().getWechat();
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

    private void exit() {
        // Clears the stored login first, then opens LoginActivity and calls
        // ActivityManager.finishActivity().
        UserUtils.clearLogin(false);
        intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        ActivityManager.finishActivity();
    }

    /**
     * Revokes the Taobao authorization for the logged-in uid. On success it updates the label and
     * relationId locally instead of reloading user info.
     */
    private void unbindTao() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForTaoRelationIdUnbind + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForTaoRelationIdUnbind, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // A result other than "0" leaves the binding as it is and only shows the message.
                if (!"0".equals(bean.getResult())) {
                    ToastUtils.show(mContext, bean.getResultNote());
                    return;
                }
                tv_bindTao.setText("未授权");
                // Emptying relationId makes the next rl_bindTao tap open TaoOauthActivity.
                relationId = "";
                ToastUtils.show(mContext, bean.getResultNote());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Unbinds by type code, "0" for WeChat or "2" for QQ. The server note is shown and user info
     * reloaded whatever the result, so the labels follow the server state.
     */
    private void unbindThird(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("type", type);
        /**
         * {“uid”: “2”,”type”: “”}
         */
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "untiedThirdParty---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "untiedThirdParty", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                ToastUtils.show(mContext, data.getResultNote());
                getUserInfo();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //{“uid”: “2”,”userIcon”: “1.jpg”}
    private void setPhoto(String headImage) {
        // Saves headImage, the URL returned by the upload, as the user's icon.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("userIcon", headImage);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "updateInfo---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "updateInfo", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtils.show(mContext, bean.getResultNote());

                // The avatar is reloaded from the stored URL after any response that reaches
                // onSuccess, whatever its result code. ic_figure_head shows while loading and if
                // the load fails.
                Glide.with(mContext).load(headImage)
                        .apply(new RequestOptions().error(R.drawable.ic_figure_head).placeholder(R.drawable.ic_figure_head)).into(riv_photo);
            }

            // A failed request leaves the local preview from the picker in place.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
