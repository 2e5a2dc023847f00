/*
 * Shows the user's PCA goods in a paged list with pull-to-refresh and load-more, above a line
 * giving the number of goods already chosen and the free picks left. getList fetches one page at a
 * time using pageNo, caps load-more with pageTotal, and feeds the shared list that the adapter
 * renders. Item callbacks route a detail tap to the screen for the item's source platform. A
 * change tap first asks the server whether the item may be changed, then opens the picker in
 * change mode. Header buttons open the picker, the apply screen for renewal, or a share bar built
 * from the stored nickname and uid.
 */
package com.lx.whsq.edmk.ui.activity.me.pca;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.union.jd.JDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.adapter.me.pca.PCAGoodsAdapter;
import com.lx.whsq.edmk.ui.bean.me.GoodsIsOnBean;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.ui.bean.me.pca.PCAGoodsListBean;
import com.lx.whsq.edmk.ui.entity.User;
import com.lx.whsq.edmk.ui.fragment.PickMainActivity;
import com.lx.whsq.edmk.ui.view.ShareBar;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PCAGoodsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PCAGoodsActivity";
    private TextView tv_expTime,tv_pca_num;
    private LinearLayout ll_expTime;
    private Button btn_pick,btn_renew;
    private SmartRefreshLayout smart;
    private RecyclerView recycler;
    private PCAGoodsAdapter adapter;
    private LinearLayout ll_noData;

    private Intent intent;//意图
    private String pcaExpTime;//过期时间
    private String pcaType;//PCA类型
    /**
     * Replaced in initData with the nickname from the stored user JSON; it is used only to build
     * the share title.
     */
    private String uNickName = "我的专卖店";

    /**
     * The adapter receives this same list object, so it is only cleared and appended in place and
     * then announced with notifyDataSetChanged.
     */
    private List<PCAGoodsListBean.PCAGoodsItem> list = new ArrayList<>();

    /**
     * pageNo is the page last requested and pageTotal is the page count from the last reply;
     * starting both at 1 means load-more sends nothing until a reply reports more pages.
     */
    private int pageNo = 1;
    private int pageTotal = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_pca_goods);
        setTopTitle("单品代理产品");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("分享");
        btn_pick = findViewById(R.id.btn_pick);
        ll_expTime = findViewById(R.id.ll_expTime);
        tv_expTime = findViewById(R.id.tv_expTime);
        tv_pca_num = findViewById(R.id.tv_pca_num);
        btn_renew = findViewById(R.id.btn_renew);
        smart = findViewById(R.id.smart);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PCAGoodsAdapter(mContext,list);
        recycler.setAdapter(adapter);
        ll_noData = findViewById(R.id.ll_noData);
    }

    @Override
    protected void initEvent() {
        rightText.setOnClickListener(this);
        btn_pick.setOnClickListener(this);
        btn_renew.setOnClickListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1; the reply then clears list in getList before adding
                // the new page, replacing all earlier pages.
                pageNo = 1;
                getList();
                // The indicator is stopped here without waiting for the reply; getList's callbacks
                // also call finishRefresh when the reply or error arrives.
                smart.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, pages 2 and 3 are requested on successive pulls; at
                // pageNo 3 nothing is sent and only the load-more indicator is closed.
                if(pageNo < pageTotal){
                    pageNo++;
                    getList();
                }
                smart.finishLoadMore();
            }
        });
        adapter.setOnItemClickListener(new PCAGoodsAdapter.OnItemClickListener() {
            @Override
            public void toDetail(int position) {
                // The item's source string picks the detail screen; a source other than YD, ALI,
                // JD or PDD makes the tap do nothing.
                String platformType = list.get(position).getMSMG_Source();
                if("YD".equals(platformType)){
                    intent = new Intent(mContext, YDDetailActivity.class);
                    intent.putExtra("ydId",list.get(position).getMSMG_GoodsID());
                    startActivity(intent);
                } else if("ALI".equals(platformType)){
                    intent = new Intent(mContext, TaoDetailActivity.class);
                    intent.putExtra("taoId",list.get(position).getMSMG_GoodsID());
                    startActivity(intent);
                } else if("JD".equals(platformType)){
                    intent = new Intent(mContext, JDDetailActivity.class);
                    intent.putExtra("jdId",list.get(position).getMSMG_GoodsID());
                    startActivity(intent);
                } else if("PDD".equals(platformType)){
                    intent = new Intent(mContext, PDDDetailActivity.class);
                    // PDD items are opened by their goods sign under "pddSign", while the other
                    // platforms pass the goods ID under their own key.
                    intent.putExtra("pddSign",list.get(position).getMSMG_GoodsSign());
                    startActivity(intent);
                }
            }

            @Override
            public void toChange(int position) {
                checkChange(position);
            }
        });
    }

    @Override
    protected void initData() {
        // getUserInfo runs asynchronously while the nickname is read at once from the user JSON
        // stored under "userInfo", and the first page request follows.
        getUserInfo();
        String userInfo = SPUtils.get("userInfo");
        Gson gson = new Gson();
        User user = gson.fromJson(userInfo,User.class);
        uNickName = user.getNickName();
        getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_pick:
                intent = new Intent(mContext, PickMainActivity.class);
                // The "PCA" jumpName opens the picker for PCA goods; checkChange sends the same
                // extra along with the entry to replace.
                intent.putExtra("jumpName","PCA");
                startActivity(intent);
                break;
            case R.id.btn_renew://续费
                intent = new Intent(mContext, ApplyPCAActivity.class);
                intent.putExtra("isRenew",true);
                startActivity(intent);
                break;
            case R.id.rightText:
                // The share link combines the share base URL with the current uid, and the title
                // appends the shop suffix to the nickname.
                String url = NetClass.BASE_URL_SHARE+"/myshopShare?uid="+SPUtils.get("uid");
                String title = uNickName+"的专卖店";
                String msg = "少花钱,多省钱";
                View childAt = findViewById(R.id.rightText);
                new ShareBar(mContext,childAt,title,msg,url);
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户信息：显示已选单品数和还剩余的免费选品量
     * */
    private void getUserInfo(){
        Map<String,String> map = new HashMap<>();
        map.put("uid",SPUtils.get("uid"));
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type,new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUserInfo,map, new SpotsCallBack<UserInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, UserInfoBean bean) {
                // MessageFormat fills {0} with the goods count and {1} with the free count. The
                // single quotes in the pattern are taken as MessageFormat quote marks, so the
                // markup reaches Html.fromHtml as color=#FF0000, which renders both numbers in
                // red.
                tv_pca_num.setText(Html.fromHtml(MessageFormat.format("已选单品代理：<font color='#FF0000'>{0}</font>款，还可免费选：<font color='#FF0000'>{1}</font>款",bean.getPca().getGoodsSum(),bean.getPca().getFreeNum())));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 获得专卖店商品列表
     * */
    private void getList(){
        Map<String,String> map = new HashMap<>();
        map.put("uid",SPUtils.get("uid"));
        map.put("area","ZXZQ");
        map.put("pageNo", pageNo+"");
        // Captures the page this request is for, because pageNo can be changed by a refresh or
        // load-more before the reply arrives.
        final int requestedPage = pageNo;
        // Ten items per page; pageTotal from the reply decides how many load-more pulls can
        // follow.
        map.put("pageSize","10");
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type,new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API+"ForGetMSMGoodsAllList"+"---"+new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API+"ForGetMSMGoodsAllList", map, new SpotsCallBack<PCAGoodsListBean>(mContext) {
            @Override
            public void onSuccess(Response response, PCAGoodsListBean o) {
                smart.finishRefresh();
                // A reply for a page past the current one (a load-more overtaken by a
                // refresh) is dropped.
                if(requestedPage > pageNo){
                    return;
                }
                // pageTotal is taken from every accepted reply, so a refresh also updates how far
                // load-more may go.
                pageTotal = o.getTotalPage();
                // Page 1 replaces the list; later pages append. Example: after three pages of 10,
                // a refresh's reply leaves only its 10 items.
                if(pageNo == 1){
                    list.clear();
                }
                list.addAll(o.getDataList());
                adapter.notifyDataSetChanged();
                // Only an empty overall list swaps the list for the no-data view.
                if(list.isEmpty()){
                    smart.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.VISIBLE);
                } else {
                    smart.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load-more steps pageNo back, so the next pull asks for the same page
                // again; at page 1 it stays 1.
                smart.finishRefresh();
                if(pageNo > 1){
                    pageNo--;
                }
            }
        });
    }

    /**
     * 产品是否上架：state = 0 可以更换，否则不可更换
     * */
    private void checkChange(int position){
        Map<String, String> params = new HashMap<>();
        // PDD items are identified by their goods sign and the others by goods ID; the source is
        // sent too, so the server can tell which kind of id it received.
        String platformType = list.get(position).getMSMG_Source();
        if("PDD".equals(platformType)){
            params.put("goodsId", list.get(position).getMSMG_GoodsSign());//拼多多的传MSMG_GoodsSign
        } else {
            params.put("goodsId", list.get(position).getMSMG_GoodsID());
        }
        params.put("source", platformType);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type,new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForGoodsIsOn+"---"+new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForGoodsIsOn, params, new SpotsCallBack<GoodsIsOnBean>(mContext) {
            @Override
            public void onSuccess(Response response, GoodsIsOnBean bean) {
                // Only a result of "0" leads to the state check; any other result ends the tap
                // with no message.
                if(bean.getResult().equals("0")){
                    if("0".equals(bean.getState())){
                        Intent intent = new Intent(mContext, PickMainActivity.class);
                        intent.putExtra("jumpName","PCA");
                        // The picker receives the GUID of the list entry being replaced and an
                        // isChange flag, unlike the plain pick button, which sends only jumpName.
                        intent.putExtra("msmgGUID",list.get(position).getMSMG_GUID());
                        intent.putExtra("isChange",true);
                        startActivity(intent);
                    } else {
                        // Any state other than "0" blocks the change and shows a toast saying the
                        // item is being listed and cannot be swapped.
                        ToastUtils.show(mContext,"该商品正在上架中，不可更换！");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

}
