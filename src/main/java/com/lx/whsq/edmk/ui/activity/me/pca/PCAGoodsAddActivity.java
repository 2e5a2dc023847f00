/*
 * Lets the user submit one goods item, received as the "pickGoods" intent extra, either as a new
 * agency product tied to a region or as a replacement for an existing one. initData fills the
 * region from the stored user profile. It then checks pickGoods.isChange(): change mode relabels
 * the button, and add mode fetches the configured fee to show. Tapping the area label opens an
 * AddressPick that overwrites the region fields. The OK button posts either to addProxyProduct,
 * then moves to a payment or success screen, or to ForMSMGoodsChange, then reopens
 * PCAGoodsActivity.
 */
package com.lx.whsq.edmk.ui.activity.me.pca;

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
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.PaySuccessActivity;
import com.lx.whsq.edmk.ui.bean.PriceConfigBean;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.PCAGoods;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.entity.User;
import com.lx.whsq.edmk.ui.view.AddressPick;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Proxybena;
import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PCAGoodsAddActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ApplyPCAGoodsActivity";
    private ImageView iv_goodsImage;
    private TextView tv_goodsName;
    private TextView tv_area;
    private TextView tv_fee;
    private Button btn_ok;
    /**
     * province, city and district start from the stored user profile and are overwritten by the
     * address picker. addPCAGoods sends them and also joins them into the PCAGoods area. They stay
     * null when no user object is read.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Set once in initData from the intent extra; its isChange flag picks the mode both there and
     * in onClick.
     */
    private PickGoods pickGoods;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_apply_pca_goods);

        iv_goodsImage = findViewById(R.id.iv_goodsImage);
        tv_goodsName = findViewById(R.id.tv_goodsName);
        tv_area = findViewById(R.id.tv_area);
        tv_fee = findViewById(R.id.tv_fee);
        btn_ok = findViewById(R.id.btn_oK);
    }

    @Override
    protected void initEvent() {
        tv_area.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("申请单品代理产品");

        String str = SPUtils.get("userInfo");
        User user = new Gson().fromJson(str, User.class);
        // When no user object results, the region fields stay null and the area label keeps its
        // layout text.
        if (user != null) {
            province = user.getProvince();
            city = user.getCity();
            district = user.getDistrict();
            // The three parts are joined with no separator: province "A", city "B", district "C"
            // shows "ABC".
            tv_area.setText(MessageFormat.format("{0}{1}{2}", province, city, district));
        }

        pickGoods = (PickGoods) getIntent().getSerializableExtra("pickGoods");
        // In change mode no fee is requested, so tv_fee keeps whatever the layout gives it.
        if (pickGoods.isChange()) {
            btn_ok.setText("替换");
        } else {
            getConfigPrice();
        }

        // Source name "X" and goods name "Y" display as "[X]Y".
        tv_goodsName.setText(MessageFormat.format("[{0}]{1}", pickGoods.getSourceName(), pickGoods.getGoodsName()));
        Picasso.with(mContext).load(pickGoods.getGoodsImage()).into(iv_goodsImage);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                // The picker's third value is stored in district, so the next add request and the
                // PCAGoods area use the picked region.
                new AddressPick(mContext).setOnViewClickListener((province, city, area) -> {
                    this.province = province;
                    this.city = city;
                    this.district = area;
                    tv_area.setText(MessageFormat.format("{0}{1}{2}", province, city, area));
                });
                break;
            case R.id.btn_oK:
                // Uses the same flag as initData, so the button label and the request it sends
                // always match.
                if (pickGoods.isChange()) {
                    changePCAGoods();
                } else {
                    addPCAGoods();
                }
                break;
        }
    }

    /**
     * Posts only the stored uid to GetPriceConfig and writes the returned fee into tv_fee; on
     * error the label is left unchanged.
     */
    private void getConfigPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, APIUrls.GetPriceConfig + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.GetPriceConfig, map, new SpotsCallBack<PriceConfigBean>(mContext) {
            @Override
            public void onSuccess(Response response, PriceConfigBean priceConfigBean) {
                tv_fee.setText(MessageFormat.format("¥{0}", priceConfigBean.getPcaGoodsFee()));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Builds an add request from the current region fields and pickGoods, with the region sent
     * under the keys province, city and area.
     */
    private void addPCAGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("province", province);
        map.put("city", city);
        map.put("area", district);
        map.put("source", pickGoods.getSource());
        map.put("productId", pickGoods.getGoodsId());
        // The goodssign key is always present: it carries the goods sign only when the source is
        // exactly "PDD", and an empty string for any other source.
        if ("PDD".equals(pickGoods.getSource())) {//拼多多
            map.put("goodssign", pickGoods.getGoodsSign());
        } else {
            map.put("goodssign", "");
        }
        map.put("productName", pickGoods.getGoodsName());
        map.put("productImage", pickGoods.getGoodsImage());

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "addProxyProduct" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "addProxyProduct", map, new SpotsCallBack<Proxybena>(mContext) {
            @Override
            public void onSuccess(Response response, Proxybena proxybena) {

                // A PCAGoods snapshot of the submitted item is serialized to JSON for the next
                // screen, whichever screen that is.
                PCAGoods pcaGoods = new PCAGoods();
                pcaGoods.setId(pickGoods.getGoodsId());
                pcaGoods.setSign(pickGoods.getGoodsSign());
                pcaGoods.setName(pickGoods.getGoodsName());
                pcaGoods.setImage(pickGoods.getGoodsImage());
                // Plain string concatenation, so a null part becomes the text "null" in the area.
                pcaGoods.setArea(province + city + district);
                pcaGoods.setSourceCode(pickGoods.getSource());
                pcaGoods.setSourceName(pickGoods.getSourceName());

                Intent intent;
                // This is an exact string match: an amount of "0.00" skips payment and opens
                // PaySuccessActivity, while "0" or "0.0" still goes to PayActivity with the order
                // id and amount.
                if (proxybena.getAmount().equals("0.00")) {
                    intent = new Intent(mContext, PaySuccessActivity.class);
                } else {
                    intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("orderId", proxybena.getOrderId());
                    intent.putExtra("money", proxybena.getAmount());
                }
                // Both target screens receive the pay-way code and the PCAGoods JSON.
                intent.putExtra("payWay", EnumPayWay.ENUM_PCA_GOODS.getCode());
                intent.putExtra("pcaGoods", new Gson().toJson(pcaGoods));
                startActivity(intent);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends the replacement request keyed by pickGoods' change GUID under "msmgguid". It sends no
     * uid and no region, so a region picked on this screen has no effect in change mode.
     */
    private void changePCAGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("msmgguid", pickGoods.getChangeGUID());
        map.put("source", pickGoods.getSource());
        map.put("productId", pickGoods.getGoodsId());
        if ("PDD".equals(pickGoods.getSource())) {//拼多多
            map.put("goodssign", pickGoods.getGoodsSign());
        } else {
            map.put("goodssign", "");
        }
        map.put("productName", pickGoods.getGoodsName());
        map.put("productImage", pickGoods.getGoodsImage());

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "ForMSMGoodsChange" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForMSMGoodsChange", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only result "0" reacts. The screen closes, a "replaced successfully" toast
                // appears and PCAGoodsActivity opens. Any other result or an error gives no
                // feedback.
                if ("0".equals(resultBean.result)) {
                    // finish() only asks for the activity to close, so the toast and startActivity
                    // after it still run.
                    finish();
                    ToastUtils.show(mContext, "替换成功");
                    Intent intent = new Intent(mContext, PCAGoodsActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }
}
