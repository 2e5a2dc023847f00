/*
 * Uses WXCallbackActivity's inherited behaviour unchanged and adds no code of its own.
 */
package com.lx.whsq.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
