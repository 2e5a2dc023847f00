/*
 * Payment purposes, each pairing an integer code with a Chinese description. The listed codes 0 to
 * 9 are distinct, and ENUM_DEFAULT takes -1 as its fallback.
 */
package com.lx.whsq.edmk.common.enums;

public enum EnumPayWay {
    ENUM_YD_ORDER(0,"云店订单"),
    ENUM_APPLY_PCA(1,"申请(单品代理)小店"),
    ENUM_PCA_GOODS(2,"申请单品代理产品"),
    ENUM_APPLY_CFM(3,"申请云店铺"),
    ENUM_APPLY_FACTORY(4,"厂家入住"),
    ENUM_APPLY_SHOP(5,"实体商家入住"),
    ENUM_TURN_XHQ(6,"选货权转让"),
    ENUM_BIND_WX_OPENID(7,"绑定微信OpenId"),
    ENUM_GET_PRIZE(8,"领取奖品"),
    ENUM_APPLY_NFH(9,"申请单品全国厂家总店"),


    ENUM_DEFAULT(-1,"默认");


    /**
     * Code and description are set only here, and no setters are shown, so each constant's values
     * stay as declared.
     */
    EnumPayWay(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    private Integer code;
    private String desc;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
