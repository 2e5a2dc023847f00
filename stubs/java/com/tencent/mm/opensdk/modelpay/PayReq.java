/* Stand-in for the WeChat OpenSDK 6.8.34 (com.tencent.mm.opensdk:wechat-sdk-android), served but it fails under
 * Robolectric: its classes carry no stack map frames (VerifyError in com.tencent.mm.opensdk.utils.Log.i, reached by
 * WXAPIFactory.createWXAPI). Only what the app calls; it answers as a phone without WeChat. */
package com.tencent.mm.opensdk.modelpay;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;

    /** A pay request needs all of its signed fields. */
    @Override
    public boolean checkArgs() {
        for (String s : new String[] {appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign}) {
            if (TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }
}
