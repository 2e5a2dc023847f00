/*
 * Builds a search entry screen that shows saved history keywords and server-provided hot keywords
 * as tappable tags above a list of hot items, and sends each search on to a result screen. A
 * search can start from the keyboard's search action, the search button, or a tag tap, and all of
 * these go through doSearch. doSearch asks the server for a search type and uses it to pick the
 * source extra passed to SearchMainActivity. History, hot keywords and the hot item list are all
 * reloaded in onResume, so coming back to this screen refreshes all three. The source field, read
 * from the launching intent, is the fallback when the server returns an empty type.
 */
package com.lx.whsq.edmk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.adapter.whyd.YDListAdapter;
import com.lx.whsq.edmk.ui.bean.KeywordsBean;
import com.lx.whsq.edmk.ui.bean.SearchTypeBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDListBean;
import com.lx.whsq.edmk.ui.entity.SearchKeyword;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SearchStartActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SearchStartActivity";

    private ImageView iv_back;
    private EditText et_keyword;
    private TextView tv_search;
    private FlexboxLayout flexbox_history;
    private FlexboxLayout flexbox_hot;
    private RecyclerView recycler;

    private YDListAdapter ydListAdapter;

    /**
     * Source code passed on to the result screen when the server gives no specific type; after
     * initData it is never null, because a missing extra becomes "".
     */
    private String source;

    /**
     * Page counter read by getHotList; when it is 1, the hot list replaces the current items
     * instead of appending to them.
     */
    private int pageNo = 1;
    private int pageTotal = 1;

    /**
     * Backing list shared with ydListAdapter; getHotList changes it in place and then notifies the
     * adapter, so this field must stay the same instance the adapter was built with.
     */
    private List<YDGoods> dataList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_start);
        Utility2.setActionBar(this);
        iv_back = findViewById(R.id.iv_back);
        et_keyword = findViewById(R.id.et_keyword);
        tv_search = findViewById(R.id.tv_search);
        flexbox_history = findViewById(R.id.flexbox_history);
        flexbox_hot = findViewById(R.id.flexbox_hot);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        ydListAdapter = new YDListAdapter(mContext, dataList, EnumLayoutType.TYPE_HORIZONTAL);
        recycler.setAdapter(ydListAdapter);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed, and it returns true even when the
                // trimmed keyword is empty; other actions return false so the editor handles them
                // by default.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = et_keyword.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        doSearch(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        source = getIntent().getStringExtra("source");
        // A missing extra yields null, and turning it into "" lets doSearch pass it on without a
        // null check.
        if (TextUtils.isEmpty(source)) {
            source = "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the tags and the list current each time the screen
        // returns to the foreground.
        getHistory();
        getHotWords();
        getHotList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                String keyword = et_keyword.getText().toString().trim();
                // Whitespace-only input trims to empty and is ignored, the same as in the
                // editor-action path.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                doSearch(keyword);
                break;
        }
    }

    /**
     * 获取历史搜索
     */
    private void getHistory() {
        // History is expected as a JSON array of SearchKeyword objects stored under the key
        // "userSearchX".
        String historyDataStr = SPUtils.get("userSearchX");
        LogUtils.i(historyDataStr);
        // A value with a comma but no "{" is not in object form, so it is deleted before Gson sees
        // it and the current tags are left untouched for this call; for example "a,b" is removed,
        // while "[{\"keyword\":\"a\"}]" contains "{" and is parsed.
        if (historyDataStr.indexOf(",") >= 0 && historyDataStr.indexOf("{") < 0) {
            // Stored history is not in JSON form; discard it
            SPUtils.remove("userSearchX");
            return;
        }
        // Clearing before adding stops repeated onResume calls from piling up duplicate tags.
        flexbox_history.removeAllViews();
        if (TextUtils.isEmpty(historyDataStr)) {
            return;
        }
        Type type = new TypeToken<List<SearchKeyword>>() {
        }.getType();
        List<SearchKeyword> list = new Gson().fromJson(historyDataStr, type);
        for (SearchKeyword searchKeyword : list) {
            String keyword = searchKeyword.getKeyword();
            TextView textView = createTextView(keyword);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyItemClick(keyword);
                }
            });
            flexbox_history.addView(textView);
        }
    }

    /**
     * 获取热搜词列表
     */
    private void getHotWords() {
        Map<String, Object> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForKeywordList + "---" + new Gson().toJson(map));
        // The empty map is posted as the request parameters, and the parsed KeywordsBean arrives
        // in onSuccess.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForKeywordList, map, new SpotsCallBack<KeywordsBean>(mContext) {
            @Override
            public void onSuccess(Response response, KeywordsBean keywordsBean) {
                final List<String> keywordBeanList = keywordsBean.getKeywords();

                // Hot tags are replaced as a whole on each successful response.
                flexbox_hot.removeAllViews();
                for (String keyword : keywordBeanList) {
                    TextView textView = createTextView(keyword);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hotItemClick(keyword);
                        }
                    });
                    flexbox_hot.addView(textView);
                }
            }

            // Failures are ignored, so any hot tags already shown stay on screen.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 获取热门单品
     */
    private void getHotList() {
        Map<String, Object> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForYDHotList + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDHotList, map, new SpotsCallBack<YDListBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDListBean ydListBean) {
                List<YDGoods> list = ydListBean.getDataList();
                // A null data list leaves dataList and the adapter unchanged.
                if (list != null) {
                    // With pageNo at 1 the old items are cleared first, so a reload on resume
                    // replaces the list instead of adding to it.
                    if (pageNo == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(list);
                    ydListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void historyItemClick(String keyword) {
        LogUtils.i("您点击了历史搜索词：" + keyword);
        doSearch(keyword);
    }

    private void hotItemClick(String keyword) {
        LogUtils.i("您点击了热门搜索词：" + keyword);
        doSearch(keyword);
    }

    /**
     * 去搜索
     *
     * @param keyword 关键词
     */
    private void doSearch(String keyword) {
        Map<String, Object> map = new HashMap<>();
        // The keyword is sent under "keywords" so the server can return a search type for it.
        map.put("keywords", keyword);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForSearchType + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForSearchType, map, new SpotsCallBack<SearchTypeBean>(mContext) {
            @Override
            public void onSuccess(Response response, SearchTypeBean searchTypeBean) {
                Intent intent = new Intent(mContext, SearchMainActivity.class);
                // Maps the search type to a source: "" keeps this screen's own source, and "1",
                // "2" and "3" select the Taobao, JD and PDD sources. Any other value, null
                // included, adds no source extra; for example type "4" opens SearchMainActivity
                // with only the keyword.
                if ("".equals(searchTypeBean.getSearchType())) {
                    intent.putExtra("source", source);
                } else if ("1".equals(searchTypeBean.getSearchType())) {
                    intent.putExtra("source", EnumSource.ENUM_TAOBAO.getCode());
                } else if ("2".equals(searchTypeBean.getSearchType())) {
                    intent.putExtra("source", EnumSource.ENUM_JD.getCode());
                } else if ("3".equals(searchTypeBean.getSearchType())) {
                    intent.putExtra("source", EnumSource.ENUM_PDD.getCode());
                }
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }

            // On failure no result screen is opened.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.tag_keyword);
        // A newly created TextView has no layout params yet, so wrap-content Flexbox params are
        // made here. The margins are raw pixel values: 10 left and right, 20 top and bottom.
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(10, 20, 10, 20);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
