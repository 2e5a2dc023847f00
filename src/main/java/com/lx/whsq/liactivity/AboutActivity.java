/*
 * Runs the about screen: it shows the current year and the local version label, and opens the user
 * agreement, privacy and licence pages in CuiWebViewActivity. It also checks for and installs
 * updates. CheckNewApp posts to getversion and stores the server's URL and version numbers in
 * fields. ShowUpdateApp offers the update; its button either starts DownloadService or first asks
 * for storage permissions. The service reports back through mReceiver to onReceiveResult, which
 * drives the progress dialog and starts the install when progress reaches 100. mReceiver must be
 * set in initView before any download starts.
 */
package com.lx.whsq.liactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuibean.VersionBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.service.DownloadReceiver;
import com.lx.whsq.edmk.service.DownloadService;
import com.lx.whsq.utils.APKVersionCodeUtils;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.Nullable;

//关于我们 Activity
public class AboutActivity extends BaseActivity implements DownloadReceiver.Receiver{
    private static final String TAG ="AboutActivity";
    /**
     * Wraps a Handler made in initView and travels to DownloadService as the "receiver" extra, so
     * download progress and errors come back into onReceiveResult.
     */
    private DownloadReceiver mReceiver;

    private LinearLayout ll_yonghu;
    private TextView tv_Year;

    private AlertDialog.Builder dialogUpdateApp;
    /**
     * Filled only by a successful version check; startDownloadAPK reads this URL, so a download
     * can only follow a completed check.
     */
    private String apkDownloadUrl;
    /**
     * Server build number, compared with the local version code to decide whether an update
     * exists; it is also appended to the download name.
     */
    private int apkServerNumber;
    /**
     * Lowest build the server still accepts; a local build below it turns the update dialog into a
     * forced one.
     */
    private int apkServerMinNumber;
    private String apkServerVersion;
    private ProgressDialog progressDialog;

    /**
     * Local version code, refreshed on every check and compared with both server numbers in
     * ShowUpdateApp.
     */
    private int apkLocalVerCode;
    private int numberServer;
    private int verCode;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_about);
        setTopTitle("关于我们");
        // Setting up the receiver so that the ResultReceiver in the Service can interact
        // with this activity
        mReceiver = new DownloadReceiver(new Handler());
        // Routes the receiver's callbacks to this activity's onReceiveResult.
        mReceiver.setReceiver(this);


        ll_yonghu = findViewById(R.id.ll_yonghu);
        tv_Year = findViewById(R.id.tv_Year);
        Calendar c = Calendar.getInstance();
        int year=c.get(Calendar.YEAR);
        // String concatenation turns the year int into the label text, such as "2024".
        tv_Year.setText(""+year);

        //点击 用户协议
        ll_yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle", "用户协议");
                intent.putExtra("webUrl", NetClass.BASE_URL_WEB+"display/agreement?id=1");
                startActivity(intent);
            }
        });
        //点击 隐私协议
        findViewById(R.id.tvYinSi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle", "隐私协议");
                intent.putExtra("webUrl", NetClass.BASE_URL_WEB+"display/agreement?id=5");
                startActivity(intent);
            }
        });
        //点击 企业资质
        findViewById(R.id.tvzizhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle", "企业资质");
                intent.putExtra("webUrl", "https://oss.shop.example/common/license.png");
                startActivity(intent);
            }
        });

        //点击 软件更新
        findViewById(R.id.ll_updata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckNewApp();
            }
        });

        //本机软件版本
        String verName= APKVersionCodeUtils.getVerName(this);
        // With version name 1.2 and code 5, the label below reads "V1.2.5".
        int verCode= APKVersionCodeUtils.getVersionCode(this);

        ((TextView)findViewById(R.id.ver)).setText("V"+verName+"."+verCode);
    }


    //app软件更新
    private void CheckNewApp() {
        // The map stays empty, so the version request carries no fields.
        HashMap<String, Object> params = new HashMap<>();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));

        Log.i("AboutActivity", "checkPhoneIsRegister: "+ NetClass.BASE_URL_API+"getversion"+"---"+new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext,  NetClass.BASE_URL_API+"getversion",
                params,
                new SpotsCallBack<VersionBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, VersionBean info) {
                        String content = info.getContent();
                        String type =info.getType();
                        apkDownloadUrl =info.getUrl(); //apk下载路径
                        apkServerNumber= info.getNumber(); //apk线上版本
                        apkServerMinNumber= info.getMinnumber(); //apk线上最小版本
                        apkServerVersion= info.getVersion();
                        apkLocalVerCode= APKVersionCodeUtils.getVersionCode(AboutActivity.this); //本机软件版本
                        // With server number 12 and local code 10, the update dialog opens. With
                        // equal numbers, only the "latest version" toast shows.
                        if( apkServerNumber > apkLocalVerCode){ //提示 软件版本有更新
                            ShowUpdateApp(type,content); //type 更新方式 0 非强制 1 强制
                        }else{
                            showToast("已是最新版本");
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });

    }
    //提示 软件版本有更新 0 非强制 1 强制
    private void ShowUpdateApp(String type,String content) {
        dialogUpdateApp =new AlertDialog.Builder(this);
        dialogUpdateApp.setTitle("发现新版本了");
        dialogUpdateApp.setMessage(content);
        // Cancel appears only for type "0" with local >= min. For example, type "0" with local 10
        // and min 11 gets no Cancel, so the update is forced.
        if (type.equals("0")&& apkLocalVerCode>= apkServerMinNumber){  // type 更新方式 0 非强制 1 强制 ( 本地版本 >= 服务器最小版本)
            dialogUpdateApp.setNegativeButton("取消", null);
        }
        dialogUpdateApp.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //判断 是否有 相关权限
                if( checkPermissons()){
                    startDownloadAPK(); //开始下载apk
                }else {
                    toApplyPermissions();
                }
            }
        });
        // With no Cancel button and back-press disabled, a forced update leaves "Update" as the
        // only way out of the dialog.
        dialogUpdateApp.setCancelable(false);
        dialogUpdateApp.show();
    }


    //判断权限集合
    private boolean checkPermissons() {
        Log.i(TAG, "checkPermissons: 20210824");
        boolean result=true;
        // Below API 23 permissions are granted at install time, so the check returns true without
        // testing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean a=true;
            // Every listed permission must be granted; a single missing one makes the whole check
            // false.
            for(String item: permissions){
                if(ContextCompat.checkSelfPermission(this,item) != PackageManager.PERMISSION_GRANTED){
                    a=false;
                }
            }
            result=a;
        }
        return result;
    }
    //申请 所需权限
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, //读取sd卡
            Manifest.permission.WRITE_EXTERNAL_STORAGE //文件读写
    };
    /**
     * Identifies the storage permission request in onRequestPermissionsResult.
     */
    private int requestCodePre=321;
    /**
     * Request code passed when opening the app's system settings page.
     */
    private int requestCodeSer=123;
    //请求权限集合
    private void toApplyPermissions() {
        ActivityCompat.requestPermissions(AboutActivity.this,permissions,requestCodePre); //请求集合权限
    }
    //申请权限 权限开启 结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult: 20210824");
        Log.i(TAG, "onRequestPermissionsResult: 20210824-"+requestCode);
        if (requestCode==requestCodePre){ //权限集合
            Log.i(TAG, "onRequestPermissionsResult: 20210824="+requestCode);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //安卓6.0 以上  //权限判断
                // Here "result" is true when at least one permission was denied. An empty
                // grantResults array leaves it false and goes straight to the download.
                boolean result=false;
                for( int g:grantResults){
                    if (g !=PackageManager.PERMISSION_GRANTED){ //有集合中 不通过
                        result=true;
                        break;
                    }
                }
                if (result){
                    // Explains that the download is blocked and offers the settings page, because
                    // a denied permission may no longer trigger the system prompt.
                    AlertDialog.Builder builder =new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("重要提示");
                    builder.setMessage("当前还有必要权限没有授权，无法下载最新版本App，是否前往授权？");
                    builder.setCancelable(false);
                    builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            toAppSetting(); //前往 设置
                        }
                    });
                    builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }else {
                    Log.i(TAG, "onRequestPermissionsResult: 20210824-002");
                    startDownloadAPK(); //开始下载apk
                }
            }
        }
    }
    // 打开系统设置界面
    private void toAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets this package's own details page, where the user can grant the storage
        // permissions by hand.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent,requestCodeSer);
    }


    //开始下载apk
    private void startDownloadAPK() {
        Intent intent = new Intent();
        intent.setClass(this, DownloadService.class);
        intent.putExtra("url", apkDownloadUrl);
        // The file name sent to the service is the app_name string followed by the server build
        // number, for example the app name plus "12".
        intent.putExtra("name", getString(R.string.app_name)+ apkServerNumber); //软件名称
        intent.putExtra("receiver", mReceiver);
        startService(intent);
        // The dialog's maximum of 100 matches the percentage sent back in the "process" extra.
        showProgressDialog();
    }
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载");
        progressDialog.show();
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == DownloadService.DOWNLOAD_ERROR) { //下载出错
            // The progress dialog may not exist or be showing yet, so it is dismissed only when
            // present and visible.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AlertDialog.Builder builder =new AlertDialog.Builder(this)
                    .setTitle("发现新版本了")
                    .setMessage("请检查系统存储权限是否打开或者网络是否正常！");
            // The only button leads to the app settings, where storage permission can be checked
            // after a failure.
            builder.setNegativeButton("知道了，去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    toAppSetting();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } else if (resultCode == DownloadService.UPDATE_PROGRESS) {  //更新下载进度条
            // The service reports percent complete under the key "process".
            progressDialog.setProgress(resultData.getInt("process"));  //接收到进度
            if (resultData.getInt("process") == 100) { //进度100 %
                progressDialog.dismiss();
                Log.i(TAG, "showProgressDialog: 下载完成");
                Log.i(TAG, "showProgressDialog: 开始安装");
                //执行安装流程 AppUpdateUtils.installApp 方式
                File filelocal = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS); //下载地址
                Log.i(TAG, "onActivityResult: 收到请求----执行安装");
                AppUpdateUtils.installApp(AboutActivity.this, new File(filelocal, "whsq.apk"));//安装新版本
            }
        }
    }

    //app 软件更新 activity 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 3 runs the same install of whsq.apk from Downloads.
        if (requestCode ==3){ //区分请求 信息
            Log.i(TAG, "onActivityResult: 收到请求----执行安装");
            File filelocal = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS); //下载地址
            AppUpdateUtils.installApp(AboutActivity.this, new File(filelocal, "whsq.apk"));//安装新版本
        }
    }


    /**
     * All setup happens in initView, so this hook and initEvent stay empty.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
