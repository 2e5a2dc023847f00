/*
 * Starts the third-party SDKs in one call: the Alibc trade SDK with debug and error logging, the
 * Kepler SDK asynchronously, Umeng's common component, and the WeChat and QQ share-platform keys
 * with their file provider authority.
 */
package com.lx.whsq.edmk.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.baichuan.nb_trade.core.AlibcTradeBiz;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class SdkUtils {
    private static final String TAG = "SdkUtils";
    /**
     * TODO:sdk初始化入口
     */
    public static void init(final Context context) {
        LogUtils.i("init:SdkUtils");
        // The cast requires getApplicationContext() to return an Application, which is the type
        // the Kepler call below takes.
        final Application application = (Application) context.getApplicationContext();
        /**
         * TODO:阿里电商sdk初始化
         */
        AlibcTradeSDK.asyncExecuteSetup();
        AlibcTradeCommon.turnOnDebug();
        AlibcTradeCommon.openErrorLog();
        AlibcTradeBiz.turnOnDebug();
        AlibcTradeCommon.setIsvVersion("2.0.1");

        // Initialization finishes later on the listener and both outcomes are only logged, so init
        // returns before the SDK is ready and a failure never reaches the caller.
        KeplerApiManager.asyncInitSdk(application,
                "YOUR_KEPLER_APP_KEY",
                "YOUR_KEPLER_APP_SECRET",
                "",
                new AsyncInitListener() {
                    // 异步初始化回调
                    @Override
                    public void onSuccess() {
                        LogUtils.e("Kepler", "Kepler asyncInitSdk onSuccess ");
                        LogUtils.i(TAG, "onSuccess: 京东初始化成功");
                    }

                    @Override
                    public void onFailure() {
                        LogUtils.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
                        LogUtils.i(TAG, "onFailure: 京东初始化失败-------------");
                    }
                });


        /*
        参数依次为：应用上下文、友盟appkey、渠道名称、设备类型、推送密钥
         */
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        /*
        第一个参数为微信Appid，第二个参数为微信第三方登陆密钥
         */
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        // WeChat and QQ are given the same file provider authority.
        PlatformConfig.setWXFileProvider("com.lx.whsq.fileprovider");
        /*
        第一个参数为应用QQ Appid，第二个参数为应用app key
         */
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.lx.whsq.fileprovider");
    }
}
