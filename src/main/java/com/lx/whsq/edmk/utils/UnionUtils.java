/*
 * Turns product, coupon and event identifiers into launches of the shopping apps and of WeChat
 * mini programs. Each *Gen*Url method posts the stored uid plus an identifier to a backend
 * endpoint through OkHttpHelper, then passes the link from the parsed response bean to the
 * matching *Launch method, or opens TaoOauthActivity when the response marks the account as
 * unauthorized. taoLaunch and pddLaunch check that the target app is installed and otherwise offer
 * appMarket. Every launch waits for the right button of a WHCommonDialog, and every left-button
 * handler is empty. Failures are shown as toasts.
 */
package com.lx.whsq.edmk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.baichuan.nb_trade.AlibcTrade;
import com.google.gson.Gson;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.activity.WebViewActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoOauthActivity;
import com.lx.whsq.edmk.ui.bean.union.jd.JDUrlBean;
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDGenUrlBean;
import com.lx.whsq.edmk.ui.bean.union.pdd.PddGenCouponUrlBean;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoGenCouponUrlBean;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoGenSceneUrlBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 电商联盟工具类
 */
public class UnionUtils {

    private static final String TAG = "UnionUtils";

    /**
     * 淘宝领券
     */
    public static void taoGenCouponUrl(final Context context, String taobaoId) {
        // SPUtils.get returns "" when no uid is stored, so the request is still sent, with an
        // empty uid.
        String uid = SPUtils.get("uid");
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("taoId", taobaoId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForTaoGenCouponUrl + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(context, APIUrls.ForTaoGenCouponUrl, params, new SpotsCallBack<TaoGenCouponUrlBean>(context) {
            @Override
            public void onSuccess(Response response, TaoGenCouponUrlBean taoGenCouponUrlBean) {
                String isGet = taoGenCouponUrlBean.getIsGet();
                // isGet "1" means the account is authorized; any other value, not only "0", sends
                // the user to TaoOauthActivity.
                if (isGet.equals("1")) {//1 授权
                    String couponUrl = taoGenCouponUrlBean.getCouponUrl();
                    // An authorized response with an empty couponUrl is reported with the same
                    // toast as onError.
                    if (!TextUtils.isEmpty(couponUrl)) {
                        taoLaunch(context, couponUrl);
                    } else {
                        ToastUtils.show(context, "领券链接获取失败");
                    }
                } else {//未授权
                    context.startActivity(new Intent(context, TaoOauthActivity.class));
                }
            }

            // Errors are reported to the user with a toast.
            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(context, "领券链接获取失败");
            }
        });
    }

    /**
     * 淘宝App跳转
     *
     * @param context
     * @param url
     */
    public static void taoLaunch(final Context context, final String url) {
        // When the package is missing, only the download dialog is shown and the method returns,
        // so the url is dropped and the user must start the launch again after installing.
        if (!AppUtils.isInstalled(context, "com.taobao.taobao")) {//未安装
            WHCommonDialog dialog = new WHCommonDialog(context, "请先下载淘宝App", "是否允许去手机应用市场下载“淘宝”？", "取消", "允许");
            dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnR() {
                    appMarket(context, "com.taobao.taobao");
                }

                @Override
                public void onClickBtnL() {

                }
            });
            dialog.show();
            return;
        }
        //TODO:通过淘宝打开app
        WHCommonDialog dialog = new WHCommonDialog(context, "", "即将通过我惠省钱打开“淘宝”", "取消", "允许");
        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnR() {
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                alibcShowParams.setOpenType(OpenType.Native);
                alibcShowParams.setClientType("taobao");
                alibcShowParams.setBackUrl("alisdk://");
                // The taoke params are built from empty strings and then only pid is set; exParams
                // stays empty.
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.pid = "YOUR_TAOKE_PID";
                Map<String, String> exParams = new HashMap<>();
                /**
                 * 淘客打开页面，需要传递对应参数
                 */
                AlibcTrade.openByUrl((Activity) context, url, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onSuccess(int i, Object o) {
                        AlibcLogger.i(WebViewActivity.class.getSimpleName(), "request success");
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        AlibcLogger.e(WebViewActivity.class.getSimpleName(), "code=" + i + ", msg=" + msg);
                    }
                });
            }

            @Override
            public void onClickBtnL() {

            }
        });
        dialog.show();
    }

    /**
     * 生成淘宝会场链接
     */
    public static void taoGenSceneUrl(final Context context, String sceneId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("sceneId", sceneId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForTaoGenSceneUrl + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(context, APIUrls.ForTaoGenSceneUrl, params, new SpotsCallBack<TaoGenSceneUrlBean>(context) {
            @Override
            public void onSuccess(Response response, TaoGenSceneUrlBean taoGenSceneUrlBean) {
                String status = taoGenSceneUrlBean.getStatus();

                // status "0" means a link was produced and "1" means unauthorized; any other value
                // shows the same toast as onError.
                if (status.equals("0")) {//获取链接成功

                    String sceneUrl = taoGenSceneUrlBean.getSceneUrl();
                    boolean isInstalled = AppUtils.isInstalled(context, "com.taobao.taobao");//true 已安装,false 未安装
                    // Without the app, the link opens in WebViewActivity, because taoLaunch's own
                    // install check would only offer a download.
                    if (isInstalled) {//已安装
                        taoLaunch(context, sceneUrl);
                    } else {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("webTitle", "淘宝");
                        intent.putExtra("webUrl", sceneUrl);
                        context.startActivity(intent);
                    }

                } else if (status.equals("1")) {//未授权
                    Intent intent = new Intent(context, TaoOauthActivity.class);
                    context.startActivity(intent);
                } else {
                    ToastUtils.show(context, "会场id获取链接错误");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(context, "会场id获取链接错误");
            }
        });
    }


    /**
     * 京东生成推广链接
     */
    public static void jdGenUrl(final Context context, String skuUrl) {
        if (!skuUrl.startsWith("http://") && !skuUrl.startsWith("https://")) {
            skuUrl = "https://" + skuUrl;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("materialId", skuUrl);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        LogUtils.i(APIUrls.ForJDGenUrl + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(context, APIUrls.ForJDGenUrl, params, new SpotsCallBack<JDUrlBean>(context) {
            @Override
            public void onSuccess(Response response, JDUrlBean jdUrlBean) {
                // The short link goes to jdLaunch; an empty one is reported with the same toast as
                // a request error.
                String shortUrl = jdUrlBean.getShortUrl();
                LogUtils.i("url=" + shortUrl);
                if (!TextUtils.isEmpty(shortUrl)) {
                    jdLaunch(context, shortUrl);
                } else {
                    ToastUtils.show(context, "领券链接获取失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(context, "领券链接获取失败");
            }
        });
    }

    /**
     * There is no install check up front; a missing app is only handled when the SDK reports
     * status 4 after the user confirms.
     */
    private static void jdLaunch(final Context context, final String url) {
        //TODO:京东打开方式自定义处理返回值
        OpenAppAction mOpenAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int status) {
                if (status == 1) {
                    LogUtils.i("京东SDK-正在启动...");
                } else if (status == 3) {
                    LogUtils.i("京东SDK-启动成功...");
                } else if (status == 4) {
                    WHCommonDialog dialog = new WHCommonDialog(context, "请先下载京东App", "是否允许去手机应用市场下载“京东”？", "取消", "允许");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnR() {
                            appMarket(context, "com.jingdong.app.mall");
                        }

                        @Override
                        public void onClickBtnL() {

                        }
                    });
                    dialog.show();
                } else {
                    LogUtils.i("京东SDK-打开京东失败.code=" + status);
                    ToastUtils.show(context, "打开京东失败：" + url + " ,code=" + status);
                }
            }
        };
        //TODO:通过京东打开app
        WHCommonDialog dialog = new WHCommonDialog(context, "", "即将通过我惠省钱打开“京东”", "取消", "允许");
        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnR() {
                try {
                    // Opens the url through the Kepler web view service with an empty
                    // KeplerAttachParameter, the action above as callback and 6000 as the
                    // countdown value.
                    KeplerApiManager.getWebViewService().openJDUrlPage(
                            url,
                            // 透传参数
                            new KeplerAttachParameter(),
                            // 发起打开页面的上下文
                            context,
                            // openApp 的回调
                            mOpenAppAction,
                            // 设置倒计时
                            6000);
                } catch (JSONException e) {
                    // A JSONException is wrapped in an unchecked RuntimeException and so
                    // propagates out of the click handler.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onClickBtnL() {

            }
        });
        dialog.show();
    }

    /**
     * 拼多多生成活动推广链接
     * 参数：uid,type（39998 活动）,url
     */
    public static void pddGenSceneUrl(final Context context, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // type is fixed to "39998", which the method comment marks as the activity type.
        params.put("type", "39998");
        params.put("url", url);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        LogUtils.i(APIUrls.ForPddGenSceneUrl + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(context, APIUrls.ForPddGenSceneUrl, params, new SpotsCallBack<PDDGenUrlBean>(context) {
            @Override
            public void onSuccess(Response response, PDDGenUrlBean pddGenUrlBean) {
                // This local url shadows the method parameter; it is the mobile_url nested under
                // data.single_url_list in the response bean.
                String url = pddGenUrlBean.getData().getSingle_url_list().getMobile_url();
                if (!TextUtils.isEmpty(url)) {
                    pddLaunch(context, url);
                } else {
                    ToastUtils.show(context, "拼多多活动链接错误");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(context, "拼多多活动链接错误");
            }
        });
    }

    /**
     * 拼多多生成商品领券链接
     * 参数：uid、pddId(商品id)
     *
     * @param context
     */
    public static void pddGenCouponUrl(final Context context, String pddId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("pddId", pddId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        LogUtils.i(APIUrls.ForPddGenCouponUrl + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(context, APIUrls.ForPddGenCouponUrl, params, new SpotsCallBack<PddGenCouponUrlBean>(context) {
            @Override
            public void onSuccess(Response response, PddGenCouponUrlBean pddGenCouponUrlBean) {
                // The coupon flow takes the response's we_app_web_view_url instead of a
                // mobile_url, but both end up in pddLaunch.
                String url = pddGenCouponUrlBean.getData().getWe_app_web_view_url();
                if (!TextUtils.isEmpty(url)) {
                    pddLaunch(context, url);
                } else {
                    ToastUtils.show(context, "领券链接获取失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(context, "领券链接获取失败");
            }
        });
    }

    /**
     * 拼多多App跳转
     *
     * @param context
     * @param url
     */
    public static void pddLaunch(final Context context, final String url) {
        // As in taoLaunch, a missing app only gets the download dialog and the link is not opened.
        if (!AppUtils.isInstalled(context, "com.xunmeng.pinduoduo")) {//未安装
            WHCommonDialog dialog = new WHCommonDialog(context, "请先下载拼多多App", "是否允许去手机应用市场下载“拼多多”？", "取消", "允许");
            dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnR() {
                    appMarket(context, "com.xunmeng.pinduoduo");
                }

                @Override
                public void onClickBtnL() {

                }
            });
            dialog.show();
            return;
        }
        //正常打开拼多多
        LogUtils.i(url);
        // 网页链接转为拼多多App的scheme
        String schemeUrl = url.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
        LogUtils.i(schemeUrl);
        // appLaunch adds its own confirmation dialog, so the install check above runs before the
        // user is asked.
        appLaunch(context, "拼多多", schemeUrl);
    }

    /**
     * 微信小程序跳转
     *
     * @param context
     * @param appName 名称
     * @param appId   原始ID
     * @param path    路径
     */
    public static void wxMiniLaunch(final Context context, String appName, final String appId, final String path) {
        WHCommonDialog dialog = new WHCommonDialog(context, "", "即将通过我惠省钱打开“" + appName + "”小程序", "取消", "允许");
        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnR() {
                // A new IWXAPI is created on every confirmation, using the same app id literal
                // that SdkUtils passes to PlatformConfig.setWeixin.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // userName takes the mini program's original id; appName is used only in the
                // dialog text.
                req.userName = appId; // 填小程序原始id
                req.path = path;                  // 拉起小程序页面的可带参路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
                api.sendReq(req);
            }

            @Override
            public void onClickBtnL() {

            }
        });
        dialog.show();
    }

    /**
     * App跳转
     *
     * @param context
     * @param appName
     * @param scheme
     */
    public static void appLaunch(final Context context, String appName, final String scheme) {
        LogUtils.i("UnionUtils", "scheme-appLaunch:" + scheme);
        WHCommonDialog dialog = new WHCommonDialog(context, "", "即将通过我惠省钱打开“" + appName + "”", "取消", "允许");
        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnR() {
                // The scheme string is parsed as it is and opened with ACTION_VIEW, so whichever
                // installed app handles that URI receives it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                context.startActivity(intent);
            }

            @Override
            public void onClickBtnL() {

            }
        });
        dialog.show();
    }

    public static void appMarket(Context context, String pkName) {
        Uri uri = Uri.parse("market://details?id=" + pkName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
