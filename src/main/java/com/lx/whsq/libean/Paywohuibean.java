package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Reply of the wohuiPay call: only result and resultNote are read.
 */
public class Paywohuibean extends ResultBean {
}
