package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Reply of the ForCollegeList / updateInfo call: only result and resultNote are read.
 */
public class Collegebean extends ResultBean {
}
