/*
 * Lets the user apply for a refund on an order. It loads refund reasons into a single-choice list,
 * uploads picked album images in the background, and posts the chosen reason, the typed amount, a
 * description and the image URLs. The order id and the refund ceiling arrive as Intent extras in
 * initData; the ceiling is shown on screen and checked again before submitting. The reason is set
 * either by the loaded list's default choice or by the item click handler. toRefund reads it
 * together with the pendingUploads counter and the images list that the upload callbacks fill.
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
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.me.order.ReasonListAdapter;
import com.lx.whsq.edmk.ui.bean.me.order.ReasonListBean;
import com.lx.whsq.edmk.utils.FileUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrderYDRefundApplyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ApplyRefundActivity";
    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private TextView tv_maxMoney;
    private EditText et_money;
    private EditText et_content;
    private ImageView iv_upload;
    private Button btn_ok;

    /**
     * Read from the "orderId" extra in initData and sent unchanged with the refund request.
     */
    private String orderId;
    /**
     * Refund ceiling as a string from the "maxMoney" extra; it is displayed in tv_maxMoney and
     * parsed as a double only when the user submits.
     */
    private String maxMoney;
    /**
     * Title of the selected reason. It stays null until the reason list loads with at least one
     * entry or an item is clicked, and toRefund refuses to submit while it is null.
     */
    private String reason;

    /**
     * The adapter is built with this list, and items are replaced or flagged in place before
     * notifyDataSetChanged is called.
     */
    private List<ReasonListBean.DataItem> list = new ArrayList<>();
    private ReasonListAdapter adapter;

    private FileUtils fileUtils = new FileUtils();
    // 创建一个列表来存储上传后的图片路径
    private ArrayList<String> images = new ArrayList<>();
    // Number of image uploads started but not yet finished; only changed on the main thread.
    private int pendingUploads = 0;
    /**
     * Registered during setup because registerForActivityResult must be called before the activity
     * is started.
     */
    private ActivityResultLauncher<Intent> imagePickerLauncher;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_yd_refund_apply);
        Utility2.setActionBar(this);

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        tv_maxMoney = findViewById(R.id.tv_maxMoney);
        et_money = findViewById(R.id.et_money);
        et_content = findViewById(R.id.et_content);
        iv_upload = findViewById(R.id.iv_upload);
        btn_ok = findViewById(R.id.btn_ok);

        // The adapter is created here in initView so that initEvent can attach its click listener
        // and getReasonList can notify it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReasonListAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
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
                    // Cancelled picks and results without data are ignored, so no upload is
                    // counted for them.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        // 获取选定的图片URI
                        Uri imageUri = result.getData().getData();
                        if (imageUri != null) {
                            Log.i(TAG, "selectedImageUri+: " + imageUri);
                            // 将选定的图片设置到 ImageView 中
                            iv_upload.setImageURI(imageUri);
                            // 上传图片到服务器
                            pendingUploads++;
                            // The counter is raised before the upload starts, and each callback
                            // lowers it once on the main thread, so toRefund's check sees the
                            // uploads still in flight.
                            fileUtils.uploadImage(mContext, imageUri, new FileUtils.UploadCallback() {
                                @Override
                                public void onUploadSuccess(String imageUrl) {
                                    // 处理上传成功
                                    // 在这里将返回的图片路径保存或进一步处理
                                    images.add(imageUrl);
                                    runOnUiThread(() -> pendingUploads--);
                                }

                                @Override
                                public void onUploadFailed(String errorMessage) {
                                    // 处理上传失败
                                    // 在这里根据需要显示错误消息等
                                    runOnUiThread(() -> {
                                        // A failed upload still lowers the counter; otherwise
                                        // toRefund would keep reporting that uploads are in
                                        // progress.
                                        pendingUploads--;
                                        ToastUtils.show(mContext, errorMessage);
                                    });
                                }
                            });
                        }
                    }
                });

        adapter.setOnItemClickListener(new ReasonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clearing every flag before setting the clicked one keeps exactly one reason
                // chosen. The full refresh also redraws the row that was chosen before.
                for (ReasonListBean.DataItem dataItem : list) {
                    dataItem.setChoose(false);
                }
                list.get(position).setChoose(true);
                reason = list.get(position).getTitle();
                adapter.notifyDataSetChanged();
                LogUtils.i("reason=" + reason);
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText("申请退款");

        // 获取传递过来的参数
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        maxMoney = intent.getStringExtra("maxMoney");

        // With the extra "50.00" the label reads "最多可退 ¥ 50.00".
        tv_maxMoney.setText("最多可退 ¥ " + maxMoney);

        // Requests the reasons of type "1" and posts the map through postObject.
        getReasonList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_upload) {
            SystemUtils.openSystemAlbum(imagePickerLauncher, false);
        } else if (id == R.id.btn_ok) {
            toRefund();
        }
    }

    private void getReasonList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, jsonStr);
        Log.i(TAG, APIUrls.ForYDOrderReasonList + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().postObject(mContext, APIUrls.ForYDOrderReasonList, map, new SpotsCallBack<ReasonListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ReasonListBean beanObjext) {
                // A null data list leaves the current list and selection untouched. An empty one
                // clears the list but leaves reason at its previous value.
                if (beanObjext.getDataList() != null) {
                    list.clear();
                    list.addAll(beanObjext.getDataList());
                    // 默认选中第一个原因
                    if (!list.isEmpty()) {
                        list.get(0).setChoose(true);
                        reason = list.get(0).getTitle();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "获取退款原因失败");
            }
        });
    }

    /**
     * Validates in this order: reason chosen, no pending uploads, amount not empty, then the
     * numeric amount against the ceiling. The first failure shows a toast and stops.
     */
    private void toRefund() {
        if (reason == null) {
            ToastUtils.show(mContext, "退款原因不能为空");
            return;
        }
        if (pendingUploads > 0) {
            ToastUtils.show(mContext, "图片上传中，请稍候");
            return;
        }
        String money = et_money.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(mContext, "请填写要退款的金额");
            return;
        }

        // 比较双方的数值
        // Without the maxMoney extra there is no ceiling to compare with, so only the typed
        // amount is checked.
        try {
            // With maxMoney "50.00", typing "60" gives 60.0 > 50.0 and is rejected, while "50"
            // passes because only a larger value fails. "5a" throws and shows the invalid-amount
            // toast, and a non-numeric maxMoney also lands in that catch.
            double value = Double.parseDouble(money);
            if (maxMoney != null && value > Double.parseDouble(maxMoney)) {
                ToastUtils.show(mContext, "超出最大可退款金额");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.show(mContext, "请填写正确的退款金额");
            return;
        }

        String desc = et_content.getText().toString();

        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("reason", reason);
        // The amount goes as the typed string, not the parsed double. The description is sent even
        // when it is empty, because it is not checked.
        map.put("money", money);
        map.put("desc", desc);
        map.put("images", images);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, jsonStr);
        Log.i(TAG, APIUrls.ForYDOrderRefundApply + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().postObject(mContext, APIUrls.ForYDOrderRefundApply, map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean beanObjext) {
                // A result of "0" closes the screen without a toast; any other result shows
                // resultNote and keeps the form for another try.
                if (beanObjext.getResult().equals("0")) {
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
