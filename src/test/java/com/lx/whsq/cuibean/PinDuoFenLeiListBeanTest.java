package com.lx.whsq.cuibean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.lx.whsq.linet.SQSPLi;

import org.junit.Test;

/**
 * A PDD row (prices in fen) gives the coupon price, coupon and rebate in yuan.
 */
public class PinDuoFenLeiListBeanTest {

    @Test
    public void pricesComeInYuan() {
        SQSPLi.PDDtongban = "2";
        String json = "{\"result\":\"0\",\"dataList\":[{\"goods_sign\":\"s1\",\"min_group_price\":\"1990\","
                + "\"coupon_discount\":\"500\",\"promotion_rate\":\"50\"}]}";
        PinDuoFenLeiListBean.DataListBean row = new Gson().fromJson(json, PinDuoFenLeiListBean.class).getDataList().get(0);
        assertEquals("s1", row.getGoods_sign());
        assertEquals("14.90", row.getPrice());
        assertEquals("5.00", row.getCoupon());
        // 14.90 * 50 * 2 / 1000
        assertEquals("1.49", row.getPTFL());
    }
}
