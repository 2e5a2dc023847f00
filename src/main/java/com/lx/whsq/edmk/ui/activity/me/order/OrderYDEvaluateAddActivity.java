/*
 * Lets the user rate and review one order item. It loads the order detail to show the factory and
 * the item, uploads picked album images in the background, and posts the two star scores, the
 * review text and the collected image URLs. The picker launcher is registered in initEvent. The
 * order id read in initData feeds both the detail request and the submit request. The
 * pendingUploads counter and the images list are shared between the upload callbacks and submit,
 * which refuses to post while any upload is still running.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

import android.app.Activity;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.bean.me.order.YDOrderBean;
import com.lx.whsq.edmk.ui.bean.me.order.YDOrderDetailBean;
import com.lx.whsq.edmk.utils.FileUtils;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrderYDEvaluateAddActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "EvaluateAddActivity";
    private LinearLayout ll_title;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_factoryName;
    private ImageView iv_goodsImage;
    private TextView tv_goodsName;
    private TextView tv_price;
    private TextView tv_num;
    private RatingBar ratBar_factoryScore;
    private RatingBar ratBar_goodsScore;
    private EditText et_evaluate;
    private ImageView iv_upload;
    private Button btn_ok;

    /**
     * Read in initData from the "orderId" Intent extra and sent with both the detail request and
     * the evaluate request.
     */
    private String orderId;

    /**
     * Performs the uploads: each picked image goes through uploadImage with a callback that
     * reports either the stored image URL or an error message.
     */
    private FileUtils fileUtils = new FileUtils();

    // 创建一个列表来存储上传后的图片路径
    private ArrayList<String> images = new ArrayList<>();
    // Number of image uploads started but not yet finished; only changed on the main thread.
    private int pendingUploads = 0;
    /**
     * Created during setup in initEvent rather than when the upload image is tapped, because
     * registerForActivityResult must be called before the activity is started.
     */
    private ActivityResultLauncher<Intent> imagePickerLauncher;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_yd_evaluate_add);
        Utility2.setActionBar(this);

        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.finishBack);
        tv_title = findViewById(R.id.titleName);
        tv_factoryName = findViewById(R.id.tv_factoryName);
        iv_goodsImage = findViewById(R.id.iv_goodsImage);
        tv_goodsName = findViewById(R.id.tv_goodsName);
        tv_price = findViewById(R.id.tv_price);
        tv_num = findViewById(R.id.tv_num);
        ratBar_factoryScore = findViewById(R.id.ratBar_factoryScore);
        ratBar_goodsScore = findViewById(R.id.ratBar_goodsScore);
        et_evaluate = findViewById(R.id.et_evaluate);
        iv_upload = findViewById(R.id.iv_upload);
        btn_ok = findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        iv_upload.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        // 初始化注册表
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick or a result with no Intent is ignored, so nothing is
                    // counted and nothing is uploaded.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        // 获取选定的图片URI
                        Uri imageUri = result.getData().getData();
                        if (imageUri != null) {
                            Log.i(TAG, "imageUri+: " + imageUri);
                            // 将选定的图片设置到 ImageView 中
                            iv_upload.setImageURI(imageUri);
                            // 上传图片到服务器
                            pendingUploads++;
                            // The counter is raised before the upload starts, so a submit tapped
                            // in the meantime already sees it; each of the two callbacks lowers it
                            // once. The preview shows only the latest pick, while every successful
                            // upload stays in images.
                            fileUtils.uploadImage(mContext, imageUri, new FileUtils.UploadCallback() {
                                @Override
                                public void onUploadSuccess(String imageUrl) {
                                    // 处理上传成功
                                    // 在这里将返回的图片路径保存或进一步处理
                                    images.add(imageUrl);
                                    // The decrement is posted to the main thread so the counter is
                                    // only read and written there, where submit checks it.
                                    runOnUiThread(() -> pendingUploads--);
                                }

                                @Override
                                public void onUploadFailed(String errorMessage) {
                                    // 处理上传失败
                                    // 在这里根据需要显示错误消息等
                                    runOnUiThread(() -> {
                                        // A failed upload adds nothing to images but must still
                                        // lower the counter, or submit would keep refusing with
                                        // the uploading message.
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

        // Both scores start at full marks, so the user can submit without touching either bar.
        ratBar_factoryScore.setRating(5);
        ratBar_goodsScore.setRating(5);

        // 获取传递过来的参数
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");

        // The detail request only fills the header views; submit does not wait for it or use its
        // result.
        getOrderDetail();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_ok) {
            submit();
        } else if (id == R.id.iv_upload) {
            SystemUtils.openSystemAlbum(imagePickerLauncher, false);
        }
    }

    /**
     * Sends the order id to the detail endpoint through OkHttpHelper.post. The parsed
     * YDOrderDetailBean fills the factory name and, when an item is present, the item's image,
     * name and price, plus the quantity shown as "x2" for a num of 2.
     */
    private void getOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, jsonStr);
        Log.i(TAG, APIUrls.ForYDOrderDetail + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDOrderDetail, map, new SpotsCallBack<YDOrderDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDOrderDetailBean beanObjext) {
                tv_factoryName.setText(beanObjext.getFactory().getName());

                if (beanObjext.getItem() != null) {
                    YDOrderBean.OrderItem.YDGoodsItem data = beanObjext.getItem();
                    if (data != null) {
                        ImageUtils.load(data.getGoodsImage(), iv_goodsImage);
                        tv_goodsName.setText(data.getGoodsName());
                        tv_price.setText(data.getPrice());
                        tv_num.setText("x" + data.getNum());
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "获取订单详情失败，请稍后重试");
            }
        });
    }

    private void submit() {
        // The cast drops the fraction, so a rating of 4.5 is sent as 4, and a rating of 0.5
        // becomes 0 and is rejected below.
        int factoryScore = (int) ratBar_factoryScore.getRating();
        int goodsScore = (int) ratBar_goodsScore.getRating();

        if (factoryScore <= 0) {
            ToastUtils.show(mContext, "请给总体评分打分");
            return;
        }
        if (goodsScore <= 0) {
            ToastUtils.show(mContext, "请给商品评分打分");
            return;
        }

        String content = et_evaluate.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请填写商品评价内容");
            return;
        }
        // Checked after the form fields, so missing input is reported first. Posting with uploads
        // still in flight would leave their URLs out of images.
        if (pendingUploads > 0) {
            ToastUtils.show(mContext, "图片上传中，请稍候");
            return;
        }

        // The uid comes from SPUtils storage, and the scores go as ints. The content is sent as
        // typed: TextUtils.isEmpty only rejects zero length, so text made only of spaces passes.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("orderId", orderId);
        map.put("factoryScore", factoryScore);
        map.put("goodsScore", goodsScore);
        map.put("content", content);
        // Sent as a JSON array of URLs. It is empty when no upload has succeeded.
        map.put("images", images);
        Log.i(TAG, APIUrls.ForYDOrderEvaluate + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().postObject(mContext, APIUrls.ForYDOrderEvaluate, map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean beanObjext) {
                // A result of "0" counts as success and closes the screen; any other result shows
                // the server's resultNote and keeps the form so the user can try again.
                if (beanObjext.getResult().equals("0")) {
                    ToastUtils.show(mContext, "提交成功");
                    finish();
                } else {
                    ToastUtils.show(mContext, beanObjext.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "提交失败，请稍后重试");
            }
        });
    }
}
