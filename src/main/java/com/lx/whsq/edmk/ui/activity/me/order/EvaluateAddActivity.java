/*
 * Lets the user rate and review one product from a cloud-store order, attach photos and send the
 * review. initData loads the order detail. When that succeeds, the first line item fills the
 * header and seeds one OrderCommentBean with defaults. Each photo picked through
 * imagePickerLauncher is uploaded at once, and pendingUploads counts uploads still in flight.
 * submit refuses to send while that count is above zero or before the detail has loaded. It then
 * copies the goods rating, text and uploaded URLs into the first comment, posts the evaluation,
 * broadcasts "DataCui" on success and closes.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuibean.OrderCommentBean;
import com.lx.whsq.cuibean.YunOrderDetailBeanPingjia;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.FileUtils;
import com.lx.whsq.edmk.utils.PermissionUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 云订单商品评价
 */
public class EvaluateAddActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "EvaluateAddActivity";
    /**
     * The same group is used to test for the permission in onClick and to request it in
     * applyPermissions.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private LinearLayout ll_title;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_storeName;
    private RoundedImageView riv_goodsImage;
    private TextView tv_goodsName;
    private TextView tv_price;
    private TextView tv_num;
    private RatingBar ratBar_storeScore;
    private RatingBar ratBar_goodsScore;
    private EditText et_evaluate;
    private ImageView iv_voucher;
    private Button btn_ok;
    private String orderId;
    /**
     * getOrderDetail adds one entry per successful load. submit only reads and changes index 0,
     * and sends the whole list as evaluateList.
     */
    private List<OrderCommentBean> listOrderComment = new ArrayList<>();
    private FileUtils fileUtils = new FileUtils();
    /**
     * Holds the URLs returned by successful uploads, in the order the uploads finish. It is never
     * trimmed, so every photo picked and uploaded is sent, although the preview shows only the
     * latest one.
     */
    private ArrayList<String> listImageUrls = new ArrayList<>();
    // Number of image uploads started but not yet finished; only changed on the main thread.
    private int pendingUploads = 0;
    private ActivityResultLauncher<Intent> imagePickerLauncher;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shoppingjia_activity);
        Utility2.setActionBar(EvaluateAddActivity.this);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.finishBack);
        tv_title = findViewById(R.id.titleName);
        tv_storeName = findViewById(R.id.tv_storeName);
        riv_goodsImage = findViewById(R.id.riv_goodsImage);
        tv_goodsName = findViewById(R.id.tv_goodsName);
        tv_price = findViewById(R.id.tv_price);
        tv_num = findViewById(R.id.tv_num);
        ratBar_storeScore = findViewById(R.id.ratBar_storeScore);
        ratBar_goodsScore = findViewById(R.id.ratBar_goodsScore);
        et_evaluate = findViewById(R.id.et_evaluate);
        iv_voucher = findViewById(R.id.iv_voucher);
        btn_ok = findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        iv_voucher.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // AndroidX requires launchers to be registered before the activity reaches STARTED.
        // Registering here during setup meets that rule; registering from a click handler would
        // throw.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                Uri selectedImageUri = result.getData().getData();
                if (selectedImageUri != null) {
                    Log.i(TAG, "selectedImageUri+: " + selectedImageUri);
                    iv_voucher.setImageURI(selectedImageUri);
                    // The counter goes up before the upload starts, so a submit tapped while the
                    // request is running is held back.
                    pendingUploads++;
                    fileUtils.uploadImage(mContext, selectedImageUri, new FileUtils.UploadCallback() {
                        @Override
                        public void onUploadSuccess(String imageUrl) {
                            listImageUrls.add(imageUrl);
                            // The decrement runs on the main thread so it matches the thread that
                            // increments the counter and the one where submit reads it.
                            runOnUiThread(() -> pendingUploads--);
                        }

                        @Override
                        public void onUploadFailed(String errorMessage) {
                            runOnUiThread(() -> {
                                pendingUploads--;
                                ToastUtils.show(mContext, errorMessage);
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        ll_title.setBackgroundColor(getResources().getColor(R.color.app));
        tv_title.setTextColor(getResources().getColor(R.color.white));
        tv_title.setText("云店商品评价");
        iv_back.setImageResource(R.drawable.icon_back_white);
        iv_back.setVisibility(View.VISIBLE);
        // Both ratings start at five, so submit's zero checks only trip if the user drags a bar
        // below one star.
        ratBar_storeScore.setRating((float) 5.0);
        ratBar_goodsScore.setRating((float) 5.0);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing; the value is passed unchanged to
        // both the detail and the evaluate requests.
        orderId = intent.getStringExtra("orderId");
        getOrderDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voucher:
                // If the permission is missing, an explanation dialog comes first. The system
                // request only starts when the user taps the right-hand button.
                if (!PermissionUtils.check(mContext, permissionsGroup)) {
                    WHCommonDialog dialog = new WHCommonDialog(mContext, "即将申请您手机的相册权限", "访问您的照片以便您能正常使用上传产品照片服务", "拒绝", "同意");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnR() {
                            dialog.dismiss();
                            applyPermissions();
                        }

                        @Override
                        public void onClickBtnL() {
                        }
                    });
                    dialog.show();
                } else {
                    SystemUtils.openSystemAlbum(imagePickerLauncher, false);
                }
                break;
            case R.id.btn_ok:
                submit();
                break;
            default:
                break;
        }
    }

    private void applyPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The emitted boolean is true only when every permission in the group was granted.
        // Otherwise the user is told to enable it in settings.
        rxPermissions.request(permissionsGroup).subscribe(aBoolean -> {
            if (aBoolean) {
                SystemUtils.openSystemAlbum(imagePickerLauncher, false);
            } else {
                Toast.makeText(mContext, "您拒绝了权限申请，请在设置中开启权限！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "ydOrderDetail---" + new Gson().toJson(map));
        // The order id is sent as the request body. The typed callback fills the header views and
        // seeds the comment list.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ydOrderDetail", map, new SpotsCallBack<YunOrderDetailBeanPingjia>(mContext) {
            @Override
            public void onSuccess(Response response, YunOrderDetailBeanPingjia orderDetailBean) {
                String storeName = orderDetailBean.getShopName();
                tv_storeName.setText(storeName);
                // Only the first line item is shown and evaluated. With a null or empty list,
                // listOrderComment stays empty and submit later returns without doing anything.
                if (orderDetailBean.getDataList() != null && !orderDetailBean.getDataList().isEmpty()) {
                    YunOrderDetailBeanPingjia.DataListEntity listEntity =  orderDetailBean.getDataList().get(0);
                    if (listEntity != null) {
                        String image = listEntity.getCoverImage();
                        if (!TextUtils.isEmpty(image)) {
                            Picasso.with(mContext).load(image).
                                    into(riv_goodsImage);
                        }
                        tv_goodsName.setText(listEntity.getProductName());
                        tv_price.setText(listEntity.getPrice());
                        tv_num.setText(listEntity.getCount());
                        // The comment starts with score "5" and placeholder text. submit
                        // overwrites the score every time, but replaces the text only when the
                        // user typed something.
                        OrderCommentBean commentBean = new OrderCommentBean();
                        commentBean.setItemId(listEntity.getItemId());
                        commentBean.setProductId(listEntity.getProductId());
                        commentBean.setScore("5");
                        commentBean.setContent("此用户没有评价内容");
                        listOrderComment.add(commentBean);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "获取订单详情失败，请稍后重试");
            }
        });
    }

    /**
     * 提交评价订单
     */
    private void submit() {
        // The cast truncates the float rating: 4.5 stars becomes 4, and 0.5 becomes 0, which is
        // then rejected.
        int storeScore = (int) ratBar_storeScore.getRating();
        int goodsScore = (int) ratBar_goodsScore.getRating();
        if (storeScore <= 0) {
            ToastUtils.show(mContext, "请给总体评分打分");
            return;
        }
        if (goodsScore <= 0) {
            ToastUtils.show(mContext, "请给商品评分打分");
            return;
        }
        // order detail not loaded yet, nothing to evaluate
        if (listOrderComment.isEmpty()) {
            return;
        }
        if (pendingUploads > 0) {
            ToastUtils.show(mContext, "图片上传中，请稍候");
            return;
        }
        // The goods rating goes on the item's comment, while the store rating travels separately
        // as shopScore.
        listOrderComment.get(0).setScore(goodsScore + "");
        // Clearing before addAll means a retry after a failed submit sends each URL once instead
        // of appending the list again.
        listOrderComment.get(0).images.clear();
        listOrderComment.get(0).images.addAll(listImageUrls);
        String evaluate = et_evaluate.getText().toString();
        // Empty input keeps the placeholder content set in getOrderDetail.
        if (!TextUtils.isEmpty(evaluate)) {
            listOrderComment.get(0).setContent(evaluate);
        }
        Map<String, Object> map = new HashMap();
        map.put("uid", SPUtils.get("uid"));
        map.put("type", "0");
        map.put("orderId", orderId);
        map.put("shopScore", storeScore);
        map.put("evaluateList", listOrderComment);
        OkHttpHelper.getInstance().postObject(mContext, NetClass.BASE_URL_API + "evaluateOrder", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // The code treats result "0" as success. Any other result shows the server's note
                // and keeps the screen open so the user can retry.
                if (commonBean.getResult().equals("0")) {
                    ToastUtils.show(mContext, "提交成功");
                    // The broadcast is sent before finish, so listeners hear about the new review
                    // while this screen is closing.
                    sendDataCuiMessage();
                    finish();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastUtils.show(mContext, commonBean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "提交失败，请稍后重试");
            }
        });
    }

    /**
     * Sends a broadcast whose action and extra are both "DataCui". Any receiver registered for
     * that action is told that an evaluation was submitted.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        sendBroadcast(intent);
    }
}
