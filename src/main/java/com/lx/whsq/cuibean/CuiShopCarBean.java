package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

/**
 * 文 件 名：CuiShopCarBean
 */
public class CuiShopCarBean extends CommonBean {
}
