/*
 * Shows the About screen: version text, current year, and links that open agreement, license and
 * filing pages in a web view, plus a manual update check. Tapping the update row posts to
 * getversion. If the server version code is higher than the installed one, a dialog offers the
 * update, either optional or forced depending on type and minnumber. Confirming starts
 * DownloadService with the URL, a file name and mReceiver, then shows a progress dialog that
 * cannot be cancelled. The service reports back through onReceiveResult, which moves the bar,
 * installs whsq.apk at 100, or swaps the progress dialog for an error prompt that leads to system
 * settings.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuibean.VersionBean;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.service.DownloadReceiver;
import com.lx.whsq.edmk.service.DownloadService;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.DateUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AboutActivity extends BaseActivity implements DownloadReceiver.Receiver, View.OnClickListener {

    private LinearLayout ll_update;

    private String apkDownloadUrl;//新版本的下载link
    private int apkServerMinNumber, apkLocalVerCode, apkServerNumber;//最小版本号，本地版本号，服务器版本号
    /**
     * Holds whichever WHCommonDialog is current, either the update prompt or the download error
     * prompt; each new dialog overwrites this reference.
     */
    private WHCommonDialog dialog;
    /**
     * Passed to DownloadService as the "receiver" extra so its error and progress codes reach
     * onReceiveResult; it is built in initView, so it exists before any download can start.
     */
    private DownloadReceiver mReceiver;
    private static final String TAG = "AboutActivity";
    private LinearLayout ll_license;
    private TextView tv_beian;
    private TextView tv_Year;
    private TextView tv_yhxy;
    private TextView tv_yszczy;
    private TextView tv_yszc;
    private TextView tv_version;
    /**
     * Created anew for each download in showProgressDialog, and null until the first download
     * starts.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_about);

        ll_update = findViewById(R.id.ll_update);
        ll_license = findViewById(R.id.ll_license);
        tv_yhxy = findViewById(R.id.tv_yhxy);
        tv_yszczy = findViewById(R.id.tv_yszczy);
        tv_yszc = findViewById(R.id.tv_yszc);
        tv_beian = findViewById(R.id.tv_beian);
        tv_Year = findViewById(R.id.tv_Year);
        tv_Year.setText(String.valueOf(DateUtils.getNowYear()));
        String verName = AppUtils.getVerName(mContext);
        int verCode = AppUtils.getVerCode(mContext);
        tv_version = findViewById(R.id.tv_version);
        // Joins name and code, e.g. name 1.2 with code 5 shows V1.2.5.
        tv_version.setText("V" + verName + "." + verCode);

        mReceiver = new DownloadReceiver(new Handler());
        mReceiver.setReceiver(this);

    }

    @Override
    protected void initEvent() {
        ll_update.setOnClickListener(this);
        ll_license.setOnClickListener(this);
        tv_yhxy.setOnClickListener(this);
        tv_yszczy.setOnClickListener(this);
        tv_yszc.setOnClickListener(this);
        tv_beian.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("关于我们");
    }


    @Override
    public void onClick(View view) {
        // Each link opens its page in a web view titled with the given caption; only ll_update
        // does network work.
        switch (view.getId()) {
            case R.id.ll_update:
                checkNewApp();
                break;
            case R.id.ll_license://企业资质
                SystemUtils.showWebView(mContext, "企业资质", Constants.APP_LICENSE_URL);
                break;
            case R.id.tv_yhxy:
                SystemUtils.showWebView(mContext, "用户服务协议", Constants.APP_AGREEMENT_URL_YHXY);
                break;
            case R.id.tv_yszczy:
                SystemUtils.showWebView(mContext, "隐私政策摘要", Constants.APP_AGREEMENT_URL_YSZCZY);
                break;
            case R.id.tv_yszc:
                SystemUtils.showWebView(mContext, "隐私政策", Constants.APP_AGREEMENT_URL_YSZC);
                break;
            case R.id.tv_beian:
                SystemUtils.showWebView(mContext, "ICP/IP地址/域名信息备案管理系统", "https://beian.miit.gov.cn/");
                break;
        }
    }

    private void checkNewApp() {
        Map<String, Object> map = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "getversion---" + new Gson().toJson(map));
        // Posts an empty parameter map; the VersionBean response supplies content, type, url,
        // number and minnumber.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getversion", map, new SpotsCallBack<VersionBean>(mContext) {
            @Override
            public void onSuccess(Response response, VersionBean bean) {
                String whatsnew = bean.getContent();
                String isupdate = bean.getType();

                apkDownloadUrl = bean.getUrl();
                apkServerNumber = bean.getNumber();
                apkServerMinNumber = bean.getMinnumber();
                // The installed code is stored in a field because ShowUpdateApp compares it with
                // minnumber.
                apkLocalVerCode = AppUtils.getVerCode(mContext);

                if (apkServerNumber > apkLocalVerCode) {//如果服务器的版本号比当前的版本号高，则显示更新UI，否则提示已经是最新版本
                    ShowUpdateApp(isupdate, whatsnew);
                } else {
                    ToastUtils.show(mContext, "已经是最新版本啦！");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Gives the two-button dialog only when type is "0" and the installed code is at least
     * minnumber. Any other type, or an installed code below minnumber, gives the single-button
     * forced dialog. Example: type 0, installed 10, minnumber 12 gives the forced dialog.
     */
    private void ShowUpdateApp(String isupdate, String whatsnew) {
        //type  -  0正常更新   1 强制更新
        if ("0".equals(isupdate) && (apkLocalVerCode >= apkServerMinNumber)) {//普通更新
            dialog = new WHCommonDialog(mContext, "发现新版本了", whatsnew, "取消", "更新");
        } else {//强制更新
            dialog = new WHCommonDialog(mContext, "发现新版本了", whatsnew, "更新");
        }

        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnL() {
                dialog.dismiss();
            }

            @Override
            public void onClickBtnR() {
                // Uses apkDownloadUrl and apkServerNumber as stored by the most recent getversion
                // response.
                startDownloadAPK();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startDownloadAPK() {
        Intent intent = new Intent();
        intent.setClass(mContext, DownloadService.class);
        intent.putExtra("url", apkDownloadUrl);
        // The name is the app name with the server version code appended, e.g. server code 12
        // appends 12.
        intent.putExtra("name", getString(R.string.app_name) + apkServerNumber);
        intent.putExtra("receiver", mReceiver);
        startService(intent);
        //弹出下载dialog

        showProgressDialog();
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        // Because it cannot be cancelled, it closes only when progress reaches 100 or a download
        // error arrives.
        progressDialog.setCancelable(false);
        // Max 100 matches the "process" values, which onReceiveResult treats as complete at 100.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载");
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 is handled; it installs the same whsq.apk, from the app-specific
        // external Downloads directory, that the progress path installs.
        if (requestCode == 3) {
            Log.i(TAG, "onActivityResult: 收到请求----执行安装");
            File updateFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"whsq.apk");
            AppUtils.installApk(mContext, updateFile);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        // Error path: closes the progress dialog if it is showing, then replaces the dialog field
        // with a one-button prompt whose button opens this app's system settings page.
        if (resultCode == DownloadService.DOWNLOAD_ERROR) {
            //下载出错

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            //弹出提示框
            dialog = new WHCommonDialog(mContext, "更新失败", "请检查系统存储权限是否打开或者网络是否正常", "知道了，去设置");
            dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnL() {
                }

                @Override
                public void onClickBtnR() {
                    SystemUtils.toAppSystemSet(mContext);
                }
            });
            dialog.show();

        } else if (resultCode == DownloadService.UPDATE_PROGRESS) {
            //正在下载
            progressDialog.setProgress(resultData.getInt("process"));
            // Install runs only when progress equals exactly 100; any lower value just moves the
            // bar.
            if (resultData.getInt("process") == 100) {
                progressDialog.dismiss();
                Log.i(TAG, "onActivityResult: 执行安装");
                File updateFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"whsq.apk");
                AppUtils.installApk(mContext, updateFile);
            }
        }
    }
}
