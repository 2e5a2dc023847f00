/*
 * Serves a fixed list of fragments to a ViewPager2, plus optional titles that callers read by
 * position.
 */
package com.lx.whsq.edmk.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class BaseFragmentStateAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragmentList;
    private final List<String> titleList;

    public BaseFragmentStateAdapter(FragmentManager fm, Lifecycle lifecycle,List<Fragment> fragmentList,List<String> titleList) {
        super(fm, lifecycle);
        this.fragmentList=fragmentList;
        this.titleList=titleList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance, so each position maps to the one fragment object held in
        // the list.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    public CharSequence getPageTitle(int position) {
        // This is not an override. A null title list gives null for every position, and a title
        // list shorter than fragmentList throws for positions past its end.
        return titleList!=null?titleList.get(position):null;
    }
}
