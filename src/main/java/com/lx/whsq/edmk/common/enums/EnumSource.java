/*
 * Sales channels, each pairing a string code with a Chinese display description, with ENUM_DEFAULT
 * as the fallback entry.
 */
package com.lx.whsq.edmk.common.enums;

/**
 * @description：渠道
 */
public enum EnumSource {

    ENUM_TAOBAO("TAOBAO", "淘宝"),
    ENUM_TMALL("TMALL", "天猫"),
    ENUM_TMALL_HK("TMALL_HK", "天猫国际(跨境购)"),
    ENUM_ELEME("ELME", "饿了么"),
    ENUM_JHS("JHS", "聚划算"),
    ENUM_JD("JD", "京东"),
    ENUM_PDD("PDD", "拼多多"),
    ENUM_YD("YD", "云店"),

    ENUM_DEFAULT("", "默认");

    /**
     * Every code drops the ENUM_ prefix of its constant name, so match channels through getCode
     * rather than name().
     */
    private String code;
    private String desc;

    EnumSource(String code,String desc){
        this.code = code;
        this.desc = desc;
    }

    public String getCode() { return code; }

    public String getDesc() { return desc; }


}
