/*
 * Answers the older account, wallet, agency and shop-role endpoints against the shared store:
 * answer dispatches on the endpoint name, returns null for names it does not handle, and routes
 * registers two list endpoints that Table serves generically. Paid features are not granted on
 * request; they become status "0" rows in shopOrders with a kind and a ref, and settle later
 * applies what a paid order of kind xhq, vip, giftShop or llbt gives. Counted rights live either
 * in the user's pca sub-object (freeNum) or in an agencyRights row made on first use, which turn
 * and the score exchanges read and update in place. Most answers return Answer.err with a message
 * when the uid or shopId finds no row.
 */
package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the older generation's account, wallet, agency and shop-role screens. They work on the
 * same users, bank cards, roles, picked goods and pay orders (shopOrders) as the live screens; the
 * rights the old agency screens count that the live ones don't (open rights, coupons, HKYD score) are
 * rows of agencyRights.
 */
final class OldAccountRules extends AreaRules {

    OldAccountRules(Store store, String base) {
        super(store, base);
    }

    /** This area's generic endpoints (see Table). */
    static void routes(Map<String, Table> routes) {
        routes.put("creditCardList", new Table("creditCards", "list"));
        routes.put("ForGetCSSaleLog", new Table("csSaleLogs", "list", "uid"));
    }

    @Override
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            case "personalCenterInfo":
                return centerInfo(req);
            case "logout":
                return user(req) == null ? Answer.err("请先登录") : Answer.ok("退出成功");
            case "Removebind":
                return removeBind(req);
            case "applySingleProxy":
                return "2".equals(req.get("type")) ? giftShop(req) : applyPCA(req);
            case "getSinglePrice":
            case "getProxyPrice":
                return prices(req);
            case "getProxyListById":
                return proxies(req);
            case "ForGetzjgooods":
                return pickedGoods(req);
            case "IsfirstXHQApply":
                return firstXHQ(req);
            case "ForXHQApply":
                return xhqApply(req);
            case "ForXHQTurn":
                return turn(req, "xhq");
            case "ForPCANumTurn":
                return turn(req, "PCAKTQ");
            case "ForLLBTApply":
                return llbtApply(req);
            case "ForHKYDScoreExchangeMoney":
                return scoreToMoney(req);
            case "ForHKYDScoreExchangeProduct":
                return scoreToProduct(req);
            case "applyCreditCard":
                return creditApply(req);
            case "findBankInfoByUid":
                return shopBank(req);
            case "applyWithdraw":
                return shopWithdraw(req);
            case "myBillList":
                return shopBill(req);
            case "rechargeRecordList":
                return recharges(req);
            case "sharePicture":
                return sharePicture(req);
            case "ForCFDMOpen":
                return partner(req, "CFDM", "city", "该城市已有城市合伙人");
            case "ForHKQYAOpen":
                return partner(req, "HKQYA", "district", "该区域已有区域代理");
            case "ForCFMOpen":
                return cfmOpen(req);
            case "ForVIPApply":
                return vipApply(req);
            case "myCFMStore":
                return cfmStore(req);
            case "IsMSMChange":
                return isChange(req);
            default:
                return null;
        }
    }

    private JsonObject user(Map<String, String> req) {
        return store.find("users", "uid", req.get("uid"));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject sub(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonObject()) o.add(name, new JsonObject());
        return o.getAsJsonObject(name);
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private JsonObject settings() {
        return store.root.getAsJsonObject("oldAccount");
    }

    private JsonObject prices() {
        return store.root.getAsJsonObject("shopPrices");
    }

    private static int pageNo(Map<String, String> req) {
        return Math.max(1, Table.intOf(req.get("pageNo"), 1));
    }

    private static int pageSize(Map<String, String> req) {
        return Math.max(1, Table.intOf(req.get("pageSize"), 10));
    }

    /** The user's row of agencyRights (made on first use; a missing right counts 0). */
    private JsonObject rights(String uid) {
        JsonObject r = store.find("agencyRights", "uid", uid);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("uid", uid);
            store.coll("agencyRights").add(r);
        }
        return r;
    }

    /** A pay order as ShopRules.newOrder makes them, so the pay screen's endpoints know it. */
    private JsonObject newOrder(String uid, String kind, double amount, String ref) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", store.newId("SO"));
        o.addProperty("uid", uid);
        o.addProperty("kind", kind);
        o.addProperty("money", money(amount));
        o.addProperty("ref", ref == null ? "" : ref);
        o.addProperty("status", "0");
        o.addProperty("date", now());
        store.coll("shopOrders").add(o);
        return o;
    }

    private List<JsonObject> ordersOf(String uid, String kind) {
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        m.put("kind", kind);
        return store.select("shopOrders", m, null, null);
    }

    /** What a paid order of this area's kinds gives (ShopRules' wohuiPay calls it when the order is paid). */
    void settle(JsonObject u, JsonObject o) {
        String uid = Store.str(u, "uid");
        String kind = Store.str(o, "kind");
        String ref = Store.str(o, "ref");
        if ("xhq".equals(kind)) {
            JsonObject pca = sub(u, "pca");
            pca.addProperty("freeNum", String.valueOf(Table.intOf(Store.str(pca, "freeNum"), 0) + Table.intOf(ref, 0)));
        } else if ("vip".equals(kind)) {
            JsonObject r = rights(uid);
            r.addProperty("HZYPQ", String.valueOf(Table.intOf(Store.str(r, "HZYPQ"), 0) + Table.intOf(ref, 0)));
        } else if ("giftShop".equals(kind)) {
            JsonObject a = store.find("giftShopApplies", "id", ref);
            if (a != null) a.addProperty("status", "1");
        } else if ("llbt".equals(kind)) {
            for (JsonObject g : store.select("pcaGoods", Collections.singletonMap("uid", uid), null, null)) g.addProperty("MSMG_LLBT", "1");
        }
    }

    /** The old generation's agent type: a time-limited agency ("20", its expiry shown) or none ("0"). */
    private static String pcaType(JsonObject pca) {
        return "1".equals(Store.str(pca, "status")) ? ("1".equals(Store.str(pca, "type")) ? "20" : "10") : "0";
    }

    /** The user's centre (as libean.MeBean reads it), from the same user row ForUserInfo answers. */
    private JsonObject centerInfo(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("用户不存在");
        JsonObject tb = sub(u, "thirdBind");
        JsonObject bonus = sub(u, "bonus");
        JsonObject pca = sub(u, "pca");
        JsonObject mentor = sub(u, "mentor");
        JsonObject a = Answer.ok("");
        String[][] plain = {{"nickName", "nickName"}, {"userIcon", "userIcon"}, {"RealName", "realName"}, {"phoneNum", "phone"},
                {"Province", "province"}, {"City", "city"}, {"District", "district"}, {"Status", "status"}, {"BPQ", "bpq"},
                {"TravelFunds", "travelFunds"}, {"SumGV", "sumGV"}};
        for (String[] p : plain) a.addProperty(p[0], Store.str(u, p[1]));
        a.addProperty("isBindWeChat", "1".equals(Store.str(tb, "wechat")) ? "1" : "0");
        a.addProperty("isBindQQ", "1".equals(Store.str(tb, "qq")) ? "1" : "0");
        a.addProperty("isBindAlipay", "0");
        a.addProperty("relationId", Store.str(tb, "taoRelationId"));
        a.addProperty("availableCoupons", Store.str(bonus, "balance"));
        a.addProperty("XFQ", Store.str(bonus, "xfq"));
        a.addProperty("PreXFQ", Store.str(bonus, "xfqPre"));
        a.addProperty("YDBonus", Store.str(bonus, "ydBonus"));
        a.addProperty("BonusNeedBack", Store.str(bonus, "needBack"));
        a.addProperty("BonusHasBack", Store.str(bonus, "hasBack"));
        a.addProperty("shopId", Store.str(sub(u, "shop"), "id"));
        a.addProperty("shopStatus", Store.str(sub(u, "shop"), "status"));
        a.addProperty("factoryId", Store.str(sub(u, "factory"), "id"));
        a.addProperty("factoryStatus", Store.str(sub(u, "factory"), "status"));
        a.addProperty("IsDPA", "1".equals(Store.str(pca, "status")) ? "1" : "0");
        a.addProperty("PCAType", pcaType(pca));
        a.addProperty("PCAExpTime", Store.str(pca, "expTime"));
        a.addProperty("PCAInvNum", Store.str(pca, "invNum"));
        a.addProperty("isDisDPA", "1".equals(Store.str(pca, "apply")) ? "1" : "0");
        a.addProperty("IsCFM", "1".equals(Store.str(sub(u, "cfm"), "status")) ? "1" : "0");
        a.addProperty("CFMRank", Store.str(sub(u, "cfm"), "rank"));
        a.addProperty("isDisCFM", "1".equals(Store.str(sub(u, "cfm"), "apply")) ? "1" : "0");
        a.addProperty("IsNFH", "1".equals(Store.str(sub(u, "nfh"), "status")) ? "1" : "0");
        a.addProperty("isDisNFH", "1".equals(Store.str(sub(u, "nfh"), "apply")) ? "1" : "0");
        a.addProperty("isDisHKQYA", "0");
        a.addProperty("isDisXFQ", "1".equals(Store.str(sub(u, "iconBtn"), "xfq")) ? "1" : "0");
        a.addProperty("isDisKYD", "1".equals(Store.str(sub(u, "kyd"), "show")) ? "1" : "0");
        a.addProperty("KYDStartTime", Store.str(sub(u, "kyd"), "startTime"));
        a.addProperty("KYDEndTime", Store.str(sub(u, "kyd"), "endTime"));
        a.addProperty("isDisBHRebuy", "1".equals(Store.str(sub(u, "rebuy"), "show")) ? "1" : "0");
        a.addProperty("WeChat", Store.str(mentor, "myWeChat"));
        a.addProperty("UsePhone", Store.str(mentor, "myPhone"));
        a.addProperty("ZTWeChat", Store.str(mentor, "ztWeChat"));
        a.addProperty("ZTUsePhone", Store.str(mentor, "ztPhone"));
        a.addProperty("XStatus", "0");
        a.addProperty("XBorrowStatus", "0");
        Map<String, String> unread = new HashMap<>();
        unread.put("uid", Store.str(u, "uid"));
        unread.put("read", "0");
        a.addProperty("msgRead", String.valueOf(store.select("messages", unread, null, null).size()));
        return a;
    }

    /** Type "1": the Taobao authorisation (the same relation id ForTaoRelationIdUnbind clears). */
    private JsonObject removeBind(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (!"1".equals(req.get("type"))) return Answer.err("类型错误");
        sub(u, "thirdBind").addProperty("taoRelationId", "");
        return Answer.ok("解绑成功");
    }

    /** The single-product agency fee (pcaFee) and the cloud-shop margin. */
    private JsonObject prices(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        JsonObject a = Answer.ok("");
        a.addProperty("price", Store.str(prices(), "pcaFee"));
        a.addProperty("cfmMargin", Store.str(prices(), "cfmMargin"));
        return a;
    }

    /** Role "20": the single-product agency for a month at pcaFee, as an order the pay screen settles (kind "pca"). */
    private JsonObject applyPCA(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (!"20".equals(req.get("role"))) return Answer.err("申请类型错误");
        double fee = Store.num(prices(), "pcaFee");
        JsonObject a = Answer.ok("");
        a.addProperty("orderNum", Store.str(newOrder(Store.str(u, "uid"), "pca", fee, "1"), "orderId"));
        a.addProperty("amount", money(fee));
        return a;
    }

    /** Type "2": a gifted cloud shop for a region and platform; its service fee is an order (kind "giftShop"). */
    private JsonObject giftShop(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("用户不存在");
        if (blank(req.get("province")) || blank(req.get("category"))) return Answer.err("请选择平台和代理区域");
        JsonObject app = new JsonObject();
        String id = store.newId("GS");
        app.addProperty("id", id);
        app.addProperty("uid", Store.str(u, "uid"));
        for (String f : new String[] {"province", "city", "area", "category", "productCode", "productName", "shopCode"}) {
            app.addProperty(f, req.get(f) == null ? "" : req.get(f));
        }
        app.addProperty("status", "0");
        store.coll("giftShopApplies").add(app);
        double fee = Store.num(settings(), "giftShopFee");
        JsonObject a = Answer.ok("");
        a.addProperty("orderNum", Store.str(newOrder(Store.str(u, "uid"), "giftShop", fee, id), "orderId"));
        a.addProperty("amount", money(fee));
        return a;
    }

    private List<JsonObject> pcaGoodsOf(String uid) {
        return store.select("pcaGoods", Collections.singletonMap("uid", uid), null, null);
    }

    /** The agent's cloud shop (one while the agency is open), with its number of picked goods. */
    private JsonObject proxies(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject pca = sub(u, "pca");
        JsonArray list = new JsonArray();
        if ("1".equals(Store.str(pca, "status"))) {
            List<JsonObject> goods = pcaGoodsOf(Store.str(u, "uid"));
            String open = "";
            String last = "";
            for (JsonObject g : goods) {
                String t = Store.str(g, "MSMG_Time");
                if (open.isEmpty() || t.compareTo(open) < 0) open = t;
                if (t.compareTo(last) > 0) last = t;
            }
            JsonObject p = new JsonObject();
            p.addProperty("proxyId", "PX" + Store.str(u, "uid"));
            p.addProperty("type", pcaType(pca));
            p.addProperty("mcode", "MS" + Store.str(u, "phone"));
            p.addProperty("goodsnum", String.valueOf(goods.size()));
            p.addProperty("openTime", open);
            p.addProperty("lastTime", last);
            p.addProperty("expTime", Store.str(pca, "expTime"));
            list.add(p);
        }
        JsonObject a = Answer.ok("");
        a.add("dataList", list);
        return a;
    }

    /** The agent's picked goods as ForGetzjgooodsbean reads them (type 0 Taobao, 1 PDD, 2 JD, 3 cloud store). */
    private JsonObject pickedGoods(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject g : pcaGoodsOf(req.get("uid"))) {
            String src = Store.str(g, "MSMG_Source");
            JsonObject o = new JsonObject();
            o.addProperty("goodid", "PDD".equals(src) ? Store.str(g, "MSMG_GoodsSign") : Store.str(g, "MSMG_GoodsID"));
            o.addProperty("title", Store.str(g, "MSMG_GoodsName"));
            o.addProperty("icon", Store.str(g, "MSMG_ImgUrl"));
            o.addProperty("type", "ALI".equals(src) ? "0" : "PDD".equals(src) ? "1" : "JD".equals(src) ? "2" : "3");
            list.add(o);
        }
        JsonObject a = Answer.ok("");
        a.add("dataList", list);
        return a;
    }

    /** Type "1" (the amount is fixed at the first batch) until the user has bought picks once. */
    private JsonObject firstXHQ(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject a = Answer.ok("");
        a.addProperty("type", ordersOf(Store.str(u, "uid"), "xhq").isEmpty() ? "1" : "0");
        return a;
    }

    /** Buying Num picks (free places for agency goods) at xhqPrice each: an order of kind "xhq". */
    private JsonObject xhqApply(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        int num = Table.intOf(req.get("Num"), 0);
        if (num <= 0) return Answer.err("请选择数量");
        double amount = num * Store.num(settings(), "xhqPrice");
        JsonObject a = Answer.ok("");
        a.addProperty("orderno", Store.str(newOrder(Store.str(u, "uid"), "xhq", amount, String.valueOf(num)), "orderId"));
        a.addProperty("money", money(amount));
        return a;
    }

    /** How many of a right the user holds: "xhq" the free agency places (pca.freeNum), else the agencyRights field. */
    private static String rightOf(JsonObject u, JsonObject rights, String what) {
        return "xhq".equals(what) ? Store.str(sub(u, "pca"), "freeNum") : Store.str(rights, what);
    }

    private static void setRight(JsonObject u, JsonObject rights, String what, int n) {
        if ("xhq".equals(what)) sub(u, "pca").addProperty("freeNum", String.valueOf(n));
        else rights.addProperty(what, String.valueOf(n));
    }

    /** Hands Num of a right from OutGUID to the user of the phone; each hand-over is logged in rightTurns. */
    private JsonObject turn(Map<String, String> req, String what) {
        JsonObject from = store.find("users", "uid", req.get("OutGUID"));
        if (from == null) return Answer.err("请先登录");
        JsonObject to = store.find("users", "phone", req.get("phone"));
        if (to == null) return Answer.err("该账号不存在");
        if (to == from) return Answer.err("不能授权给自己");
        int num = Table.intOf(req.get("Num"), 0);
        if (num <= 0) return Answer.err("请输入正确的授权数量");
        JsonObject fromRights = rights(Store.str(from, "uid"));
        int have = Table.intOf(rightOf(from, fromRights, what), 0);
        if (num > have) return Answer.err("可授权数量不足");
        JsonObject toRights = rights(Store.str(to, "uid"));
        setRight(from, fromRights, what, have - num);
        setRight(to, toRights, what, Table.intOf(rightOf(to, toRights, what), 0) + num);
        JsonObject log = new JsonObject();
        log.addProperty("id", store.newId("RT"));
        log.addProperty("right", what);
        log.addProperty("from", Store.str(from, "uid"));
        log.addProperty("to", Store.str(to, "uid"));
        log.addProperty("num", String.valueOf(num));
        log.addProperty("remark", req.get("Remark") == null ? "" : req.get("Remark"));
        log.addProperty("time", now());
        store.coll("rightTurns").add(log);
        return Answer.ok("授权成功");
    }

    /** The traffic subsidy of the agent's picked goods (llbtFee each); an unpaid one is answered again. */
    private JsonObject llbtApply(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        int n = pcaGoodsOf(Store.str(u, "uid")).size();
        if (n == 0) return Answer.err("暂无代理产品");
        double amount = n * Store.num(settings(), "llbtFee");
        JsonObject o = null;
        for (JsonObject p : ordersOf(Store.str(u, "uid"), "llbt")) {
            if ("0".equals(Store.str(p, "status")) && Table.intOf(Store.str(p, "ref"), 0) == n) o = p;
        }
        if (o == null) o = newOrder(Store.str(u, "uid"), "llbt", amount, String.valueOf(n));
        JsonObject a = Answer.ok("");
        a.addProperty("goodsnum", String.valueOf(n));
        a.addProperty("money", Store.str(o, "money"));
        a.addProperty("orderno", Store.str(o, "orderId"));
        return a;
    }

    /** Takes score points off the user's HKYD score; false (nothing taken) when there are not enough. */
    private boolean spendScore(String uid, int points) {
        JsonObject r = rights(uid);
        int have = Table.intOf(Store.str(r, "HKYDScore"), 0);
        if (points <= 0 || points > have) return false;
        r.addProperty("HKYDScore", String.valueOf(have - points));
        return true;
    }

    /** Score into the balance at hkydScoreMoney a point. */
    private JsonObject scoreToMoney(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        int score = Table.intOf(req.get("score"), 0);
        if (!spendScore(Store.str(u, "uid"), score)) return Answer.err("可兑换分数不足");
        JsonObject bonus = sub(u, "bonus");
        BigDecimal add = new BigDecimal(Store.str(settings(), "hkydScoreMoney")).multiply(BigDecimal.valueOf(score));
        bonus.addProperty("balance", new BigDecimal(Store.str(bonus, "balance").isEmpty() ? "0" : Store.str(bonus, "balance")).add(add).setScale(2).toPlainString());
        return Answer.ok("兑换成功");
    }

    /** Boxes of a product for hkydScorePerBox points each: a prize to claim (status 20) in the user's prize list. */
    private JsonObject scoreToProduct(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (blank(req.get("productname"))) return Answer.err("请选择您要领取的产品");
        int num = Table.intOf(req.get("productnum"), 0);
        if (num <= 0) return Answer.err("请输入领取盒数");
        if (!spendScore(Store.str(u, "uid"), num * Table.intOf(Store.str(settings(), "hkydScorePerBox"), 4))) return Answer.err("可兑换分数不足");
        String guid = store.newId("P");
        String fee = Store.str(settings(), "hkydPrizeFee");
        JsonObject p = new JsonObject();
        p.addProperty("P_GUID", guid);
        p.addProperty("uid", Store.str(u, "uid"));
        p.addProperty("P_CardGUID", Store.str(u, "uid"));
        p.addProperty("P_OrderNO", "HK" + guid);
        p.addProperty("P_PrizeMsg", req.get("productname") + " " + num + "盒");
        p.addProperty("P_PrizeNum", num);
        p.addProperty("P_Fee", fee);
        p.addProperty("P_Money", "0");
        p.addProperty("P_Method", "20");
        p.addProperty("P_IsCanChange", false);
        p.addProperty("P_CreateTime", now().substring(0, 10));
        p.addProperty("P_Status", "20");
        for (String f : new String[] {"P_AuditTime", "P_ToGetTime", "P_PayTime", "P_PayMethod", "P_SendTime", "P_OverTime", "P_RealName",
                "P_Phone", "P_Province", "P_City", "P_District", "P_Address", "P_ComCode", "P_WaybCode", "P_Remark"}) {
            p.addProperty(f, "");
        }
        store.coll("prizes").add(p);
        JsonObject a = Answer.ok("领取成功");
        a.addProperty("PrizeGUID", guid);
        a.addProperty("PrizeFee", fee);
        return a;
    }

    /** A card application: the SMS code (type "3") sent to the applicant's phone, then the bank's page. */
    private JsonObject creditApply(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        JsonObject card = store.find("creditCards", "id", req.get("creditCardId"));
        if (card == null) return Answer.err("信用卡不存在");
        if (blank(req.get("name")) || blank(req.get("idcard")) || blank(req.get("telephone"))) return Answer.err("请填写完整的申请信息");
        String sent = MallServer.lastSmsCode("3", req.get("telephone"));
        if (sent == null || !sent.equals(req.get("captcha"))) return Answer.err("验证码错误");
        JsonObject app = new JsonObject();
        app.addProperty("id", store.newId("CA"));
        for (String f : new String[] {"uid", "name", "telephone", "idcard", "creditCardId"}) app.addProperty(f, req.get(f));
        app.addProperty("title", Store.str(card, "name"));
        app.addProperty("createDate", now());
        app.addProperty("state", "0");
        store.coll("creditCardOrders").add(app);
        JsonObject a = Answer.ok("申请已提交");
        a.addProperty("url", Store.str(card, "applyUrl"));
        return a;
    }

    private JsonObject shop(Map<String, String> req) {
        return store.find("shops", "id", req.get("shopId"));
    }

    /** The bank of the shop's last withdrawal, else its owner's first bank card. */
    private JsonObject shopBank(Map<String, String> req) {
        JsonObject s = shop(req);
        if (s == null) return Answer.err("商家不存在");
        JsonObject a = Answer.ok("");
        JsonObject last = null;
        for (JsonObject w : store.select("withdrawals", Collections.singletonMap("shopId", Store.str(s, "id")), null, null)) last = w;
        if (last != null) {
            for (String f : new String[] {"bankName", "name", "cardNum"}) a.addProperty(f, Store.str(last, f));
            return a;
        }
        List<JsonObject> cards = store.select("bankCards", Collections.singletonMap("uid", Store.str(s, "uid")), null, null);
        JsonObject c = cards.isEmpty() ? null : cards.get(0);
        a.addProperty("bankName", Store.str(c, "bankName"));
        a.addProperty("name", Store.str(c, "name"));
        a.addProperty("cardNum", Store.str(c, "cardNo"));
        return a;
    }

    /** A shop's withdrawal: off its owner's balance at once (the balance of 我的), awaiting review. */
    private JsonObject shopWithdraw(Map<String, String> req) {
        JsonObject s = shop(req);
        if (s == null) return Answer.err("商家不存在");
        JsonObject u = store.find("users", "uid", Store.str(s, "uid"));
        if (u == null) return Answer.err("商家不存在");
        if (blank(req.get("bankName")) || blank(req.get("name")) || blank(req.get("cardNum"))) return Answer.err("请填写完整的银行卡信息");
        if (!req.get("cardNum").matches("\\d{12,19}")) return Answer.err("银行卡号格式错误");
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.get("money"));
        } catch (RuntimeException e) {
            return Answer.err("提现金额错误");
        }
        if (amount.signum() <= 0) return Answer.err("提现金额错误");
        JsonObject bonus = sub(u, "bonus");
        BigDecimal balance = new BigDecimal(Store.str(bonus, "balance").isEmpty() ? "0" : Store.str(bonus, "balance"));
        if (amount.compareTo(balance) > 0) return Answer.err("可提现金额不足");
        bonus.addProperty("balance", balance.subtract(amount).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        JsonObject w = new JsonObject();
        w.addProperty("id", store.newId("w"));
        w.addProperty("uid", Store.str(u, "uid"));
        w.addProperty("shopId", Store.str(s, "id"));
        w.addProperty("bankName", req.get("bankName"));
        w.addProperty("name", req.get("name"));
        w.addProperty("cardNum", req.get("cardNum"));
        w.addProperty("money", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        w.addProperty("status", "0");
        w.addProperty("date", now());
        store.coll("withdrawals").add(w);
        return Answer.ok("提现申请已提交");
    }

    /** "yyyy-MM-dd HH:mm:ss" as the millisecond time the bill rows carry ("0" when unreadable). */
    private static String millis(String date) {
        try {
            return String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
        } catch (java.text.ParseException e) {
            return "0";
        }
    }

    private static JsonObject billRow(String title, String money, String szType, String date) {
        JsonObject r = new JsonObject();
        r.addProperty("title", title);
        r.addProperty("money", money);
        r.addProperty("szType", szType);
        r.addProperty("adtime", millis(date));
        r.addProperty("date", date);
        return r;
    }

    /** The shop's bill, newest first: collections (szType "1", the same ones the shop's records list) and withdrawals ("0"). */
    private JsonObject shopBill(Map<String, String> req) {
        JsonObject s = shop(req);
        if (s == null) return Answer.err("商家不存在");
        String id = Store.str(s, "id");
        List<JsonObject> rows = new ArrayList<>();
        Map<String, String> paid = new HashMap<>();
        paid.put("kind", "shopPay");
        paid.put("ref", id);
        paid.put("status", "1");
        for (JsonObject p : store.select("shopOrders", paid, null, null)) rows.add(billRow("扫码收款", Store.str(p, "money"), "1", Store.str(p, "date")));
        for (JsonObject p : store.select("shopPayments", Collections.singletonMap("shopId", id), null, null)) rows.add(billRow("扫码收款", Store.str(p, "money"), "1", Store.str(p, "date")));
        for (JsonObject w : store.select("withdrawals", Collections.singletonMap("shopId", id), null, null)) rows.add(billRow("提现", Store.str(w, "money"), "0", Store.str(w, "date")));
        rows.sort((x, y) -> Store.str(y, "date").compareTo(Store.str(x, "date")));
        return Store.page(rows, pageNo(req), pageSize(req));
    }

    /** Money put into the account: the recorded top-ups and the paid consumer-voucher purchases (kind "xfq"). */
    private JsonObject recharges(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        List<JsonObject> rows = new ArrayList<>(store.select("recharges", Collections.singletonMap("uid", req.get("uid")), null, null));
        for (JsonObject o : ordersOf(req.get("uid"), "xfq")) {
            if (!"1".equals(Store.str(o, "status"))) continue;
            JsonObject r = new JsonObject();
            r.addProperty("title", "购买消费券");
            r.addProperty("money", Store.str(o, "money"));
            r.addProperty("adtime", Store.str(o, "date"));
            r.addProperty("integral", "0");
            rows.add(r);
        }
        rows.sort((x, y) -> Store.str(y, "adtime").compareTo(Store.str(x, "adtime")));
        return Store.page(rows, pageNo(req), pageSize(req));
    }

    /** The background of the invitation poster (the seed poster). */
    private JsonObject sharePicture(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        JsonObject a = Answer.ok("");
        a.addProperty("image", "data:image/png;base64," + Store.str(store.root.getAsJsonObject("account"), "invitePoster"));
        return a;
    }

    /** A city partner (one for each city) or a regional agent (one for each district) of the picked region. */
    private JsonObject partner(Map<String, String> req, String role, String scope, String taken) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (blank(req.get("province")) || blank(req.get("city"))) return Answer.err("请选择所在地区");
        Map<String, String> mine = new HashMap<>();
        mine.put("uid", Store.str(u, "uid"));
        mine.put("role", role);
        if (!store.select("partnerApplies", mine, null, null).isEmpty()) return Answer.err("您已提交过申请");
        Map<String, String> region = new HashMap<>();
        region.put("role", role);
        region.put("province", req.get("province"));
        region.put("city", req.get("city"));
        if ("district".equals(scope)) region.put("district", req.get("district") == null ? "" : req.get("district"));
        if (!store.select("partnerApplies", region, null, null).isEmpty()) return Answer.err(taken);
        JsonObject app = new JsonObject();
        app.addProperty("id", store.newId("PA"));
        app.addProperty("uid", Store.str(u, "uid"));
        app.addProperty("role", role);
        app.addProperty("level", req.get("role") == null ? "" : req.get("role"));
        app.addProperty("province", req.get("province"));
        app.addProperty("city", req.get("city"));
        app.addProperty("district", req.get("district") == null ? "" : req.get("district"));
        app.addProperty("time", now());
        store.coll("partnerApplies").add(app);
        return Answer.ok("申请成功");
    }

    /** Opening (or renewing) the cloud shop for a month: an order of kind "cfm" that the pay screen settles. */
    private JsonObject cfmOpen(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        double fee = Store.num(prices(), "cfmMonthFee");
        JsonObject a = Answer.ok("");
        a.addProperty("orderno", Store.str(newOrder(Store.str(u, "uid"), "cfm", fee, "1"), "orderId"));
        a.addProperty("money", money(fee));
        return a;
    }

    /** Product coupons (惠赠优品券, vipHZYPQ of them) for vipFee: an order of kind "vip". */
    private JsonObject vipApply(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        double fee = Store.num(settings(), "vipFee");
        JsonObject a = Answer.ok("");
        a.addProperty("orderno", Store.str(newOrder(Store.str(u, "uid"), "vip", fee, Store.str(settings(), "vipHZYPQ")), "orderId"));
        a.addProperty("money", money(fee));
        return a;
    }

    /** The shared page of a user's cloud shop: its owner and goods (the rows ForCFMGoodsList lists). */
    private JsonObject cfmStore(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("店铺不存在");
        if (!"1".equals(Store.str(sub(u, "cfm"), "status"))) return Answer.err("该用户未开通云店铺");
        JsonObject a = Store.all(store.select("cfmGoods", Collections.singletonMap("uid", Store.str(u, "uid")), null, null));
        a.addProperty("nickName", Store.str(u, "nickName"));
        a.addProperty("userIcon", Store.str(u, "userIcon"));
        return a;
    }

    /** A picked goods may be replaced unless an agency row of it waits for its fee (being put on the shelf). */
    private JsonObject isChange(Map<String, String> req) {
        String id = req.get("goodsid");
        if (blank(id)) return Answer.err("商品不存在");
        String field = "PDD".equals(req.get("source")) ? "MSMG_GoodsSign" : "MSMG_GoodsID";
        for (JsonElement e : store.coll("pcaGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(Store.str(g, field)) && "1".equals(Store.str(g, "MSMG_State"))) return Answer.err("该商品正在上架中，不可更换！");
        }
        return Answer.ok("");
    }
}
