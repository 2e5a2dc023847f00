/*
 * Shows the profile passed in by the launching screen (name, phone, avatar URL) and lets the user
 * change the avatar and nickname or open the password screen, then saves avatar and name in one
 * post. Tapping the avatar checks storage and camera permissions, requesting them through
 * RxPermissions when missing, and then opens the EasyPhotos album. The picked image is previewed
 * at once and uploaded through UpFileUtil, whose uoLoad callback stores the returned URL in
 * photoUrl. Save posts photoUrl with the text of tv_name, which the nickname screen updates
 * through its activity result.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.me.login.ForgetActivity;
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

/**
 * 设置我的信息
 */

@SuppressLint("NonConstantResourceId")
public class SetInfoActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack {
    private static final String TAG = "SetInfoActivity";
    private LinearLayout ll_amend,ll_bindin;
    private TextView tv_save,tv_name,tv_phone;
    private ImageView riv_photo;
    /**
     * Checked together before the album opens; the picker is shown only once every entry is held.
     */
    private static final String[] permissionsGroup = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Set by uoLoad after an upload finishes; until then it stays empty, so Save sends an empty
     * userIcon when no new photo has been uploaded.
     */
    private String photoUrl="";
    /**
     * Overwritten in initData from the intent extras, and getStringExtra gives null for any extra
     * the caller did not put.
     */
    private String me_name="",me_phone="",me_url="";
    /**
     * Built with this activity as its callback target, so upload results come back through the two
     * uoLoad methods.
     */
    private UpFileUtil upFileUtil;
    /**
     * Keeps album results apart from the nickname result (request 111) in onActivityResult.
     */
    private int requestCode_easyPhotos = 2021;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_set_info);                 //在content预留的布局容器里加载布局资源
        setTopTitle("个人信息");
        ll_amend=findViewById(R.id.ll_amend);
        ll_bindin=findViewById(R.id.ll_bindin);
        tv_save=findViewById(R.id.tv_save);
        riv_photo=findViewById(R.id.riv_photo);
        tv_name=findViewById(R.id.tv_name);
        tv_phone=findViewById(R.id.tv_phone);
        upFileUtil=new UpFileUtil(this, this);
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
        me_name=getIntent().getStringExtra("me_name");
        me_phone=getIntent().getStringExtra("me_phone");
        me_url=getIntent().getStringExtra("me_url");
        tv_name.setText(me_name);
        tv_phone.setText(me_phone);
        // The default head drawable shows while the URL loads and stays if loading fails.
        Glide.with(mContext).load(me_url).apply(new RequestOptions()
                .error(R.drawable.ic_figure_head)
                .placeholder(R.drawable.ic_figure_head)).into(riv_photo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bindin://修改密码
                Intent intent1=new Intent(SetInfoActivity.this,ForgetActivity.class);
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
            case R.id.ll_amend://修改昵称
                Intent intent=new Intent(SetInfoActivity.this,SetNickNameActivity.class);
                intent.putExtra("nickName",me_name);
                // Request 111 pairs with the check in onActivityResult, where result 222 from
                // SetNickNameActivity carries the new name in the "name" extra.
                startActivityForResult(intent,111);
                break;
            case R.id.tv_save://修改个人信息
                // Sends whatever photoUrl holds at tap time, so tapping during an upload posts the
                // previous value, which may be empty.
                updateInfo(photoUrl,tv_name.getText().toString());
                break;
            case R.id.riv_photo:
                // Both branches can end in the picker. When permissions are missing, it opens once the
                // request is granted.
                if (!PermissonsUtil.checkPermissons(mContext,permissionsGroup)){
                    applyPermissions();
                }else{
                    showPhotoBox();
                }
                break;
        }
    }
    private void applyPermissions(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one boolean for the whole group, true only when all three are
        // granted; a refusal does nothing, and tapping again asks again.
        rxPermissions.request(permissionsGroup).subscribe(granted -> {
            if (granted) {
                showPhotoBox();
            }
        });
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
    @Override
    public void uoLoad(@NotNull String url) {
        // Closes the loading view opened in onActivityResult before the upload began.
        dismissLoading();
        Log.i(TAG, "上传图片:" + url);
        // This URL, not the local file path, is what updateInfo later sends as userIcon.
        photoUrl=url;
    }

    @Override
    public void uoLoad(@NotNull List<String> url) {
        // The multi-file callback is not used for the avatar; it only clears the loading view, and
        // the URLs are not kept.
        dismissLoading();
    }
    private void showPhotoBox() {
        EasyPhotos.createAlbum(SetInfoActivity.this, true,false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lx.whsq.FileProvider")
                .start(requestCode_easyPhotos);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected photo is used, even if the result list holds more.
        if (requestCode==requestCode_easyPhotos&&resultCode==RESULT_OK){
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (resultPhotos.size()>0){
                File file=new File(resultPhotos.get(0).path);
                // The preview is set before the network check and the upload, so the image view
                // shows the new photo even when the upload never happens and photoUrl keeps its
                // old value.
                Bitmap bm = StringUtil_li.decodeFile(file);
                Log.i(TAG, "onActivityResult: 头像地址"+resultPhotos.get(0).uri.toString());
                riv_photo.setImageBitmap(bm);
                // When offline it returns before the loading view is shown, so nothing is left
                // waiting for a uoLoad call.
                if (!NetUtil.isNetWork(SetInfoActivity.this)){
                    ToastFactory.getToast(SetInfoActivity.this,"网络错误,请稍后重试").show();
                    return;
                }
                showLoading(false);
                upFileUtil.upLoad(resultPhotos.get(0).path);
            }
        }
        // Result 222 comes only from a successful nickname update; the shown name is what Save
        // posts as nickName.
        if (requestCode==111 && resultCode==222){
            tv_name.setText(data.getStringExtra("name"));
        }
    }
    //修改个人信息
    private void updateInfo(String userIcon,String nickName) {
        Map<String, String> params = new HashMap<>();
        // The uid comes from the stored session, not from the intent.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("userIcon", userIcon);
        params.put("nickName", nickName);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "updateInfo---" + new Gson().toJson(params));
        // The params map is what gets posted. On success the server's note is shown and the screen
        // closes; the error callback is empty, so the screen stays open with no message.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "updateInfo", params, new SpotsCallBack<Collegebean>(mContext) {
            @Override
            public void onSuccess(Response response, Collegebean resultBean) {
                showToast(resultBean.resultNote);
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
