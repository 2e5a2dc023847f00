/*
 * Shows a screen titled 附近商圈 with a back button that finishes it, and stores a center image, two
 * lists, a keyword box and a search button in fields during initView. Permission results for
 * request code 1003 are passed to MPermissions, which calls the method annotated for a grant or a
 * denial. A denial shows a toast and a grant does nothing. initData and initEvent do no work.
 */
package com.lx.whsq.cuiactivity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.per.PermissionDenied;
import com.lx.whsq.per.PermissionGrant;
import com.zhy.m.permission.MPermissions;

public class SelectedAddActivity extends BaseActivity {

    private static final String TAG = "SelectedAddActivity";
    TranslateAnimation animation;
    private ListView lv, lvPoi;
    private EditText etKeywords;
    private Button btnSearch;
    private ImageView ivCenter;
    private String city;
    private String lat;//当前纬度
    private String lng;//当前经度

    private String province;
    private String town;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The layout must be set before the lookups below, or each findViewById returns null.
        setContentView(R.layout.selectedadd_activity);
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("附近商圈");
        ivCenter = (ImageView) findViewById(R.id.iv_center);
        lv = (ListView) findViewById(R.id.lv);
        lvPoi = (ListView) findViewById(R.id.lvPoi);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        etKeywords = (EditText) findViewById(R.id.etKeywords);

    }

    /**
     * MPermissions calls this when request 1003 is granted; it has no body.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastFactory.getToast(mContext, "权限被拒绝，无法使用该功能！").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 把申请权限后的处理交给MPermissions处理
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // MPermissions sees the result first so it can match code 1003 to the annotated methods;
        // the super call then keeps the base class's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

}
