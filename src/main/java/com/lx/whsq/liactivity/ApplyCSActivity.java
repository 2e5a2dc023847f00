/*
 * Lets the user pick one of two cloud-store delivery modes, open an agreement page, tick consent
 * and press apply. initView binds the views, initEvent sends every clickable view to the one
 * onClick switch, and initData reads the intent extras and marks the first mode. Tapping a mode
 * swaps the visible check icon and the agreement label, and the checkbox copies its state into
 * IsAgree.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuinet.NetClass;

public class ApplyCSActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ApplyCSActivity";
    private RelativeLayout rl_dfh, rl_ztfh;
    private TextView tv_dfh, tv_ztfh, tv_btnApply, tv_xytxt;
    private ImageView iv_dfh, iv_ztfh;
    private CheckBox cbox_agree;
    /**
     * Raw strings from the launching intent; each is null when that extra was not supplied.
     */
    private String IsOldRCS, IsCS, CSType;
    /**
     * Consent flag kept as a string: "1" while the checkbox is ticked, "0" otherwise, starting at
     * "0".
     */
    private String IsAgree = "0";
    /**
     * Relative path that toWebUrl appends to NetClass.BASE_URL_WEB.
     */
    private String XYUrlDFH = "display/agreement?id=8";


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applycs);
        rl_dfh = (RelativeLayout) findViewById(R.id.rl_dfh);
        rl_ztfh = (RelativeLayout) findViewById(R.id.rl_ztfh);
        tv_dfh = (TextView) findViewById(R.id.tv_dfh);
        tv_ztfh = (TextView) findViewById(R.id.tv_ztfh);
        iv_dfh = (ImageView) findViewById(R.id.iv_dfh);
        iv_ztfh = (ImageView) findViewById(R.id.iv_ztfh);
        tv_xytxt = (TextView) findViewById(R.id.tv_xytxt);
        tv_btnApply = (TextView) findViewById(R.id.tv_btnApply);
        cbox_agree = (CheckBox) findViewById(R.id.cbox_agree);
    }

    @Override
    protected void initEvent() {
        tv_btnApply.setOnClickListener(this);
        rl_dfh.setOnClickListener(this);
        rl_ztfh.setOnClickListener(this);
        cbox_agree.setOnClickListener(this);
        tv_xytxt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("申请云店铺");
        IsOldRCS = getIntent().getStringExtra("IsOldRCS");
        IsCS = getIntent().getStringExtra("IsCS");
        CSType = getIntent().getStringExtra("CSType");
        Log.i(TAG, "initData:" + CSType);
        // Marks the 代发货 mode as the initial choice; iv_ztfh keeps whatever visibility the layout
        // gives it.
        iv_dfh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dfh:
                tv_xytxt.setText("《我惠云店铺代发货协议》");
                iv_dfh.setVisibility(View.VISIBLE);
                iv_ztfh.setVisibility(View.GONE);
                break;
            case R.id.rl_ztfh:
                tv_xytxt.setText("《我惠云店铺整体发货协议》");
                iv_dfh.setVisibility(View.GONE);
                iv_ztfh.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_btnApply:
                applyCS();
                break;
            case R.id.cbox_agree:
                // Reads the state after the click has already toggled it, so IsAgree matches what
                // the user now sees.
                if (cbox_agree.isChecked()) {
                    IsAgree = "1";
                } else {
                    IsAgree = "0";
                }
                break;
            case R.id.tv_xytxt:
                toWebUrl("云店铺代发货协议",XYUrlDFH);
                break;
        }
    }

    private void applyCS() {

    }

    /**
     * Builds the page address by plain concatenation, e.g. XYUrlDFH gives BASE_URL_WEB +
     * "display/agreement?id=8", and passes it with the title to CuiWebViewActivity as webUrl and
     * webTitle.
     */
    public void toWebUrl(String title,String url) {
        Intent intent =new Intent(this, CuiWebViewActivity.class);
        intent.putExtra("webTitle",title);
        intent.putExtra("webUrl", NetClass.BASE_URL_WEB+url);
        startActivity(intent);
    }
}
