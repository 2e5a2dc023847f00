package com.lx.whsq.edmk.common;

/**
 * Agreement and explanation pages on the app's web host (display/agreement?id=N). Ids 1, 2, 3, 5,
 * 6, 8, 9, 11 are those the older screens open under the same titles; the other pages have ids of
 * their own.
 */
public class Constants {
    private static final String AGREEMENT = NetClass.BASE_URL_WEB + "display/agreement?id=";

    public static final String APP_AGREEMENT_URL_YHXY = AGREEMENT + "1";        //用户协议
    public static final String APP_AGREEMENT_URL_FACTORY = AGREEMENT + "2";     //厂家入驻云店协议
    public static final String APP_AGREEMENT_URL_ENTITY_SHOP = AGREEMENT + "3"; //实体商家服务协议
    public static final String APP_AGREEMENT_URL_PCA = AGREEMENT + "4";         //什么是单品代理
    public static final String APP_AGREEMENT_URL_YSZC = AGREEMENT + "5";        //隐私政策
    public static final String APP_AGREEMENT_URL_TB = AGREEMENT + "6";          //什么是铜板
    public static final String APP_AGREEMENT_URL_CFM = AGREEMENT + "7";         //什么是云店铺
    public static final String APP_AGREEMENT_URL_APPLY_CFM = AGREEMENT + "8";   //申请零售云店铺协议
    public static final String APP_AGREEMENT_URL_GRXXSJQD = AGREEMENT + "9";    //个人信息收集清单
    public static final String APP_AGREEMENT_URL_YSZCZY = AGREEMENT + "10";     //隐私政策摘要
    public static final String APP_AGREEMENT_URL_DSFXXGXQD = AGREEMENT + "11";  //第三方信息共享清单
    public static final String APP_AGREEMENT_URL_APPLY_NFH = AGREEMENT + "12";  //智能分润系统软件协议
    public static final String APP_AGREEMENT_URL_INVITE_RULE = AGREEMENT + "13";//邀请规则说明
    public static final String APP_LICENSE_URL = AGREEMENT + "14";              //企业资质
}
