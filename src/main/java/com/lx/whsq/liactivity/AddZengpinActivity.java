package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.wohui.GiftAddActivity;

/**
 * 赠品领取登记 (extras GiftGUID, G_Money), opened from ZengpinActivity; the work is GiftAddActivity's.
 */
public class AddZengpinActivity extends GiftAddActivity {
}
