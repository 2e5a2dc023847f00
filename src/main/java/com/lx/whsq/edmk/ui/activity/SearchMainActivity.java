/*
 * Runs one keyword search across four tab fragments held in a ViewPager2. initData fills parallel
 * title and fragment lists, binds them through BaseFragmentStateAdapter and TabLayoutMediator,
 * applies any "keyword" extra and picks the starting tab from the "source" extra. Each search,
 * started from the IME search key, the search button or the keyword extra, goes through
 * addHistory, which keeps a persisted, count-ordered history under "userSearchX". It then goes
 * through updateFragments, which calls setKeyWord on every search fragment.
 */
package com.lx.whsq.edmk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.ui.entity.SearchKeyword;
import com.lx.whsq.edmk.ui.fragment.SearchJDFragment;
import com.lx.whsq.edmk.ui.fragment.SearchPddFragment;
import com.lx.whsq.edmk.ui.fragment.SearchTaoFragment;
import com.lx.whsq.edmk.ui.fragment.SearchYDFragment;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.utils.Utility2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchMainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SearchMainActivity";
    private ImageView iv_back;
    private EditText et_keyword;
    private TextView tv_search;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * titleList and fragmentList are filled in the same order, so index i gives both the tab title
     * and the fragment for page i.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseFragmentStateAdapter adapter;

    @Override
    protected void initView(Bundle bundle) {
        // This screen uses setContentView directly, so the base class's shared container and title
        // bar are not used.
        setContentView(R.layout.activity_search_main);
        Utility2.setActionBar(this);
        iv_back = findViewById(R.id.iv_back);
        et_keyword = findViewById(R.id.et_keyword);
        tv_search = findViewById(R.id.tv_search);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed; any other action returns false and gets
                // the editor's default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }else{
                    return false;
                }
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.i("滑动到" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void initData() {
        titleList.add("我惠云店");
        titleList.add("淘宝");
        titleList.add("京东");
        titleList.add("拼多多");
        fragmentList.add(new SearchYDFragment());
        fragmentList.add(new SearchTaoFragment());
        fragmentList.add(new SearchJDFragment());
        fragmentList.add(new SearchPddFragment());
        adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(),
                fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // The adapter must already be set on the pager, because attach() needs it to create the
        // tabs. Each tab's title comes from the adapter at index i.
        new TabLayoutMediator(tabLayout, viewPager, (tab, i) -> tab.setText(adapter.getPageTitle(i))).attach();

        String keyword = getIntent().getStringExtra("keyword");
        // A keyword passed in the intent is treated as a search: it is recorded, shown in the
        // field and sent to the fragments before the tab is chosen.
        if (!TextUtils.isEmpty(keyword)) {
            addHistory(keyword);
            et_keyword.setText(keyword);
            updateFragments(keyword);
        }

        String source = getIntent().getStringExtra("source");
        // A missing source becomes "" so the equals checks below cannot fail. Any value that
        // matches no EnumSource code falls through to tab 0.
        if (TextUtils.isEmpty(source)) {
            source = "";
        }
        if (source.equals(EnumSource.ENUM_YD.getCode())) {      //我惠云店
            viewPager.setCurrentItem(0);
        } else if (source.equals(EnumSource.ENUM_TAOBAO.getCode())) { //淘宝
            viewPager.setCurrentItem(1);
        } else if (source.equals(EnumSource.ENUM_JD.getCode())) {     //京东
            viewPager.setCurrentItem(2);
        } else if (source.equals(EnumSource.ENUM_PDD.getCode())) {     //拼多多
            viewPager.setCurrentItem(3);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:    //搜索
                doSearch();
                break;
            default:
                break;
        }
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    /**
     * Loads the stored list, adds 1 to the count of every entry whose keyword matches, and
     * otherwise appends the keyword with count 1. It then sorts by count in ascending order and
     * reverses the list, so the highest counts come first. For example, with [a:3, b:1], searching
     * b gives [a:3, b:2], and searching c gives [a:3, b:1, c:1] then [a:3, c:1, b:1]. The sort is
     * stable and the reverse flips ties, so the newer keyword comes before older ones with the
     * same count.
     */
    private void addHistory(String keyword){
        List<SearchKeyword> searchKeywordList = new ArrayList<>();
        String userSearchX = SPUtils.get("userSearchX");
        boolean isReplace=false;
        if(!TextUtils.isEmpty(userSearchX)){
            Type type = new TypeToken<List<SearchKeyword>>() {
            }.getType();
            searchKeywordList = new Gson().fromJson(userSearchX, type);
            for(SearchKeyword searchKeyword:searchKeywordList){
                if(keyword.equals(searchKeyword.getKeyword())){
                    searchKeyword.setNum(searchKeyword.getNum() + 1);
                    isReplace=true;
                }
            }
        }
        if(!isReplace) {
            SearchKeyword searchKeyword = new SearchKeyword();
            searchKeyword.setKeyword(keyword);
            searchKeyword.setNum(1);
            searchKeywordList.add(searchKeyword);
        }

        Collections.sort(searchKeywordList, new Comparator<SearchKeyword>() {
            @Override
            public int compare(SearchKeyword t1, SearchKeyword t2) {
                //按搜索次数升序
                return Integer.compare(t1.getNum(), t2.getNum());
            }
        });
        Collections.reverse(searchKeywordList);
        String userSearch = new Gson().toJson(searchKeywordList);
        SPUtils.put("userSearchX", userSearch);
    }

    private void updateFragments(String str){
        // Starts from the fragments the FragmentManager currently holds and adds any from
        // fragmentList that are not among them. The contains check stops an instance from being
        // added twice, so each fragment instance gets setKeyWord once. Fragments of any other type
        // are skipped.
        List<Fragment> targets = new ArrayList<>(getSupportFragmentManager().getFragments());
        for(Fragment fragment:fragmentList){
            if(!targets.contains(fragment)){
                targets.add(fragment);
            }
        }
        for(Fragment fragment:targets){
            if(fragment instanceof SearchYDFragment ){
                ((SearchYDFragment) fragment).setKeyWord(str);
            }else if(fragment instanceof SearchTaoFragment ){
                ((SearchTaoFragment) fragment).setKeyWord(str);
            }else if(fragment instanceof SearchJDFragment ){
                ((SearchJDFragment) fragment).setKeyWord(str);
            }else if(fragment instanceof SearchPddFragment ){
                ((SearchPddFragment) fragment).setKeyWord(str);
            }
        }
    }

    private void doSearch(){
        // The text is trimmed, and a blank result returns before anything is recorded or sent to
        // the fragments.
        String keyword = et_keyword.getText().toString().trim();
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        LogUtils.i(keyword);
        addHistory(keyword);
        updateFragments(keyword);
    }
}
