/*
 * Collects a refund request for one order and submits it. The order id, refund type and maximum
 * amount arrive as intent extras; init shows the maximum and loads refund reasons into a list, and
 * clicking a row there sets the chosen reason. Each voucher image the user picks is uploaded at
 * once: its URL is collected, and pendingUploads counts uploads still running. The submit button
 * checks the reason, the running uploads and the amount, then posts everything. A success result
 * broadcasts the "DataCui" action and closes the screen. initEvent sets both the voucher click
 * listener and the picker launcher that the click opens.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiadapter.CancelAdapter;
import com.lx.whsq.cuibean.LiYouBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.FileUtils;
import com.lx.whsq.edmk.utils.PermissionUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ApplyRefundActivity";


    private  EditText edMoney;
    private  String orderId;
    /**
     * Refund type from the intent, sent unchanged as "type" in the refund request.
     */
    private  String tuiKuanType;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with cancelAdapter; getCancelDataList fills it, and the item click
     * listener scans it to find the chosen reason.
     */
    private List<LiYouBean.DataListEntity> allList;
    private CancelAdapter cancelAdapter;

    /**
     * Chosen reason entry; it stays null until an item click finds a flagged entry, and submit is
     * refused while it is null.
     */
    private LiYouBean.DataListEntity bean;
    private String cancelName;
    private EditText editFeed;
    private ImageView iv_voucher;
    private Button btn_ok;
    /**
     * Registered in initEvent; opened both straight from the voucher click and after a successful
     * permission request.
     */
    private ActivityResultLauncher<Intent> imagePickerLauncher;
    private int currentImage = -2;
    private FileUtils fileUtils = new FileUtils();
    /**
     * Upper bound of the refund, kept as the intent string; it is shown in the label and the hint
     * and parsed as a BigDecimal on submit.
     */
    private String maxMoney;
    /**
     * URLs of successful uploads; every pick adds one and nothing removes them, so several picks
     * send several URLs even though the preview shows only the last image.
     */
    private ArrayList<String> listImageUrls = new ArrayList<>();
    // Number of image uploads started but not yet finished; only changed on the main thread.
    private int pendingUploads = 0;
    /**
     * Storage permissions checked before the album opens and requested in applyPermissions.
     */
    private static final String[] permissionsGroup = {//所需权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shenqingtuimoney_activity);
        Utility2.setActionBar(this);
        init();
    }

    @Override
    protected void initData() {

    }
    private void init() {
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
        View backView = findViewById(R.id.Title);
        backView.setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        finishBack.setImageResource(R.drawable.icon_back_white);

        TextView TVMaxMoney = findViewById(R.id.TVMaxMoney);
        edMoney = findViewById(R.id.EdMoney);
        recyclerView = findViewById(R.id.recyclerView);
        editFeed = findViewById(R.id.editFeed);
        iv_voucher = findViewById(R.id.iv_voucher);
        btn_ok = findViewById(R.id.btn_ok);



        // The extras are read before the label and hint are set, because both embed maxMoney.
        tuiKuanType = getIntent().getStringExtra("tuiKuanType");
        orderId = getIntent().getStringExtra("orderId");
        maxMoney = getIntent().getStringExtra("MaxMoney");
        Log.i(TAG, "init: 退款"+orderId+"退款类型"+tuiKuanType);
        TVMaxMoney.setText("\u00A5 " + maxMoney);
        edMoney.setHint("最多\u00A5" + maxMoney + "(必填项)");


        allList = new ArrayList<>();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager2);
        // The adapter is given allList itself, so filling that list and then calling
        // notifyDataSetChanged is all the reason load needs to show its rows.
        cancelAdapter = new CancelAdapter(mContext, allList);
        recyclerView.setAdapter(cancelAdapter);
        cancelAdapter.setOnItemClickListener(MyItemClickListener2);
        getCancelDataList();


    }

    @Override
    protected void initEvent() {
        iv_voucher.setOnClickListener(this);
        btn_ok.setOnClickListener(this);


        //图片返回
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick, or a result with no data or no URI, leaves the preview and
                    // the counter unchanged.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        Intent data = result.getData();
                        if (data.getData() != null) {
                            Uri selectedImageUri = data.getData();
                            Log.i(TAG, "selectedImageUri+: " + selectedImageUri);
                            // The preview is set before the upload finishes, so the image stays
                            // shown even if the upload later fails.
                            iv_voucher.setImageURI(selectedImageUri);

                            // 上传图片，成功后记录图片地址
                            pendingUploads++;
                            fileUtils.uploadImage(mContext, selectedImageUri, new FileUtils.UploadCallback() {
                                @Override
                                public void onUploadSuccess(String url) {
                                    listImageUrls.add(url);
                                    ApplyRefundActivity.this.runOnUiThread(() -> pendingUploads--);
                                }

                                @Override
                                public void onUploadFailed(String errorMessage) {
                                    ApplyRefundActivity.this.runOnUiThread(() -> {
                                        pendingUploads--;
                                        // 弹出失败提示
                                        ToastUtils.show(mContext, errorMessage);
                                    });
                                }
                            });
                        }
                    }
                }
        );


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://提交
                // Checks run in this order: reason chosen, no uploads running, amount not empty,
                // amount parseable, amount not above the maximum; the first failure shows a toast
                // and stops the submit.
                if (bean==null){
                    ToastUtils.show(mContext, "退款原因不能为空");
                    return;
                }
                if (pendingUploads > 0) {
                    ToastUtils.show(mContext, "图片上传中，请稍候");
                    return;
                }
                if (TextUtils.isEmpty(edMoney.getText().toString().trim())){
                    ToastUtils.show(v.getContext(), "金额不能为空");
                    return;
                }

                BigDecimal bigDecimal= new BigDecimal(maxMoney);
                BigDecimal inputMoney;
                try {
                    inputMoney = new BigDecimal(edMoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.show(mContext, "金额格式不正确");
                    return;
                }
                // compareTo gives 1 only when the input is larger and ignores scale: with maxMoney
                // "50.00", an input of "50" gives 0 and passes, while "50.01" gives 1 and is
                // refused.
                if (inputMoney.compareTo(bigDecimal)>=1){
                    ToastUtils.show(mContext, "不能大于支付金额");
                    return;

                }





                // The description may be empty, and images holds every upload that succeeded:
                // none is still running here.
                goToTuiKuan(orderId,tuiKuanType,cancelName,edMoney.getText().toString().trim(),editFeed.getText().toString().trim(),listImageUrls);
                break;
            case R.id.iv_voucher:

                // Without both storage permissions, a dialog explains the request first; only its
                // right button dismisses it and goes on to applyPermissions, and the left button
                // does nothing here.
                if (!PermissionUtils.check(mContext, permissionsGroup)) {
                    //没有权限时先弹窗说明，同意后再申请权限
                    WHCommonDialog ceShiDialog = new WHCommonDialog(mContext, "即将申请您手机的相册权限"
                            , "访问您的照片以便您能正常使用上传图片等服务", "拒绝", "同意");
                    ceShiDialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnR() {
                            ceShiDialog.dismiss();
                            applyPermissions();
                        }


                        @Override
                        public void onClickBtnL() {

                        }
                    });
                    ceShiDialog.show();
                } else {
                    //打开相册
                    SystemUtils.openSystemAlbum(imagePickerLauncher,false);
                }
                break;

        }
    }


    /**
     * 获取退款理由列表
     */
    private void getCancelDataList() {
        Map<String, Object> map = new HashMap<>();
        // Type "1" asks the reasonList endpoint for refund reasons; the cancel screen asks the
        // same endpoint with "0".
        map.put("type", "1");
        String json2 = new Gson().toJson(map);
        RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json2);

        Log.i(TAG, "申请退款原因列表: " + NetClass.BASE_URL_API + "reasonList" + "---" + json2);

        OkHttpHelper.getInstance().postObject(mContext,
                NetClass.BASE_URL_API + "reasonList"
                , map, new SpotsCallBack<LiYouBean>(mContext) {
            @Override
            public void onSuccess(Response response, LiYouBean liYouBean) {
                // A null list leaves the reasons empty, but the adapter is still notified. Errors
                // show a message, and the list then stays empty.
                if (liYouBean.getDataList() != null) {
                    List<LiYouBean.DataListEntity> list = liYouBean.getDataList();
                    allList.addAll(list);
                }
                cancelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                //数据请求失败
                ToastUtils.show(mContext, "获取退款原因失败");
            }


        });
    }

    /**
     * 申请退款
     */
    private void goToTuiKuan(String orderId,String tuiKuanType,String cancelName,String trim,String DataCui,List<String> list) {
        // The amount is sent as the trimmed text the user typed, the reason as the chosen title,
        // and images as the list of uploaded URLs, which may be empty.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);//订单id
        map.put("type", tuiKuanType);
        map.put("reason", cancelName);
        map.put("refundMoney", trim);
        map.put("desc", DataCui);
        map.put("images", list);


        String json2 = new Gson().toJson(map);
        RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json2);

        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "refundOrder" + "---" + json2);

        OkHttpHelper.getInstance().postObject(mContext,
                NetClass.BASE_URL_API + "refundOrder"
                , map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean liYouBean) {
                // Only a result of "0" counts as success: the broadcast goes out and the screen
                // closes. Any other result shows the server's note and keeps the form open for
                // another try.
                if (liYouBean.getResult().equals("0")) {
                    sendDataCuiMessage();//发送成功广播
                    finish();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastUtils.show(mContext, liYouBean.getResultNote());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                //数据请求失败
                ToastUtils.show(mContext, "提交失败，请稍后重试");
            }


        });
    }

    //取消的原因
    private CancelAdapter.OnItemClickListener MyItemClickListener2 = new CancelAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, CancelAdapter.ViewName viewType, final int position, String item) {
            switch (v.getId()) {
                case R.id.llView:
                case R.id.selectCancel:
                    // The whole list is scanned and the last entry flagged isSlect wins; if no
                    // entry is flagged, bean and cancelName keep their earlier values.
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
     * 发送DataCui广播
     */
    private void sendDataCuiMessage() {

        // Receivers registered for the "DataCui" action get this broadcast; its extra carries the
        // same string.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        sendBroadcast(intent);

    }


    private void applyPermissions() {
        // RxPermissions emits true only when every permission in the group is granted; then the
        // album opens, and otherwise a toast points the user to the settings.
        new RxPermissions(this).request(permissionsGroup)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        SystemUtils.openSystemAlbum(imagePickerLauncher,false);
                    } else {
                        Toast.makeText(mContext, "您拒绝了权限申请，请在设置中开启权限！", Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
