package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.set.SetPushActivity;

/**
 * 推送设置 (push settings), opened from the old settings screens; the work is SetPushActivity's.
 */
public class PushSetActivity extends SetPushActivity {
}
