/*
 * Hosts the app's four bottom-tab pages in a non-swipeable ViewPager2 and runs three startup
 * flows. On resume it handles clipboard consent and offers pasted text as a search. It also clears
 * the login after a week without use. On create and on restart it asks the server for a newer
 * version and, if there is one, downloads the APK through DownloadService, shows progress reported
 * back through DownloadReceiver, and installs the file at 100%. The shared `dialog` field holds
 * whichever consent, update or error dialog was shown last, so onRestart can dismiss it before
 * checking again.
 */
package com.lx.whsq.edmk.ui.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuibean.VersionBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.service.DownloadReceiver;
import com.lx.whsq.edmk.service.DownloadService;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.ui.entity.Clipboard;
import com.lx.whsq.edmk.ui.fragment.HPYXFragment;
import com.lx.whsq.edmk.ui.fragment.MeFragment;
import com.lx.whsq.edmk.ui.fragment.ShouYeFragment;
import com.lx.whsq.edmk.ui.fragment.YDFragment;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.DateUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Receives download results as the DownloadReceiver.Receiver callback and tab clicks as the
 * View.OnClickListener.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, DownloadReceiver.Receiver {
    private static final String TAG = "MainActivity";
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long firstTime = 0;
    public ViewPager2 viewPager;
    private RadioButton rB1;
    private RadioButton rB2;
    private RadioButton rB3;
    private RadioButton rB4;

    private List<Fragment> fragments;

    private BaseFragmentStateAdapter adapter;

    private WHCommonDialog dialog;

    private DownloadReceiver mReceiver;
    private ProgressDialog progressDialog;

    /**
     * Cleaned clipboard text, kept in a field so the search button's listener can read it after
     * GetClipboard returns.
     */
    private String clipText;


    private String apkDownloadUrl;
    /**
     * Filled by the version check and read later by ShowUpdateApp and startDownloadAPK, so those
     * two only work after a successful check.
     */
    private int apkServerNumber, apkServerMinNumber, apkLocalVerCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);
        rB1 = findViewById(R.id.RadioButton1);
        rB2 = findViewById(R.id.RadioButton2);
        rB3 = findViewById(R.id.RadioButton3);
        rB4 = findViewById(R.id.RadioButton4);
        fragments = new ArrayList<>();
        fragments.add(new ShouYeFragment());
        fragments.add(new YDFragment());
        fragments.add(new HPYXFragment());
        fragments.add(new MeFragment());
        // The receiver posts results on a Handler made on the UI thread, so onReceiveResult can
        // touch the dialogs directly.
        mReceiver = new DownloadReceiver(new Handler());
        mReceiver.setReceiver(this);
        adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments, null);
        viewPager.setAdapter(adapter);
        // A limit of 4 with four fragments keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        // Swiping is turned off, so pages change only through menuSwitch.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        rB1.setOnClickListener(this);
        rB2.setOnClickListener(this);
        rB3.setOnClickListener(this);
        rB4.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        checkNewApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clipboard access depends on UserUtils.agreeXY; when it returns false, neither the
        // consent dialog nor the clipboard read happens.
        if (UserUtils.agreeXY()) {
            String clip = SPUtils.get("userClipboard");
            Gson gson = new Gson();
            // The stored JSON records the user's choice: code 1 means allowed and the clipboard is
            // read at once; code 2 means refused, with the refusal date; no stored value means the
            // user was never asked.
            Clipboard clipboard = gson.fromJson(clip, Clipboard.class);
            if (clipboard != null) {
                if (clipboard.getCode() == 1) {
                    GetClipboard();
                } else if (clipboard.getCode() == 2) {
                    Date result = new Date();
                    long interval = DateUtils.getDateDiff(clipboard.getDate(), result);
                    // The refusal expires after more than 86,400,000 ms, one day, so a user who
                    // refused is asked again at most about once a day.
                    if (interval > (1000 * 60 * 60 * 24)) {
                        askClipboard();
                    }
                }
            } else {
                askClipboard();
            }
        }
        LogUtils.i("edmk00");
        //是否使用超过7天
        long used = SPUtils.get("userUsedUnix", 0L);
        LogUtils.i("edmk00:" + used);
        long now = System.currentTimeMillis();
        LogUtils.i("edmk00:" + now);
        // The 604,800,000 ms limit (seven days) still fits in an int before it is widened for the
        // long comparison. The timestamp is refreshed only inside the window, so a resume after a
        // longer gap clears the login without storing a new time.
        if (now - used > (60 * 60 * 24 * 7 * 1000)) {
            UserUtils.clearLogin(false);
            viewPager.setCurrentItem(0);
            menuSwitch(1);
        } else {
            SPUtils.put("userUsedUnix", now);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Dismisses the previous update or consent dialog so the check below does not stack a
        // second copy on top of it.
        if (dialog != null) {
            dialog.dismiss();
        }
        checkNewApp();
    }

    @Override
    public void onClick(View v) {
        // Each radio button maps to tab 1 to 4; menuSwitch decides whether the switch is allowed.
        switch (v.getId()) {
            case R.id.RadioButton1:
                menuSwitch(1);
                break;
            case R.id.RadioButton2:
                menuSwitch(2);
                break;
            case R.id.RadioButton3:
                menuSwitch(3);
                break;
            case R.id.RadioButton4:
                menuSwitch(4);
                break;
            default:
                break;
        }
    }

    /**
     * Left button stores a refusal with the current date, which onResume uses for the one-day
     * re-ask; right button stores consent and reads the clipboard right away.
     */
    public void askClipboard() {
        dialog = new WHCommonDialog(mContext, "读取剪贴板说明", "为了帮您寻找省钱优惠券，请允许我惠省钱读取您复制的商品信息", "不允许", "允许");
        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnL() {
                Clipboard clipboard = new Clipboard();
                clipboard.setCode(2);
                clipboard.setDate(new Date());
                SPUtils.put("userClipboard", new Gson().toJson(clipboard));
            }

            @Override
            public void onClickBtnR() {
                Clipboard clipboard = new Clipboard();
                clipboard.setCode(1);
                clipboard.setDate(new Date());
                SPUtils.put("userClipboard", new Gson().toJson(clipboard));
                GetClipboard();
            }
        });
        dialog.show();
    }

    /**
     * Each early return leaves the dialog unshown: no clip, a clip without plain text, no clip
     * data, or a first item without text.
     */
    public void GetClipboard() {
        //读取剪贴板文本，有内容则提示搜索
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!(cmb.hasPrimaryClip())) {
            return;
        }
        ClipDescription description = cmb.getPrimaryClipDescription();
        if (!description.hasMimeType("text/plain")) {
            return;
        }
        ClipData cdp = cmb.getPrimaryClip();
        if (cdp == null) {
            return;
        }
        ClipData.Item item = cdp.getItemAt(0);
        if (item.getText() == null) {
            return;
        }
        clipText = item.getText().toString();
        Log.i(TAG, "剪贴板原始内容-----" + clipText);
        // replaceAll takes a regex, but none of these characters is a regex metacharacter, so each
        // is removed literally; for example "【abc】 ¥x#" becomes "abcx".
        clipText = clipText.replaceAll("【", "");
        clipText = clipText.replaceAll("】", "");
        clipText = clipText.replaceAll("¥", "");
        clipText = clipText.replaceAll("#", "");
        clipText = clipText.replaceAll(" ", "");
        Log.i(TAG, "剪贴板处理后内容-----" + clipText);
        // Text made only of the stripped characters ends up empty and shows no dialog.
        if (TextUtils.isEmpty(clipText)) {
            return;
        }
        // This local dialog hides the field, so onRestart's dismiss does not reach it.
        WHCommonDialog dialog = new WHCommonDialog(mContext, "发现新内容", clipText, "取消", "搜索");
        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnL() {
                ClipboardManager cmbr = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Both buttons empty the clipboard so the same text is not offered again on the
                // next resume; below API 28, where clearPrimaryClip is unavailable, an empty
                // plain-text clip takes its place.
                if (Build.VERSION.SDK_INT >= 28) {
                    cmbr.clearPrimaryClip();
                } else {
                    cmbr.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            }

            @Override
            public void onClickBtnR() {
                Intent intent = new Intent(mContext, SearchMainActivity.class);
                intent.putExtra("keyword", clipText);
                startActivity(intent);
                ClipboardManager cmbr = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (Build.VERSION.SDK_INT >= 28) {
                    cmbr.clearPrimaryClip();
                } else {
                    cmbr.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            }
        });
        dialog.show();
    }

    private void checkNewApp() {
        // The request is posted with an empty parameter map, so the server returns its current
        // version record.
        final Map<String, Object> map = new HashMap<>();
        RequestBody bodyGet = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "getversion---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getversion", map, new SpotsCallBack<VersionBean>(mContext) {
            @Override
            public void onSuccess(Response response, VersionBean versionBean) {
                String upContent = versionBean.getContent();
                String upType = versionBean.getType();
                apkDownloadUrl = versionBean.getUrl();
                apkServerNumber = versionBean.getNumber();
                apkServerMinNumber = versionBean.getMinnumber();
                apkLocalVerCode = AppUtils.getVerCode(MainActivity.this);
                // Only a strictly higher server version number triggers the prompt; equal or lower
                // numbers are ignored, as are network errors, since onError does nothing.
                if (apkServerNumber > apkLocalVerCode) {
                    ShowUpdateApp(upType, upContent);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * 显示版本更新对话框
     *
     * @param type    更新类型
     * @param content 更新内容
     */
    private void ShowUpdateApp(String type, String content) {
        // The update is optional, with a cancel button, only when the type is "0" and the
        // installed code is still at least the minimum. For example, with server 12 and minimum
        // 10, local 11 gets two buttons while local 9 gets only the update button.
        if ("0".equals(type) && apkLocalVerCode >= apkServerMinNumber) {
            dialog = new WHCommonDialog(mContext, "发现新版本了", content, "取消", "更新");
        } else {
            dialog = new WHCommonDialog(mContext, "发现新版本了", content, "更新");
        }
        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
                startDownloadAPK();
            }

            @Override
            public void onClickBtnL() {
            }
        });
        // Together with the single-button case, blocking back and outside touches makes a forced
        // update impossible to dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Hands the URL, a file name built from the app name plus the server version number, and the
     * receiver to DownloadService, which reports progress back to onReceiveResult.
     */
    private void startDownloadAPK() {
        Intent intent = new Intent();
        intent.setClass(this, DownloadService.class);
        intent.putExtra("url", apkDownloadUrl);
        intent.putExtra("name", getString(R.string.app_name) + apkServerNumber);
        intent.putExtra("receiver", mReceiver);
        startService(intent);
        showProgressDialog();
    }

    /**
     * 显示下载进度对话框
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // A maximum of 100 matches the percentage the service sends, and onReceiveResult treats
        // 100 as done.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载");
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a result with request code 3, installs the APK from the app's external Downloads
        // folder under the fixed name whsq.apk.
        if (requestCode == 3) {
            Log.i(TAG, "onActivityResult: 收到请求----执行安装");
            File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "whsq.apk");
            AppUtils.installApk(mContext, f);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // On a download failure, the progress dialog closes and an error dialog's single button
        // opens the app's system settings so storage permission can be checked.
        if (resultCode == DownloadService.DOWNLOAD_ERROR) {//下载失败
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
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
            return;
        }

        if (resultCode == DownloadService.UPDATE_PROGRESS) {//下载进度
            // Progress comes under the "process" key; reaching exactly 100 closes the dialog and
            // starts the install of the downloaded file.
            int progress = resultData.getInt("process");
            progressDialog.setProgress(progress);
            if (progress == 100) {
                progressDialog.dismiss();
                Log.i(TAG, "onActivityResult: 执行安装");
                File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "whsq.apk");
                AppUtils.installApk(mContext, f);
            }
        }
    }


    @Override
    public boolean onKeyUp(int keyCoder, KeyEvent event) {
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                long secondTime = System.currentTimeMillis();
                // Two back presses within 2000 ms exit. For example, a press at 10,000 ms with
                // firstTime 0 shows the toast and is consumed; a press at 11,500 ms is 1,500 ms
                // later, so the activity finishes.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    finish();
                }
            }
            return super.onKeyUp(keyCoder, event);
        }
        return super.onKeyUp(keyCoder, event);
    }

    /**
     * 底部菜单切换
     *
     * @param index 1首页,2云店,3优选,4我的
     */
    private void menuSwitch(int index) {
        // Index 1 to 4 selects page index-1. Tabs 3 and 4 switch only when UserUtils.checkLogin
        // succeeds; otherwise the page and the button styling stay as they were. Any other index
        // does nothing.
        switch (index) {
            case 4:
                if (UserUtils.checkLogin(mContext)) {
                    viewPager.setCurrentItem(3);
                    // Every button is reset to gray with its inactive icon first, so only the
                    // chosen tab keeps the highlight color and active icon.
                    initRadioButton();
                    rB4.setChecked(true);
                    rB4.setTextColor(getResources().getColor(R.color.app));
                    setRadioButtonIcon(rB4, R.drawable.icon_menu_me_1);
                }
                break;
            case 3:
                if (UserUtils.checkLogin(mContext)) {
                    viewPager.setCurrentItem(2);
                    initRadioButton();
                    rB3.setChecked(true);
                    rB3.setTextColor(getResources().getColor(R.color.app));
                    setRadioButtonIcon(rB3, R.drawable.icon_menu_hpyx_1);
                }
                break;
            case 2:
                viewPager.setCurrentItem(1);
                initRadioButton();
                rB2.setChecked(true);
                rB2.setTextColor(getResources().getColor(R.color.app));
                setRadioButtonIcon(rB2, R.drawable.icon_menu_yundian_1);
                break;
            case 1:
                viewPager.setCurrentItem(0);
                initRadioButton();
                rB1.setChecked(true);
                rB1.setTextColor(getResources().getColor(R.color.app));
                setRadioButtonIcon(rB1, R.drawable.icon_menu_shouye_1);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化RadioButton
     */
    private void initRadioButton() {
        rB1.setTextColor(getResources().getColor(R.color.app_gray));
        rB2.setTextColor(getResources().getColor(R.color.app_gray));
        rB3.setTextColor(getResources().getColor(R.color.app_gray));
        rB4.setTextColor(getResources().getColor(R.color.app_gray));
        setRadioButtonIcon(rB1, R.drawable.icon_menu_shouye_0);
        setRadioButtonIcon(rB2, R.drawable.icon_menu_yundian_0);
        setRadioButtonIcon(rB3, R.drawable.icon_menu_hpyx_0);
        setRadioButtonIcon(rB4, R.drawable.icon_menu_me_0);
    }

    /**
     * 设置底部菜单图标
     *
     * @param radioButton 按钮
     * @param drawable    图标
     */
    private void setRadioButtonIcon(RadioButton radioButton, int drawable) {
        Drawable rightDrawable = getResources().getDrawable(drawable);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // intrinsic size; the icon goes in the top slot, above the label.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        // 设置图片
        radioButton.setCompoundDrawables(null, rightDrawable, null, null);
    }


}
