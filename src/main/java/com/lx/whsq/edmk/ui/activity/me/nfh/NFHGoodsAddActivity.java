/*
 * Lets the user submit one picked product as a promoted product, either adding it as a new entry
 * or replacing an existing one. initData reads a PickGoods from the launching Intent and shows its
 * source-tagged name and image. The confirm button's label and its action both follow
 * PickGoods.isChange(). addNFHGoods and changeNFHGoods build nearly the same parameter map and
 * post it through OkHttpHelper. On a result of "0" each closes this screen, shows a toast and
 * opens NFHGoodsActivity.
 */
package com.lx.whsq.edmk.ui.activity.me.nfh;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NFHGoodsAddActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NFHGoodsAddActivity";

    private ImageView iv_goodsImage;
    private TextView tv_goodsName;
    private Button btn_ok;

    /**
     * Set once in initData from the Intent extra "pickGoods". It is read by onClick and by both
     * request builders, so it must be non-null before the button is clicked.
     */
    private PickGoods pickGoods;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_nfhgoods_add);
        iv_goodsImage = findViewById(R.id.iv_goodsImage);
        tv_goodsName = findViewById(R.id.tv_goodsName);
        btn_ok = findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("申请全国厂家总店需要推广的产品");
        // The caller must supply a PickGoods under the key "pickGoods". Without it
        // getSerializableExtra returns null and the isChange() call below throws
        // NullPointerException.
        pickGoods = (PickGoods) getIntent().getSerializableExtra("pickGoods");
        // In replace mode only the label changes here; onClick uses the same flag to pick the
        // matching request.
        if (pickGoods.isChange()) btn_ok.setText("替换");
        // Puts the source name in brackets before the goods name, e.g. source name "PDD" and goods
        // name "Socks" give "[PDD]Socks".
        tv_goodsName.setText(MessageFormat.format("[{0}]{1}", pickGoods.getSourceName(), pickGoods.getGoodsName()));
        Picasso.with(mContext).load(pickGoods.getGoodsImage()).into(iv_goodsImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // isChange() is read again at click time, the same flag that chose the button
                // label in initData.
                if (pickGoods.isChange()) changeNFHGoods();
                else addNFHGoods();
                break;
        }
    }

    /**
     * Posts a new entry tied to the stored user id. Unlike changeNFHGoods it sends "uid" and no
     * "nfhgguid".
     */
    private void addNFHGoods(){
        Map params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("source", pickGoods.getSource());
        params.put("productId", pickGoods.getGoodsId());
        // The goods sign is sent only for source "PDD". Every other source still gets the key,
        // with an empty string, so the map always holds "goodssign".
        if ("PDD".equals(pickGoods.getSource())) params.put("goodssign", pickGoods.getGoodsSign());
        else params.put("goodssign", "");
        params.put("productName", pickGoods.getGoodsName());
        params.put("productImage", pickGoods.getGoodsImage());

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForNFHGoodsAdd + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(
                mContext, APIUrls.ForNFHGoodsAdd, params,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        // Any result other than "0", and any network error below, leaves the
                        // screen open with no message.
                        if ("0".equals(bean.result)) {
                            // finish() only marks this screen to close, so the toast and
                            // startActivity below still run from it, and the user lands on a new
                            // NFHGoodsActivity.
                            finish();
                            ToastUtils.show(mContext, "添加成功");
                            Intent intent = new Intent(mContext, NFHGoodsActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) { }
                });
    }

    /**
     * Replaces the existing entry identified by pickGoods.getChangeGUID(), which is sent as
     * "nfhgguid". The other fields and the PDD rule match addNFHGoods.
     */
    private void changeNFHGoods(){
        Map<String, String> params = new HashMap<>();
        params.put("nfhgguid", pickGoods.getChangeGUID());
        params.put("source", pickGoods.getSource());
        params.put("productId", pickGoods.getGoodsId());
        if ("PDD".equals(pickGoods.getSource())) params.put("goodssign", pickGoods.getGoodsSign());
        else params.put("goodssign", "");
        params.put("productName", pickGoods.getGoodsName());
        params.put("productImage", pickGoods.getGoodsImage());

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForNFHGoodsChange + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(
                mContext, APIUrls.ForNFHGoodsChange, params,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        // Same success path as adding; only the toast text differs.
                        if ("0".equals(bean.result)) {
                            finish();
                            ToastUtils.show(mContext, "替换成功");
                            Intent intent = new Intent(mContext, NFHGoodsActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) { }
                });
    }
}
