/*
 * String constants for API names, each described by its trailing comment; every value here is
 * spelled exactly like its field name.
 */
package com.lx.whsq.edmk.common;

/**
 * Holds only static constants; nothing here needs an instance.
 */
public class APIOld1Urls {

    public static final String userLogin = "userLogin";//用户登录接口
    public static final String addUserInfo= "addUserInfo";//完善个人信息，绑定电话号码接口
    public static final String newbindRelation = "newbindRelation";//重新绑定关系
    public static final String thirdLogin = "thirdLogin";//三方登录接口
    public static final String bindThirdParty = "bindThirdParty";//绑定第三方接口(微信和电话号码相绑定)
    public static final String getversion = "getversion"; //获取版本
    public static final String sendSms = "sendSms"; //发送短信验证码
    public static final String userRegister = "userRegister"; //用户注册
    public static final String checkPhone = "checkPhone"; //检查号码是否被注册
    public static final String provinceList = "provinceList"; //获取省级地址
    public static final String cityAndDistrictList = "cityAndDistrictList"; //获取市级及地址
    public static final String GetUInfoByPhone= "GetUInfoByPhone"; //根据手机号码查询建档信息接口
    /**
     * Holds the same value as APIOld2Urls.findShopDesc, so the two constants are interchangeable.
     */
    public static final String findShopDesc = "findShopDesc";
    public static final String povertyAlleviationDetail = "povertyAlleviationDetail";

    //这个是从APP登录精准扶贫登记后产生的
    public static final String ForHP_UserList = "ForHP_UserList";

    //下单前的确认信息
    public static final String ShopGenerateorder = "ShopGenerateorder";
}
