/* Stand-in for the WeChat OpenSDK 6.8.34 (com.tencent.mm.opensdk:wechat-sdk-android), served but it fails under
 * Robolectric: its classes carry no stack map frames (VerifyError in com.tencent.mm.opensdk.utils.Log.i, reached by
 * WXAPIFactory.createWXAPI). Only what the app calls; it answers as a phone without WeChat. */
package com.tencent.mm.opensdk.modelbiz;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    public static final class Req extends BaseReq {
        /** The SDK's own spelling. */
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public boolean checkArgs() {
            return !TextUtils.isEmpty(userName);
        }
    }
}
