/*
 * Builds a four-page tab screen in initData, gives each page the starting keyword through one
 * shared Bundle, and afterwards sends new keywords by EventBus instead of calling the pages.
 * initEvent and initData both use views that initView finds, so initView has to run first. The
 * search button and the keyboard's search key both go through doSearch, which drops blank input.
 */
package com.lx.whsq.cuiactivity;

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
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.bean.CuiSearchEvent;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.home1.SearchFragment1;
import com.lx.whsq.home1.SearchFragment2;
import com.lx.whsq.home1.SearchFragment3;
import com.lx.whsq.home1.SearchFragment4;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Search over four sources in tabs: cloud store, Taobao, JD, PDD (SearchFragment1..4). Extra "key"
 * is the first keyword (each page reads it from its arguments), extra "viewPagerIndex" ("0".."3")
 * the tab to open. A new search posts a CuiSearchEvent, which every page receives.
 */
public class AllSearchActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private EditText et_keyword;
    private TextView tv_search;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_main);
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
                // Returning true consumes the search key so the keyboard skips its default action;
                // any other action falls through with false.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // key is null when the extra is missing; setText then shows an empty field, and each page
        // receives a null keyword.
        String key = getIntent().getStringExtra("key");
        et_keyword.setText(key);
        // The same Bundle instance is set on all four pages, so each one reads the same "key"
        // value.
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        List<String> titleList = new ArrayList<>();
        titleList.add("我惠云店");
        titleList.add("淘宝");
        titleList.add("京东");
        titleList.add("拼多多");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SearchFragment1.newInstance());
        fragmentList.add(SearchFragment2.newInstance());
        fragmentList.add(SearchFragment3.newInstance());
        fragmentList.add(SearchFragment4.newInstance());
        for (Fragment fragment : fragmentList) {
            fragment.setArguments(bundle);
        }
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        final BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(),
                fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // All four pages stay alive, so each one receives the search events.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // attach must come after setAdapter because the mediator reads the adapter to create one
        // tab per page and keep tabs and pages in step.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int i) {
                tab.setText(adapter.getPageTitle(i));
            }
        }).attach();
        // A value such as "2" opens the third page without animation; text that is not a number
        // makes parseInt throw NumberFormatException.
        String index = getIntent().getStringExtra("viewPagerIndex");
        if (!TextUtils.isEmpty(index)) {
            viewPager.setCurrentItem(Integer.parseInt(index), false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                doSearch();
                break;
        }
    }

    private void doSearch() {
        // Trimming first makes input of only spaces count as empty, so nothing is posted.
        String keyword = et_keyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The event keeps index 0 and a null type because only the keyword is set; the activity
        // holds no keyword state of its own.
        EventBus.getDefault().post(new CuiSearchEvent(keyword));
    }
}
