/*
 * A second table of static string constants for API names, grouped by the comment lines and by the
 * labels in the trailing comments. Most values match their field names. userForget and ForFeedback
 * are the exceptions, so code must use the constant rather than derive the string from the field
 * name. findShopDesc repeats the value held under the same name in APIOld1Urls.
 */
package com.lx.whsq.edmk.common;

public class APIOld2Urls {

    /**
     * The value differs from the field name: it is "findUserPassword", not "userForget".
     */
    public static final String userForget = "findUserPassword";//忘记密码
    public static final String updateInfo = "updateInfo";//修改个人信息
    /**
     * The value is the lowercase "feedback" rather than the field name.
     */
    public static final String ForFeedback = "feedback";//问题与反馈
    public static final String updatePhoneNum = "updatePhoneNum";//修改个人手机号码
    public static final String untiedThirdParty = "untiedThirdParty";//解除绑定

    public static final String payMethodList = "payMethodList";//支付类型接口
    public static final String wxPay = "wxPay";//APP微信支付接口
    public static final String wohuiPay = "wohuiPay"; //APP一卡通支付
    public static final String wohuiLogout = "wohuiLogout"; //一卡通退出

    public static final String editPassword = "editPassword";//修改密码接口

    public static final String customerList = "customerList";//客服管理

    public static final String leaveMessage = "leaveMessage";//留言板新接口
    public static final String messageaList = "messageaList";//留言板消息列表接口
    public static final String delMessage = "delMessage";//删除消息
    public static final String questionList = "questionList";//问题与反馈

    //乡村明白联系人设置(工作审批)
    public static final String ForSetContact = "ForSetContact";

    // 扶贫利民商城接口
    public static final String TravelList = "TravelList"; //获取旅行类型
    public static final String addProxyProduct = "addProxyProduct"; //加入代销产品库
    /**
     * productShelf and productList carry the same trailing description but distinct values, so
     * they are not interchangeable.
     */
    public static final String productShelf = "productShelf"; //获取产品库产品
    public static final String voucherList = "voucherList";//获取一卡通优惠券
    public static final String productList = "productList";//获取产品库产品
    public static final String shopInfoOrder = "shopInfoOrder";//提交订单
    /**
     * Its trailing comment matches shopInfoOrder's, yet the value is its own.
     */
    public static final String ydOrderDetail = "ydOrderDetail";//提交订单
    public static final String factoryOrderList = "factoryOrderList";//订单列表
    public static final String getDeliveryList = "getDeliveryList";//快递列表
    public static final String factoryOrderRefundAuth = "factoryOrderRefundAuth";//订单列表(退货)
    public static final String factoryOrderSend = "factoryOrderSend";//发货
    public static final String factoryInfo = "factoryInfo";//个人信息
    public static final String factoryEnter = "factoryEnter";//商城入驻
    public static final String collectionShopList = "collectionShopList";//关注商城列表
    public static final String shopEnter = "shopEnter";//乡管员商城联系信息
    public static final String recommendShopList = "recommendShopList";//推荐商城
    /**
     * Same value as APIOld1Urls.findShopDesc.
     */
    public static final String findShopDesc = "findShopDesc";//查询账户信息(筹备阶段)
    public static final String submitShopDesc = "submitShopDesc";//账户信息提交(筹备阶段)
    public static final String industryList = "industryList";//获取商城

    /**
     * Constants from here to ForPrizeSureSign share one label in their trailing comments and are
     * mostly named as Gift and Prize counterparts for each step.
     */
    public static final String ForKYDPrizeList = "ForKYDPrizeList"; //快乐贩" + "中奖记录
    public static final String ForKYDPrizeListToday = "ForKYDPrizeListToday"; //快乐贩" + "今日中奖记录
    public static final String ForKYDPrizeListToGet = "ForKYDPrizeListToGet"; //快乐贩" + "待领取中奖记录
    public static final String ForGiftApply = "ForGiftApply"; //快乐贩" + "赠品申请
    public static final String ForPrizeApply = "ForPrizeApply"; //快乐贩" + "奖品申请
    public static final String ForGiftList = "ForGiftList"; //快乐贩" + "赠品申请列表
    public static final String ForPrizeList = "ForPrizeList"; //快乐贩" + "奖品申请列表
    public static final String ForGiftGoGet = "ForGiftGoGet"; //快乐贩" + "赠品申请待取
    public static final String ForPrizeToGetSend = "ForPrizeToGetSend"; //快乐贩" + "奖品申请待确认数据
    public static final String ForPrizeToGetBack = "ForPrizeToGetBack"; //快乐贩" + "奖品提交
    public static final String ForGiftSureSign = "ForGiftSureSign"; //快乐贩" + "赠品确认
    public static final String ForPrizeSureSign = "ForPrizeSureSign"; //快乐贩" + "奖品确认



    /**
     * ForWithdrawalsAdd and the three bank-card constants below share one label in their trailing
     * comments.
     */
    public static final String ForWithdrawalsAdd = "ForWithdrawalsAdd"; //卡卖" + "申请交易
    public static final String ForUserBankList = "ForUserBankList"; //卡卖" + "银行卡列表
    public static final String ForUserBankAdd = "ForUserBankAdd"; //卡卖" + "银行卡添加
    public static final String ForUserBankDelete = "ForUserBankDelete"; //卡卖" + "银行卡删除
    /**
     * Shares the ForKYD prefix and the trailing-comment label of the prize constants above,
     * although it is listed in this group.
     */
    public static final String ForKYDConfig = "ForKYDConfig"; //快乐贩" + "列表



    /**
     * Each constant from here to the end carries the same label in its trailing comment, marking
     * one group.
     */
    public static final String ForRegCardList = "ForRegCardList"; //惠农贷" + "注册进度查询
    public static final String ForCardIncomeList = "ForCardIncomeList"; //惠农贷" + "兑换收益列表
    public static final String ForMSMGoodsChange = "ForMSMGoodsChange"; //惠农贷" + "兑换
    public static final String ForGetMSMGoodsAllList = "ForGetMSMGoodsAllList"; //惠农贷" + "查询我的种子
    public static final String ForGetShoporder = "ForGetShoporder"; //惠农贷" + "查询
}
