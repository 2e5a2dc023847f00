/*
 * Lets a user ask for a refund on an order. The order id, refund type and maximum amount come from
 * the launching intent, and a reason is chosen from a list loaded from the reasonList endpoint. Up
 * to four photos are picked and uploaded one by one, and each accepted upload answer adds that
 * photo's address to listImages. The grid, the picked photos, their paths and the path-to-address
 * map are kept in step as photos are picked or deleted. Submitting checks the reason and the
 * amount, waits until every shown photo has an address, then posts to refundOrder; on success it
 * broadcasts the DataCui action and closes.
 */
package com.lx.whsq.cuiactivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.GridImgAdapter;
import com.lx.whsq.base.ImageItem;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiadapter.CancelAdapter;
import com.lx.whsq.cuibean.LiYouBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.GlideEngine;
import com.lx.whsq.utils.Utility2;
import com.lx.whsq.view.FeedBackGridView;
import com.lxkj.qiqihunshe.app.interf.UpLoadFileCallBack;
import com.lxkj.qiqihunshe.app.retrofitnet.UpFileUtil;
import com.zhy.m.permission.MPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Implements UpLoadFileCallBack so that upload answers, whether from upFileUtil or from each
 * per-photo upload, end in its uoLoad methods.
 */
public class ShenQingTuiMoneyActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack {

    //获取传递的参数
    //订单ID
    private String orderId;
    //退款最大金额
    private String maxMoney;
    //退款类型
    private String tuiKuanType;

    private EditText editFeed;
    //资源文件
    private TextView money;
    private EditText edMoney;
    private TextView okID;
    private TextView maxMoney1;
    private RecyclerView recyclerView;
    private CancelAdapter cancelAdapter;
    //退款原因数据
    private List<LiYouBean.DataListEntity> allList;
    /**
     * The chosen reason. It is null until an item click finds a selected entry, and submitting is
     * refused while it stays null.
     */
    private LiYouBean.DataListEntity bean;
    private String cancelName;
    private FeedBackGridView gvFeedback;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shenqingtuimoney_activity);
        Utility2.setActionBar(this);
        init();
    }

    /**
     * 申请权限
     */
    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this, 1005, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initEvent() {

    }

    private void init() {

        // Upload results come back to this activity through uoLoad; photos are uploaded through
        // upLoadPhoto, which hands on only the addresses it keeps.
        upFileUtil = new UpFileUtil(this, this);

        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("申请退款");
        View titleView = findViewById(R.id.Title);
        titleView.setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        finishBack.setImageResource(R.drawable.fanhuiwhite);
        //资源文件
        TextView maxMoneyView = findViewById(R.id.TVMaxMoney);
        edMoney = findViewById(R.id.EdMoney);
        recyclerView = findViewById(R.id.recyclerView);
        editFeed = findViewById(R.id.editFeed);
        gvFeedback = findViewById(R.id.gvFeedback);
        okID = findViewById(R.id.okID);
        okID.setOnClickListener(this);


        //获取传递的参数
        tuiKuanType = getIntent().getStringExtra("tuiKuanType");
        orderId = getIntent().getStringExtra("orderId");
        maxMoney = getIntent().getStringExtra("MaxMoney");
        Log.i(TAG, "init: 退款" + orderId + "退款类型" + tuiKuanType);
        //接收最大退款金额
        maxMoneyView.setText("¥ " + maxMoney);
        edMoney.setHint("最多¥" + maxMoney + "(必填项)");
        // Order matters here: allList must exist before the adapter is built over it, and the
        // adapter must exist before getCancelDataList, whose answer appends to allList and
        // notifies that adapter.
        allList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        cancelAdapter = new CancelAdapter(mContext, allList);
        recyclerView.setAdapter(cancelAdapter);
        cancelAdapter.setOnItemClickListener(MyItemClickListener2);
        //请求网络
        getCancelDataList();
        //初始化照片库
        initPhoto();


    }

    /**
     * 退款原因列表
     */
    private void getCancelDataList() {

        Map<String, Object> parms = new HashMap<>();
        // Asks for reasons of type 1. The answer is appended rather than swapped in, so allList
        // holds one copy only because this runs once, from init.
        parms.put("type", "1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(parms));
        Log.i(TAG, "申请退款原因列表: " + NetClass.BASE_URL_API + "reasonList" + "---" + new Gson().toJson(parms));
        OkHttpHelper.getInstance().postObject(mContext, NetClass.BASE_URL_API + "reasonList", parms, new SpotsCallBack<LiYouBean>(mContext) {

            @Override
            public void onSuccess(Response response, LiYouBean o) {

                if (o.getDataList() != null) {
                    List<LiYouBean.DataListEntity> dataList = o.getDataList();

                    allList.addAll(dataList);
                }
                //更新adapter
                cancelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastFactory.getToast(mContext, "获取退款原因失败").show();
            }
        });

    }

    private ArrayList<ImageItem> listImageItem = new ArrayList<>();
    GridImgAdapter gridImgAdapter;
    /**
     * Starts at -2 and is overwritten from the adapter's getNumber on each delete callback.
     */
    private int currentImage = -2;

    private void initPhoto() {
        gridImgAdapter = new GridImgAdapter(this, listImageItem, -1);
        gvFeedback.setAdapter(gridImgAdapter);
        // This limit of 4 matches setCount(4) in showPhotoBox.
        gridImgAdapter.setMaxSize(4);
        gridImgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                showPhotoBox();
            }
        });
        gridImgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                // Items are removed only when the adapter reports -1. The same position is used
                // for the grid, the picked photos and their paths, which stay in the same order;
                // the photo's own address is removed, if its upload has answered.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    listImageItem.remove(position);
                    //新增
                    listImages.remove(photoUrls.remove(resultPhotos.get(position).path));
                    listHasPaths.remove(resultPhotos.get(position).path);
                    resultPhotos.remove(position);
                    gridImgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //上传http
    private UpFileUtil upFileUtil;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okID:

                // Checks run in order (reason, then an empty amount, then the amount's format and
                // size, then uploads), and the first failure shows a toast and stops.
                if (bean == null) {
                    ToastFactory.getToast(mContext, "退款原因不能为空").show();
                    return;
                }
                //判断退款金额不能大于支付金额

                if (TextUtils.isEmpty(edMoney.getText().toString().trim())) {
                    ToastFactory.getToast(view.getContext(), "金额不能为空").show();
                    return;
                }

                // BigDecimal compareTo ignores scale and returns -1, 0 or 1. With maxMoney 100.00,
                // an entry of 100 gives 0 and is accepted, while 100.5 gives 1 and is refused.
                // Text that is not a number, such as 12a, is caught just below.
                BigDecimal decimal = new BigDecimal(maxMoney);
                BigDecimal decimal1;
                try {
                    decimal1 = new BigDecimal(edMoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastFactory.getToast(mContext, "金额格式不正确").show();
                    return;
                }

                switch (decimal1.compareTo(decimal)) {
                    case 1:
                        //大于
                        ToastFactory.getToast(mContext, "不能大于支付金额").show();
                        return;
                    case 0:
                        //等于
                        break;
                    case -1:
                        //小于
                        break;

                }

                Log.i(TAG, "onClick: " + listImages.toString());
                Log.i(TAG, "onClick: " + listHasPaths.toString());

                // Each shown photo gains one address when its upload answers, so equal sizes mean
                // all uploads are in. With 3 photos and 2 answers the sizes are 2 and 3, and the
                // user is told uploading continues. With no photos both sizes are 0 and the refund
                // is sent at once.
                if (listImages.size() == listImageItem.size()) {
                    goToTuiKuan(orderId, tuiKuanType, cancelName, edMoney.getText().toString().trim(),
                            editFeed.getText().toString().trim(), listImages);
                } else {
                    //正在上传
                    ToastFactory.getToast(this, "正在上传凭证。。。").show();
                }


                break;


        }

    }

    /**
     * 申请退款
     */
    private void goToTuiKuan(String orderId, String tuiKuanType, String cancelName, String money, String editFeed, List<String> feedImg) {

        // The amount and description are sent as typed, trimmed, and the images are the addresses
        // in the order their uploads answered.
        Map<String, Object> parms = new HashMap<>();
        parms.put("orderId", orderId);
        parms.put("type", tuiKuanType);
        parms.put("reason", cancelName);
        parms.put("refundMoney", money);
        parms.put("desc", editFeed);
        parms.put("images", feedImg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(parms));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "refundOrder" + "---" + new Gson().toJson(parms));
        OkHttpHelper.getInstance().postObject(mContext, NetClass.BASE_URL_API + "refundOrder", parms, new SpotsCallBack<CommonBean>(mContext) {

            @Override
            public void onSuccess(Response response, CommonBean o) {
                // A result of 0 is taken as success. Any other value shows the server's resultNote
                // and leaves the screen open for another try.
                if (o.getResult().equals("0")) {
                    //退款成功
                    //需要往全部订单 和 拒绝订单 发送广播消息

                    sendDataCuiMessage();

                    finish();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(mContext, o.getResultNote()).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastFactory.getToast(mContext, "申请退款失败，请重试").show();
            }
        });

    }

    @Override
    public void uoLoad(@NotNull String s) {

        // Reached from upLoadPhoto's callback only after its check passes, so each kept address is
        // appended once.
        dismissLoading();
        listImages.add(s);

        Log.i(TAG, "uoLoad: 返回地址111" + s);
    }

    @Override
    public void uoLoad(@NotNull List<String> list) {

        // Only closes the loading indicator. Addresses that arrive as a list are logged but not
        // added to listImages, so they do not count toward the submit check.
        dismissLoading();

        Log.i(TAG, "uoLoad: 返回地址222" + list);
    }


    private CancelAdapter.OnItemClickListener MyItemClickListener2 = new CancelAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, CancelAdapter.ViewName viewName, int position, String type) {
            switch (view.getId()) {
                case R.id.llView:
                case R.id.selectCancel:
                    //选中状态
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).isSlect) {
                            bean = allList.get(i);
                            cancelName = bean.getTitle();

                        }
                    }

                    break;
            }
        }

        @Override
        public void onItemLongClick(View v) {
        }
    };

    /**
     * resultPhotos, listImageItem and listHasPaths hold the same photos in the same order, which
     * the delete listener relies on when it removes one position from each. listImages holds
     * addresses in the order the uploads answered.
     */
    ArrayList<Photo> resultPhotos = new ArrayList<>();
    ArrayList<String> listImages = new ArrayList<>();
    ArrayList<String> listHasPaths = new ArrayList<>();
    /**
     * The uploaded address of each picked photo, by path.
     */
    Map<String, String> photoUrls = new HashMap<>();
    /**
     * Ties the picker started in showPhotoBox to its case in onActivityResult.
     */
    private static final int requestCode_easyPhotos = 2021;

    //添加照片
    private void showPhotoBox() {
        // Passing resultPhotos pre-selects what is already chosen, so the picker returns the whole
        // new selection rather than only additions, and onActivityResult rebuilds every list from
        // it.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lx.whsq.FileProvider")
                .setCount(4)
                .setSelectedPhotos(resultPhotos)//当前已选中的照片集合，再次打开选择器后，选中这些照片。
                .start(requestCode_easyPhotos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCode_easyPhotos: {
                if (resultCode == RESULT_OK) {
                    // The returned list replaces resultPhotos; only a non-empty selection goes on
                    // to rebuild the other lists.
                    resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    Log.i(TAG, "onActivityResult: " + resultPhotos.toString());
                    if (resultPhotos.size() > 0) {
                        // All state is cleared and every path in the new selection is uploaded
                        // again, including photos kept from before. An earlier upload still
                        // running for a kept path can supply its address first, because
                        // upLoadPhoto accepts the first answer for a path that has none.
                        listImageItem.clear();
                        //新增
                        listImages.clear();
                        listHasPaths.clear();
                        photoUrls.clear();
                        Iterator iterator = resultPhotos.iterator();
                        while (iterator.hasNext()) {
                            Photo photo = (Photo) iterator.next();
                            //判断是否存在此地址
                            String path = photo.path;
                            Log.i(TAG, "onActivityResult: " + path);
                            Log.i(TAG, "onActivityResult: " + photo.toString());
                            //新增
                            if (!listHasPaths.contains(path)) {
                                listHasPaths.add(path);
                                ImageItem imageItem = new ImageItem();
                                imageItem.setImagePath(path);
                                imageItem.setThumbnailPath(path);
                                listImageItem.add(imageItem);
                               //有新增的照片去上传
                                    upLoadPhoto(path);
                            }
                        }
                        Log.i(TAG, "onActivityResult: " + listImageItem.toString());
                        gridImgAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }
    private static final String TAG = "ShenQingTuiMoneyActivit";

    /**
     * Uploads one photo and keeps its address with its path. An answer for a photo deleted
     * meanwhile, or for one that already has an address (picked again before its first upload
     * answered), is not kept.
     */
    private void upLoadPhoto(final String path) {
        // A separate UpFileUtil per photo lets the callback capture path, so each answer is
        // matched to its own photo.
        new UpFileUtil(this, new UpLoadFileCallBack() {
            @Override
            public void uoLoad(@NotNull String url) {
                // This check keeps listImages at one address per shown photo, which the size
                // comparison on submit depends on. Example: photo A deleted before its answer is
                // no longer in listHasPaths, so its address is dropped. A second answer for A
                // after the first has been stored finds A in photoUrls and is dropped too. In
                // either case the loading indicator is closed.
                if (listHasPaths.contains(path) && !photoUrls.containsKey(path)) {
                    photoUrls.put(path, url);
                    ShenQingTuiMoneyActivity.this.uoLoad(url);
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void uoLoad(@NotNull List<String> urls) {
                ShenQingTuiMoneyActivity.this.uoLoad(urls);
            }
        }).upLoad(path);
    }

    /**
     * 退款成功发送广播
     */
    private void sendDataCuiMessage() {

        // Sends an implicit broadcast with the action DataCui and an extra of the same name, so
        // any receiver registered for that action is told the refund went through.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        //全部订单或者拒绝订单
        intent.setAction("DataCui");
        sendBroadcast(intent);
    }

}
