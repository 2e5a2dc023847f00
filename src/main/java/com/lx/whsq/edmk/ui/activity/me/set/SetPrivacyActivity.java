/*
 * Privacy settings screen that opens the permission page, shows a stored clipboard preference in a
 * switch, and lets the user withdraw privacy consent. The clipboard choice is saved as the JSON of
 * a Clipboard object under the "userClipboard" key, holding a code and the time of the change.
 * initData reads that value back, and only code 1 shows the switch as on. Turning the switch off
 * asks for confirmation first. Withdrawing consent clears the login and closes the activities of
 * this task.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.entity.Clipboard;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;

import java.util.Date;

public class SetPrivacyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SetPrivacyActivity";

    private RelativeLayout rl_permission, rl_privacy3, rl_clipboard;
    private Intent intent;
    private Switch switch_clipboard;

    @Override
    protected void initView(Bundle saveInstanceState) {

        setContainer(R.layout.activity_set_privacy);
        rl_permission = (RelativeLayout)findViewById(R.id.rl_permission);
        rl_privacy3 = (RelativeLayout)findViewById(R.id.rl_privacy3);
        rl_clipboard = (RelativeLayout)findViewById(R.id.rl_clipboard);
        switch_clipboard = (Switch)findViewById(R.id.switch_clipboard);
    }

    @Override
    protected void initEvent() {

        rl_permission.setOnClickListener(this);
        rl_privacy3.setOnClickListener(this);
        switch_clipboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean open) {
                // The dialog's left button calls setChecked(true) in code, so this guard also
                // stops that revert from writing code 1 a second time.
                if (!compoundButton.isPressed()) return;//只处理用户手动切换，忽略代码设置的状态变化
                if (open) {
                    // 打开
                    Clipboard clip = new Clipboard();
                    // Code 1 marks the feature as enabled and is saved together with the current
                    // time.
                    clip.setCode(1);
                    clip.setDate(new Date());
                    SPUtils.put("userClipboard",new Gson().toJson(clip));
                } else {
                    // 关闭
                    final WHCommonDialog dialog = new WHCommonDialog(mContext, "", "关闭后将无法识别剪贴板商品信息，可能会影响您的购物体验", "点错了", "确定");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                            switch_clipboard.setChecked(true);
                        }

                        @Override
                        public void onClickBtnR() {
                            Clipboard clip = new Clipboard();
                            // Code 3 records the opt-out. initData treats any code other than 1,
                            // including 3, as off.
                            clip.setCode(3);
                            clip.setDate(new Date());
                            SPUtils.put("userClipboard",new Gson().toJson(clip));

                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void initData() {

        setTopTitle("隐私设置");


        String clipboard = SPUtils.get("userClipboard");
        // When nothing is stored and the lookup gives null, Gson returns null, so the else branch
        // runs and the switch starts off.
        Clipboard clip = new Gson().fromJson(clipboard, Clipboard.class);
        if(clip!=null){
            if(clip.getCode()==1){
                switch_clipboard.setChecked(true);
            }else {
                switch_clipboard.setChecked(false);
            }
        }else {
            switch_clipboard.setChecked(false);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_permission:
                startActivity(new Intent(mContext, SetPermissionActivity.class));
                break;
            case R.id.rl_privacy3:
                // In this dialog the left button is the one that withdraws consent, and the right
                // button does nothing.
                final WHCommonDialog dialog = new WHCommonDialog(mContext, "", "撤回同意隐私协议将退出我惠省钱App,我们将无法再为您提供服务", "撤回并退出", "继续使用");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {
                        // clearLogin(true) runs before finishAffinity, so the stored login is
                        // already gone by the time the activities of this task close.
                        UserUtils.clearLogin(true);
                        finishAffinity();
                    }

                    @Override
                    public void onClickBtnR() {

                    }
                });
                dialog.show();
                break;
        }
    }
}
