/*
 * Shows a two-pane category browser. First-level categories appear in a vertical list on the left,
 * and the second-level categories of the chosen one appear in a three-column grid on the right. On
 * start, initData fetches the first-level list, and its reply triggers a fetch of the children of
 * the first entry. After that, each tap on a left row fetches that row's children. Both lists
 * belong to the activity and are shared with their adapters, so each reply changes a list in place
 * and then notifies its adapter.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoCateAdapter;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoCateLeftAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoCateBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoCategory;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TaoCateAllActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TaoCateAllActivity";
    private ImageView iv_back;
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    /**
     * This first-level list backs the left pane. Click positions from TaoCateLeftAdapter index
     * into it.
     */
    List<TaoCategory> list_cate1 = new ArrayList<>();
    /**
     * This second-level list backs the right grid and is replaced as a whole by each non-empty
     * reply from getTaoCate2List.
     */
    List<TaoCategory> list_cate2 = new ArrayList<>();
    TaoCateLeftAdapter taoCateLeftAdapter;
    TaoCateAdapter taoCateAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tao_cate_all);
        iv_back = findViewById(R.id.iv_back);
        rv_left = findViewById(R.id.rv_left);
        rv_right = findViewById(R.id.rv_right);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        rv_left.setLayoutManager(new LinearLayoutManager(this));
        taoCateLeftAdapter = new TaoCateLeftAdapter(this, list_cate1);
        rv_left.setAdapter(taoCateLeftAdapter);
        taoCateLeftAdapter.setOnItemClickListener(new TaoCateLeftAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The position indexes list_cate1, so the tap must come from the adapter that
                // holds this same list.
                getTaoCate2List(list_cate1.get(position).getId());
                // Redraws the left pane right after the tap. It does not wait for the second-level
                // reply.
                taoCateLeftAdapter.notifyDataSetChanged();
            }
        });
        // The right pane shows three categories per row.
        rv_right.setLayoutManager(new GridLayoutManager(this, 3));
        taoCateAdapter = new TaoCateAdapter(this, list_cate2);
        rv_right.setAdapter(taoCateAdapter);
    }

    @Override
    protected void initData() {
        //获取一级分类列表
        getTaoCate1List();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //获取一级分类列表
    private void getTaoCate1List() {
        Map<String, String> map = new HashMap<>();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        LogUtils.i(APIUrls.ForTaoCate1List + "---" + new Gson().toJson(map));

        // The request body is an empty map, because the first-level list takes no parameters.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForTaoCate1List, map, new SpotsCallBack<TaoCateBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoCateBean taoCateBean) {
                // Only a non-empty reply replaces the left list and starts loading children. An
                // empty reply keeps whatever list_cate1 already holds.
                if (taoCateBean.getDataList().size() > 0) {
                    String id = taoCateBean.getDataList().get(0).getId();
                    //获取二级分类列表
                    getTaoCate2List(id);

                    list_cate1.clear();
                    list_cate1.addAll(taoCateBean.getDataList());
                }
                // The left adapter is notified even when the reply is empty, which just redraws
                // the current rows.
                taoCateLeftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取二级分类列表
    private void getTaoCate2List(String cateId) {
        Map<String, String> map = new HashMap<>();
        // cateId is the id of the first-level category whose children are wanted.
        map.put("cateId", cateId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        LogUtils.i(APIUrls.ForTaoCate2List + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(this, APIUrls.ForTaoCate2List, map, new SpotsCallBack<TaoCateBean>(this) {
            @Override
            public void onSuccess(Response response, TaoCateBean taoCateBean) {
                // An empty reply does not clear the grid, so the children of the previously chosen
                // category stay on screen.
                if (taoCateBean.getDataList().size() > 0) {
                    list_cate2.clear();
                    list_cate2.addAll(taoCateBean.getDataList());
                    taoCateAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
