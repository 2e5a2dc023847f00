package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Plain result/resultNote reply, parsed by LoginActivity.
 */
public class Responsebean extends ResultBean {
}
