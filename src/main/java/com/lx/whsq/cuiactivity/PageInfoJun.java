/*
 * Pairs a page title with its BaseFragmentJun in two public fields.
 */
package com.lx.whsq.cuiactivity;

import com.lx.whsq.base.BaseFragmentJun;

public class PageInfoJun {
    public String title;
    public BaseFragmentJun fragment;

    public PageInfoJun(String title, BaseFragmentJun fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
