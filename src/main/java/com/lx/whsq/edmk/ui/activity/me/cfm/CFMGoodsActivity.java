/*
 * Shows the signed-in user's own shop products as a paged list, with pull-to-refresh and
 * load-more, and lets each row be opened, deleted, pinned, given a sort number or given a sales
 * tag. initView binds the views, initData asks for page 1 and reads the nickname from the stored
 * user JSON, and initEvent wires the refresh listeners, the adapter and the row callbacks.
 * CFMGoodsAllList is the one loader, and it shares pageNoIndex, totalPage and list with those
 * listeners. Each edit request (delete, pin, sort, tag) sets pageNoIndex back to 1 and reloads
 * when the server answers "0". onResume also reloads page 1, so coming back from the add or detail
 * screens shows fresh data.
 */
package com.lx.whsq.edmk.ui.activity.me.cfm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumConfirmType;
import com.lx.whsq.edmk.ui.activity.union.jd.JDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.adapter.me.cfm.CFMGoodsAdapter;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.bean.me.cfm.CFMGoodsListBean;
import com.lx.whsq.edmk.ui.entity.User;
import com.lx.whsq.edmk.ui.fragment.PickMainActivity;
import com.lx.whsq.edmk.ui.view.ShareBar;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.ui.view.dialog.WHConfirmDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CFMGoodsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CFMGoodsActivity";

    private TextView tv_add;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout ll_emptyData;

    /**
     * Default shop name for the share title; initData replaces it with the stored user's nickname
     * when one can be parsed.
     */
    private String uNickName = "我的小店";

    LinearLayoutManager layoutManager;
    /**
     * Changed in place by CFMGoodsAllList and read by position in every row callback, so a
     * position always points into the data last loaded.
     */
    List<CFMGoodsListBean.DataListBean> list = new ArrayList<>();//云店数据集合
    CFMGoodsAdapter adapter;
    /**
     * 1-based number of the last page asked for; the stale-response check in CFMGoodsAllList
     * compares against it.
     */
    private int pageNoIndex = 1;
    /**
     * Taken from the latest response; starting at 1 means load-more asks for nothing until a
     * response reports more pages.
     */
    private int totalPage = 1;
    /**
     * Kept as a field so the anonymous listeners can dismiss it; the sort and tag dialogs share
     * it, and each new dialog replaces the last.
     */
    private WHConfirmDialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_cfmgoods);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("分享小店");
        tv_add = (TextView) findViewById(R.id.tv_add);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        ll_emptyData = (LinearLayout) findViewById(R.id.ll_emptyData);
    }

    @Override
    protected void initData() {
        setTopTitle("我的小店");
        // First page load; pageNoIndex is 1 here, so the response replaces the list.
        CFMGoodsAllList(String.valueOf(pageNoIndex));

        String sUser = SPUtils.get("userInfo");
        // When "userInfo" is not stored, Gson yields null and the default shop name is kept.
        User user = new Gson().fromJson(sUser, User.class);
        if (user != null) {
            uNickName = user.getNickName();
        }
    }

    @Override
    protected void initEvent() {
        tv_add.setOnClickListener(this);
        rightText.setOnClickListener(this);

        // Resets to page 1 before the request so that the success handler clears the list instead
        // of appending.
        smart.setOnRefreshListener(refreshlayout -> {
            pageNoIndex = 1;
            CFMGoodsAllList("1");
            Log.i(TAG, "onRefresh: 执行下拉刷新方法");
        });
        smart.setOnLoadMoreListener(refreshlayout -> {
            // Example: with totalPage 3 and pageNoIndex 2, the index becomes 3 and page 3 is asked
            // for; at 3 nothing is requested. The index is raised before the call so the response
            // passes the page check.
            if (pageNoIndex < totalPage) {
                pageNoIndex = pageNoIndex + 1;
                CFMGoodsAllList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
            } else {
                Log.i(TAG, "onLoadMore: 相等不可刷新");
                smart.finishRefresh(2000, true);
            }
            // Ends the load-more animation right away, without waiting for the response.
            smart.finishLoadMore();
        });

        layoutManager = new LinearLayoutManager(mContext);
        recycle.setLayoutManager(layoutManager);
        adapter = new CFMGoodsAdapter(mContext, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new CFMGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Chooses the detail screen by the row's source; each screen gets its own extra
                // key, PDD gets the goods sign rather than the id, and any other source value does
                // nothing.
                switch (list.get(position).getCFMG_Source()) {
                    case "YD":
                        Intent yIntent = new Intent(mContext, YDDetailActivity.class);
                        yIntent.putExtra("ydId", list.get(position).getCFMG_GoodsID());
                        startActivity(yIntent);
                        break;
                    case "ALI":
                        Intent tIntent = new Intent(mContext, TaoDetailActivity.class);
                        tIntent.putExtra("taoId", list.get(position).getCFMG_GoodsID());
                        startActivity(tIntent);
                        break;
                    case "JD":
                        Intent jIntent = new Intent(mContext, JDDetailActivity.class);
                        jIntent.putExtra("jdId", list.get(position).getCFMG_GoodsID());
                        startActivity(jIntent);
                        break;
                    case "PDD":
                        Intent pIntent = new Intent(mContext, PDDDetailActivity.class);
                        pIntent.putExtra("pddSign", list.get(position).getCFMG_GoodsSign());
                        startActivity(pIntent);
                        break;
                }
            }

            @Override
            public void OnDelete(int position) {
                // Only the right-hand "确定" button deletes; the left button's callback is empty.
                WHCommonDialog dialog = new WHCommonDialog(mContext, "", "您确定要删除该产品信息吗？", "取消", "确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {

                    }

                    @Override
                    public void onClickBtnR() {
                        toDelete(position);
                    }
                });
                dialog.show();
            }

            @Override
            public void OnSetTop(int position) {
                setTop(position);
            }

            @Override
            public void OnSetSort(int position) {
                String orderNumber = list.get(position).getCFMG_Sort();
                // Pre-fills the current sort value and asks for number input; the dialog stays
                // open until valid digits are entered or it is cancelled.
                dialog = new WHConfirmDialog(mContext, "输入排序数字", orderNumber, EnumConfirmType.TYPE_NUMBER, "", "取消", "确定");
                dialog.setOnClickListener(new WHConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickBtnR(String s) {
                        Log.i(TAG, s);
                        // The whole entry must be digits, at least one.
                        Pattern pattern = Pattern.compile("[0-9]+");
                        Matcher matcher = pattern.matcher(s);
                        // Example: "12" matches and is sent; "1a" or an empty entry shows the
                        // toast and keeps the dialog open.
                        if (!matcher.matches()) {
                            Toast.makeText(mContext, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                        } else {
                            setSort(position, s);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void OnSetTag(int position) {
                String tagName = list.get(position).getCFMG_SellTag();
                // The tag text is sent exactly as typed, with no check, so an empty tag is sent
                // too.
                dialog = new WHConfirmDialog(mContext, "输入你要设置的推广语", tagName, "输入您的推介词", "取消", "确定");
                dialog.setOnClickListener(new WHConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {

                        dialog.dismiss();
                    }

                    @Override
                    public void onClickBtnR(String msg) {
                        setTag(position, msg);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add://添加产品到云店
                Intent intent = new Intent(mContext, PickMainActivity.class);
                intent.putExtra("jumpName", "CFM");
                intent.putExtra("isChange", false);
                startActivity(intent);
                break;
            case R.id.rightText:
                // The share link joins the share base URL, "/myCFMStore" and the stored uid; the
                // title is the nickname plus "的小店".
                String urlS = NetClass.BASE_URL_SHARE + "/myCFMStore" + "?uid=" + SPUtils.get("uid");
                View viewShare = findViewById(R.id.rightText);
                new ShareBar(mContext, viewShare, uNickName + "的小店", "少花钱,多省钱", urlS);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNoIndex = 1;
        CFMGoodsAllList(String.valueOf(pageNoIndex));
    }

    //小店产品列表请求
    private void CFMGoodsAllList(String pageNo) {
        // The map itself is handed to OkHttpHelper.post; the JSON made from it is used only in the
        // log line.
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("pageNo", pageNo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForCFMGoodsList + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCFMGoodsList, map, new SpotsCallBack<CFMGoodsListBean>(mContext) {
            @Override
            public void onSuccess(Response response, CFMGoodsListBean bean) {
                smart.finishRefresh();
                // totalPage is updated before the stale check, so even a dropped response changes
                // how far load-more may go.
                totalPage = bean.getTotalPage();
                // A response for a page other than the current one is stale and is dropped.
                if (!pageNo.equals(String.valueOf(pageNoIndex))) {
                    return;
                }
                // Page 1 replaces the list and later pages append to it.
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();
                // Tests the accumulated list, not only the page just returned.
                if (list.size() == 0) {
                    smart.setVisibility(View.GONE);
                    ll_emptyData.setVisibility(View.VISIBLE);
                } else {
                    smart.setVisibility(View.VISIBLE);
                    ll_emptyData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the list stays as it was; a failed later page steps the index back so
                // it can be requested again.
                smart.finishRefresh();
                // Example: load-more set the index to 3 and page 3 failed, so the index goes back
                // to 2 and the next load-more asks for page 3 again; a failed page that is no
                // longer current leaves the index alone.
                if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex))) {
                    pageNoIndex = pageNoIndex - 1;
                }
            }
        });
    }

    //删除
    private void toDelete(int position) {
        Map map = new HashMap<>();
        // The row is found by its CFMG_GUID at the position passed in when the user confirmed.
        map.put("cfmgguid", list.get(position).getCFMG_GUID());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForCFMGoodsDelete + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCFMGoodsDelete, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                Log.i(TAG, bean.toString());
                // Reloads only when the result is "0", like pin, sort and tag.
                if (bean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    CFMGoodsAllList(String.valueOf(pageNoIndex));
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: " + response.toString());
            }
        });
    }

    //置顶
    private void setTop(int position) {
        Map map = new HashMap<>();
        map.put("cfmgguid", list.get(position).getCFMG_GUID());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForCFMGoodsSetTop + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCFMGoodsSetTop, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // A pin that succeeds reloads page 1 with no toast; any other result or an error
                // does nothing visible.
                if (bean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    CFMGoodsAllList(String.valueOf(pageNoIndex));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //排序
    private void setSort(int position, String sort) {
        Map map = new HashMap<>();
        map.put("cfmgguid", list.get(position).getCFMG_GUID());
        // The sort value arrives as a digit-only string, already checked in the sort dialog.
        map.put("sort", sort);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForCFMGoodsSetSort + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCFMGoodsSetSort, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    CFMGoodsAllList(String.valueOf(pageNoIndex));
                    ToastUtils.show(mContext, "设置成功");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //推广语
    private void setTag(int position, String tag) {
        Map map = new HashMap<>();
        map.put("cfmgguid", list.get(position).getCFMG_GUID());
        map.put("tag", tag);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForCFMGoodsSetTag + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCFMGoodsSetTag, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    CFMGoodsAllList(String.valueOf(pageNoIndex));
                    ToastUtils.show(mContext, "设置成功");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
