package com.lx.whsq.edmk.common.enums;

/**
 * @description：确认框类型
 */
public class EnumConfirmType {

    /**
     * 普通
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * 数字键盘
     */
    public static final int TYPE_NUMBER = 1;
    /**
     * 密码
     */
    public static final int TYPE_PASSWORD = 2;
}
