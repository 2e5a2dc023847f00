package com.lx.whsq.kehu;

import com.lx.whsq.cuiorder.PinTuanCuiDetailBean;

/**
 * Answer of ptOrderDetail as the client-order screen names it; the fields are those of
 * cuiorder.PinTuanCuiDetailBean, which parses the same endpoint.
 */
public class KeHuPinTuanDetailBean extends PinTuanCuiDetailBean {
}
