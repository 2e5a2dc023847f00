package com.lx.whsq.cuiadapter;

import android.content.Context;

import com.lx.whsq.cuibean.JingDongCainiBean;

import java.util.List;

/**
 * JD goods ("guess you like", category and search lists): the same item_twoshop rows and taps as
 * JingDongBottomAdapter (JingDongBean.DataListBean is JingDongCainiBean.DataListBean).
 */
public class JingDongYouLickAdapter extends JingDongBottomAdapter {

    public JingDongYouLickAdapter(Context mContext, List<JingDongCainiBean.DataListBean> mData) {
        super(mContext, mData);
    }
}
