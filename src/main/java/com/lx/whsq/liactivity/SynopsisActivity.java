/*
 * Lets a merchant edit the shop description and a photo gallery of up to nine pictures, then
 * submit both for review. findShopDesc fills the text field and shows the review status. Photos
 * picked through EasyPhotos are kept as local paths in mBannerSelectPath, shown through
 * bannerSelectPath, and uploaded one at a time by UpFileUtil. Its single-URL callback appends each
 * returned URL to listUrl1. The delete listener removes the same index from all three lists, and
 * onClick joins listUrl1 with "|" and posts it together with the description.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.GridImgAdapter;
import com.lx.whsq.base.ImageItem;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Synopsisbean;
import com.lx.whsq.utils.GlideEngine;
import com.lx.whsq.view.FeedBackGridView;
import com.lxkj.qiqihunshe.app.interf.UpLoadFileCallBack;
import com.lxkj.qiqihunshe.app.retrofitnet.UpFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;

//店铺简介
public class SynopsisActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack {
    private static final String TAG = "SynopsisActivity";
    private TextView tv_login;
    /**
     * onActivityResult only handles picked photos while this is 0. It starts at 0 and the add
     * listener sets it to 0 again.
     */
    private int type = 0;
    private static final int REQUEST_IMAGE = 2;
    private FeedBackGridView gvBannerImage;
    GridImgAdapter bannerImageAdapter;

    private ArrayList<ImageItem> bannerSelectPath = new ArrayList<>();
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Set from the adapter on each delete request. Items are removed only when the adapter reports
     * -1.
     */
    private int currentImage = -2;

    private String types;
    private TextView tv_cause;
    /**
     * Uploaded image URLs, in the order the upload callbacks arrive. Delete removes entries by the
     * same position as the local path lists.
     */
    List<String> listUrl1 = new ArrayList<>();
    ArrayList<String> YaSouList = new ArrayList<>();
    private UpFileUtil upFileUtil;
    private EditText et_intro;
    List<String> endlist = new ArrayList<>();
    /**
     * The "|"-joined URL string. onClick rebuilds it, and the list-form upload callback appends to
     * it.
     */
    String endimage = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_synopsis);

        setTopTitle("店铺简介");
        tv_login = findViewById(R.id.tv_login);
        et_intro = findViewById(R.id.et_intro);
        tv_cause = findViewById(R.id.tv_cause);

        gvBannerImage = findViewById(R.id.photo1);
        upFileUtil = new UpFileUtil(this, this);
        initPhotoError();

    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(this);
        bannerImageAdapter = new GridImgAdapter(this, bannerSelectPath, -1);
        gvBannerImage.setAdapter(bannerImageAdapter);
        // Nine matches the picker limit computed in the add listener.
        bannerImageAdapter.setMaxSize(9);
        bannerImageAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Sets type and types on API 23 and above, then opens the image picker for the free
                // places; its photos come back to onActivityResult under REQUEST_IMAGE.
                if (Build.VERSION.SDK_INT >= 23) {
                    type = 0;
                    types = "1";
                }
                EasyPhotos.createAlbum(SynopsisActivity.this, true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.lx.whsq.FileProvider")
                        .setCount(9 - mBannerSelectPath.size())
                        .start(REQUEST_IMAGE);
            }
        });
        bannerImageAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    // The three lists stay lined up only while listUrl1 holds one URL per chosen
                    // path in the same order.
                    mBannerSelectPath.remove(postion);
                    bannerSelectPath.remove(postion);
                    bannerImageAdapter.notifyDataSetChanged();
                    listUrl1.remove(postion);
                }
            }
        });

    }

    @Override
    protected void initData() {
        findShopDesc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            if (type == 0) {
                // New paths are appended to the earlier ones, and then the adapter list is rebuilt
                // from every path.
                for (Photo photo : data.<Photo>getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS)) {
                    mBannerSelectPath.add(photo.path);
                }
                Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                bannerSelectPath.clear();
                for (String a : mBannerSelectPath) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(a);
                    bannerSelectPath.add(imageItem);
                }
                bannerImageAdapter.notifyDataSetChanged();
                bannerImages.clear();
                for (int i = 0; i < bannerSelectPath.size(); i++) {
                }

                try {
                    // Luban compresses all paths synchronously. The returned files only set the
                    // loop count, and the uploads use the uncompressed paths from
                    // bannerSelectPath.
                    List<File> file = Luban.with(mContext).load(mBannerSelectPath).get();
                    if (mBannerSelectPath.size() > 0) {
                        // listUrl1 is emptied and every photo is uploaded again, old and new: with
                        // 3 earlier and 2 new photos there are 5 uploads, and listUrl1 ends with 5
                        // URLs.
                        listUrl1.clear();
                    }
                    for (int i = 0; i < file.size(); i++) {
                        // The loading dialog is shown for each file, and each upload callback
                        // dismisses it.
                        showLoading();
                        upFileUtil.upLoad(bannerSelectPath.get(i).getThumbnailPath());
                        Log.e(TAG, "uoLoad: 执行上传操作--------" + i);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("图片处理失败，请重新选择");
                }


            }
        }
    }

    /**
     * The policy is built and installed before detectFileUriExposure is added to the builder, so
     * the installed VM policy is an empty one that replaces any earlier policy and does not flag
     * file URIs passed to the album.
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_login:
                if (TextUtils.isEmpty(et_intro.getText().toString())) {
                    showToast("请填写您的店铺简介");
                    return;
                }
                // Submitting needs at least 3 uploaded URLs; with 2, a toast is shown and nothing
                // is sent.
                if (listUrl1.size() < 3) {
                    showToast("照片不能少于4张");
                    return;
                }

                endimage = "";
                // For example, ["a","b"] becomes "|a|b", and removing the leading separator gives
                // "a|b".
                for (int i = 0; i < listUrl1.size(); i++) {
                    endimage += "|" + listUrl1.get(i);

                }
                if (endimage.startsWith("|")) {
                    endimage = endimage.substring(1);
                }
                Log.e(TAG, "最终的上传地址" + endimage);

                submitShopDesc(et_intro.getText().toString(), endimage);

                break;
        }
    }

    /**
     * Posts shopId, desc and images to submitShopDesc. On success it shows the server's resultNote
     * and closes the screen. The empty onError leaves the screen open.
     */
    private void submitShopDesc(String desc, String images) {

        Map<String, String> map = new HashMap<>();
        map.put("shopId", SPUtils.get("userShopId"));
        map.put("desc", desc);
        map.put("images", images);
        RequestBody requestBodyjinle = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG, NetClass.BASE_URL_API + "submitShopDesc" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "submitShopDesc", map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                showToast(resultBean.resultNote);
                finish();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void findShopDesc() {

        Map<String, String> map = new HashMap<>();
        map.put("shopId", SPUtils.get("userShopId"));
        RequestBody requestBodyjinle = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "findShopDesc" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "findShopDesc", map, new SpotsCallBack<Synopsisbean>(this) {
            @Override
            public void onSuccess(Response response, Synopsisbean synopsisbean) {
                et_intro.setText(synopsisbean.getDesc());
                // Status "2" shows the server's reason, "0" shows the under-review text, and any
                // other value hides tv_cause. The stored photos are not loaded into the grid.
                if (synopsisbean.getStatus().equals("2")) {
                    tv_cause.setVisibility(View.VISIBLE);
                    tv_cause.setText(synopsisbean.getReason());
                } else if (synopsisbean.getStatus().equals("0")) {
                    tv_cause.setVisibility(View.VISIBLE);
                    tv_cause.setText("正在审核中");
                } else {
                    tv_cause.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                List<String> img = new ArrayList<>();

            }
        });
    }


    @Override
    public void uoLoad(String url) {
        dismissLoading();


        Log.e(TAG, "这个是单一的上传地址--------" + url);


        listUrl1.add(url);


    }

    @Override
    public void uoLoad(List<String> fileNames) {
        dismissLoading();

        Log.i(TAG, "uoLoad: 上传返回222" + fileNames);

        for (int i = 0; i < fileNames.size(); i++) {

            endimage += "|" + fileNames.get(i);

        }
        if (endimage.startsWith("|")) {
            Log.e(TAG, "uoLoad: 下面的1上传返回--------" + endimage);
            endimage = endimage.substring(1);
            Log.e(TAG, "uoLoad: 下面的2上传返回--------" + endimage);

        } else {
            Log.e(TAG, "uoLoad: 下面的1上传返回--------" + endimage);
        }
    }
}
