/*
 * Shows a paged, sortable product list for one category, taking the category id and title from the
 * Intent. Each request posts category, page, sort type and a page size of 10 to
 * findAmoyProductListByCategory. Replies fill one list shared with the RecyclerView adapter,
 * replacing it for page 1 and appending later pages. First load, pull-to-refresh and the three
 * sort headers request page 1, and load-more requests the page after pageNoIndex. A generation
 * counter drops replies that belong to an earlier page-1 request.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.lx.whsq.cuiadapter.SanTaoKeListAdapter;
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

public class SanTaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {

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
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.ViewXu)
  LinearLayout ViewXu;

  /**
   * 1-based number of the last page loaded. A response replaces the list when it was requested as
   * page 1; otherwise it is appended.
   */
  private int pageNoIndex = 1;
  /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
  private int requestGeneration;
  /**
   * Sort code sent as sortType: 0 for the first header, 1 or 2 for the second, 3 or 4 for the
   * third; refresh and load-more reuse whatever it holds.
   */
  private String Xu = "0";
  private int totalPage = 1;
  private String nameID;
  private Top100Adapter top100Adapter;
  /**
   * The same list object is handed to the adapter, so clearing or appending it and then calling
   * notifyDataSetChanged is how the screen updates.
   */
  private List<TaoKeOnlyDataBean.DataListEntity> allList;
  private SanTaoKeListAdapter taoKeListAdapter;
  /**
   * Direction toggles for the second and third headers: true means the next click sends 1 or 3,
   * false means 2 or 4. Each flips only on its own header's click and is kept while another header
   * is chosen.
   */
  private boolean isXiaoLiangSheng = true;
  private boolean isjiageSheng = true;

  @Override
  protected void initView(Bundle savedInstanceState) {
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

  /**
   * Reads the category extras, starts the page-1 request with sort 0, then creates allList and the
   * adapter around it.
   */
  private void init() {
    Intent intent = getIntent();
    String nameTitle = intent.getStringExtra("titleName");
    nameID = intent.getStringExtra("NameID");
    ImageView backHome = findViewById(R.id.finishBack);
    TextView titleName = findViewById(R.id.titleName);
    backHome.setVisibility(View.VISIBLE);
    backHome.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    titleName.setText(nameTitle);
    getDataList(nameID, Xu, String.valueOf(pageNoIndex));

    PaiXu1.setOnClickListener(this);
    PaiXu2.setOnClickListener(this);
    PaiXu3.setOnClickListener(this);

    // The first header starts highlighted to match the initial sort 0.
    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

    allList = new ArrayList<>();
    // 创建一个线性布局管理器
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    // 设置布局管理器
    recyclerView.setLayoutManager(layoutManager);
    // 创建Adapter，并指定数据集
    taoKeListAdapter = new SanTaoKeListAdapter(mContext, allList);
    // 设置Adapter
    recyclerView.setAdapter(taoKeListAdapter);
  }

  /**
   * All three arguments are strings; pageNoIndex here is the requested page, such as "2", and
   * hides the field of the same name.
   */
  private void getDataList(String nameID, String xu, String pageNoIndex) {
    // Only page-1 requests start a new generation. Example: first load is generation 1; tapping
    // the second then the third header makes 2 and 3, so a late reply stamped 2 is dropped, while
    // a load-more for page 2 stays at 3 and is accepted.
    if ("1".equals(pageNoIndex)) {
      requestGeneration++;
    }
    final int generation = requestGeneration;
    Map<String, String> map = new HashMap<>();
    map.put("categoryId", nameID);
    map.put("pageNo", pageNoIndex);
    map.put("sortType", xu);
    map.put("pageSize", "10");
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        new Gson().toJson(map));
    Log.i(TAG, "根据二级分类查询商品列表: " + NetClass.BASE_URL_API + "findAmoyProductListByCategory---"
        + new Gson().toJson(map));
    OkHttpHelper.getInstance()
                .post(mContext, NetClass.BASE_URL_API + "findAmoyProductListByCategory", map,
                    new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {

                      @Override
                      public void onSuccess(Response response, TaoKeOnlyDataBean bean) {
                        // A stale reply returns before finishRefresh; the reply to the newer
                        // request stops the indicator.
                        if (generation != requestGeneration) {
                          return;
                        }
                        smartRefreshLayout.finishRefresh();
                        // A null data list leaves the list and pageNoIndex unchanged, so the next
                        // load-more asks for the same page again.
                        if (bean.getDataList() != null) {
                          // The method parameter holds the String page number of this request;
                          // the field is qualified with the outer class.
                          int requestedPage = Integer.parseInt(pageNoIndex);
                          if (requestedPage == 1) {
                            allList.clear();
                          }
                          allList.addAll(bean.getDataList());
                          taoKeListAdapter.notifyDataSetChanged();
                          // The page advances only for the page right after the current one.
                          // Example: with pageNoIndex 2, a page-3 reply sets it to 3; a page-1
                          // reply leaves it, as callers already set it to 1.
                          if (requestedPage == SanTaoKeFenLeiShopActivity.this.pageNoIndex + 1) {
                            SanTaoKeFenLeiShopActivity.this.pageNoIndex = requestedPage;
                          }
                        }

                      }

                      // Errors only stop the refresh indicator; the list and pageNoIndex are kept.
                      @Override
                      public void onError(Response response, int code, Exception e) {
                        smartRefreshLayout.finishRefresh();
                      }
                    });

  }

  @Override
  protected void onResume() {
    super.onResume();
    /**
     * 上下拉刷新监听
     */
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // allList is null only before init has run; then the indicator is just stopped.
        if (allList == null) {
          smartRefreshLayout.finishRefresh();
        } else {
          // The list empties at once, so the screen is blank until the page-1 reply arrives; that
          // request also raises the generation, dropping older pending replies.
          allList.clear();
          taoKeListAdapter.notifyDataSetChanged();
          pageNoIndex = 1;
          getDataList(nameID, Xu, String.valueOf(pageNoIndex));
          Log.i(TAG, "onRefresh: 执行下拉刷新方法");
        }
      }
    });

    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested and the page advances when it arrives. finishLoadMore is
        // called right away, so the indicator stops before the data arrives.
        getDataList(nameID, Xu, String.valueOf(pageNoIndex + 1));
        Log.i(TAG, "onLoadMore: 执行上拉加载");
        smartRefreshLayout.finishLoadMore();
      }
    });

  }

  @Override
  public void onClick(View v) {

    // A new sort starts again at page 1, which replaces the list.
    pageNoIndex = 1;
    // Only the three sort headers register this listener, so each click issues one page-1 request
    // with the chosen sort; the old items stay until that reply replaces them.
    switch (v.getId()) {
      case R.id.PaiXu1:
        Xu = "0";
        getDataList(nameID, Xu, String.valueOf(pageNoIndex));

        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
        PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
        break;
      case R.id.PaiXu2:
        // The second header alternates between sort 1 and 2 on each click and swaps its arrow
        // image to match.
        if (isXiaoLiangSheng) {
          Xu = "1";
          getDataList(nameID, Xu, String.valueOf(pageNoIndex));
          PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
          PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
          PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
          PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
          isXiaoLiangSheng = false;
        } else {
          Xu = "2";
          getDataList(nameID, Xu, String.valueOf(pageNoIndex));
          PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
          PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
          PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
          PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
          isXiaoLiangSheng = true;
        }
        break;
      case R.id.PaiXu3:
        // The third header alternates between sort 3 and 4 in the same way, using its own toggle.
        if (isjiageSheng) {
          Xu = "3";
          getDataList(nameID, Xu, String.valueOf(pageNoIndex));
          PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
          PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
          PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
          PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
          isjiageSheng = false;
        } else {
          Xu = "4";
          getDataList(nameID, Xu, String.valueOf(pageNoIndex));
          PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
          PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
          PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
          PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
          isjiageSheng = true;
        }

        break;
    }
  }
}
