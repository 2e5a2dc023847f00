/*
 * Defines method-name strings as public constants, grouped by blank lines. Each value is a plain
 * identifier with no slash or domain, and every value equals its field name except userForget and
 * boutiqueList. Because these are compile-time constants, callers inline the values: renaming a
 * field is a source-only change, while editing a value takes effect in a caller only after that
 * caller is recompiled. Nothing in the class lists, groups or validates the values, so each
 * constant stands on its own.
 */
package com.lx.whsq.cuinet;

public class NetCuiMethod {
    /**
     * Values are compared as Java Strings, exactly and with case. tmallIndex and taobaoIndex
     * differ only in their prefix, so a copy-paste slip silently selects the other name.
     */
    public static final String tmallIndex = "tmallIndex";
    public static final String tmallProductList = "tmallProductList";
    public static final String taobaoIndex = "taobaoIndex";
    public static final String taobaoProductList = "taobaoProductList";

    public static final String pinduoduoIndex = "pinduoduoIndex";
    public static final String pinduoduoProductList = "pinduoduoProductList";
    public static final String pinduoduoProductDetail = "pinduoduoProductDetail";
    public static final String zetaokeLike = "zetaokeLike";
    public static final String zetaokeDetail = "zetaokeDetail";

    public static final String jingdongIndex = "jingdongIndex";
    public static final String jingdongProductList = "jingdongProductList";
    public static final String jdProductDetail = "jdProductDetail";

    public static final String juhuasuanIndex = "juhuasuanIndex";
    public static final String juhuasuanProductList = "juhuasuanProductList";

    public static final String keywordList = "keywordList";
    public static final String searchList = "searchList";
    public static final String brandIndex = "brandIndex";
    public static final String brandProductList = "brandProductList";
    public static final String provinceList = "provinceList";
    public static final String cityAndDistrictList = "cityAndDistrictList";
    public static final String userRegister = "userRegister";
    public static final String userLogin = "userLogin";
    /**
     * The field name and its value differ: userForget yields "findUserPassword", so searching the
     * code for that string will not turn up this field by name.
     */
    public static final String userForget = "findUserPassword";
    /**
     * Distinct from refundOrder below. Because "cancelrefundOrder" ends with "refundOrder", an
     * endsWith or contains test would match both; only exact equality tells them apart.
     */
    public static final String cancelrefundOrder = "cancelrefundOrder";
    public static final String getversion = "getversion";
    public static final String sendSms = "sendSms";
    public static final String addGroupOrder = "addGroupOrder";
    public static final String findYunChaoListByCategoryId = "findYunChaoListByCategoryId";
    public static final String spikeList = "spikeList";
    public static final String explosiveOrNewsList = "explosiveOrNewsList";
    public static final String findFoodListByCategoryId = "findFoodListByCategoryId";
    public static final String clothingCategoryList = "clothingCategoryList";
    public static final String findByClothingCategoryId = "findByClothingCategoryId";

    public static final String likeProductList = "likeProductList";
    public static final String yunChao = "yunChao";
    public static final String povertyAlleviationDetail = "povertyAlleviationDetail";
    public static final String cloudShopIndex = "cloudShopIndex";
    public static final String cloudProductDetail = "cloudProductDetail";

    public static final String amoyProductDetail = "amoyProductDetail";
    public static final String findAmoyProductListByCategory = "findAmoyProductListByCategory";
    public static final String groupProductList = "groupProductList";
    public static final String groupOrderList = "groupOrderList";
    public static final String gaoyongzhuanlian = "gaoyongzhuanlian";
    public static final String topProductList = "topProductList";
    public static final String travelInfo = "travelInfo";
    public static final String shopping = "shopping";
    public static final String food = "food";
    public static final String indexInfo = "indexInfo";
    public static final String findVoucherListByshopId = "findVoucherListByshopId";
    public static final String grabVoucher = "grabVoucher";


    public static final String shippingList = "shippingList";
    public static final String cartList = "cartList";
    public static final String reasonList = "reasonList";
    public static final String commentList = "commentList";

    public static final String checkPhone = "checkPhone";
    public static final String thirdLogin = "thirdLogin";
    public static final String deliveryInfo = "deliveryInfo";
    public static final String refundOrder = "refundOrder";
    public static final String kuajingIndex = "kuajingIndex";
    public static final String kjProductList = "kjProductList";
    public static final String findAmoyCategory = "findAmoyCategory";

    public static final String cloudOrderList = "cloudOrderList";
    /**
     * Starts with a capital letter, unlike most values here. String equality is case-sensitive, so
     * "amoyOrderList" would not match this constant; GetUInfoByPhone and ShopGenerateorder below
     * are mixed-case in the same way.
     */
    public static final String AmoyOrderList = "AmoyOrderList";
    public static final String ydOrderDetail = "ydOrderDetail";
    public static final String tkOrderDetail = "tkOrderDetail";
    public static final String ptOrderDetail = "ptOrderDetail";
    public static final String sqOrderList = "sqOrderList";
    public static final String sqOrderDetail = "sqOrderDetail";
    public static final String businessShopList = "businessShopList";
    public static final String businessList = "businessList";
    public static final String industryList = "industryList";
    /**
     * "newbindRelation" contains "bindRelation" as a suffix, so only an exact comparison separates
     * this value from the next one.
     */
    public static final String newbindRelation = "newbindRelation";
    public static final String bindRelation = "bindRelation";
    public static final String getRelationId = "getRelationId";
    public static final String doItemCpsUrl = "doItemCpsUrl";
    public static final String confirmShouhuo = "confirmShouhuo";
    public static final String getHdongUrl = "getHdongUrl";
    public static final String bindThirdParty = "bindThirdParty";
    public static final String getTrillData = "getTrillData";
    public static final String cancelOrder = "cancelOrder";
    public static final String addUserInfo = "addUserInfo";


    public static final String getpdditemtgurl = "getpdditemtgurl";
    public static final String findShopDesc = "findShopDesc";
    /**
     * The Yj and Ej names differ by one letter, as in findProductByYjCategory against
     * findProductByEjCategory, so a single mistyped letter picks the other constant's value.
     */
    public static final String findProductByYjCategory = "findProductByYjCategory";
    public static final String findAmoyProductListByYjCategory = "findAmoyProductListByYjCategory";
    public static final String findProductByEjCategory = "findProductByEjCategory";
    public static final String findAmoyEjCategory = "findAmoyEjCategory";
    public static final String evaluateOrder = "evaluateOrder";
    public static final String confirmCouponOrder = "confirmCouponOrder";
    public static final String bindTaobao = "bindTaobao";
    public static final String GetUInfoByPhone = "GetUInfoByPhone";
    public static final String getAuthInfo = "getAuthInfo";
    public static final String ShopGenerateorder = "ShopGenerateorder";
    /**
     * The underscore is part of the value and stays exactly as written.
     */
    public static final String ForHP_UserList = "ForHP_UserList";
    /**
     * 获取我的店铺订单
     */
    public static final String ForGetMyShoporder = "ForGetMyShoporder";
    /**
     * The value is "boutiquePddList", not "boutiqueList". Code that built this string from the
     * field name would get the wrong value, so refer to the constant itself.
     */
    public static final String boutiqueList = "boutiquePddList";
    /**
     * 多多进宝打开拼多多
     */
    public static final String DuoduoRouter = "DuoduoRouter";
    /**
     * A new name added to this class needs only a new constant, since nothing here collects or
     * checks the entries.
     */
    public static final String getExpressList = "getExpressList";

}
