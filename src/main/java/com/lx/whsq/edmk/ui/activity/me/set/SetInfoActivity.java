/*
 * Shows the signed-in user's nickname, phone and avatar as passed in by the launching screen, and
 * lets the user change them. Tapping the avatar checks storage and camera permissions, requesting
 * them first if they are missing. It then opens an album picker, previews the first picked image
 * and uploads it through UpFileUtil; the upload callback stores the returned address in photoUrl.
 * The nickname screen returns a new name through result code 222, which is written into tv_name.
 * Save posts the uid, photoUrl and the shown name, so a new avatar is only sent if its upload
 * callback ran before save is tapped.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.bean.me.help.Collegebean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.me.login.ForgetActivity;
import com.lx.whsq.utils.GlideEngine;
import com.lx.whsq.utils.NetUtil;
import com.lx.whsq.utils.PermissonsUtil;
import com.lx.whsq.utils.StringUtil_li;
import com.lxkj.qiqihunshe.app.interf.UpLoadFileCallBack;
import com.lxkj.qiqihunshe.app.retrofitnet.UpFileUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 描述：SetInfoActivity
 */
public class SetInfoActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack {
    private static final String TAG = "SetInfoActivity";
    private LinearLayout ll_amend, ll_bindin;
    private TextView tv_save, tv_name, tv_phone;
    private ImageView riv_photo;//用户头像
    /**
     * Requested together; applyPermissions opens the picker only when the combined request emits
     * granted, so denying any one of them leaves the avatar tap with no visible effect.
     */
    private static final String[] permissionsGroup = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Stays empty until uoLoad(String) receives an uploaded address, so saving without picking a
     * new avatar sends an empty userIcon.
     */
    private String photoUrl = "";
    private String me_name = "", me_phone = "", me_url = "";//我的个人信息
    /**
     * Matched in onActivityResult to tell the album result apart from the nickname screen, which
     * uses request code 111.
     */
    private int requestCode_easyPhotos = 2021;//头像选择界面，请求码
    private UpFileUtil upFileUtil;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_set_info);
        setTopTitle("个人信息");
        ll_amend = findViewById(R.id.ll_amend);
        ll_bindin = findViewById(R.id.ll_bindin);
        tv_save = findViewById(R.id.tv_save);
        riv_photo = findViewById(R.id.riv_photo);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        /**
         * 上传图片工具类
         */
        upFileUtil = new UpFileUtil(this, this);
    }

    @Override
    protected void initEvent() {
        ll_amend.setOnClickListener(this);
        ll_bindin.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        riv_photo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        /**
         * 获取个人信息
         */
        me_name = this.getIntent().getStringExtra("me_name");
        me_phone = this.getIntent().getStringExtra("me_phone");
        me_url = this.getIntent().getStringExtra("me_url");
        tv_name.setText(me_name);
        tv_phone.setText(me_phone);
        // The default head image shows while loading and again if the address fails to load.
        Glide.with(mContext).load(me_url).apply(new RequestOptions().error(R.drawable.ic_figure_head)
                .placeholder(R.drawable.ic_figure_head)).into(riv_photo);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_amend://变更昵称
                Intent intent = new Intent(this, SetNickNameActivity.class);
                intent.putExtra("name", me_name);
                // Request code 111 pairs with result code 222 in onActivityResult; any other
                // result leaves the shown name unchanged.
                startActivityForResult(intent, 111);
                break;
            case R.id.ll_bindin:
                //修改密码
                Intent intent2 = new Intent(this, ForgetActivity.class);
                // Reuses the forgotten-password screen with type "1"; what that mode changes is
                // decided in that screen.
                intent2.putExtra("type", "1");
                startActivity(intent2);
                break;
            case R.id.tv_save://保存
                // Sends the text currently shown, so a name returned from the nickname screen is
                // saved only when this is tapped, together with whatever address the last finished
                // upload set.
                updateInfo(photoUrl, tv_name.getText().toString());
                break;
            case R.id.riv_photo:
                if (!PermissonsUtil.checkPermissons(mContext, permissionsGroup))
                    applyPermissions();
                else
                    showPhotoBox();
                break;
        }
    }

    /**
     * @Description: 申请权限
     */
    private void applyPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissionsGroup
        ).subscribe(granted -> {
            if (granted) {
                showPhotoBox();
            }
        });
    }

    /**
     * 重置 StrictMode 的 VM 策略
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void uoLoad(@NotNull String photo) {
        // Closes the loading dialog opened just before upLoad in onActivityResult.
        dismissLoading();
        Log.i(TAG, "上传图片:" + photo);
        // Only the latest upload is kept; picking another photo overwrites it.
        photoUrl = photo;
    }

    @Override
    public void uoLoad(@NotNull List<String> list) {
        // The list overload only clears the loading dialog, because this screen uploads one path
        // at a time.
        dismissLoading();
    }

    private void showPhotoBox() {
        // The album screen reports back through onActivityResult with requestCode_easyPhotos; the
        // authority names the app's FileProvider for the library to use.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lx.whsq.FileProvider")
                .start(requestCode_easyPhotos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected photo is used, and an empty selection does nothing.
        if (requestCode == requestCode_easyPhotos && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos.size() > 0) {
                // The decoded bitmap is shown at once as a preview, before the upload finishes and
                // even if the network check below fails.
                Bitmap bitmap = StringUtil_li.decodeFile(new File(resultPhotos.get(0).path));//读取图片
                /**
                 * 显示图片
                 */
                Log.i(TAG, "onActivityResult: 头像地址" + resultPhotos.get(0).uri.toString());
                riv_photo.setImageBitmap(bitmap);
                /**
                 * 上传服务器
                 */
                if (!NetUtil.isNetWork(this)) {
                    ToastFactory.getToast(this, "网络错误,请稍后重试").show();
                    return;
                } else {
                    showLoading(false);
                    upFileUtil.upLoad(resultPhotos.get(0).path);//图片地址
                }
            }
        }
        // Checked on its own, after the album branch; 222 is the result code the nickname screen
        // sets when it returns a name.
        if (requestCode == 111 && resultCode == 222) {
            tv_name.setText(data.getStringExtra("name"));//接收传递过来的值
        }
    }

    /**
     * 修改用户信息
     * ID  uid
     * userIcon  图片地址
     * nickName  名称
     */
    private void updateInfo(String userIcon, String nickName) {
        // Sent keys are uid from the session, userIcon and nickName.
        Map<String, String> ordMap = new HashMap<>();
        ordMap.put("uid", SPTool.getSessionValue("uid"));//用户id
        ordMap.put("userIcon", userIcon);
        ordMap.put("nickName", nickName);
        /**
         * 一：创建 RequestBody  注意使用的是   okhttp3.RequestBody;
         */
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(ordMap));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "updateInfo" + "---" + new Gson().toJson(ordMap));
        /**
         * 2.网络请求
         */
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "updateInfo", ordMap, new SpotsCallBack<Collegebean>(mContext) {
            @Override
            public void onSuccess(Response response, Collegebean bean) {
                showToast(bean.resultNote);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
