/*
 * Hosts the pick center: a search box above a ViewPager2 with four platform pages, and all four
 * pages get the same role arguments. initData reads jumpName, isChange and the two ad-slot GUIDs
 * from the launching Intent and packs them into one Bundle for every page. It then links a
 * TabLayout to the pager and pushes a default keyword. Later searches, from the search button or
 * the keyboard's search action, push the trimmed keyword to each page through setKeyword.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: PickMainActivity
 * Describe: 选品中心，搜索商品时查询4个平台，并显示
 */
public class PickMainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PickMainActivity";
    /**
     * Tab titles, added in the same order as fragmentList so that title i labels page i.
     */
    private List<String> titleList = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private BaseFragmentStateAdapter adapter;

    /**
     * This order is both the pager's page order and the order in which updateFragments walks the
     * pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//各平台页面

    private TextView tv_back;
    private TextView tv_search;
    private EditText et_keyword;

    private String jumpName;//跳转角色
    private boolean isChange;//是否需要替换商品
    private String nfhgGUID;//农翻红广告位GUID
    private String msmgGUID;//梅市全广告位GUID

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_pick_main);
        // The base screen's top bar is hidden because this layout has its own back and search
        // controls.
        baseTop.setVisibility(View.GONE);

        tv_back = findViewById(R.id.tv_back);
        tv_search = findViewById(R.id.tv_search);
        et_keyword = findViewById(R.id.et_keyword);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
    }

    @Override
    protected void initEvent() {
        tv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // Only the IME search action is handled and consumed; any other action returns false so
        // default handling still runs.
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        jumpName = getIntent().getStringExtra("jumpName");
        isChange = getIntent().getBooleanExtra("isChange", false);
        nfhgGUID = getIntent().getStringExtra("nfhgGUID");
        msmgGUID = getIntent().getStringExtra("msmgGUID");

        // One Bundle instance is set as the arguments of all four pages, so each reads the same
        // role, change flag and GUIDs.
        Bundle bd = new Bundle();
        bd.putString("jumpName", jumpName);//跳转角色
        bd.putBoolean("isChange", isChange);//是否需要替换商品
        bd.putString("nfhgGUID", nfhgGUID);//农翻红广告位GUID
        bd.putString("msmgGUID", msmgGUID);//梅市全广告位GUID

        titleList.add("我惠云店");
        titleList.add("淘宝");
        titleList.add("京东");
        titleList.add("拼多多");

        PickYDFragment pickYDFragment = new PickYDFragment();
        pickYDFragment.setArguments(bd);

        PickTaoFragment pickTaoFragment = new PickTaoFragment();
        pickTaoFragment.setArguments(bd);

        PickJDFragment pickJDFragment = new PickJDFragment();
        pickJDFragment.setArguments(bd);

        PickPddFragment pickPddFragment = new PickPddFragment();
        pickPddFragment.setArguments(bd);

        fragmentList.add(pickYDFragment);
        fragmentList.add(pickTaoFragment);
        fragmentList.add(pickJDFragment);
        fragmentList.add(pickPddFragment);

        // Both lists go to the adapter, and the mediator takes each tab's text from
        // adapter.getPageTitle by position.
        adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(adapter.getPageTitle(position))).attach();

        //默认搜索：我惠选品
        updateFragments("我惠选品");
    }

    @Override
    public void onClick(View v) {
        // Back goes through onBackPressed so the normal back handling applies.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                doSearch();
                break;
        }
    }

    //刷新四个平台的商品
    private void updateFragments(String keyword) {
        // Each page is matched by its class and given the keyword. For the JD and PDD pages,
        // setKeyword reloads page 1 only when the page is visible; otherwise it just stores the
        // keyword for that page's next request.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof PickYDFragment) {
                ((PickYDFragment) fragment).setKeyword(keyword);
            } else if (fragment instanceof PickTaoFragment) {
                ((PickTaoFragment) fragment).setKeyword(keyword);
            } else if (fragment instanceof PickJDFragment) {
                ((PickJDFragment) fragment).setKeyword(keyword);
            } else if (fragment instanceof PickPddFragment) {
                ((PickPddFragment) fragment).setKeyword(keyword);
            }
        }
    }

    //执行从商品库中搜索商品操作
    private void doSearch() {
        // The text is trimmed before the empty check, so a blank or spaces-only entry returns
        // early and leaves the pages and the keyboard as they were.
        String keyword = et_keyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        updateFragments(keyword);
        // The keyboard is hidden only after the keyword has reached the pages.
        KeyboardUtils.hideKeyboard(PickMainActivity.this);
    }
}
