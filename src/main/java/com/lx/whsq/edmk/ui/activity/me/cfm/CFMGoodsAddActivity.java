/*
 * Confirms one product chosen elsewhere and adds it to the user's shop. initData reads the
 * serializable "pickGoods" extra, shows "[source name]goods name" and loads its image. The OK
 * button then posts the product's fields with the stored uid, and a "0" result closes the screen.
 * The extra has to be in the starting intent, because both the display and the request read it.
 */
package com.lx.whsq.edmk.ui.activity.me.cfm;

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
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CFMGoodsAddActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CFMGoodsAddActivity";

    private ImageView iv_goodsImage;
    private TextView tv_goodsName;
    private Button btn_OK;

    /**
     * Set once in initData from the intent and read again when the request is built.
     */
    private PickGoods pickGoods;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_cfmgoods_add);
        iv_goodsImage = (ImageView) findViewById(R.id.iv_goodsImage);
        tv_goodsName = (TextView) findViewById(R.id.tv_goodsName);
        btn_OK = (Button) findViewById(R.id.btn_OK);
    }

    @Override
    protected void initEvent() {
        btn_OK.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("申请云店铺的小店需要推广的产品");
        pickGoods = (PickGoods) getIntent().getSerializableExtra("pickGoods");
        // Example: source name "JD" and goods name "Tea" show as "[JD]Tea".
        tv_goodsName.setText(MessageFormat.format("[{0}]{1}", pickGoods.getSourceName(), pickGoods.getGoodsName()));
        ImageUtils.load(pickGoods.getGoodsImage(), iv_goodsImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_OK:
                addCFMGoods();
                break;
        }
    }

    private void addCFMGoods() {
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("source", pickGoods.getSource());
        map.put("productId", pickGoods.getGoodsId());
        // Only PDD products carry a goods sign, which the shop list later uses to open the PDD
        // detail page; every other source sends an empty string.
        if ("PDD".equals(pickGoods.getSource())) {
            map.put("goodssign", pickGoods.getGoodsSign());
        } else {
            map.put("goodssign", "");
        }
        map.put("productName", pickGoods.getGoodsName());
        map.put("productImage", pickGoods.getGoodsImage());
        map.put("price", pickGoods.getPrice());
        map.put("coupon", pickGoods.getCoupon());
        map.put("point", pickGoods.getTongBan());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForCFMGoodsAdd + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCFMGoodsAdd, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Only result "0" closes the screen with a toast; any other result, or an error,
                // leaves it open with no message.
                if ("0".equals(bean.result)) {
                    finish();
                    ToastUtils.show(mContext, "添加成功");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
