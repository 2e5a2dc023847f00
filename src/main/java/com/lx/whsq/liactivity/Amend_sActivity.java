package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.set.SetNickNameActivity;

/**
 * 修改昵称, opened from PersonalActivity; the work is SetNickNameActivity's (it prefills from extra nickName, PersonalActivity sends name).
 */
public class Amend_sActivity extends SetNickNameActivity {
}
