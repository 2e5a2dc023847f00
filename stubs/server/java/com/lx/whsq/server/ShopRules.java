package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Endpoints of the shop roles and merchant tools: applications, picked goods, prizes, factory and shop. */
final class ShopRules extends AreaRules {

    private final java.util.Random random = new java.util.Random();

    ShopRules(Store store, String base) {
        super(store, base);
    }

    /** This area's generic endpoints (see Table). */
    static void routes(Map<String, Table> routes) {
        routes.put("industryList", new Table("industries", "all"));
        routes.put("getDeliveryList", new Table("deliveries", "all"));
    }

    @Override
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            case "GetPriceConfig":
                return copy(store.root.getAsJsonObject("shopPrices"));
            case "ForApplyPCA":
                return apply(req, "pca", "orderId", "money");
            case "ForApplyCFM":
                return apply(req, "cfm", "orderId", "money");
            case "ForApplyNFH":
                return apply(req, "nfh", "orderNum", "amount");
            case "ForXFQApply":
                return xfqApply(req);
            case "wohuiPay":
                return pay(req);
            case "ForGetMSMGoodsAllList":
                return myList("pcaGoods", "MSMG_", req);
            case "ForCFMGoodsList":
                return cfmList(req);
            case "ForGetNFHGoodsAllList":
                return myList("nfhGoods", "NFHG_", req);
            case "ForNFHCanXHNum":
                return nfhCanNum(req);
            case "ForGoodsIsOn":
                return goodsIsOn(req);
            case "addProxyProduct":
                return addProxy(req);
            case "ForMSMGoodsChange":
                return change("pcaGoods", "MSMG_", "msmgguid", "MSMG_ImgUrl", req);
            case "ForNFHGoodsAdd":
                return nfhAdd(req);
            case "ForNFHGoodsChange":
                return change("nfhGoods", "NFHG_", "nfhgguid", "NFHG_GoodsImgUrl", req);
            case "ForCFMGoodsAdd":
                return cfmAdd(req);
            case "ForCFMGoodsDelete":
            case "ForCFMGoodsSetTop":
            case "ForCFMGoodsSetSort":
            case "ForCFMGoodsSetTag":
                return cfmEdit(endpoint, req);
            case "factoryEnter":
                return enter(req, "factory", "factoryName", EnumFee.FACTORY);
            case "shopEnter":
                return enter(req, "shop", "shopName", EnumFee.SHOP);
            case "ForPrizeList":
                return prizeList(req);
            case "ForPrizeToGetSend":
                return prizeSend(req);
            case "ForPrizeApply":
                return prizeApply(req);
            case "ForPrizeSureSign":
                return prizeStep(req, "50", "60");
            case "ForPrizeToGetBack":
                return prizeBack(req);
            case "recommendShopList":
                return recommended(req);
            case "factoryInfo":
                return factoryInfo(req);
            case "factoryOrderList":
                return factoryOrders(req);
            case "factoryOrderRefundAuth":
                return refundAuth(req);
            case "factoryOrderSend":
                return ship(req);
            case "ydOrderDetail":
                return orderDetail(req);
            case "productList":
                return products(req);
            case "productShelf":
                return shelf(req);
            case "findShopDesc":
                return shopDesc(req);
            case "submitShopDesc":
                return submitDesc(req);
            case "shopInfoOrder":
                return shopFigures(req);
            case "ForGetShoporder":
                return shopPayments(req);
            case "ShopGenerateorder":
                return shopOrder(req);
            case "ForKYDConfig":
                return kydConfig();
            case "ForKYDPrizeList":
            case "ForKYDPrizeListToday":
            case "ForKYDPrizeListToGet":
                return kydList(endpoint, req);
            default:
                return null;
        }
    }

    /** The two onboardings (the fee is the configured factoryEnterFee / shopEnterFee, not the payMoney the app sends). */
    private enum EnumFee { FACTORY, SHOP }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject a = Answer.ok("");
        for (Map.Entry<String, JsonElement> e : o.entrySet()) a.add(e.getKey(), e.getValue().deepCopy());
        return a;
    }

    private static JsonObject asObject(Map<String, String> req) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : req.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private JsonObject user(Map<String, String> req) {
        return store.find("users", "uid", req.get("uid"));
    }

    private static JsonObject sub(JsonObject u, String name) {
        if (!u.has(name)) u.add(name, new JsonObject());
        return u.getAsJsonObject(name);
    }

    private int pageNo(Map<String, String> req) {
        return Math.max(1, Table.intOf(req.get("pageNo"), 1));
    }

    private int pageSize(Map<String, String> req) {
        return Math.max(1, Table.intOf(req.get("pageSize"), 10));
    }

    /** A pay order of this area; wohuiPay settles it, its kind says what the payment does. */
    private JsonObject newOrder(String uid, String kind, double amount, String ref) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", store.newId("SO"));
        o.addProperty("uid", uid);
        o.addProperty("kind", kind);
        o.addProperty("money", money(amount));
        o.addProperty("ref", ref == null ? "" : ref);
        o.addProperty("status", "0");
        store.coll("shopOrders").add(o);
        return o;
    }

    /** Role applications: the fee must be one of the configured month / year fees. */
    private JsonObject apply(Map<String, String> req, String role, String idField, String moneyField) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject prices = store.root.getAsJsonObject("shopPrices");
        String month = req.get("month");
        String fee = "12".equals(month) ? Store.str(prices, role + "YearFee") : "1".equals(month) ? Store.str(prices, role + "MonthFee") : "";
        if (fee.isEmpty() || !fee.equals(req.get("fee"))) return Answer.err("费用有误");
        double amount = Double.parseDouble(fee);
        JsonObject a = Answer.ok("");
        if (amount <= 0) {
            grant(u, role, month);
            a.addProperty(idField, "");
        } else {
            sub(u, role).addProperty("apply", "1");
            a.addProperty(idField, Store.str(newOrder(Store.str(u, "uid"), role, amount, month), "orderId"));
        }
        a.addProperty(moneyField, money(amount));
        return a;
    }

    private void grant(JsonObject u, String role, String month) {
        JsonObject r = sub(u, role);
        r.addProperty("status", "1");
        r.addProperty("apply", "0");
        if ("pca".equals(role) || "nfh".equals(role)) {
            int free = Table.intOf(Store.str(store.root.getAsJsonObject("shopPrices"), role + "FreeNum"), 0);
            r.addProperty("freeNum", String.valueOf(Table.intOf(Store.str(r, "freeNum"), 0) + free));
        }
        if ("pca".equals(role)) {
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd");
            java.time.LocalDate from = java.time.LocalDate.now();
            try {
                java.time.LocalDate old = java.time.LocalDate.parse(Store.str(r, "expTime"), f);
                if (old.isAfter(from)) from = old;
            } catch (RuntimeException e) {
                // no date yet: the agency counts from today
            }
            r.addProperty("expTime", f.format("12".equals(month) ? from.plusYears(1) : from.plusMonths(1)));
        }
    }

    private JsonObject xfqApply(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        double amount = Store.num(asObject(req), "money");
        if (amount <= 0) return Answer.err("请输入购买金额");
        JsonObject a = Answer.ok("");
        a.addProperty("orderId", Store.str(newOrder(Store.str(u, "uid"), "xfq", amount, req.get("money")), "orderId"));
        a.addProperty("money", money(amount));
        return a;
    }

    /**
     * Payment of this area's orders with the user's own balances (as the cloud store's): type "3"
     * consumer vouchers (bonus.xfq), "4" mall vouchers (bpq); other orders are left to YDRules. The pay password is the user's payPwd, or the login password when none is set.
     */
    private JsonObject pay(Map<String, String> req) {
        JsonObject o = store.find("shopOrders", "orderId", req.get("orderId"));
        if (o == null) return null;
        if (!"0".equals(Store.str(o, "status"))) return Answer.err("订单已支付");
        JsonObject u = store.find("users", "uid", Store.str(o, "uid"));
        String pwd = u.has("payPwd") ? Store.str(u, "payPwd") : Store.str(u, "password");
        if (!pwd.equals(req.get("payPwd"))) return Answer.err("支付密码错误");
        String field = "3".equals(req.get("type")) ? "xfq" : "4".equals(req.get("type")) ? "bpq" : null;
        if (field == null) return Answer.err("支付方式不正确");
        JsonObject bonus = "3".equals(req.get("type")) ? sub(u, "bonus") : u;
        double have = Store.num(bonus, field);
        double amount = Store.num(o, "money");
        if (have < amount) return Answer.err("余额不足");
        bonus.addProperty(field, money(have - amount));
        o.addProperty("status", "1");
        o.addProperty("payType", req.get("type"));
        o.addProperty("payTime", now());
        settle(u, o);
        return Answer.ok("支付成功");
    }

    /** What a paid order does. */
    private void settle(JsonObject u, JsonObject o) {
        String kind = Store.str(o, "kind");
        String ref = Store.str(o, "ref");
        if ("pca".equals(kind) || "cfm".equals(kind) || "nfh".equals(kind)) {
            grant(u, kind, ref);
        } else if ("xfq".equals(kind)) {
            JsonObject bonus = sub(u, "bonus");
            bonus.addProperty("xfq", money(Store.num(bonus, "xfq") + Store.num(o, "money")));
        } else if ("pcaGoods".equals(kind)) {
            JsonObject g = store.find("pcaGoods", "MSMG_GUID", ref);
            if (g != null) g.addProperty("MSMG_State", "0");
        } else if ("factory".equals(kind) || "shop".equals(kind)) {
            sub(u, kind).addProperty("status", "1");
        } else if ("prize".equals(kind)) {
            JsonObject p = store.find("prizes", "P_GUID", ref);
            if (p != null) {
                p.addProperty("P_Status", "40");
                // 10 balance, 20 mall vouchers (as PrizeAdapter reads P_PayMethod)
                p.addProperty("P_PayMethod", "4".equals(Store.str(o, "payType")) ? "20" : "10");
                p.addProperty("P_PayTime", now());
            }
        } else {
            new OldAccountRules(store, base).settle(u, o);
        }
    }

    /** A user's picked goods of one role (the collection's rows carry uid), paged. */
    private JsonObject myList(String coll, String prefix, Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        List<JsonObject> items = store.select(coll, Collections.singletonMap("uid", req.get("uid")), null, null);
        return Store.page(items, pageNo(req), pageSize(req));
    }

    private JsonObject cfmList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        List<JsonObject> items = store.select("cfmGoods", Collections.singletonMap("uid", req.get("uid")), null, null);
        List<JsonObject> top = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject g : items) ("1".equals(Store.str(g, "top")) ? top : rest).add(g);
        Store.sort(top, "CFMG_Sort", false);
        Store.sort(rest, "CFMG_Sort", false);
        top.addAll(rest);
        return Store.page(top, pageNo(req), pageSize(req));
    }

    private JsonObject nfhCanNum(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject a = Answer.ok("");
        a.addProperty("CanXHNum", String.valueOf(Table.intOf(Store.str(sub(u, "nfh"), "freeNum"), 0)));
        return a;
    }

    /**
     * State "1" while a PCA row of that goods (by id, or sign for PDD) waits for its fee to be paid,
     * i.e. is being put on the shelf; "0" otherwise, so the row may be replaced.
     */
    private JsonObject goodsIsOn(Map<String, String> req) {
        String id = req.get("goodsId");
        if (blank(id)) return Answer.err("商品不存在");
        String field = "PDD".equals(req.get("source")) ? "MSMG_GoodsSign" : "MSMG_GoodsID";
        String state = "0";
        for (JsonObject g : store.select("pcaGoods", Collections.singletonMap(field, id), null, null)) {
            if ("1".equals(Store.str(g, "MSMG_State"))) state = "1";
        }
        JsonObject a = Answer.ok("");
        a.addProperty("state", state);
        return a;
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    private JsonObject picked(String prefix, Map<String, String> req, String imageField) {
        JsonObject g = new JsonObject();
        g.addProperty(prefix + "Source", req.get("source"));
        g.addProperty(prefix + "GoodsID", req.get("productId"));
        g.addProperty(prefix + "GoodsSign", req.get("goodssign") == null ? "" : req.get("goodssign"));
        g.addProperty(prefix + "GoodsName", req.get("productName"));
        g.addProperty(imageField, req.get("productImage"));
        return g;
    }

    /** A PCA goods: free while the agent has free places, else it waits for the goods fee to be paid. */
    private JsonObject addProxy(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject pca = sub(u, "pca");
        if (!"1".equals(Store.str(pca, "status"))) return Answer.err("请先开通单品代理");
        if (blank(req.get("productId")) || blank(req.get("province"))) return Answer.err("请选择商品和代理区域");
        JsonObject g = picked("MSMG_", req, "MSMG_ImgUrl");
        String guid = store.newId("MSMG");
        g.addProperty("MSMG_GUID", guid);
        g.addProperty("uid", Store.str(u, "uid"));
        g.addProperty("MSMG_Province", req.get("province"));
        g.addProperty("MSMG_City", req.get("city"));
        g.addProperty("MSMG_District", req.get("area"));
        g.addProperty("MSMG_Time", today());
        int free = Table.intOf(Store.str(pca, "freeNum"), 0);
        JsonObject a = Answer.ok("");
        if (free > 0) {
            pca.addProperty("freeNum", String.valueOf(free - 1));
            g.addProperty("MSMG_State", "0");
            a.addProperty("orderId", "");
            a.addProperty("amount", "0.00");
        } else {
            g.addProperty("MSMG_State", "1");
            double fee = Store.num(store.root.getAsJsonObject("shopPrices"), "pcaGoodsFee");
            a.addProperty("orderId", Store.str(newOrder(Store.str(u, "uid"), "pcaGoods", fee, guid), "orderId"));
            a.addProperty("amount", money(fee));
        }
        store.coll("pcaGoods").add(g);
        pca.addProperty("goodsSum", String.valueOf(store.select("pcaGoods", Collections.singletonMap("uid", Store.str(u, "uid")), null, null).size()));
        return a;
    }

    /** Replaces the goods of a picked row (identified by its GUID) with the new pick. */
    private JsonObject change(String coll, String prefix, String guidField, String imageField, Map<String, String> req) {
        JsonObject g = store.find(coll, prefix + "GUID", req.get(guidField));
        if (g == null) return Answer.err("记录不存在");
        if (blank(req.get("productId"))) return Answer.err("请选择商品");
        JsonObject n = picked(prefix, req, imageField);
        for (Map.Entry<String, JsonElement> e : n.entrySet()) g.add(e.getKey(), e.getValue());
        return Answer.ok("更换成功");
    }

    private JsonObject nfhAdd(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject nfh = sub(u, "nfh");
        int free = Table.intOf(Store.str(nfh, "freeNum"), 0);
        if (free <= 0) return Answer.err("可推广产品数量不足");
        if (blank(req.get("productId"))) return Answer.err("请选择商品");
        JsonObject g = picked("NFHG_", req, "NFHG_GoodsImgUrl");
        g.addProperty("NFHG_GUID", store.newId("NFHG"));
        g.addProperty("uid", Store.str(u, "uid"));
        g.addProperty("NFHG_Time", today());
        store.coll("nfhGoods").add(g);
        nfh.addProperty("freeNum", String.valueOf(free - 1));
        return Answer.ok("添加成功");
    }

    private JsonObject cfmAdd(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (!"1".equals(Store.str(sub(u, "cfm"), "status"))) return Answer.err("请先开通云店铺");
        if (blank(req.get("productId"))) return Answer.err("请选择商品");
        Map<String, String> mine = new HashMap<>();
        mine.put("uid", Store.str(u, "uid"));
        mine.put("CFMG_GoodsID", req.get("productId"));
        if (!store.select("cfmGoods", mine, null, null).isEmpty()) return Answer.err("该商品已在店铺中");
        JsonObject g = picked("CFMG_", req, "CFMG_ImgUrl");
        g.addProperty("CFMG_GUID", store.newId("CFMG"));
        g.addProperty("uid", Store.str(u, "uid"));
        g.addProperty("CFMG_Price", req.get("price"));
        g.addProperty("CFMG_Coupon", req.get("coupon"));
        g.addProperty("CFMG_PTFL", req.get("point"));
        g.addProperty("CFMG_Sort", "0");
        g.addProperty("CFMG_SellTag", "");
        store.coll("cfmGoods").add(g);
        return Answer.ok("添加成功");
    }

    private JsonObject cfmEdit(String endpoint, Map<String, String> req) {
        JsonObject g = store.find("cfmGoods", "CFMG_GUID", req.get("cfmgguid"));
        if (g == null) return Answer.err("记录不存在");
        if ("ForCFMGoodsDelete".equals(endpoint)) {
            store.coll("cfmGoods").remove(g);
            return Answer.ok("删除成功");
        }
        if ("ForCFMGoodsSetTop".equals(endpoint)) {
            for (JsonElement e : store.coll("cfmGoods")) {
                if (Store.str(g, "uid").equals(Store.str(e.getAsJsonObject(), "uid"))) e.getAsJsonObject().addProperty("top", "0");
            }
            g.addProperty("top", "1");
            return Answer.ok("置顶成功");
        }
        if ("ForCFMGoodsSetSort".equals(endpoint)) {
            if (!req.getOrDefault("sort", "").matches("\\d+")) return Answer.err("请输入数字");
            g.addProperty("CFMG_Sort", req.get("sort"));
            return Answer.ok("设置成功");
        }
        g.addProperty("CFMG_SellTag", req.get("tag") == null ? "" : req.get("tag"));
        return Answer.ok("设置成功");
    }

    /** Factory / physical-shop onboarding: the application is kept and waits for the fee. */
    private JsonObject enter(Map<String, String> req, String role, String nameField, EnumFee kind) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (blank(req.get(nameField)) || blank(req.get("contactName")) || blank(req.get("contactTele"))) return Answer.err("请填写完整信息");
        JsonObject app = new JsonObject();
        for (Map.Entry<String, String> e : req.entrySet()) app.addProperty(e.getKey(), e.getValue());
        String id = store.newId(kind == EnumFee.FACTORY ? "f" : "s");
        app.addProperty("id", id);
        app.addProperty("name", req.get(nameField));
        store.coll(kind == EnumFee.FACTORY ? "factoryApplies" : "shopApplies").add(app);
        JsonObject r = sub(u, role);
        r.addProperty("id", id);
        double fee = Store.num(store.root.getAsJsonObject("shopPrices"), role + "EnterFee");
        JsonObject a = Answer.ok("提交成功");
        a.addProperty("amount", money(fee));
        if (fee > 0) {
            r.addProperty("status", "0");
            a.addProperty("otherNum", Store.str(newOrder(Store.str(u, "uid"), role, fee, id), "orderId"));
        } else {
            r.addProperty("status", "1");
            a.addProperty("otherNum", "");
        }
        return a;
    }

    private JsonObject prizeList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        List<JsonObject> items = store.select("prizes", Collections.singletonMap("uid", req.get("uid")), null, null);
        return Store.page(items, pageNo(req), pageSize(req));
    }

    /** Claim (status 20) with one of the user's addresses: the prize then waits for its fee (30). */
    private JsonObject prizeSend(Map<String, String> req) {
        JsonObject p = store.find("prizes", "P_GUID", req.get("PGUID"));
        if (p == null) return Answer.err("奖品不存在");
        if (!"20".equals(Store.str(p, "P_Status"))) return Answer.err("该奖品不可领取");
        JsonObject addr = store.find("addresses", "id", req.get("addrId"));
        if (addr == null || !Store.str(addr, "uid").equals(Store.str(p, "uid"))) return Answer.err("请选择收货地址");
        p.addProperty("P_RealName", Store.str(addr, "name"));
        p.addProperty("P_Phone", Store.str(addr, "phone"));
        p.addProperty("P_Province", Store.str(addr, "province"));
        p.addProperty("P_City", Store.str(addr, "city"));
        p.addProperty("P_District", Store.str(addr, "district"));
        p.addProperty("P_Address", Store.str(addr, "detail"));
        p.addProperty("P_Remark", req.get("Remark") == null ? "" : req.get("Remark"));
        p.addProperty("P_ToGetTime", today());
        p.addProperty("P_Status", "30");
        return Answer.ok("提交成功");
    }

    /** The fee of a claimed prize (30): an order to pay, or straight to shipping (40) when there is none. */
    private JsonObject prizeApply(Map<String, String> req) {
        JsonObject p = store.find("prizes", "P_GUID", req.get("PGUID"));
        if (p == null || !Store.str(p, "uid").equals(req.get("uid"))) return Answer.err("奖品不存在");
        if (!"30".equals(Store.str(p, "P_Status"))) return Answer.err("该奖品无需支付");
        double fee = Store.num(p, "P_Fee");
        JsonObject a = Answer.ok("");
        a.addProperty("money", money(fee));
        if (fee <= 0) {
            p.addProperty("P_Status", "40");
            a.addProperty("orderno", "");
        } else {
            a.addProperty("orderno", Store.str(newOrder(Store.str(p, "uid"), "prize", fee, Store.str(p, "P_GUID")), "orderId"));
        }
        return a;
    }

    private JsonObject prizeStep(Map<String, String> req, String from, String to) {
        JsonObject p = store.find("prizes", "P_GUID", req.get("PGUID"));
        if (p == null) return Answer.err("奖品不存在");
        if (!from.equals(Store.str(p, "P_Status"))) return Answer.err("当前状态不可操作");
        p.addProperty("P_Status", to);
        p.addProperty("P_OverTime", today());
        return Answer.ok("操作成功");
    }

    /** Returning an unclaimed prize (20) pays its money value into the user's balance. */
    private JsonObject prizeBack(Map<String, String> req) {
        JsonObject p = store.find("prizes", "P_GUID", req.get("PGUID"));
        if (p == null) return Answer.err("奖品不存在");
        double value = Store.num(p, "P_Money");
        if (!"20".equals(Store.str(p, "P_Status")) || value <= 0) return Answer.err("该奖品不可退回");
        JsonObject bonus = sub(store.find("users", "uid", Store.str(p, "uid")), "bonus");
        bonus.addProperty("balance", money(Store.num(bonus, "balance") + value));
        p.addProperty("P_Status", "60");
        p.addProperty("P_OverTime", today());
        return Answer.ok("退回成功");
    }

    /** Factories (type "0") or physical shops ("1") whose application names the user as signer. */
    private JsonObject recommended(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        String coll = "1".equals(req.get("type")) ? "shopApplies" : "factoryApplies";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.select(coll, Collections.singletonMap("contractorTele", Store.str(u, "phone")), null, null)) {
            JsonObject r = new JsonObject();
            r.addProperty("shopId", Store.str(s, "id"));
            r.addProperty("shopName", Store.str(s, "name"));
            out.add(r);
        }
        return Store.page(out, pageNo(req), pageSize(req));
    }

    /** Times are "yyyy-MM-dd HH:mm:ss" (compared as text); an empty bound leaves that side open. */
    private static boolean inRange(String date, Map<String, String> req) {
        String from = req.get("startTime");
        String to = req.get("endTime");
        return (blank(from) || date.compareTo(from) >= 0) && (blank(to) || date.compareTo(to) <= 0);
    }

    private List<JsonObject> ordersOf(String factoryId) {
        return store.select("orders", Collections.singletonMap("factoryId", factoryId), null, null);
    }

    private static boolean paid(JsonObject o) {
        String s = Store.str(o, "status");
        return !"0".equals(s) && !"5".equals(s) && !"7".equals(s);
    }

    private static int count(JsonObject o) {
        int n = 0;
        if (o.has("item") && o.get("item").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("item")) n += Table.intOf(Store.str(e.getAsJsonObject(), "num"), 1);
        }
        return n;
    }

    /** The factory dashboard: sales of paid orders in the date range, totals and its goods. */
    private JsonObject factoryInfo(Map<String, String> req) {
        String fid = req.get("factoryId");
        if (store.find("factories", "id", fid) == null) return Answer.err("厂家不存在");
        double day = 0, total = 0;
        int dayNum = 0, totalNum = 0;
        java.util.Set<String> clients = new java.util.HashSet<>();
        for (JsonObject o : ordersOf(fid)) {
            if (!paid(o)) continue;
            total += Store.num(o, "money");
            totalNum += count(o);
            clients.add(Store.str(o, "uid"));
            if (inRange(Store.str(o, "payTime"), req)) {
                day += Store.num(o, "money");
                dayNum += count(o);
            }
        }
        JsonObject a = Answer.ok("");
        a.addProperty("daySales", money(day));
        a.addProperty("daySalesVolume", String.valueOf(dayNum));
        a.addProperty("totalSales", money(total));
        a.addProperty("totalSalesVolume", String.valueOf(totalNum));
        a.addProperty("totalClient", String.valueOf(clients.size()));
        a.addProperty("productCount", String.valueOf(factoryGoods(fid, null).size()));
        return a;
    }

    /** Factory tabs: "0" all paid, "1" to ship (cloud-store status 1), "2" shipped (2), "3" refund asked (6). */
    private static String factoryStatus(String ydStatus) {
        if ("1".equals(ydStatus)) return "1";
        if ("2".equals(ydStatus)) return "2";
        if ("6".equals(ydStatus)) return "3";
        return "4";
    }

    /** The order's items as the factory's order rows show them. */
    private static JsonArray productsOf(JsonObject o) {
        JsonArray products = new JsonArray();
        if (o.has("item") && o.get("item").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("item")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("count", Store.str(i, "num"));
                p.addProperty("coverImage", Store.str(i, "goodsImage"));
                p.addProperty("integral", Store.str(i, "tongBan"));
                p.addProperty("price", Store.str(i, "price").isEmpty() ? Store.str(o, "money") : Store.str(i, "price"));
                p.addProperty("productName", Store.str(i, "goodsName"));
                p.addProperty("specification", Store.str(i, "sku"));
                p.addProperty("productId", Store.str(i, "goodsId"));
                p.addProperty("itemId", Store.str(i, "skuId"));
                products.add(p);
            }
        }
        return products;
    }

    private JsonObject factoryOrders(Map<String, String> req) {
        String type = req.get("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : ordersOf(req.get("factoryId"))) {
            String fs = factoryStatus(Store.str(o, "status"));
            if (!paid(o) || (!"0".equals(type) && !fs.equals(type))) continue;
            JsonObject r = new JsonObject();
            r.addProperty("orderId", Store.str(o, "orderId"));
            r.addProperty("orderNum", Store.str(o, "orderId"));
            r.addProperty("status", fs);
            JsonArray products = productsOf(o);
            r.add("productList", products);
            out.add(r);
        }
        return Store.page(out, pageNo(req), pageSize(req));
    }

    private JsonObject factoryOrder(Map<String, String> req) {
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        return o != null && Store.str(o, "factoryId").equals(req.get("factoryId")) ? o : null;
    }

    /**
     * Type "1" grants the asked refund (cloud-store status 7; the money goes back to the voucher it was
     * paid with), "2" refuses it (back to the status before the request).
     */
    private JsonObject refundAuth(Map<String, String> req) {
        JsonObject o = factoryOrder(req);
        if (o == null) return Answer.err("订单不存在");
        if (!"6".equals(Store.str(o, "status")) || !o.has("refund")) return Answer.err("该订单没有退款申请");
        JsonObject r = o.getAsJsonObject("refund");
        if ("1".equals(req.get("type"))) {
            o.addProperty("status", "7");
            r.addProperty("status", "1");
            JsonObject u = store.find("users", "uid", Store.str(o, "uid"));
            String type = Store.str(o, "payType");
            JsonObject holder = "3".equals(type) ? sub(u, "bonus") : "4".equals(type) ? u : null;
            String field = "3".equals(type) ? "xfq" : "bpq";
            if (holder != null) holder.addProperty(field, money(Store.num(holder, field) + Store.num(r, "money")));
        } else if ("2".equals(req.get("type"))) {
            o.addProperty("status", Store.str(r, "fromStatus"));
            r.addProperty("status", "2");
        } else {
            return Answer.err("操作有误");
        }
        r.addProperty("auditTime", now());
        return Answer.ok("1".equals(req.get("type")) ? "已同意退款" : "已拒绝退款");
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Shipping an order that waits for it (status 1) with a courier of the list and a tracking number. */
    private JsonObject ship(Map<String, String> req) {
        JsonObject o = factoryOrder(req);
        if (o == null) return Answer.err("订单不存在");
        if (!"1".equals(Store.str(o, "status"))) return Answer.err("该订单不是待发货状态");
        JsonObject d = store.find("deliveries", "deliveryId", req.get("deliveryId"));
        if (d == null) return Answer.err("请选择快递公司");
        if (blank(req.get("expressNo"))) return Answer.err("请填写快递单号");
        o.addProperty("status", "2");
        o.addProperty("expressNo", req.get("expressNo"));
        o.addProperty("expressName", Store.str(d, "deliveryName"));
        o.addProperty("expressCode", Store.str(d, "code"));
        o.addProperty("sendTime", now());
        return Answer.ok("发货成功");
    }

    /** The old order detail (as the factory sees it): receiver, shop and products. */
    private JsonObject orderDetail(Map<String, String> req) {
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        if (o == null) return Answer.err("订单不存在");
        JsonObject a = Answer.ok("");
        JsonObject addr = store.find("addresses", "id", Store.str(o, "addressId"));
        a.addProperty("name", addr == null ? Store.str(o, "name") : Store.str(addr, "name"));
        a.addProperty("telephone", addr == null ? Store.str(o, "phone") : Store.str(addr, "phone"));
        a.addProperty("address", addr == null ? Store.str(o, "address") : Store.str(addr, "province") + Store.str(addr, "city") + Store.str(addr, "district") + Store.str(addr, "detail"));
        // The order's state, payment, shipping and refund as the refund-detail screens read them.
        for (String f : new String[] {"status", "payType", "payTime", "remark", "cancelTime", "cancelReason", "expressNo", "expressName", "expressCode"}) a.addProperty(f, Store.str(o, f));
        a.addProperty("payMoney", Store.str(o, "money"));
        a.addProperty("totalMoney", Store.str(o, "total").isEmpty() ? Store.str(o, "money") : Store.str(o, "total"));
        a.addProperty("fahuoTime", Store.str(o, "sendTime"));
        a.addProperty("wanchengTime", Store.str(o, "overTime"));
        JsonObject refund = o.has("refund") ? o.getAsJsonObject("refund") : null;
        a.addProperty("refundMoney", Store.str(refund, "money"));
        a.addProperty("refundReason", Store.str(refund, "reason"));
        a.addProperty("applyTime", Store.str(refund, "applyTime"));
        a.addProperty("checkTime", Store.str(refund, "auditTime"));
        a.addProperty("shopName", Store.str(store.find("factories", "id", Store.str(o, "factoryId")), "name"));
        a.addProperty("orderNum", Store.str(o, "orderId"));
        a.addProperty("freight", Store.str(o, "freight").isEmpty() ? "0.00" : Store.str(o, "freight"));
        a.addProperty("adtime", Store.str(o, "createTime"));
        a.addProperty("receipt", Store.str(o, "money"));
        JsonArray list = new JsonArray();
        for (JsonElement e : productsOf(o)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("count", Store.str(p, "count"));
            i.addProperty("coverImage", Store.str(p, "coverImage"));
            i.addProperty("price", Store.str(p, "price"));
            i.addProperty("productName", Store.str(p, "productName"));
            i.addProperty("sku", Store.str(p, "specification"));
            i.addProperty("productId", Store.str(p, "productId"));
            i.addProperty("itemId", Store.str(p, "itemId"));
            i.addProperty("integral", Store.str(p, "integral"));
            list.add(i);
        }
        a.add("dataList", list);
        return a;
    }

    /** The factory's cloud-store goods; shelf "0" on sale, "1" in the warehouse (null: all). */
    private List<JsonObject> factoryGoods(String fid, String shelf) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.coll("ydGoods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject f = g.has("factory") && g.get("factory").isJsonObject() ? g.getAsJsonObject("factory") : null;
            String s = Store.str(g, "shelf").isEmpty() ? "0" : Store.str(g, "shelf");
            if (fid != null && fid.equals(Store.str(f, "id")) && (shelf == null || shelf.equals(s))) out.add(g);
        }
        return out;
    }

    private JsonObject products(Map<String, String> req) {
        if (store.find("factories", "id", req.get("factoryId")) == null) return Answer.err("厂家不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : factoryGoods(req.get("factoryId"), "1".equals(req.get("type")) ? "1" : "0")) {
            JsonObject r = new JsonObject();
            r.addProperty("id", Store.str(g, "goodsId"));
            r.addProperty("name", Store.str(g, "goodsName"));
            r.addProperty("coverImage", Store.str(g, "goodsImage"));
            r.addProperty("price", Store.str(g, "price"));
            out.add(r);
        }
        return Store.page(out, pageNo(req), pageSize(req));
    }

    /** Type "0" takes a goods off sale into the warehouse, "1" puts it back on sale. */
    private JsonObject shelf(Map<String, String> req) {
        JsonObject g = store.find("ydGoods", "goodsId", req.get("id"));
        if (g == null) return Answer.err("商品不存在");
        String now = Store.str(g, "shelf").isEmpty() ? "0" : Store.str(g, "shelf");
        if ("0".equals(req.get("type")) && "0".equals(now)) {
            g.addProperty("shelf", "1");
            return Answer.ok("下架成功");
        }
        if ("1".equals(req.get("type")) && "1".equals(now)) {
            g.addProperty("shelf", "0");
            return Answer.ok("上架成功");
        }
        return Answer.err("操作有误");
    }

    private JsonObject shop(Map<String, String> req) {
        return store.find("shops", "id", req.get("shopId"));
    }

    /** The shop's introduction and review state, with the title and logo the pay screen shows. */
    private JsonObject shopDesc(Map<String, String> req) {
        JsonObject s = shop(req);
        if (s == null) return Answer.err("商家不存在");
        JsonObject a = Answer.ok("");
        for (String f : new String[] {"desc", "status", "reason", "title", "icon", "images", "hyrebate", "address", "yuanpoint", "licence", "others", "phone"}) a.addProperty(f, Store.str(s, f));
        // The nearby-shop page shows the introduction's photos (sent joined with "|") as a list.
        JsonArray imageList = new JsonArray();
        for (String img : Store.str(s, "images").split("\\|")) if (!img.isEmpty()) imageList.add(img);
        a.add("imageList", imageList);
        return a;
    }

    /** A new introduction goes back to review (status "0"). */
    private JsonObject submitDesc(Map<String, String> req) {
        JsonObject s = shop(req);
        if (s == null) return Answer.err("商家不存在");
        if (blank(req.get("desc"))) return Answer.err("请填写商家简介");
        s.addProperty("desc", req.get("desc"));
        s.addProperty("images", req.get("images") == null ? "" : req.get("images"));
        s.addProperty("status", "0");
        s.addProperty("reason", "");
        return Answer.ok("提交成功");
    }

    private List<JsonObject> paymentsOf(String shopId) {
        Map<String, String> m = new HashMap<>();
        m.put("kind", "shopPay");
        m.put("ref", shopId);
        m.put("status", "1");
        List<JsonObject> out = store.select("shopOrders", m, null, null);
        out.addAll(store.select("shopPayments", Collections.singletonMap("shopId", shopId), null, null));
        return out;
    }

    /** The physical shop's figures: collections in the date range and in all. */
    private JsonObject shopFigures(Map<String, String> req) {
        JsonObject s = shop(req);
        if (s == null) return Answer.err("商家不存在");
        double day = 0, total = 0;
        int dayNum = 0;
        java.util.Set<String> clients = new java.util.HashSet<>();
        for (JsonObject p : paymentsOf(Store.str(s, "id"))) {
            total += Store.num(p, "money");
            clients.add(Store.str(p, "uid"));
            if (inRange(Store.str(p, "date"), req)) {
                day += Store.num(p, "money");
                dayNum++;
            }
        }
        JsonObject a = Answer.ok("");
        a.addProperty("dayCollection", money(day));
        a.addProperty("totalCollection", money(total));
        a.addProperty("daySales", money(day));
        a.addProperty("daySalesVolume", String.valueOf(dayNum));
        a.addProperty("totalSales", money(total));
        a.addProperty("totalSalesVolume", String.valueOf(paymentsOf(Store.str(s, "id")).size()));
        a.addProperty("totalClient", String.valueOf(clients.size()));
        a.addProperty("prop", Store.str(s, "ptrebate"));
        return a;
    }

    private JsonObject shopPayments(Map<String, String> req) {
        if (shop(req) == null) return Answer.err("商家不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : paymentsOf(req.get("shopId"))) {
            JsonObject r = new JsonObject();
            r.addProperty("id", Store.str(p, "orderId").isEmpty() ? Store.str(p, "id") : Store.str(p, "orderId"));
            r.addProperty("amount", Store.str(p, "money"));
            r.addProperty("pay_date", Store.str(p, "date"));
            out.add(r);
        }
        return Store.page(out, pageNo(req), pageSize(req));
    }

    /**
     * Paying a shop after scanning its code: coupontype "1" deducts consumer vouchers (couponprice, at
     * most the balance and the price); the rest is an order to pay.
     */
    private JsonObject shopOrder(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject s = shop(req);
        if (s == null) return Answer.err("商家不存在");
        double price;
        try {
            price = Double.parseDouble(req.get("price"));
        } catch (RuntimeException e) {
            return Answer.err("请输入金额");
        }
        if (price <= 0) return Answer.err("请输入金额");
        JsonObject bonus = sub(u, "bonus");
        double deduct = 0;
        if ("1".equals(req.get("coupontype"))) {
            try {
                deduct = Double.parseDouble(req.get("couponprice"));
            } catch (RuntimeException e) {
                deduct = 0;
            }
            if (deduct > Store.num(bonus, "xfq") + 0.001 || deduct > price + 0.001) return Answer.err("消费券不足");
        }
        double rest = price - deduct;
        bonus.addProperty("xfq", money(Store.num(bonus, "xfq") - deduct));
        JsonObject o = newOrder(Store.str(u, "uid"), "shopPay", rest, Store.str(s, "id"));
        o.addProperty("date", now());
        if (rest <= 0) o.addProperty("status", "1");
        JsonObject a = Answer.ok("");
        a.addProperty("orderId", Store.str(o, "orderId"));
        a.addProperty("amount", money(rest));
        return a;
    }

    private JsonObject kydConfig() {
        JsonObject a = Answer.ok("");
        JsonArray list = new JsonArray();
        list.add(store.root.getAsJsonObject("kydConfig").deepCopy());
        a.add("dataList", list);
        return a;
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /**
     * The wheel's prizes: all of the user's, or today's. A user with the right to cut (kyd.show "1")
     * gets today's prize drawn from the six of the config on the first look of the day; ToGet spends
     * the cut ("True") so the wheel stops on that prize.
     */
    private JsonObject kydList(String endpoint, Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        Map<String, String> m = new HashMap<>();
        m.put("PL_CardGUID", Store.str(u, "uid"));
        List<JsonObject> items = store.select("kydPrizes", m, null, null);
        if ("ForKYDPrizeList".equals(endpoint)) {
            JsonObject a = Store.page(items, pageNo(req), pageSize(req));
            a.addProperty("totalCount", String.valueOf(items.size()));
            a.addProperty("rowsCount", String.valueOf(items.size()));
            return a;
        }
        JsonObject mine = null;
        for (JsonObject p : items) if (Store.str(p, "PL_Date").startsWith(today())) mine = p;
        if (mine == null && "1".equals(Store.str(sub(u, "kyd"), "show"))) {
            int type = 1 + random.nextInt(6);
            mine = new JsonObject();
            mine.addProperty("PL_GUID", store.newId("PL"));
            mine.addProperty("PL_Date", now());
            mine.addProperty("PL_CardGUID", Store.str(u, "uid"));
            mine.addProperty("PL_Type", String.valueOf(type));
            mine.addProperty("PL_Name", Store.str(store.root.getAsJsonObject("kydConfig"), "C_PrizeName" + type));
            mine.addProperty("PL_IsGet", "False");
            mine.addProperty("PL_GetTime", "");
            store.coll("kydPrizes").add(mine);
        }
        if ("ForKYDPrizeListToGet".equals(endpoint)) {
            if (mine == null || "True".equals(Store.str(mine, "PL_IsGet"))) return Answer.err("您今天没有砍一刀机会");
            mine.addProperty("PL_IsGet", "True");
            mine.addProperty("PL_GetTime", now());
            return Answer.ok(Store.str(mine, "PL_Name"));
        }
        List<JsonObject> list = new ArrayList<>();
        if (mine != null) list.add(mine);
        JsonObject a = Store.all(list);
        a.addProperty("totalPage", 1);
        a.addProperty("totalCount", String.valueOf(list.size()));
        a.addProperty("rowsCount", String.valueOf(list.size()));
        return a;
    }
}
