/*
 * Shows a mentor's phone number and chat ID passed in the intent and offers two actions. Tapping
 * bohao starts a call through CallUtils. Tapping goweixin copies the chat ID to the clipboard and
 * then opens a fixed messaging app package if AppUtils reports it installed. The labels are filled
 * in initView and again in initEvent with the same values, and the click handler reads the phone
 * and wechat fields set from the extras.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.CallUtils;
import com.lx.whsq.edmk.utils.ToastUtils;

public class MyteacherActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AmendActivity";

    private String phone;
    private String wechat;
    private TextView tv_phone;
    private TextView tv_wechat;
    private ImageView bohao;
    private LinearLayout goweixin;

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        bohao.setOnClickListener(this);
        goweixin.setOnClickListener(this);
        tv_phone.setText("手机号：" + phone);
        tv_wechat.setText("微信号：" + wechat);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_myteacher);
        setTopTitle("导师联系信息");
        phone = getIntent().getStringExtra("phone");
        wechat = getIntent().getStringExtra("wechat");

        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_wechat = (TextView) findViewById(R.id.tv_wechat);
        // A missing extra shows as the word null, because string concatenation turns a null
        // reference into that text.
        tv_phone.setText("手机号：" + phone);
        tv_wechat.setText("微信号：" + wechat);
        bohao = (ImageView) findViewById(R.id.bohao);
        goweixin = (LinearLayout) findViewById(R.id.goweixin);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bohao:
                // No call is placed for an empty or missing number.
                if (TextUtils.isEmpty(phone))
                    return;
                CallUtils.call(mContext, phone);
                break;
            case R.id.goweixin:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("", wechat);
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The copy and toast happen whether or not the app below is installed, so the ID
                // can still be pasted elsewhere.
                ToastUtils.show(this, "复制成功");
                // ACTION_MAIN with CATEGORY_LAUNCHER and an explicit component opens the target
                // app's launcher activity as a home-screen tap would. FLAG_ACTIVITY_NEW_TASK puts
                // it in its own task rather than on this activity's back stack. If the package is
                // absent, nothing is launched.
                if (AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }


}
