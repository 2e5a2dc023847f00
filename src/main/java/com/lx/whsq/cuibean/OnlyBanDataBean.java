/*
 * Adds no fields or methods; it carries only what CommonBean declares.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

public class OnlyBanDataBean extends CommonBean {

}
