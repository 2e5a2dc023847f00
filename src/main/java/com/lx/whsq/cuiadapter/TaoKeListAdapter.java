package com.lx.whsq.cuiadapter;

import android.content.Context;

import com.lx.whsq.cuibean.TaoKeOnlyDataBean;

import java.util.List;

/**
 * Taobao-union goods of one category: the same rows and taps as ShouYeOtherLeiAdapter.
 */
public class TaoKeListAdapter extends ShouYeOtherLeiAdapter {

    public TaoKeListAdapter(Context mContext, List<TaoKeOnlyDataBean.DataListEntity> mData) {
        super(mContext, mData);
    }
}
