/*
 * Confirms adding a product to the user's agent list, or replacing an entry in it, using product
 * data passed in as intent extras. initData reads the mode (isChange, plus nfhgGUID in change
 * mode), the source code, ID, sign, name and image, then shows the name with a source label and
 * loads the image. The OK button sends either the add request or the change request with the same
 * product fields. On result "0", either request finishes this screen and starts a new
 * NFHGoodsActivity, whose initData fetches the count and page one again.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NFHGoodsAddActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "NFHGoodsAddActivity";

    private ImageView iv_goodsImage;
    private TextView tv_goodsName;

    private Button btn_OK;

    private String source;
    private String sourceName;
    private String goodsId;
    private String goodsSign;
    private String goodsName;
    private String goodsImageUrl;

    private String nfhgGUID;

    /**
     * Defaults to add mode when the caller passes no "isChange" extra.
     */
    private boolean isChange = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_nfhgoods_add);

        iv_goodsImage = findViewById(R.id.iv_goodsImage);
        tv_goodsName = findViewById(R.id.tv_goodsName);

        btn_OK = findViewById(R.id.btn_OK);
    }

    @Override
    protected void initEvent() {
        btn_OK.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("全国厂家总店代理产品");

        isChange = getIntent().getBooleanExtra("isChange",false);
        // In change mode the button is relabeled and the GUID of the entry to replace is kept for
        // changeNFHGoods.
        if (isChange) {
            nfhgGUID = getIntent().getStringExtra("nfhgGUID");

            btn_OK.setText("替换");
        }

        // The "type" extra is required: a missing value is null and throws on equals. Unrecognised
        // codes get the fallback label but are still sent as they are.
        source = getIntent().getStringExtra("type");
        if (source.equals("YD")) {
            sourceName = "云店";
        } else if (source.equals("ALI")) {
            sourceName = "淘宝/天猫";
        } else if (source.equals("PDD")) {
            sourceName = "拼多多";
        } else if (source.equals("JD")) {
            sourceName = "京东";
        } else {
            sourceName = "其他";
        }

        goodsId = getIntent().getStringExtra("productId");
        goodsSign = getIntent().getStringExtra("Goods_sign");
        // The "productName" extra is also required; spaces are removed, and the stripped name is
        // both displayed and sent in the request.
        goodsName = getIntent().getStringExtra("productName").replace(" ","");

        tv_goodsName.setText("["+sourceName+"]"+goodsName);

        goodsImageUrl = getIntent().getStringExtra("productImage");
        // The app logo is shown while the image loads and also if it fails to load.
        Glide.with(mContext)
                .load(goodsImageUrl)
                .apply(new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo))
                .into(iv_goodsImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_OK:
                // The mode read in initData decides which request the single button sends.
                if (isChange) {
                    changeNFHGoods();
                } else {
                    addNFHGoods();
                }
                break;
        }
    }

    //新增
    private void addNFHGoods() {
        //创建新的map
        Map<String, String> map = new HashMap<>();
        //uid
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("source", source);
        map.put("productId", goodsId);
        // The goodssign key is always present, but it carries a value only for PDD; other sources
        // send an empty string.
        if (source.equals("PDD")) {
            map.put("goodssign", goodsSign);
        } else {
            map.put("goodssign", "");
        }
        map.put("productName", goodsName);
        map.put("productImage", goodsImageUrl);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));

        Log.i(TAG, APIUrls.ForNFHGoodsAdd + "---" + new Gson().toJson(map));

        //访问网络
        OkHttpHelper.getInstance()
                .post(mContext, APIUrls.ForNFHGoodsAdd, map, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        //是零则代表成功
                        if ("0".equals(resultBean.result)) {
                            // Finishes this screen and starts a new list activity instead of
                            // returning to an earlier one, so the list and count are loaded again.
                            finish();

                            ToastFactory.getToast(mContext, "添加成功").show();

                            Intent intent = new Intent(mContext, NFHGoodsActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }

                });

    }

    //替换
    private void changeNFHGoods() {
        //创建新的map
        Map<String, String> map = new HashMap<>();
        // Identifies the entry being replaced; it is null if the caller set isChange without
        // passing "nfhgGUID".
        map.put("nfhgguid", nfhgGUID);
        map.put("source", source);
        map.put("productId", goodsId);
        if (source.equals("PDD")) {
            map.put("goodssign", goodsSign);
        } else {
            map.put("goodssign", "");
        }
        map.put("productName", goodsName);
        map.put("productImage", goodsImageUrl);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));

        Log.i(TAG, APIUrls.ForNFHGoodsChange + "---" + new Gson().toJson(map));

        //访问网络
        OkHttpHelper.getInstance()
                .post(mContext, APIUrls.ForNFHGoodsChange, map, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        //是零则代表成功
                        if ("0".equals(resultBean.result)) {
                            // Same finish-and-reopen sequence as the add request, with a different
                            // toast.
                            finish();

                            ToastFactory.getToast(mContext, "替换成功").show();

                            Intent intent = new Intent(mContext, NFHGoodsActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }

                });

    }
}
