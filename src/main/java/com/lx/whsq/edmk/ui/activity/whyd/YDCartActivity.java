/*
 * Shows the cart for the uid stored in SPUtils as groups, each holding a factory and its goods.
 * The user can tick goods, change quantities, delete the ticked goods or send them to order
 * creation. onResume calls initLoad, which requests the cart list and resets the selection and
 * totals. The adapter reports tick changes back through chooseListener, which rebuilds chooseIds
 * and both totals from the list. Delete and submit act only on chooseIds, so they depend on
 * chooseListener having run after the latest tick. Quantity edits go to the server and then either
 * recompute the totals or reload the whole cart.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryActivity;
import com.lx.whsq.edmk.ui.adapter.whyd.YDCartAdapter;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDCartListBean;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YDCartActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "YDCartActivity";
    private RecyclerView recycle;
    /**
     * Groups of cart goods shown by the adapter; cartList clears and refills this same instance
     * rather than assigning a new one, then notifies the adapter.
     */
    private List<YDCartListBean.CartItem> list = new ArrayList<>();
    private YDCartAdapter adapter;
    private ImageView iv_chooseAll;
    private TextView tv_totalPrice, tv_totalTongBan;
    private Button btn_submit;
    /**
     * Cart ids of every ticked goods item, rebuilt from scratch by chooseListener; deleteCart and
     * the submit button both send this list joined with commas.
     */
    List<String> chooseIds = new ArrayList<>();
    /**
     * Sums of price times quantity and tongban times quantity over the ticked goods; both are
     * reset to zero at the start of each chooseListener pass.
     */
    Double totalPrice = 0.0, totalTongBan = 0.0;
    private LinearLayout ll_noData;
    /**
     * Select-all state: the select-all tap flips it, and chooseListener then overwrites it with
     * whether every group holding goods is ticked.
     */
    private boolean chooseAll = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_yd_cart);
        setTopTitle("购物车");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("删除");
        recycle = findViewById(R.id.recycle);
        iv_chooseAll = findViewById(R.id.iv_chooseAll);
        tv_totalPrice = findViewById(R.id.tv_totalPrice);
        tv_totalTongBan = findViewById(R.id.tv_totalTongBan);
        btn_submit = findViewById(R.id.btn_submit);
        ll_noData = findViewById(R.id.ll_noData);
    }

    @Override
    protected void initEvent() {
        rightText.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        iv_chooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping once and writing the same value to each group and each goods item keeps
                // group and item ticks in step before the totals are recomputed.
                chooseAll = !chooseAll;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoose(chooseAll);
                    for (int j = 0; j < list.get(i).getGoodsList().size(); j++) {
                        list.get(i).getGoodsList().get(j).setChoose(chooseAll);
                    }
                }
                chooseListener();
                adapter.notifyDataSetChanged();
            }
        });

        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new YDCartAdapter(this, list);
        recycle.setAdapter(adapter);

        // Called by the adapter when a tick changes, so chooseIds and the totals follow what the
        // screen shows.
        adapter.setOnStateChangeListener(new YDCartAdapter.OnFactoryStateChangeListener() {
            @Override
            public void onFactoryStateChange() {
                chooseListener();
            }
        });

        adapter.setOnItemClickListener(new YDCartAdapter.OnItemClickListener() {
            @Override
            public void OnGoodsDetail(int goodsPos, int cartPos) {
                Intent intent = new Intent(YDCartActivity.this, YDDetailActivity.class);
                // Both indexes come from the adapter: cartPos picks the group and goodsPos the
                // goods inside it.
                intent.putExtra("ydId", list.get(cartPos).getGoodsList().get(goodsPos).getGoodsId());
                startActivity(intent);
            }

            @Override
            public void OnNumChange(int goodsPos, int num, int cartPos) {
                // cartId is read from goodsPos in the group at cartPos; it stays empty when that
                // group has no goods.
                String cartId = "";
                for (int i = 0; i < list.get(cartPos).getGoodsList().size(); i++) {
                    cartId = list.get(cartPos).getGoodsList().get(goodsPos).getCartId();
                }
                // The new quantity goes to the server as a decimal string, for example 3 becomes
                // "3".
                editCart(cartId, num + "");
            }

            @Override
            public void OnFactory(int listPos) {
                Intent intent = new Intent(YDCartActivity.this, FactoryActivity.class);
                intent.putExtra("factoryId", list.get(listPos).getFactory().getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Walks every goods item of every group, and each ticked item adds its cart id and its price
     * and tongban times quantity. For example, ticked items priced "12.5" with num 2 and "3" with
     * num 1 give totalPrice 28.0, shown as "28.00". A price or tongban that is not a number makes
     * parseDouble throw NumberFormatException.
     */
    private void chooseListener() {
        chooseIds.clear();
        totalPrice = 0.0;
        totalTongBan = 0.0;
        boolean chooseAllFlag = true;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGoodsList().size(); j++) {
                // The group check runs once per goods item, so a group with no goods never clears
                // the flag; an empty list leaves it true and shows the box ticked.
                if (!list.get(i).isChoose()) {
                    chooseAllFlag = false;
                }
                if (list.get(i).getGoodsList().get(j).isChoose()) {
                    chooseIds.add(list.get(i).getGoodsList().get(j).getCartId());
                    Double price = Double.parseDouble(list.get(i).getGoodsList().get(j).getPrice());
                    Double tongban = Double.parseDouble(list.get(i).getGoodsList().get(j).getTongBan());
                    Integer num = list.get(i).getGoodsList().get(j).getNum();
                    totalPrice += price * num;
                    totalTongBan += tongban * num;
                }
            }
        }
        // Syncing the field means the next select-all tap flips from the state now shown.
        chooseAll = chooseAllFlag;
        if (chooseAllFlag) {
            iv_chooseAll.setImageResource(R.mipmap.icon_check_box_yes);
        } else {
            iv_chooseAll.setImageResource(R.mipmap.icon_check_box_no);
        }
        // Both totals are rounded to two decimals for display.
        tv_totalPrice.setText(String.format("%.2f", totalPrice));
        tv_totalTongBan.setText(String.format("%.2f", totalTongBan));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightText:
                // chooseIds is only current after chooseListener has run, and initLoad empties it,
                // so deleting needs a fresh tick after each reload.
                if (chooseIds.isEmpty()) {
                    showToast("请选择要删除的产品");
                    return;
                }
                deleteCart();
                break;
            case R.id.btn_submit:
                if (chooseIds.isEmpty()) {
                    ToastUtils.show(mContext, "请选择商品");
                    return;
                }
                // Order creation gets the ticked cart ids, for example "5,9", together with a flag
                // saying they come from the cart.
                Intent intent = new Intent(mContext, YDOrderCreateActivity.class);
                intent.putExtra("cartIds", String.join(",", chooseIds));
                intent.putExtra("isCart", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * cartList only starts an asynchronous request, so the selection and totals below are reset
     * before the new list arrives.
     */
    private void initLoad() {
        cartList();
        chooseIds.clear();
        chooseAll = false;
        iv_chooseAll.setImageResource(R.mipmap.icon_check_box_no);
        tv_totalPrice.setText("￥0.0");
        tv_totalTongBan.setText("0.00");
    }

    private void cartList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForYDCartList + "---" + new Gson().toJson(params));
        // The request carries only the uid from SPUtils.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDCartList,
                params, new SpotsCallBack<YDCartListBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, YDCartListBean result) {
                        // An empty data list hides the RecyclerView and shows the no-data view;
                        // any other size shows the list.
                        if (result.getDataList().size() == 0) {
                            recycle.setVisibility(View.GONE);
                            ll_noData.setVisibility(View.VISIBLE);
                        } else {
                            recycle.setVisibility(View.VISIBLE);
                            ll_noData.setVisibility(View.GONE);
                        }
                        // The list is refilled in place and the adapter is told the whole data set
                        // changed. Totals are not recomputed here, so they stay as initLoad reset
                        // them.
                        list.clear();
                        list.addAll(result.getDataList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // On failure the totals are recomputed from the list already held.
                        chooseListener();
                    }
                });
    }

    private void deleteCart() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // Deletes every ticked cart id in one request, comma separated.
        params.put("cartIds", String.join(",", chooseIds));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForYDCartDelete + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDCartDelete,
                params, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        // After the server's note is shown, initLoad reloads the cart and clears
                        // the selection that was just deleted.
                        showToast(result.resultNote);
                        //更新购物车列表
                        initLoad();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * Sends one cart id with its new quantity for the current uid.
     */
    private void editCart(String cartId, String num) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("cartId", cartId);
        params.put("num", num);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForYDCartEdit + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDCartEdit,
                params, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        // A refused change shows the server's note and reloads its quantities.
                        if (!"0".equals(result.result)) {
                            showToast(result.resultNote);
                            initLoad();
                            return;
                        }
                        // An accepted change recomputes the totals from the quantities now held in
                        // list.
                        chooseListener();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // A failed request reloads the cart so the shown quantities match the
                        // server again.
                        initLoad();
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * Every return to this screen, including the first start, reloads the cart through initLoad,
     * since initData does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initLoad();
    }

}
