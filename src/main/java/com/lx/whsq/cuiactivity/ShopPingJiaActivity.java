/*
 * Collects a shop rating and per-item comments with photos for one order, then submits them in a
 * single request. init fetches the order detail, which fills allList with the items and
 * commentBeans with one default comment per item at the same index. The adapter then reports
 * score, text, photo-add and photo-remove events by row, and each handler edits the commentBeans
 * entry at that row. Each newly picked photo is uploaded on its own, and its returned address goes
 * into that row's images, with listHasPaths and photoUrls linking paths to addresses. The confirm
 * button posts the shop score with commentBeans, then broadcasts and closes when the server
 * reports success.
 */
package com.lx.whsq.cuiactivity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.ImageItem;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiadapter.PingJiaQuAdapter;
import com.lx.whsq.cuibean.OrderCommentBean;
import com.lx.whsq.cuibean.YunOrderDetailBeanPingjia;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.GlideEngine;
import com.lx.whsq.utils.PermissonsUtil;
import com.lx.whsq.utils.Utility2;
import com.lxkj.qiqihunshe.app.interf.UpLoadFileCallBack;
import com.lxkj.qiqihunshe.app.retrofitnet.UpFileUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class ShopPingJiaActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack, PingJiaQuAdapter.AddImageListener {
    private static final String TAG = "ShopPingJiaActivity";
    /**
     * Request code for the album picker; onActivityResult handles only results that carry it and
     * RESULT_OK.
     */
    private static final int requestCode_easyPhotos = 2021;

    /**
     * Passed to PermissonsUtil.checkPermissons in initView; when that reports false, all three are
     * requested together.
     */
    private static final String[] permissionsGroup = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    private TextView tv1, okID;
    private RatingBar scoreShop;
    private RecyclerView recyclerViewShop;
    /**
     * Order items as received from getDetail; the adapter shows them by index, and index i here
     * matches entry i of commentBeans.
     */
    private List<YunOrderDetailBeanPingjia.DataListEntity> allList;
    /**
     * Shop rating as Float.toString text, e.g. "0.0" before the bar is touched or "3.5" after;
     * onClick tests it and then truncates it.
     */
    private String scoreShop0;
    private String score,orderId ;
    private PingJiaQuAdapter pingJiaQuAdapter;
    /**
     * One comment per order item, in item order, sent as evaluateList; its images collect the
     * uploaded photo addresses.
     */
    private List<OrderCommentBean> commentBeans;
    private UpFileUtil upFileUtil;
    private ArrayList<ImageItem> listImageItem = new ArrayList<>();
    /**
     * Row of the latest onAdd call; onActivityResult and the activity's own uoLoad methods read it
     * when they run.
     */
    private int positon;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    List<String> listUrl1 = new ArrayList<>();
    ArrayList<String> YaSouList = new ArrayList<>();
    String[] arrString = new String[]{};
    /**
     * Result of the latest pick, handed to the next picker as its already-selected set, whichever
     * row that pick was for.
     */
    ArrayList<Photo> resultPhotos = new ArrayList<>();
    ArrayList<String> listImages = new ArrayList<>();
    ArrayList<String> listHasPaths = new ArrayList<>();
    /**
     * The uploaded address of each picked photo, by its "row:path" entry in listHasPaths.
     */
    Map<String, String> photoUrls = new HashMap<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shoppingjia_activity);
        Utility2.setActionBar(this);
        init();
        // The permission result is only logged, so the screen carries on whether or not the
        // permissions are granted.
        boolean granted = PermissonsUtil.checkPermissons(mContext, permissionsGroup);
        if (!granted) {
            //申请权限
            applyPermissions();
        }
    }

    /**
     * RxPermissions 动态申请多个权限
     */
    private void applyPermissions() {
        RxPermissions rxPermissions = new RxPermissions(ShopPingJiaActivity.this);
        rxPermissions
                .request(permissionsGroup)
                .subscribe(granted -> {
                    Log.i("cxw", "申请结果:" + granted);
                });

    }

    @Override
    protected void initData() {
    }

    private void init() {
        initPhotoError();
        upFileUtil = new UpFileUtil(this, this);

        commentBeans = new ArrayList<>();
        // Both requests use this order id, read from the starting intent's "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
        Log.i(TAG, "init: " + orderId);
        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleName.setText("云店商品评价");
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        finishBack.setImageResource(R.drawable.fanhuiwhite);


        tv1 = (TextView) findViewById(R.id.tv1);
        scoreShop = (RatingBar) findViewById(R.id.scoreShop);
        recyclerViewShop = (RecyclerView) findViewById(R.id.recyclerViewShop);

        okID = (TextView) findViewById(R.id.okID);
        okID.setOnClickListener(this);


//评分
        scoreShop0 = Float.toString(scoreShop.getRating());
        scoreShop.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                //v就是评分值
                scoreShop0 = Float.toString(v);
                Log.i(TAG, "onRatingChanged: 22222---" + scoreShop0);
            }
        });
//店铺商品
        allList = new ArrayList<>();
        recyclerViewShop.setLayoutManager(new LinearLayoutManager(mContext));

        pingJiaQuAdapter = new PingJiaQuAdapter(mContext, allList, this);
        recyclerViewShop.setAdapter(pingJiaQuAdapter);


        //请求详情数据
        getDetail(SPTool.getSessionValue("uid"), orderId);

        pingJiaQuAdapter.setOnEvaluateListener(new PingJiaQuAdapter.EvaluateListener() {
            @Override
            public void onEvaluate(int position, String score, String content) {

                // position indexes commentBeans, so this relies on getDetail having already added
                // an entry for that row.
                if (commentBeans == null) {
                    return;
                }
                if (score != null) {
                    // Keeps only the first character, so "4.0" becomes "4" and a half star such as
                    // "3.5" becomes "3".
                    commentBeans.get(position).setScore(score.substring(0, 1));
                }
                if (content != null) {
                    commentBeans.get(position).setContent(content);
                }
            }
        });
    }

    private void getDetail(String uid, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("orderId", orderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "ydOrderDetail---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ydOrderDetail",
                map,
                new SpotsCallBack<YunOrderDetailBeanPingjia>(mContext) {
                    @Override
                    public void onSuccess(Response response, YunOrderDetailBeanPingjia commonBean) {
                        tv1.setText(commonBean.getShopName());
                        // With no item list, the shop name is still shown but no rows exist, and a
                        // submit then sends an empty evaluateList.
                        if (commonBean.getDataList() == null) {
                            return;
                        }
                        // Every item starts with score "5" and the placeholder text, so items the
                        // user never touches are submitted with those values.
                        for (int i = 0; i < commonBean.getDataList().size(); i++) {
                            OrderCommentBean orderCommentBean = new OrderCommentBean();
                            orderCommentBean.setItemId(commonBean.getDataList().get(i).getItemId());
                            orderCommentBean.setProductId(commonBean.getDataList().get(i).getProductId());
                            orderCommentBean.setScore("5");
                            orderCommentBean.setContent("此用户没有评价");
                            commentBeans.add(orderCommentBean);
                        }
                        // The items are added after their comment entries, so both lists have the
                        // same length before the adapter redraws.
                        allList.addAll(commonBean.getDataList());
                        pingJiaQuAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastFactory.getToast(ShopPingJiaActivity.this.mContext, "获取订单详情失败，请稍后重试").show();
                    }
                });

    }


    @Override
    protected void initEvent() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okID:
//判断店铺是否有分数
                if (scoreShop0.equals("0.0")) {
                    ToastFactory.getToast(mContext, "请给店铺评分").show();
                    return;
                }


                Map<String, Object> map = new HashMap<>();
                map.put("uid", SPTool.getSessionValue("uid"));
                map.put("type", "0");
                map.put("orderId", orderId);
                // Sends only the whole-star digit: "4.5" becomes "4".
                map.put("shopScore", scoreShop0.substring(0, 1));
                // Sends commentBeans as it stands at this moment, so photos whose upload has not
                // yet answered are not included.
                map.put("evaluateList", commentBeans);
                OkHttpHelper.getInstance().postObject(mContext, NetClass.BASE_URL_API + "evaluateOrder",
                        map,
                        new SpotsCallBack<CommonBean>(mContext) {
                            @Override
                            public void onSuccess(Response response, CommonBean loginBean) {

                                // A result of "0" counts as success; any other result shows the
                                // server's resultNote and keeps the screen open.
                                if (loginBean.getResult().equals("0")) {
                                    //发送广播进行刷新
                                    sendDataCuiMessage();
                                    finish();
                                    Log.i(TAG, "onSuccess: ");
                                } else {
                                    ToastFactory.getToast(ShopPingJiaActivity.this.mContext, loginBean.getResultNote()).show();
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                ToastFactory.getToast(ShopPingJiaActivity.this.mContext, "提交失败，请稍后重试").show();
                            }
                        });

                break;
        }
    }

    @Override
    public void onAdd(int positon, ArrayList<String> mSelectPath) {
        // Remembers which row asked for images so that onActivityResult uploads them for that
        // row's comment entry.
        this.positon = positon;
        this.mSelectPath = mSelectPath;
        showPhotoBox();
    }

    @Override
    public void onRemove(int pos, int index) {
        // Drops the photo's own uploaded address, if its upload has answered, from the row's
        // comment entry, and its path from listHasPaths so that it can be picked again.
        String key = pos + ":" + allList.get(pos).getEvaluateSelectPath().get(index).getImagePath();
        listHasPaths.remove(key);
        commentBeans.get(pos).images.remove(photoUrls.remove(key));
    }

    @Override
    public void uoLoad(@NotNull String path) {
        Log.i(TAG, "uoLoad: 上传返回--------" + path);
        // Writes to the row held in positon when the answer arrives, which may have changed since
        // the file was sent.
        commentBeans.get(positon).images.add(path);
    }

    @Override
    public void uoLoad(@NotNull List<String> path) {
        Log.i(TAG, "uoLoad: " + path.toString());
        // Row photos are uploaded through upLoadForRow, whose own callback keeps the row they
        // were picked for.
        commentBeans.get(positon).images.addAll(path);
    }


    /**
     * Sends a broadcast with action "DataCui" and an extra of the same name, just before the
     * screen closes after a successful submit.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        sendBroadcast(intent);
    }


    //选择图片
    private void showPhotoBox() {
        // Opens the album with a camera button, allows at most four photos per pick and preselects
        // resultPhotos; the result comes back with requestCode_easyPhotos.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），图片加载引擎
                .setFileProviderAuthority("com.lx.whsq.FileProvider")
                .setCount(4)//参数说明：最大可选数
                .setSelectedPhotos(resultPhotos)//参数说明：当前已选图片的集合
                .start(requestCode_easyPhotos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == requestCode_easyPhotos && resultCode == RESULT_OK) {
            // Replaces the previous pick, which also changes what the next picker shows as already
            // selected.
            resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            Log.i(TAG, "onActivityResult: " + resultPhotos.toString());
            if (resultPhotos.size() > 0) {
                // These two lists hold only this pick, but listHasPaths keeps the path of every
                // photo the rows show, across picks.
                listImageItem.clear();
                listImages.clear();
                for (Photo photo : resultPhotos) {
                    //相册
                    String path = photo.path;
                    Log.i(TAG, "onActivityResult: " + path);
                    Log.i(TAG, "onActivityResult: " + photo.toString());

                    // A path that was already picked once for this row is neither added nor uploaded
                    // again, so re-confirming a selection in the picker does not cause duplicate uploads.
                    if (!listHasPaths.contains(positon + ":" + path)) {
                        listHasPaths.add(positon + ":" + path);
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(path);
                        imageItem.setThumbnailPath(path);
                        listImageItem.add(imageItem);
                        // Each new path gets its own upload, so one pick of three new photos makes
                        // three separate requests.
                        upLoadForRow(positon, path);
                    }
                }
                Log.i(TAG, "onActivityResult: " + listImageItem.toString());
                //刷新
                // This pick's new photos are shown after the row's earlier ones.
                ArrayList<ImageItem> rowItems = new ArrayList<>(allList.get(positon).getEvaluateSelectPath());
                rowItems.addAll(listImageItem);
                // Passes the combined list to the adapter for positon, the row that requested the
                // pick.
                pingJiaQuAdapter.setImageData(positon, rowItems);
            }
        }
    }

    /**
     * Captures row and path at call time, so the answer goes to the row the photo was picked for
     * even if positon changes before the upload returns.
     */
    private void upLoadForRow(final int row, final String path) {
        // A new UpFileUtil for each photo gives each callback its own row and path, unlike the
        // shared upFileUtil whose callbacks read positon.
        new UpFileUtil(this, new UpLoadFileCallBack() {
            @Override
            public void uoLoad(@NotNull String url) {
                // An answer for a photo deleted meanwhile, or for one that already has an address
                // (picked again before its first upload answered), is not kept.
                String key = row + ":" + path;
                // For example, if the photo was removed through onRemove before this answer
                // arrives, its key is no longer in listHasPaths and the address is dropped.
                if (listHasPaths.contains(key) && !photoUrls.containsKey(key)) {
                    photoUrls.put(key, url);
                    commentBeans.get(row).images.add(url);
                }
            }

            @Override
            public void uoLoad(@NotNull List<String> urls) {
                // Addresses from this list form are added without any photoUrls entry, so onRemove
                // cannot find and remove them later.
                commentBeans.get(row).images.addAll(urls);
            }
        }).upLoad(path);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initPhotoError() {
        //7.0拍照的适配
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


}
