/*
 * Shows the user's shopping cart as shop groups of products, keeps the selection totals in step
 * with it, and sends delete, quantity-change and checkout actions. onResume calls reloadCart,
 * which fetches the cart through cartList into the shared list that ShoppingAdapter renders.
 * Adapter callbacks and the select-all toggle then call setData, which rebuilds selectlist, the
 * money and point totals, the stock flag and the comma-joined selectId from that list. The delete
 * button and checkout read selectId, selectlist and shangpin, so they rely on setData having run
 * after the latest selection change.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ShoppingAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.store.StoreActivity;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Shoppingbean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShoppingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ShoppingActivity";
    /**
     * The adapter is built with this same instance, so it is cleared and refilled in place and
     * never reassigned; a new list object would leave the adapter showing old rows.
     */
    List<Shoppingbean.DataListBean> list = new ArrayList<>();
    /**
     * Cart ids of the currently selected products, rebuilt by setData; checkout tests membership
     * here to learn which products are selected.
     */
    List<String> selectlist = new ArrayList<>();
    /**
     * Per-product line totals (price times count, and points times count) for selected products;
     * setData sums them for the footer.
     */
    List<Double> sellmoeneylist = new ArrayList<>();
    List<Double> sellscorelist = new ArrayList<>();
    LinearLayoutManager layoutManager;
    ShoppingAdapter adapter;
    private RecyclerView recycle;
    private ImageView imageSel;
    private TextView tv_sell_moeney, tv_sell_score;
    private TextView tv_accounts;
    private LinearLayout ll_nodata;

    /**
     * Selected cart ids joined by commas with no spaces, such as "12,15"; it is empty when nothing
     * is selected, and the delete button refuses to act then.
     */
    private String selectId;
    private String pitch_on_moeney;
    private int former_cound;
    /**
     * "0" when any selected product's count is above its stock, otherwise "1"; checkout stops on
     * "0".
     */
    private String shangpin;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_shopping);
        setTopTitle("购物车");
        // The right header text acts as the delete button and is routed to onClick.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("删除");

        recycle = (RecyclerView) findViewById(R.id.recycle);

        imageSel = (ImageView) findViewById(R.id.imageSel);

        tv_sell_moeney = (TextView) findViewById(R.id.tv_sell_moeney);
        tv_sell_score = (TextView) findViewById(R.id.tv_sell_score);

        tv_accounts = (TextView) findViewById(R.id.tv_accounts);

        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);


    }

    @Override
    protected void initEvent() {

        rightText.setOnClickListener(this);
        tv_accounts.setOnClickListener(this);
        imageSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flipped flag is written to every shop and product, then setData recomputes
                // totals and derives isSelectAll again from the shop flags.
                isSelectAll = !isSelectAll;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelectShop = isSelectAll;
                    for (int j = 0; j < list.get(i).getProductList().size(); j++) {
                        list.get(i).getProductList().get(j).isSelectGoods = isSelectAll;
                    }
                }
                setData();
                adapter.notifyDataSetChanged();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new ShoppingAdapter(this, list);
        recycle.setAdapter(adapter);
        adapter.setOnStateChangeListener(new ShoppingAdapter.OnStateChangeListener() {
            @Override
            public void onStateChange() {//增加减少
                // selectId is cleared first; setData then rebuilds it from the current selection.
                selectId = "";
                setData();
            }
        });

        adapter.setOnItemClickListener(new ShoppingAdapter.OnItemClickListener() {


            @Override

            public void OnDetal(int poistion, int pPoistion) {//点击去详情
                // pPoistion picks the shop and poistion picks the product inside it.
                Intent intent = new Intent(ShoppingActivity.this, YDDetailActivity.class);
                intent.putExtra("ydId", list.get(pPoistion).getProductList().get(poistion).getProductId());
                startActivity(intent);
            }

            @Override
            public void OnCheck(int poistion, int cound, int pPoistion) {//修改数量
                String cartId = "";
                for (int i = 0; i < list.get(pPoistion).getProductList().size(); i++) {
                    cartId = list.get(pPoistion).getProductList().get(poistion).getCartId();
                }
                // The new count goes to the server as a string; totals are recomputed only when
                // editCart's reply arrives.
                editCart(cartId, cound + "");
            }

            @Override
            public void dianpu(int pPoistion) {
                Intent intent = new Intent(ShoppingActivity.this, StoreActivity.class);
                // Opens the store page for the shop of the tapped group.
                intent.putExtra("shopId", list.get(pPoistion).getShopId());
                startActivity(intent);

            }


        });
    }

    /**
     * Header select-all state; setData overwrites it after each recomputation, so it follows the
     * shop flags rather than the last tap.
     */
    boolean isSelectAll = false;

    private void setData() {
        sellmoeneylist.clear();
        sellscorelist.clear();
        selectlist.clear();
        Log.e("data", new Gson().toJson(list));
        // Stays true only if every shop that has at least one product is flagged isSelectShop;
        // shops with no products are never checked, and an empty cart leaves it true.
        boolean xuanze = true;
        shangpin = "1";
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getProductList().size(); j++) {
                if (!list.get(i).isSelectShop) {//有一个没选中，就设置成false
                    xuanze = false;
                }
                if (list.get(i).getProductList().get(j).isSelectGoods) {//选择加钱
                    selectlist.add(list.get(i).getProductList().get(j).getCartId());//要购买的id
                    former_cound = list.get(i).getProductList().get(j).getCount();
                    pitch_on_moeney = list.get(i).getProductList().get(j).getPostCouponPrice();
                    // 任一选中商品库存不足即标记
                    if (list.get(i).getProductList().get(j).getCount() > list.get(i).getProductList().get(j).getStock()) {
                        shangpin = "0";
                    }
                    // Line total example: price "19.90" with count 3 gives 59.70 added to the
                    // money list; 5 points with count 3 gives 15 added to the score list.
                    BigDecimal postCouponPrice = new BigDecimal(list.get(i).getProductList().get(j).getPostCouponPrice());
                    BigDecimal postCouponPrice2 = new BigDecimal(list.get(i).getProductList().get(j).getCount());
                    BigDecimal Score = new BigDecimal(list.get(i).getProductList().get(j).getPoint());
                    BigDecimal Score2 = new BigDecimal(list.get(i).getProductList().get(j).getCount());
                    sellmoeneylist.add(postCouponPrice.multiply(postCouponPrice2).doubleValue());//总金额
                    sellscorelist.add(Score.multiply(Score2).doubleValue());
                }
            }


        }
        isSelectAll = xuanze;
        if (isSelectAll) {
            imageSel.setImageResource(R.mipmap.ic_checkbok_yes);
        } else {
            imageSel.setImageResource(R.mipmap.ic_checkbok_no);
        }

        // Line totals are summed as doubles; the BigDecimal rounding below, HALF_UP to two places,
        // fixes the displayed form, so a sum of 59.7 and 10.05 shows "69.75".
        Double Selllistmoney = 0.0;
        Double Selllistscore = 0.0;
        for (int k = 0; k < sellmoeneylist.size(); k++) {
            Selllistmoney += sellmoeneylist.get(k);
        }
        for (int k = 0; k < sellscorelist.size(); k++) {
            Selllistscore += sellscorelist.get(k);
        }
        Log.i(TAG, "setData: " + Selllistmoney);


        BigDecimal account = new BigDecimal(Selllistmoney);
        BigDecimal account1 = new BigDecimal(Selllistscore);


        tv_sell_moeney.setText(account.setScale(2, RoundingMode.HALF_UP).toString());
        tv_sell_score.setText("总铜板：" + account1.setScale(2, RoundingMode.HALF_UP).toString());


        // List.toString gives "[12, 15]"; removing spaces and the first and last characters yields
        // "12,15", and an empty list "[]" yields "".
        selectId = selectlist.toString();
        selectId = selectId.replaceAll(" ", "");
        selectId = selectId.substring(1, selectId.length() - 1);
        Log.i(TAG, "setData: " + selectId);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightText:
                // selectId is only filled by setData, so nothing is deleted until a selection
                // change or count reply has recomputed it.
                if (TextUtils.isEmpty(selectId)) {
                    showToast("未选择");
                    return;
                }
                delCart(selectId);

                break;

            case R.id.tv_accounts:
                // Checkout checks in order: something selected, a money text present, and no
                // selected product short of stock.
                if (selectlist.size() == 0) {
                    showToast("请选择商品");
                    return;
                }
                if (TextUtils.isEmpty(tv_sell_moeney.getText().toString())) {
                    showToast("金额为0");
                    return;
                }
                if (shangpin.equals("0")) {
                    showToast("商品库存不足，请重新选择商品");
                    return;
                }
                // Reset before each scan so a previous checkout attempt does not carry flags or
                // counts over.
                isConZero = false;
                isConOne = false;
                ishot = "0";
                groupCmount = 0;
                for (Shoppingbean.DataListBean dataListBean : list){
                    for (Shoppingbean.DataListBean.ProductListBean productListBean : dataListBean.getProductList()){
                        // ishot "0" marks ordinary products and "1" marks hot-zone products; only
                        // selected entries count, and groupCmount adds up the counts of selected
                        // hot-zone products.
                        if (productListBean.getIshot().equals("0")&&selectlist.contains(productListBean.getCartId())){
                            isConZero = true;
                            continue;
                        }else if (productListBean.getIshot().equals("1")&&selectlist.contains(productListBean.getCartId())){
                            isConOne = true;
                            groupCmount+=productListBean.getCount();
                        }
                    }
                }

                // Selecting both kinds at once is blocked with an informational dialog whose
                // buttons do nothing beyond closing it.
                if (isConZero&&isConOne){
                    WHCommonDialog dialog = new WHCommonDialog(mContext, "", "爆品专区和普通商品不能同时购买，请重新选择。", "知道了");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {

                        }

                        @Override
                        public void onClickBtnR() {

                        }
                    });
                    dialog.show();
                    return;
                }else if (isConOne){
                    ishot = "1";
                }
                // The order screen gets the comma-joined cart ids and the hot-zone flag; for two
                // selected hot-zone products with counts 2 and 1, amount is "3".
                Intent intent = new Intent(mContext, YDOrderCreateActivity.class);
                intent.putExtra("cartIds", selectId);
                intent.putExtra("isCart", true);
                intent.putExtra("type", "9");
                intent.putExtra("TuanType", " ");
                intent.putExtra("isGroup", "0");
                intent.putExtra("isBPQ", ishot);
                intent.putExtra("amount", String.valueOf(groupCmount));
                // Cleared after it has been copied into the intent so the next scan starts from
                // zero.
                groupCmount = 0;
                startActivity(intent);


                break;
        }
    }



    /**
     * 购物车列表
     */
    private void cartList() {
        // Posts the stored uid to cartList; the reply replaces the shared list's contents, flags
        // every shop and product with setIscheck and setItemischeck, refreshes the adapter and
        // shows the select-all box unchecked.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "cartList" + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "cartList", params, new SpotsCallBack<Shoppingbean>(mContext) {

            @Override
            public void onSuccess(Response response, Shoppingbean bean) {
                // An empty cart hides the list and shows the no-data layout instead.
                if (bean.getDataList().size() == 0) {
                    recycle.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                } else {
                    recycle.setVisibility(View.VISIBLE);
                    ll_nodata.setVisibility(View.GONE);
                }
                // Clear then addAll keeps the instance the adapter holds.
                list.clear();
                for (int i = 0; i < bean.getDataList().size(); i++) {
                    bean.getDataList().get(i).setIscheck(true);
                    for (int j = 0; j < bean.getDataList().get(i).getProductList().size(); j++) {
                        bean.getDataList().get(i).getProductList().get(j).setItemischeck(true);
                    }
                }
                list.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();

                imageSel.setImageResource(R.mipmap.ic_checkbok_no);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the totals are recomputed from whatever the list currently holds.
                setData();
            }
        });
    }

    /**
     * 删除购物车商品
     */
    private void delCart(String carid) {
        // carid is the comma-joined id string from setData, so several products are removed in one
        // request.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("cartIds", carid);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "delCart" + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "delCart", params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                showToast(bean.resultNote);
                // The refetched list arrives later in its own callback, so the totals and
                // selection are reset here rather than waiting for it.
                cartList();

                tv_sell_moeney.setText("0.0");
                tv_sell_score.setText("总铜板：0.00");
                selectId = "";
                selectlist.clear();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * Scratch state for the checkout scan in onClick, reset at the start of each attempt.
     */
    private boolean isConZero = false,isConOne = false;
    private String ishot = "0";
    private int groupCmount = 0;
    //修改商品数量
    private void editCart(String cartId, String cound) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("cartId", cartId);
        params.put("count", cound);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "editCart" + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "editCart", params, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // A refused change shows the server's note and reloads the cart.
                if (!"0".equals(bean.result)) {
                    showToast(bean.resultNote);
                    reloadCart();
                    return;
                }
                // Totals are recomputed from the local list. The cart is not reloaded from the
                // server after an accepted count change.
                setData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed or errored request reloads the cart so the list and totals match the
                // server again.
                reloadCart();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                reloadCart();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Refetches the cart and zeroes the selection, select-all flag and footer totals; the totals
     * reappear only after the next setData.
     */
    private void reloadCart() {
        cartList();
        selectlist.clear();
        selectId = "";
        isSelectAll = false;
        tv_sell_moeney.setText("￥0.0");
        tv_sell_score.setText("总铜板：0.00");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, such as returning from the
        // order, detail or store screens, so the cart is refetched and the selection starts empty.
        reloadCart();
    }
}
