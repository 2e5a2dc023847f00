/*
 * Shows one category's products as a paged list from the findAmoyProductListByCategory endpoint,
 * with a four-way sort bar, pull-to-refresh, load-more and a back-to-top button. Every reload,
 * whether it is the first load, a pull-down or a sort tap, goes through
 * smartRefreshLayout.autoRefresh. Its listener clears allList, resets pageNoIndex to 1 and calls
 * getDataList. Load-more raises pageNoIndex and calls getDataList, which adds the reply to
 * allList, the list the adapter holds. The sort code lives in paiXu, and getDataList keeps it and
 * the page number from send time so the callback can drop replies that no longer match the screen.
 */
package com.lx.whsq.cuiactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiadapter.TaoKeListAdapter;
import com.lx.whsq.cuiadapter.Top100Adapter;
import com.lx.whsq.cuibean.TaoKeOnlyDataBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FenLeiShopActivity";
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    @BindView(R.id.ViewXu)
    LinearLayout ViewXu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Top100Adapter top100Adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The 1-based number of the page most recently requested: refresh sets it to 1, load-more
     * raises it, and a failed request lowers it again.
     */
    private int pageNoIndex = 1;
    private String nameID;
    private String Xu = "0";
    /**
     * Taken from the "titleName" extra, shown as the page title and also sent as the name
     * parameter of every list request.
     */
    private String titleName1;
    private int totalPage = 1;
    /**
     * Read from the "NameID" intent extra and sent unchanged as categoryId.
     */
    String categoryId;

    /**
     * The fourth sort button's views are looked up with findViewById in init rather than bound, so
     * they are null until init runs.
     */
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;

    private TaoKeListAdapter taoKeListAdapter;
    /**
     * The backing list shared with taoKeListAdapter is changed in place and then
     * notifyDataSetChanged is called, so assigning a new list here would cut it off from the
     * adapter.
     */
    private List<TaoKeOnlyDataBean.DataListEntity> allList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fenleishop_activity);
        // ButterKnife.bind must come after setContentView, because it resolves the @BindView
        // fields from the inflated layout, and init uses those fields at once.
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        // The back-to-top button, whose visibility the scroll listener below controls.
        ImageView iamgeXiang = findViewById(R.id.xiangShang);

        titleName1 = getIntent().getStringExtra("titleName");
        categoryId= getIntent().getStringExtra("NameID");

        ImageView finishBack = findViewById(R.id.finishBack);
        TextView title = findViewById(R.id.titleName);


        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(titleName1);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // The default sort "0" is shown as selected on entry by colouring the first button.
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        // allList and the adapter must exist before autoRefresh below starts the first load.
        allList=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taoKeListAdapter=new TaoKeListAdapter(mContext,allList);
        recyclerView.setAdapter(taoKeListAdapter);

        //刷新加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no list to reload, this only stops the spinner so the layout does not stay
                // in its refreshing state.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // The screen empties at once, and pageNoIndex is reset before getDataList reads
                // it, so the request asks for page 1.
                allList.clear();
                taoKeListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before getDataList so the request reads the next page number; onError
                // undoes this if the request fails.
                pageNoIndex++;

                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more indicator closes right away rather than when the reply arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Triggers onRefresh above, which performs the first page-1 load; sort taps reuse the same
        // path.
        smartRefreshLayout.autoRefresh();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                //当不滚动时  firstVisibleItem==0 为最顶部
                // 当停止滚动时
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItem);
                // Only the idle and dragging states change the button, while SCROLL_STATE_SETTLING
                // leaves it as it was. At rest on item 0 it hides, and at rest anywhere else it
                // shows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItem == 0) {
                        iamgeXiang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        iamgeXiang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                }
                // 当滚动时
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Hidden while the finger drags, then shown or hidden again when the list
                    // comes to rest.
                    iamgeXiang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });

        iamgeXiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                // Hidden at once rather than when the scroll settles; the idle check at item 0
                // would hide it then as well.
                iamgeXiang.setVisibility(View.INVISIBLE);
            }
        });


    }


    private void getDataList() {
        // Page and sort are copied into finals at send time, and onSuccess compares them with the
        // fields to tell whether the reply still matches what the user last asked for.
        final String reqPage = pageNoIndex + "";
        final String reqSort = paiXu;
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("name", titleName1);   //商品名称
        map.put("pageNo", pageNoIndex + "");   //页码从1开始
        map.put("sortType", paiXu);    //--排序类型（ 0：默认排序 1:销量排序  2：销量倒序  3：价格排序  4：价格倒序  5：标准通宝排序  6：标准通宝倒序 )
        // Fixed page size of 10 items.
        map.put("pageSize", "10");    //每页数量
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "根据二级分类查询商品列表: " + NetClass.BASE_URL_API + "findAmoyProductListByCategory" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findAmoyProductListByCategory", map, new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeOnlyDataBean o) {
                // Called before the staleness check so the refresh spinner stops even when the
                // reply is dropped.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after a
                // refresh went back to page 1, is dropped.
                if (!reqSort.equals(paiXu) || (pageNoIndex == 1 && !"1".equals(reqPage))) {
                    return;
                }
                // A null data list leaves allList as it was.
                if (o.getDataList() != null) {
                    // Page 1 clears again: tapping the default sort twice sends two page-1
                    // requests with sort "0", and the second reply replaces the first instead of
                    // doubling the items.
                    if ("1".equals(reqPage)) {
                        allList.clear();
                    }
                    allList.addAll(o.getDataList());
                    taoKeListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Example: load-more moved the index from 2 to 3 and the request failed, so it
                // drops back to 2 and the next load-more asks for page 3 again. Page 1 is never
                // lowered.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });


    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Read when getDataList builds a request and again in onSuccess to spot replies for an older
     * sort.
     */
    String paiXu = "0";   //--排序类型（ 0：默认排序 1:销量排序  2：销量倒序  3：价格排序  4：价格倒序  5：标准通宝排序  6：标准通宝倒序 )

    @Override
    public void onClick(View v) {
        // Each case sets paiXu, colours only the chosen label with mainColor and the other three
        // with mainColor666, then calls autoRefresh to reload from page 1 with the new sort.
        switch (v.getId()) {
            case R.id.PaiXu1:
                paiXu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2:
                // Taps on the sales button alternate: while the flag is true a tap picks "1" and
                // clears it, and the next tap picks "2" and sets it again.
                if (isXiaoLiangSheng) {
                    paiXu = "1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                    isXiaoLiangSheng = false;
                } else {
                    paiXu = "2";
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                    isXiaoLiangSheng = true;
                }

                smartRefreshLayout.autoRefresh();
                break;

            case R.id.PaiXu3:
                // The price button alternates between "3" and "4" the same way, using
                // isjiageSheng.
                if (isjiageSheng) {
                    paiXu = "3";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                    isjiageSheng = false;
                } else {
                    paiXu = "4";
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu4:
                // The same alternation between "5" and "6" via isTongban, using the views looked
                // up in init.
                if (isTongban) {
                    paiXu = "5";
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));

                    isTongban = false;
                } else {
                    paiXu = "6";
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Each flag belongs to one sort button and keeps its value when another button is chosen, so
     * going back to a button continues its alternation. True means the next tap picks the lower
     * code of its pair.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
}
