/* Stand-in for the WeChat OpenSDK 6.8.34 (com.tencent.mm.opensdk:wechat-sdk-android), served but it fails under
 * Robolectric: its classes carry no stack map frames (VerifyError in com.tencent.mm.opensdk.utils.Log.i, reached by
 * WXAPIFactory.createWXAPI). Only what the app calls; it answers as a phone without WeChat. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;

    /** 5: the answer to a WeChat pay request. */
    @Override
    public int getType() {
        return 5;
    }
}
