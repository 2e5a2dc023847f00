/*
 * Shows a paged product list for one category, fetched from the findFoodListByCategoryId endpoint
 * and ordered by a sort code picked with four sort buttons. The category id and title come in as
 * intent extras and go out with every request, together with page number, sort code and a page
 * size of 10. Pull-to-refresh resets to page 1 and load-more moves to the next page. Both go
 * through getDataList, whose callbacks fill the shared allList that the adapter displays.
 * requestGeneration lets replies to a list already replaced by a newer page-1 request be dropped,
 * and a scroll listener shows a back-to-top button when the list rests away from its first item.
 */
package com.lx.whsq.newfenlei;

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

public class MeiShiTaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {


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
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    private LinearLayout paiXu4;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page sent as pageNo. It starts at 1, refresh resets it to 1 and load-more adds one. A failed
     * reply for a page above 1 takes that one back.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    private String Xu = "0";
    private int totalPage = 1;
    /**
     * Sort code sent as sortType. "0" is the default and is what PaiXu1 sets; PaiXu2 alternates
     * "1" and "2", PaiXu3 "3" and "4", PaiXu4 "5" and "6".
     */
    String paiXu = "0";
    private static String TAG = "MeiShiTaoKeFenLeiShopActivity";
    private TaoKeListAdapter taoKeListAdapter;
    /**
     * Items on screen. It is handed to the adapter once in init and afterwards only cleared or
     * extended in place, each change followed by notifyDataSetChanged.
     */
    private List<TaoKeOnlyDataBean.DataListEntity> allList;
    private String titleName1;
    String categoryId;
    private Top100Adapter top100Adapter;
    /**
     * True means the next PaiXu2 tap selects "1", false means it selects "2"; flipped on each tap.
     */
    private boolean isXiaoLiangSheng = true;

    /**
     * Same toggle for PaiXu3: true picks "3", false picks "4".
     */
    private boolean isjiageSheng = true;
    /**
     * Same toggle for PaiXu4: true picks "5", false picks "6".
     */
    private boolean isTongban = true;
    private String  nameID;


    @Override
    protected void initView(Bundle savedInstanceState) {


        // The layout must be set before ButterKnife.bind, which looks the annotated views up under
        // the window. Bind must come before init, which uses those fields.
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {


    }

    private void init() {

        ImageView xiangshang = findViewById(R.id.xiangShang);

        // titleName and NameID come from the launching intent, and MeiShiTopSanAdapter puts both.
        // They are sent with every request as name and categoryId; a missing extra leaves the
        // field null.
        titleName1 = getIntent().getStringExtra("titleName");

        categoryId = getIntent().getStringExtra("NameID");

        ImageView finiash_back = findViewById(R.id.finishBack);
        TextView texttitile1 = findViewById(R.id.titleName);


        finiash_back.setVisibility(View.VISIBLE);
        finiash_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        texttitile1.setText(titleName1);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);


        // PaiXu1 starts highlighted because paiXu starts as "0", the code that button selects.
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        // The fourth sort button is not among the bound fields, so it is looked up here. It and
        // its text and image views must exist in the layout because onClick uses all three.
        paiXu4 = findViewById(R.id.PaiXu4);//筛选最后的
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);




        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taoKeListAdapter = new TaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(taoKeListAdapter);





        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Guard for a refresh fired before the list exists; the indicator is still stopped
                // so it does not keep spinning.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                allList.clear();
                taoKeListAdapter.notifyDataSetChanged();
                // Resetting to page 1 makes getDataList raise requestGeneration, so replies to any
                // earlier request are ignored.
                pageNoIndex = 1;
                getDataList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter rises before the request, and onError lowers it again if that
                // page fails. The load-more indicator is stopped at once rather than when the
                // reply arrives.
                pageNoIndex++;
                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });

        // Triggers the refresh listener above, which loads page 1. Since initData is empty, this
        // call is what fills the list at start.
        smartRefreshLayout.autoRefresh();

        //监听recycleview 的滑动事件



        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The cast of the layout manager just below holds because init set a
                // LinearLayoutManager on this list.
                super.onScrollStateChanged(recyclerView, newState);

                //获取第一个可见的item下标
                int firstVisibleItemPostion = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPostion);
                //SCROLL_STATE_IDLE   该常量的值为  0 ：什么都没做的时候
                //SCROLL_STATE_DRAGGING 该常量的值为1  ：正在被外部拖拽,一般为用户正在用手指滚动
                //SCROLL_STATE_SETTLING该常量的值为2  ：自动滚动开始

                if (newState == 0) {
                    //判断当firstVisibleItemPostion 第一个可见的item的下标等于0 个隐藏上到顶按钮
                    if (firstVisibleItemPostion == 0) {

                        // At rest (state 0), item 0 as the first visible item hides the button;
                        // any other first item shows it.
                        xiangshang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");

                    } else {
                        xiangshang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }

                } else if (newState == 1) {
                    // While the user drags (state 1) the button is removed with GONE; settling
                    // (state 2) leaves it as it is.
                    xiangshang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }

            }


        });
        //上到顶功能
        xiangshang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scrolls back to the first item and hides the button at once; when scrolling
                // stops at item 0 the idle check keeps it hidden.
                recyclerView.smoothScrollToPosition(0);

                xiangshang.setVisibility(View.INVISIBLE);


            }
        });


    }


    /**
     * Sends the request for pageNoIndex with the current sort code. Example: a page-1 load goes
     * out with generation 1, the user picks another sort, and autoRefresh sends page 1 with
     * generation 2. When the first reply arrives, 1 differs from 2, so it is ignored. Load-more
     * requests reuse the current generation, so their replies count unless a page-1 request has
     * been sent since.
     */
    private void getDataList() {
        if (pageNoIndex == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;


        Map<String, String> map = new HashMap<>();

        map.put("categoryId", categoryId);
        map.put("name", titleName1);
        map.put("pageNo", pageNoIndex + "");
        map.put("sortType", paiXu);
        // Page size is fixed at 10 items per request.
        map.put("pageSize", "10");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));


        Log.i(TAG, "美食: " + NetClass.BASE_URL_API + "findFoodListByCategoryId" + "---" + new Gson().toJson(map));
        // Both callbacks first compare their captured generation with the current one and do
        // nothing on a mismatch.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findFoodListByCategoryId", map, new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeOnlyDataBean bean) {
                if (generation != requestGeneration) {
                    return;
                }

                // The refresh indicator is stopped for every accepted reply, load-more replies
                // included.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list unchanged. pageNoIndex is read when the reply
                // arrives: page 1 replaces the list, later pages append to it.
                if (bean.getDataList() != null){

                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(bean.getDataList());
                    taoKeListAdapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (generation != requestGeneration) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                // Taking the page back means the next load-more asks for the same page again; page
                // 1 is never lowered.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }

            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Each sort button sets paiXu, colors its own label mainColor and the other three
     * mainColor666. It then calls autoRefresh so the list reloads from page 1 in the new order.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Resets to code "0" but leaves the arrow icons and the toggle flags of the other
            // buttons as they were.
            case R.id.PaiXu1:
                paiXu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                smartRefreshLayout.autoRefresh();

                break;
            case R.id.PaiXu2://销量
                // Alternates between two codes on successive taps: the first tap sends "1" with
                // paixu_ycui, the second "2" with paixu_zcui, the third "1" again. The flag
                // belongs to this button alone, so moving to another button and back continues
                // where this one stopped.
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
            case R.id.PaiXu3://价格
                // Same two-step toggle as PaiXu2, using codes "3" and "4".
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

                // Same toggle for the fourth button with codes "5" and "6"; its views are the ones
                // init finds with findViewById.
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

        }

    }
}
