/*
 * Serves a fixed list of fragments to a ViewPager and names each page from a title array at the
 * same index; the adapter holds both lists as given and never changes them.
 */
package com.lx.whsq.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter pairing tab titles with fragments by position (for TabLayout.setupWithViewPager).
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Needs at least as many titles as fragments, because getCount counts only the fragments and
     * getPageTitle indexes this array with the same position.
     */
    private String[] titles;
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position comes from the pager and always lies below getCount, so this lookup stays in
        // range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
