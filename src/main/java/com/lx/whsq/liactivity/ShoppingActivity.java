/*
 * Runs the shopping cart screen. It lists cart rows grouped by shop, each with a shop flag and a
 * product flag for selection, and shows the money and point totals for the selected rows. cartList
 * loads the cart. setData rescans list to rebuild selectlist, the totals, the select-all icon and
 * the comma-joined selectId, and it runs again after any selection change and after each
 * successful count edit. Delete posts selectId to delCart. Checkout refuses an empty selection,
 * rows over stock, or ordinary and hot items mixed together, before it opens OrderOKActivity with
 * the cart ids. onResume calls reloadCart, so each return to the screen fetches fresh data and
 * clears the selection.
 */
package com.lx.whsq.liactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.OrderOKActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Shoppingbean;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.ActionDialog;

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

public class ShoppingActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "ShoppingActivity";
    ShoppingAdapter adapter;
    LinearLayoutManager layoutManager;
    private RecyclerView recycle;
    /**
     * Shared with the adapter, which toggles the isSelectShop and isSelectGoods flags on these
     * beans; setData reads those flags back.
     */
    List<Shoppingbean.DataListBean> list=new ArrayList<>();
    /**
     * Holds the cart ids of the selected rows, rebuilt on each setData run and emptied by
     * reloadCart and a successful delete.
     */
    List<String> selectlist=new ArrayList<>();
    /**
     * One entry per selected row, price times count, summed by setData into the money total.
     */
    List<Double> sellmoeneylist=new ArrayList<>();
    /**
     * One entry per selected row, points times count, summed into the point total.
     */
    List<Double> sellscorelist=new ArrayList<>();
    private ImageView imageSel;
    private TextView tv_sell_moeney,tv_sell_score,tv_accounts;
    /**
     * The selected cart ids joined with commas, as built at the end of setData; this is what
     * delete and checkout send.
     */
    private String selectId;
    private LinearLayout ll_nodata;
    /**
     * Toggled by the header icon, then recomputed by setData from the shop flags.
     */
    boolean isSelectAll = false;
    private String pitch_on_moeney;
    /**
     * "1" while every selected row is within stock and "0" once any is not; checkout reads it.
     */
    private String shangpin;
    private int former_cound;
    /**
     * Set during checkout: isConZero when an ordinary row is selected and isConOne when a hot row
     * is selected.
     */
    private boolean isConZero = false;
    private boolean isConOne = false;
    private ActionDialog cannotPayDialog;
    /**
     * Passed to OrderOKActivity as isBPQ: "1" when hot rows are selected, otherwise "0".
     */
    private String ishot="0";
    /**
     * Total count of the selected hot rows, accumulated during checkout and reset to 0 after each
     * attempt.
     */
    private int groupCmount=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_shopping);
        setTopTitle("购物车");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("删除");

        recycle = (RecyclerView)findViewById(R.id.recycle);
        imageSel = (ImageView)findViewById(R.id.imageSel);
        tv_sell_moeney = (TextView)findViewById(R.id.tv_sell_moeney);
        tv_sell_score = (TextView)findViewById(R.id.tv_sell_score);
        tv_accounts = (TextView)findViewById(R.id.tv_accounts);
        ll_nodata = (LinearLayout)findViewById(R.id.ll_nodata);
    }

    @Override
    protected void initEvent() {
        rightText.setOnClickListener(this);
        tv_accounts.setOnClickListener(this);
        imageSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the stored flag, not from the rows, so one tap sets
                // every shop and every product to the same value.
                isSelectAll = !isSelectAll;
                for (int i=0;i<list.size();i++)
                {
                    list.get(i).isSelectShop = isSelectAll;
                    for (int j=0;j<list.get(i).getProductList().size();j++)
                    {
                        list.get(i).getProductList().get(j).isSelectGoods = isSelectAll;
                    }
                }
                setData();
                adapter.notifyDataSetChanged();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new ShoppingAdapter(this,list);
        recycle.setAdapter(adapter);

        adapter.setOnStateChangeListener(new ShoppingAdapter.OnStateChangeListener() {
            @Override
            public void onStateChange() {
                selectId = "";//重新选中就置为空
                setData();
            }
        });
        adapter.setOnItemClickListener(new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void OnDetal(int position,int p) {
                Intent intent = new Intent(ShoppingActivity.this,Commodity_detailsActivity.class);
                intent.putExtra("shopID",list.get(p).getProductList().get(position).getProductId());
                startActivity(intent);
            }
            @Override
            public void OnCheck(int position,int num,int p) {
                // The loop assigns the same value on each pass, so cardId ends up as the cart id
                // of row position in shop p.
                String cardId = "";
                for (int i=0;i<list.get(p).getProductList().size();i++)
                {
                    cardId = list.get(p).getProductList().get(position).getCartId();
                }

                // num is the new count chosen in the adapter, sent as a string.
                editCart(cardId,num+"");
            }

            @Override
            public void dianpu(int pp) {
                Intent intent = new Intent(ShoppingActivity.this,StoreActivity.class);
                intent.putExtra("shopId",list.get(pp).getShopId());
                startActivity(intent);
            }
        });
    }

    /**
     * Recomputes every derived value from the selection flags in list: the selected cart ids, the
     * per-row subtotals, the stock flag, the select-all state, the two totals shown on screen and
     * selectId.
     */
    private void setData() {
        sellmoeneylist.clear();
        sellscorelist.clear();
        selectlist.clear();
        shangpin="1";
        // Starts true and turns false as soon as any product row belongs to an unselected shop. A
        // shop with no product rows, or an empty list, leaves it true.
        isSelectAll = true;
        Log.e("data",new Gson().toJson(list));
        for (int i=0;i<list.size();i++)
        {
            for (int j=0;j<list.get(i).getProductList().size();j++) {
                if (!list.get(i).isSelectShop)
                    isSelectAll = false;
                if (list.get(i).getProductList().get(j).isSelectGoods) {
                    selectlist.add(list.get(i).getProductList().get(j).getCartId());
                    // These fields are overwritten for each selected row, so after the loop they
                    // describe the last selected row only. shangpin becomes "0" once any selected
                    // row's count is above stock.
                    former_cound = list.get(i).getProductList().get(j).getCount();
                    pitch_on_moeney = list.get(i).getProductList().get(j).getPostCouponPrice();
                    if (list.get(i).getProductList().get(j).getCount()>list.get(i).getProductList().get(j).getStock()){
                        shangpin="0";
                    }
                    // Each product is computed in BigDecimal before it becomes a double. Example:
                    // a price of "19.99" with a count of 2 adds 39.98.
                    BigDecimal a = new BigDecimal(list.get(i).getProductList().get(j).getPostCouponPrice());
                    BigDecimal c = new BigDecimal(list.get(i).getProductList().get(j).getCount());
                    BigDecimal b = new BigDecimal(list.get(i).getProductList().get(j).getPoint());
                    BigDecimal d = new BigDecimal(list.get(i).getProductList().get(j).getCount());
                    sellmoeneylist.add(a.multiply(c).doubleValue());
                    sellscorelist.add(b.multiply(d).doubleValue());
                }
            }
        }

        if (isSelectAll)
            imageSel.setImageResource(R.mipmap.ic_checkbok_yes);
        else
            imageSel.setImageResource(R.mipmap.ic_checkbok_no);
        // The sums are plain doubles, so 19.99 is held as 19.98999...; HALF_UP to two places
        // takes that back to "19.99", and 37.5 shows as "37.50".
        double moeney=0,score=0;
        for (int i=0;i<sellmoeneylist.size();i++)
        {
            moeney+=sellmoeneylist.get(i);
        }
        for (int i=0;i<sellscorelist.size();i++)
        {
            score+=sellscorelist.get(i);
        }
        BigDecimal Moeney = new BigDecimal(moeney);
        BigDecimal Score = new BigDecimal(score);
        tv_sell_moeney.setText(Moeney.setScale(2, RoundingMode.HALF_UP).toString());
        tv_sell_score.setText("总铜板："+Score.setScale(2,RoundingMode.HALF_UP).toString());

        //选中id
        selectId = selectlist.toString();
        // Example: selectlist [12, 34] prints as "[12, 34]", becomes "[12,34]" once spaces are
        // removed, then "12,34"; an empty list gives "".
        selectId = selectId.replaceAll(" ","");
        selectId = selectId.substring(1,selectId.length()-1);//去掉首尾中括号
        Log.i(TAG, "setData: "+selectId);
    }

    @Override
    protected void initData() {
        // Shown at checkout when ordinary and hot rows are selected together; both buttons only
        // dismiss it.
        cannotPayDialog = new ActionDialog(mContext, "提示", "爆品专区和普通商品不能同时购买，请重新选择。", "确定", false);
        cannotPayDialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {

                cannotPayDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                cannotPayDialog.dismiss();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rightText:
                // After reloadCart, a successful delete, or a setData run with nothing selected,
                // selectId is "", which is what leads to this toast.
                if (StringUtil_li.isSpace(selectId)){
                    showToast("未选择");
                    return;
                }
                delCart(selectId);//删除购物车商品
                break;
            case R.id.tv_accounts:
                // selectlist is the size check because selectId is cleared on a state change until
                // setData rebuilds it.
                if (selectlist.size() == 0) {
                    showToast("请选择商品");
                    return;
                }else if (StringUtil_li.isSpace(tv_sell_moeney.getText().toString())){
                    showToast("金额为0");
                    return;
                }
                if (shangpin.equals("0")){
                    showToast("商品库存不足，请重新选择商品");
                    return;
                }
                // The flags are reset on every tap, so each checkout judges only the current
                // selection.
                isConZero=false;
                isConOne=false;
                for (Shoppingbean.DataListBean bean : list) {
                    for (Shoppingbean.DataListBean.ProductListBean li : bean.getProductList()) {

                        // Only rows whose ishot is exactly "0" or "1" count; any other value marks
                        // neither flag.
                        if (li.getIshot().equals("0") && selectlist.contains(li.getCartId())) {
                            isConZero = true;//普通商品
                        } else if (li.getIshot().equals("1") && selectlist.contains(li.getCartId())) {
                            isConOne = true;//爆品专区
                            // Example: hot rows with counts 2 and 3 give groupCmount 5, which is
                            // sent as amount "5".
                            groupCmount+=li.getCount();
                        }
                    }
                }
                if (isConZero && isConOne) {
                    // The count is cleared here because this attempt ends without an order, and it
                    // would otherwise add to the next one.
                    groupCmount=0;
                    cannotPayDialog.show();//提示
                    return;
                }
                if (isConOne) {
                    ishot = "1";
                } else {
                    ishot = "0";
                }
                // type "9", isCart true and isGroup "0" go with the cart ids, so OrderOKActivity
                // builds the order from the cart.
                Intent intent = new Intent(mContext, OrderOKActivity.class);
                intent.putExtra("cartIds",selectId);
                intent.putExtra("isCart",true);
                intent.putExtra("type","9");
                intent.putExtra("TuanType"," ");
                intent.putExtra("isGroup","0");
                intent.putExtra("isBPQ",ishot);
                intent.putExtra("amount",String.valueOf(groupCmount)); //传个数
                groupCmount=0;
                startActivity(intent);
                break;
        }
    }

    /**
     * 购物车列表
     */
    private void cartList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String safedevice = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(mediaType, safedevice);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "cartList---"+ new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "cartList", map, new SpotsCallBack<Shoppingbean>(mContext) {
            @Override
            public void onSuccess(Response response, Shoppingbean arrayBean) {
                // With an empty cart the list is hidden and the empty view is shown instead.
                if (arrayBean.getDataList().size()==0){
                    recycle.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                }else {
                    recycle.setVisibility(View.VISIBLE);
                    ll_nodata.setVisibility(View.GONE);
                }
                // The old rows are cleared only once the response is in, so the screen keeps the
                // old cart until then.
                list.clear();
                for (int i=0;i<arrayBean.getDataList().size();i++)
                {
                    // Sets iCheck on each shop and itemischeck on each product row before they go
                    // into list.
                    arrayBean.getDataList().get(i).setIscheck(true);
                    for (int j=0;j<arrayBean.getDataList().get(i).getProductList().size();j++)
                    {
                        arrayBean.getDataList().get(i).getProductList().get(j).setItemischeck(true);
                    }
                }

                list.addAll(arrayBean.getDataList());
                adapter.notifyDataSetChanged();
                // Only the header icon is reset here; isSelectAll itself is reset by reloadCart.
                imageSel.setImageResource(R.mipmap.ic_checkbok_no);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the cart is not changed; the totals are recomputed from the rows
                // already held.
                setData();
            }
        });
    }

    /**
     * 删除购物车商品
     */
    private void delCart(String selectID) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("cartIds",selectID);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String safedevice = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(mediaType, safedevice);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "delCart---"+ new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "delCart", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean arrayBean) {
                showToast(arrayBean.resultNote);
                // cartList runs asynchronously, so the totals and selection below are cleared
                // before the new rows arrive.
                cartList();//删除然后刷新
                tv_sell_moeney.setText("0.0");
                tv_sell_score.setText("总铜板：0.00");
                selectId="";//删除完清空选中ID
                selectlist.clear();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 编辑购物车
     */
    private void editCart(String CardID,String num) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("cartId",CardID);
        map.put("count",num);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String safedevice = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(mediaType, safedevice);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "editCart---"+ new Gson().toJson(map));

        // The totals are recomputed only after a successful edit. A refusal, error or failure
        // reloads the cart.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "editCart", map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean arrayBean) {
                // A result other than "0" is treated as a refused edit; its note is shown and the
                // cart is reloaded from the server.
                if (!"0".equals(arrayBean.result)) {
                    showToast(arrayBean.resultNote);
                    reloadCart();
                    return;
                }
                setData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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
     * Fetches the cart and clears all selection state, so the totals show zero until the user
     * selects again. isSelectAll becomes false, so the next header tap selects everything.
     */
    private void reloadCart() {
        cartList();
        selectlist.clear();
        selectId="";
        isSelectAll = false;
        tv_sell_moeney.setText("￥0.0");
        tv_sell_score.setText("总铜板：0.00");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is reloaded whenever the screen comes back to the foreground, for example after
        // returning from OrderOKActivity. With selectlist empty, checkout asks for a selection
        // until the user selects rows again.
        reloadCart();
    }
}
