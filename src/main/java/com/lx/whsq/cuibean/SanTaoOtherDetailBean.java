package com.lx.whsq.cuibean;

/**
 * Taobao product detail (zetaokeDetail) of the third-level screens: the same reply as
 * TaoKeItemDetailBean.
 */
public class SanTaoOtherDetailBean extends TaoKeItemDetailBean {
}
