/*
 * Pairs a tab title with the BaseFragment shown under it.
 */
package com.lx.whsq.cuiactivity;

public class PageInfo {
    public String title;
    public BaseFragment fragment;

    public PageInfo(String title, BaseFragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
