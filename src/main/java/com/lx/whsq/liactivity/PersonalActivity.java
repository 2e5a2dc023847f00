/*
 * Edits the user's profile: the name, phone and avatar URL arrive as intent extras and are
 * displayed. Tapping the avatar checks storage and camera permissions, then opens an EasyPhotos
 * album; the chosen picture is previewed from the local file and uploaded through UpFileUtil. The
 * upload reports back through the UpLoadFileCallBack methods, which store the returned address in
 * photoUrl. Tapping save posts photoUrl and the displayed name to the updateInfo endpoint and
 * closes the screen on success; the other rows open the nickname editor for a result and the phone
 * rebinding screen.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.login.ForgetActivity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lx.whsq.edmk.common.MyApplication;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Collegebean;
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

public class PersonalActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack {
    private static final String TAG = "PersonalActivity";
    private LinearLayout ll_amend, ll_bindin;
    private TextView tv_save;
    private ImageView riv_photo;
    private TextView tv_name, tv_phone;
    /**
     * Holds the address returned by the last successful upload; it stays empty if no photo was
     * uploaded, and that empty value is what save sends as userIcon.
     */
    private String photoUrl = "";
    private UpFileUtil upFileUtil;
    private String me_name = "";
    private String me_phone = "";
    private String me_url = "";
    //相册选择
    private int requestCode_easyPhotos = 2021;
    //定义权限参数
    private static final String[] permissionsGroup = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_personal);
        setTopTitle("个人信息");

        ll_amend = (LinearLayout) findViewById(R.id.ll_amend);
        ll_bindin = (LinearLayout) findViewById(R.id.ll_bindin);
        tv_save = (TextView) findViewById(R.id.tv_save);
        riv_photo = (ImageView) findViewById(R.id.riv_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);

        // Passes this activity as the callback, so upload results arrive in the uoLoad overloads.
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
        me_name = getIntent().getStringExtra("me_name");
        me_phone = getIntent().getStringExtra("me_phone");
        me_url = getIntent().getStringExtra("me_url");

        tv_name.setText(me_name);
        tv_phone.setText(me_phone);
        // The default head drawable shows while loading and when me_url cannot be loaded.
        Glide.with(MyApplication.mContext).load(me_url).apply(new RequestOptions().error(R.drawable.ic_figure_head).placeholder(R.drawable.ic_figure_head)).into(riv_photo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_amend:
                Intent intent = new Intent(this, Amend_sActivity.class);
                intent.putExtra("nickName", me_name);
                // Sends the current name to the editor and starts it with request code 111.
                startActivityForResult(intent, 111);
                break;
            case R.id.ll_bindin:
                Intent intent1 = new Intent(this, ForgetActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.tv_save:
                // Saves whatever the name view shows together with photoUrl, so a save before an
                // upload reports back sends the earlier or empty icon address.
                updateInfo(photoUrl, tv_name.getText().toString());

                break;

            case R.id.riv_photo:
                // The album opens at once only when every permission in permissionsGroup is
                // already held; otherwise it opens after the runtime request succeeds.
                if (!PermissonsUtil.checkPermissons(MyApplication.context, permissionsGroup)) {
                    applyPermissions();
                } else
                    showPhotoBox();
                break;
        }
    }

    private void applyPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits a single Boolean for the whole group, true only when all are
        // granted, so a partial grant leaves the album closed.
        rxPermission.request(permissionsGroup)
                .subscribe((Boolean granted) -> {
                    Log.i("cxw", "申请结果:" + granted);
                    if (granted == true)
                        showPhotoBox();
                });
    }

    @RequiresApi(api = 18)
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void uoLoad(@NotNull String url) {
        dismissLoading();
        Log.i(TAG, "上传图片:" + url);
        photoUrl = url;
    }

    @Override
    public void uoLoad(@NotNull List<String> url) {
        dismissLoading();
    }

    //调用相册
    private void showPhotoBox() {
        //参数说明：上下文，是否显示相机按钮，是否使用宫格（Grid）模式，加载引擎
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lx.whsq.FileProvider")
                .start(requestCode_easyPhotos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled pickers and results for other request codes such as 111.
        if (requestCode == requestCode_easyPhotos && resultCode == RESULT_OK) {
            //返回对象集合：如果你需要了解图片的宽、高、大小、用户是否选中原图选项等信息，可以用这个
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Only the first selected photo is used, both for the preview and the upload.
            if (resultPhotos.size() > 0) {
                Bitmap bitmap = StringUtil_li.decodeFile(new File(resultPhotos.get(0).path));
                Log.i(TAG, "onActivityResult: 头像地址" + resultPhotos.get(0).uri.toString());
                riv_photo.setImageBitmap(bitmap);

                // Without a network connection the local preview stays but nothing is uploaded, so
                // photoUrl keeps its previous value.
                if (!NetUtil.isNetWork(this)) {
                    ToastFactory.getToast(this, "网络错误,请稍后重试").show();
                } else {
                    // This dialog is dismissed in uoLoad when the upload reports back.
                    showLoading(false);
                    upFileUtil.upLoad(resultPhotos.get(0).path);
                }
            }
        }
    }

    private void updateInfo(String userIcon, String nickName) {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the stored session values.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("userIcon", userIcon);
        params.put("nickName", nickName);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "updateInfo" + "---" + new Gson().toJson(params));
        // Posts the params map through OkHttpHelper; on success the server's resultNote is shown
        // and the screen closes, on error a network toast appears and the screen stays open.
        OkHttpHelper.getInstance().post(MyApplication.getContext(), NetClass.BASE_URL_API + "updateInfo",
                params, new SpotsCallBack<Collegebean>(MyApplication.getContext()) {
                    @Override
                    public void onSuccess(Response response, Collegebean resultBean) {
                        showToast(resultBean.resultNote);
                        finish();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        showToast("网络错误,请稍后重试");
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
