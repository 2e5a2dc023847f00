/* Stand-in for the WeChat OpenSDK 6.8.34 (com.tencent.mm.opensdk:wechat-sdk-android), served but it fails under
 * Robolectric: its classes carry no stack map frames (VerifyError in com.tencent.mm.opensdk.utils.Log.i, reached by
 * WXAPIFactory.createWXAPI). Only what the app calls; it answers as a phone without WeChat. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    /** WeChat is not installed: nothing registers, no request leaves, no intent carries a WeChat answer. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
