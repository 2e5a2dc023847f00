/*
 * Shows in a switch whether the app may post notifications, and sends the user to the system
 * notification settings to change that. setPushState reads the real state at creation and again in
 * onResume, so coming back from the system screen updates the switch. The listener only reacts to
 * user presses, so these refreshes never reopen the settings or the dialog.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.core.app.NotificationManagerCompat;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SystemUtils;

public class SetPushActivity extends BaseActivity {

    private static final String TAG = "PushSetActivity";

    private Switch switchBtn;
    /**
     * Holds the latest confirmation dialog; each switch-off creates a new one and replaces it
     * here.
     */
    private WHCommonDialog dialog;

    @Override
    protected void initView(Bundle saveInstanceState) {

        setContainer(R.layout.activity_set_push);
        setTopTitle("推送设置");
        switchBtn = (Switch)findViewById(R.id.switchBtn);
        // This first sync runs before the listener is attached, so it cannot trigger the listener.
        setPushState();

        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;//只处理用户手动切换，忽略代码设置的状态变化
                // Turning the switch on goes straight to the settings screen. It shows on until
                // onResume reads the real permission back.
                if (isChecked) {
                    // 打开
                    SystemUtils.toAppNotificationSet(mContext);
                } else {
                    // 关闭
                    dialog = new WHCommonDialog(SetPushActivity.this, "", "您确定要关闭消息通知吗？", "不用了", "确定");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                            switchBtn.setChecked(true);
                        }

                        @Override
                        public void onClickBtnR() {
                            SystemUtils.toAppNotificationSet(mContext);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setPushState();
    }

    // 根据通知权限设置开关状态
    private void setPushState() {
        boolean isOpened = isNotificationEnabled(this);
        // setChecked from code leaves isPressed false, so the listener returns at once here.
        if(isOpened) switchBtn.setChecked(true);
        else switchBtn.setChecked(false);
    }

    // 判断是否打开了通知权限
    private boolean isNotificationEnabled(Context context) {
        // areNotificationsEnabled reports the app-wide notification setting, read through the
        // application context.
        return NotificationManagerCompat.from(context.getApplicationContext())
                .areNotificationsEnabled();
    }
}
