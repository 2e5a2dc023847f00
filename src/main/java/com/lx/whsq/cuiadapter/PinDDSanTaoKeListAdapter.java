package com.lx.whsq.cuiadapter;

import android.content.Context;

import com.lx.whsq.cuibean.PinDuoFenLeiListBean;

import java.util.List;

/**
 * PDD goods of one category: the same item_pinddlist rows and row clicks as
 * PDDSouSuoTaoKeListAdapter; the screen opens PinDDShopDetailActivity.
 */
public class PinDDSanTaoKeListAdapter extends PDDSouSuoTaoKeListAdapter {

    public PinDDSanTaoKeListAdapter(Context context, List<PinDuoFenLeiListBean.DataListBean> data) {
        super(context, data);
    }
}
