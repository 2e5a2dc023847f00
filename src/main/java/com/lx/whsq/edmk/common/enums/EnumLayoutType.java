/*
 * Integer layout type codes: vertical is 0, horizontal 1, horizontal buttons 2, and fixed value
 * -1.
 */
package com.lx.whsq.edmk.common.enums;

/**
 * @description：布局类型
 */
public class EnumLayoutType {

    /**
     * 其他
     */
    public static final int TYPE_FIXED_VALUE = -1;

    public static final int TYPE_HORIZONTAL = 1;

    /**
     * 横向按钮
     */
    public static final int TYPE_HORIZONTAL_BUTTON = 2;

    public static final int TYPE_VERTICAL = 0;

}
