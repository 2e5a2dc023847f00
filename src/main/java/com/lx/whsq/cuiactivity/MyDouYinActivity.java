/*
 * Shows videos fetched from the getTrillData endpoint in a RecyclerView that uses MyLayoutManager.
 * initView sets the layout and runs init, which wires the back button and title, attaches the
 * layout manager and an adapter that shares the activity's dataList, and then requests the first
 * page. initListener must run after init because it registers the page listener on the layout
 * manager that init creates. A successful response appends its entries to dataList and notifies
 * the adapter, which binds each entry's zhibo URL to the item's VideoView.
 */
package com.lx.whsq.cuiactivity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuibean.DouJuanBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.view.MyLayoutManager;
import com.lx.whsq.view.OnViewPagerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyDouYinActivity extends BaseActivity {
    private static final String TAG = "MyDouYinActivity";
    private RecyclerView recyclerView;
    private MyLayoutManager myLayoutManager;
    /**
     * Page number sent to getDataList; it starts at 1, so the first request asks for page "1".
     */
    private int pageNoIndex = 1;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Final and handed to the adapter as the same instance, so entries appended here are what the
     * adapter reads in getItemCount and onBindViewHolder.
     */
    private final List<DouJuanBean.DataListEntity> dataList = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.mydouyin_activity);
        // Order matters: init assigns myLayoutManager, and initListener dereferences it, so
        // calling initListener first would throw a NullPointerException.
        init();
        initListener();
    }

    private void initListener() {
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only logs the released position and direction; no player state is changed here.
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选择位置:" + position + " 下一页:" + isBottom);
            }
        });
    }

    private void init() {
        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);

        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleName.setText("抖券");

        SPTool.getSessionValue("uid");
        SPTool.getSessionValue("isBindTB", false);

        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        // Built with this activity as context; the list is then bound to the same dataList the
        // network callback fills.
        myLayoutManager=new MyLayoutManager(MyDouYinActivity.this,1,false);
        recyclerView.setLayoutManager(myLayoutManager);
        recyclerView.setAdapter(myAdapter = new MyAdapter(mContext, dataList));

        // Sends the current pageNoIndex as a string, so the first call posts pageNo "1".
        getDataList(String.valueOf(pageNoIndex));
    }

    /**
     * 列表接口
     */
    private void getDataList(String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);//页码
        // Asks the server for one item per page, so each successful call adds at most the entries
        // of one page.
        params.put("pageSize", "1");//每页数量

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "top100商品列表: " + NetClass.BASE_URL_API + "getTrillData---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "getTrillData", params,
                new SpotsCallBack<DouJuanBean>(mContext) {
                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Ends the refresh indicator on failure as well, so it does not stay
                        // spinning after a failed request.
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Response response, DouJuanBean douJuanBean) {
                        smartRefreshLayout.finishRefresh();
                        // A response with a null list is ignored: nothing is appended and the
                        // adapter is not notified.
                        if (douJuanBean.getDataList() != null) {
                            // Appends without clearing, so repeated loads accumulate;
                            // notifyDataSetChanged then rebinds every visible item.
                            dataList.addAll(douJuanBean.getDataList());
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Inner class bound to the activity's list; it keeps its own context for the
     * inflater-independent parts.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private Context mContext;
        private int index = 0;
        private List<DouJuanBean.DataListEntity> mData;


        public MyAdapter(Context mContext, List<DouJuanBean.DataListEntity> mData) {
            this.mContext = mContext;
            this.mData = mData;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_douyin, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
            // Only sets the video source from the entry's zhibo URL; nothing in this adapter
            // starts playback.
            holder.videoView.setVideoURI(Uri.parse(mData.get(position).getZhibo_url()));
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list was supplied, so onBindViewHolder is never called with a null
            // list.
            return mData == null ? 0 : mData.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            private VideoView videoView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                videoView = itemView.findViewById(R.id.videoView);
            }
        }
    }
}
