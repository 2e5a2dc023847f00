// Stand-in for Umeng U-Share (com.umeng.socialize.weixin.view.WXCallbackActivity): the WeChat answer screen; no WeChat answer
// comes without WeChat, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** Base of the app's wxapi.WXEntryActivity; finishes at once. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
