package com.lx.whsq.edmk.common.enums;

/**
 * @description：按钮类型
 */
public class EnumButtonAction {

    /**
     * 默认
     */
    public static final int ACTION_DEFAULT = 0;
    /**
     * 申请单品代理
     */
    public static final int ACTION_PICK_PCA_GOODS = 1;
    /**
     * 申请全国厂家总店
     */
    public static final int ACTION_PICK_NFH_GOODS = 2;
    /**
     * 申请云店铺
     */
    public static final int ACTION_PICK_CFM_GOODS = 3;

    /**
     * 领取淘秒杀奖品
     */
    public static final int ACTION_TAO_SECKILL = 4;
}
