/*
 * Holds a fixed set of string keys, one for each operation described in the trailing comments, as
 * public static final fields that other code reads by name. There is no state, logic or call
 * order: every field is a compile-time constant String, so the Java compiler copies each literal
 * into the classes that use it. Changing a value therefore only takes effect in callers once they
 * are recompiled. For most fields the value is spelled exactly like the field name, so the name is
 * usually the literal that is sent.
 */
package com.lx.whsq.linet;

/**
 * Only static constants are declared, so the class is used through its field names and never needs
 * an instance; the implicit public constructor does nothing.
 */
public class Urlli {


    /**
     * The value matches the field name character for character, including case, so any code
     * comparing or sending it gets exactly "setDefaultAddr".
     */
    public static final String setDefaultAddr="setDefaultAddr";//设置默认地址

    public static final String addOrUpdateAddr="addOrUpdateAddr";//添加或修改收货地址

    public static final String delMessage="delMessage";//删除我的通知消息

    /**
     * The name does not give the value here: userForget holds "findUserPassword". Code that builds
     * or logs requests from this field sends that literal, not the field name.
     */
    public static final String userForget="findUserPassword";//忘记密码

    public static final String rechargePackageList="rechargePackageList";//查询充值套餐

    public static final String rechargeTele="rechargeTele";//手机快充

    public static final String logout="logout";//注销

    public static final String updatePhoneNum="updatePhoneNum";//更换手机号

    public static final String payMethodList="payMethodList";//支付方式列表

    public static final String wohuiLogout="wohuiLogout";//解绑我惠

    public static final String personalCenterInfo="personalCenterInfo";//个人中心信息

    public static final String mapShopList="mapShopList";//地图店列表

    public static final String shopEnter="shopEnter";//商家入驻

    public static final String smallShopList="smallShopList";//小店列表

    public static final String commentList="commentList";//评论列表

    public static final String addProxyProduct="addProxyProduct";//添加云仓库产品

    public static final String collectionOrCancelShop="collectionOrCancelShop";//收藏||取消收藏店铺

    public static final String questionList="questionList";//我的问题列表

    public static final String addCart="addCart";//添加购物车

    public static final String applySingleProxy="applySingleProxy";//申请单品代理

    public static final String recommendShopList="recommendShopList";//推荐商家列表

    public static final String personalHBnum="personalHBnum";//个人中心红包数量

    public static final String productShelf="productShelf";//云仓库产品下架

    public static final String sharePicture="sharePicture";//云仓库分享图片

    public static final String addLMProduct="addLMProduct";//添加联盟商品

    public static final String editPassword="editPassword";//修改密码

    public static final String rechargeRecordList="rechargeRecordList";//查询话费订单

    public static final String findCouponByVid="findCouponByVid";//根据vid查询优惠券

    public static final String voucherOrderDetail="voucherOrderDetail";//代金券详情

    public static final String editCart="editCart";//修改购物车

    public static final String factoryOrderRefundAuth="factoryOrderRefundAuth";//同意退款

    public static final String findProductByEjCategory="findProductByEjCategory";//获取分类下产品

    public static final String getProxyListById="getProxyListById";//根据商店Id查询产品

    public static final String findShopCouponList="findShopCouponList";//某商家所有的优惠券列表

    public static final String confirmOrderInfo="confirmOrderInfo";//确定订单信息

    public static final String factoryOrderList="factoryOrderList";//供应商-所有订单

    public static final String addressList="addressList";//收货地址列表

    public static final String customerList="customerList";//可供选择的用户列表

    public static final String findShopDesc="findShopDesc";//查询商家描述

    public static final String factoryOrderSend="factoryOrderSend";//供应商-发货

    /**
     * The value is spelled "messageaList" with the extra letter, and it must stay that way
     * wherever the exact text is matched.
     */
    public static final String messageaList="messageaList";//我的消息

    public static final String copywritingList="copywritingList";//文案列表

    /**
     * This and ForWithdrawalsAdd further down carry the same description, but they are two
     * distinct strings, so choosing one over the other sends a different key.
     */
    public static final String applyWithdraw="applyWithdraw";//申请提现

    public static final String creditCardList="creditCardList";//信用卡列表

    public static final String voucherList="voucherList";//代金券列表

    public static final String findProductListStoreId="findProductListStoreId";//查询商家的产品信息列表

    public static final String shopProductList="shopProductList";//找产品列表

    /**
     * The extra space after public has no effect; this is an ordinary constant like the rest.
     */
    public  static final String delAddress="delAddress";//删除地址

    public static final String shopInfo="shopInfo";//商家信息（找店铺）

    public static final String shopInfoOrder="shopInfoOrder";//商家信息(预约)

    public static final String voucherOrderList="voucherOrderList";//代金券订单列表

    public static final String cloudOrderList="cloudOrderList";//联盟订单

    public static final String creditCardOrderList="creditCardOrderList";//信用卡订单列表

    public static final String industryList="industryList";//行业列表

    public static final String untiedThirdParty="untiedThirdParty";//解绑第三方登录

    public static final String productList="productList";//查询产品列表

    public static final String updateInfo="updateInfo";//修改个人信息

    public static final String delCart="delCart";//删除购物车

    public static final String cartList="cartList";//购物车列表

    public static final String searchList="searchList";//搜索列表

    public static final String cloudProductDetail="cloudProductDetail";//联盟详情

    public static final String factoryEnter="factoryEnter";//加盟入驻

    public static final String factoryInfo="factoryInfo";//工厂信息

    public static final String wohuiPay="wohuiPay";//我惠支付

    public static final String editCouponState="editCouponState";//编辑优惠券状态

    /**
     * One key covers both voucher and credit card order confirmation, so the text alone does not
     * say which kind is meant.
     */
    public static final String confirmCouponOrder="confirmCouponOrder";//确认优惠券订单（代金券和信用卡订单）

    public static final String wxPay="wxPay";//微信支付

    public static final String findBankInfoByUid="findBankInfoByUid";//根据用户ID查询银行基本信息

    public static final String myBillList="myBillList";//我的账单

    public static final String leaveMessage="leaveMessage";//店铺留言


    public static final String submitShopDesc="submitShopDesc";//保存入驻的店铺信息

    public static final String getFreight="getFreight";//获取物流费

    public static final String addGroupOrder="addGroupOrder";//添加团购订单

    public static final String addOrUpdateVoucher="addOrUpdateVoucher";//添加或修改代金券

    public static final String applyCreditCard="applyCreditCard";//申请信用卡

    public static final String buyCommodity="buyCommodity";//购买商品

    public static final String collectionShopList="collectionShopList";//收藏店铺列表

    public static final String getDeliveryList="getDeliveryList";//获取配送列表

    public static final String getProxyPrice="getProxyPrice";//获取代理价格

    /**
     * This constant has no description; its value simply equals its name, "msmCheck".
     */
    public static final String msmCheck="msmCheck";

    /**
     * This constant also has no description; its value is "ydOrderDetail", matching the name.
     */
    public static final String ydOrderDetail="ydOrderDetail";


    /**
     * From here on, many names start with "For", and for these the prefix is part of the literal
     * too, for example "ForGetMSMGoodsMyList", so it cannot be dropped when matching values.
     */
    public static final String ForGetMSMGoodsMyList="ForGetMSMGoodsMyList";//联盟积分商城获取我的商品列表

    public static final String ForGetMSMGoodsAllList="ForGetMSMGoodsAllList";//联盟积分商城获取所有商品列表

    public static final String ForMSMGoodsChange="ForMSMGoodsChange";//联盟积分商城换购

    /**
     * ForFeedback is an exception to the prefix pattern: its value is plain "feedback", without
     * "For" and in lower case.
     */
    public static final String ForFeedback="feedback";//意见反馈

    //旅游
    public static final String TravelList="TravelList";//旅游列表

    /**
     * The value keeps the name's exact spelling, "ForGetzjgooods", with the doubled o.
     */
    public static final String ForGetzjgooods="ForGetzjgooods";//积分广告商品

    public static final String ForGetShoporder="ForGetShoporder";//获取旅游下单

    public static final String ForCardIncomeList="ForCardIncomeList";//收益查询

    /**
     * Compare with applyWithdraw above: both are described as a withdrawal application, yet
     * "ForWithdrawalsAdd" is a different key.
     */
    public static final String ForWithdrawalsAdd="ForWithdrawalsAdd";//申请提现

    public static final String ForUserBankList="ForUserBankList";//我的银行卡列表

    public static final String ForUserBankAdd="ForUserBankAdd";//银行卡添加

    public static final String ForUserBankDelete="ForUserBankDelete";//银行卡删除

    public static final String ForGetCSSaleLog="ForGetCSSaleLog";//获取报单记录

    public static final String ForGiftList="ForGiftList";//满赠礼品列表

    public static final String ForGiftApply="ForGiftApply";//满赠送礼品

    public static final String ForGiftGoGet="ForGiftGoGet";//满赠礼品提走

    public static final String ForGiftSureSign="ForGiftSureSign";//确认签收（报单额度）

    public static final String ForKYDConfig="ForKYDConfig";//开业拿积分查询

    public static final String ForKYDPrizeList="ForKYDPrizeList";//开业拿积分记录

    /**
     * These three keys differ only by suffix ("", "Today", "ToGet"), so a one-word slip selects a
     * different record query.
     */
    public static final String ForKYDPrizeListToday="ForKYDPrizeListToday";//开业拿积分记录(当天)

    public static final String ForKYDPrizeListToGet="ForKYDPrizeListToGet";//开业拿积分记录（可提走数量）

    public static final String ForXHQTurn="ForXHQTurn";//消耗券转

    public static final String ForXHQTurnList="ForXHQTurnList";//消耗券转记录

    public static final String ForXHQApply="ForXHQApply";//消耗券申请

    /**
     * The value keeps the name's leading "Is" and its mixed case, "IsfirstXHQApply", with a
     * lower-case f.
     */
    public static final String IsfirstXHQApply="IsfirstXHQApply";//验证是否第一次申请消耗券

    public static final String ForPrizeList="ForPrizeList";//领取列表

    public static final String ForPrizeApply="ForPrizeApply";//领取礼品

    public static final String ForPrizeToGetBack="ForPrizeToGetBack";//上门自提(领取)

    public static final String ForPrizeToGetSend="ForPrizeToGetSend";//快递送上门(领取)

    public static final String ForLLBTApply="ForLLBTApply";//拿量送BT报单

    public static final String ForPrizeSureSign="ForPrizeSureSign";//领取确认签收（报单额度）

    public static final String ForRegCardList="ForRegCardList";//报单审核记录

    /**
     * The value drops the "For" prefix and starts in lower case, "pinduoduoWHPush", so it differs
     * from the field name.
     */
    public static final String ForPinduoduoWHPush="pinduoduoWHPush";//拼多多我惠推送拼多多推广链接

    /**
     * The value "pinduoduoGetrecommend" has a lower-case r in "recommend", unlike the field name,
     * so case-sensitive matching must use this exact text.
     */
    public static final String ForPinduoduoGetRecommend="pinduoduoGetrecommend";//拼多多推荐商品

    public static final String IsMSMChange="IsMSMChange";//是否可联盟商品或积分换购

    /**
     * The value "Removebind" keeps the capital R and the lower-case b exactly as written.
     */
    public static final String Removebind="Removebind";//解除商城绑定

    /**
     * This is the last key in the class; the value is "ForSetContact", matching the name.
     */
    public static final String ForSetContact="ForSetContact";//发货联系人设置

}
