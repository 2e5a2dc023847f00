/*
 * Shows the system-permission page, made of a tappable privacy-policy tip and rows that open the
 * app's entry in the system settings. initView finds the views, initEvent points all four at the
 * single onClick, and initData sets the title and the tip text. Because the rows share one branch
 * in onClick, a new row only needs a listener and another case label there.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.utils.SystemUtils;

public class SetPermissionActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SetPermissionActivity";

    private TextView tv_tips;
    private RelativeLayout rl_item1, rl_item2;
    private TextView tv_toSet;
    private Intent intent;

    @Override
    protected void initView(Bundle saveInstanceState) {

        setContainer(R.layout.activity_set_permission);
        tv_tips = (TextView)findViewById(R.id.tv_tips);
        rl_item1 = (RelativeLayout)findViewById(R.id.rl_item1);
        rl_item2 = (RelativeLayout)findViewById(R.id.rl_item2);
        tv_toSet = (TextView)findViewById(R.id.tv_toSet);
    }

    @Override
    protected void initEvent() {

        tv_tips.setOnClickListener(this);
        rl_item1.setOnClickListener(this);
        rl_item2.setOnClickListener(this);
        tv_toSet.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("系统权限设置");

        // Html.fromHtml turns the span markup into styled text for the policy title. The whole
        // TextView is clickable, not only the marked part, because onClick matches on tv_tips as a
        // whole.
        tv_tips.setText(Html.fromHtml("为保证您能正常使用我惠省钱，我惠省钱在特定的场景可能需要向您申请以下手机权限。查阅<span style='color:red;'>《隐私政策》</span>"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_tips:
                SystemUtils.showWebView(mContext,"隐私政策", Constants.APP_AGREEMENT_URL_YSZC);
                break;
            // Both rows and the "go to settings" text fall through to the same call, so each of
            // them opens the same system settings screen.
            case R.id.rl_item1:
            case R.id.rl_item2:
            case R.id.tv_toSet:
                SystemUtils.toAppSystemSet(mContext);
                break;
        }
    }
}
