/*
 * Answers the cloud-store endpoints from the Store's in-memory JSON collections: answer() routes
 * each endpoint name to one handler, and returns null for any name it does not handle. Handlers
 * read the request fields as strings and return an Answer object or an error. They change the
 * shared items in place, so carts, sku stock, voucher balances and order status carry over from
 * one call to the next. An order is made by orderCreate and then moves on through ownPay, sign,
 * cancel, refund or evaluate.
 */
package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the cloud store: goods, cart, orders, payment, addresses.
 * Order status: 0 unpaid, 1 to ship, 2 shipped, 3 to rate, 4 done, 5 cancelled, 6 refund asked, 7 refunded.
 * Pay types: 1 Alipay, 2 WeChat (both answer unpaid here), 3 platform vouchers (bonus.xfq), 4 mall vouchers (bpq).
 */
final class YDRules extends AreaRules {

    YDRules(Store store, String base) {
        super(store, base);
    }

    /** This area's generic endpoints (see Table). */
    static void routes(Map<String, Table> routes) {
        routes.put("ForYDOrderReasonList", new Table("ydReasons", "all", "type"));
    }

    @Override
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            case "ForYDListByCate1Id":
                return listByCate1(req);
            case "ForYDListByCate2Id":
                return goodsPage(req, "cate2Id", req.get("cateId"), null);
            case "ForYDZoneList":
                return goodsPage(req, "zone", req.get("zoneType"), null);
            case "ForYDFactoryIndex":
                return factoryIndex(req);
            case "ForYDFactoryCollect":
                return factoryCollect(req);
            case "ForYDFactoryInfo":
                return factoryInfo(req);
            case "ForYDDetail":
                return detail(req);
            case "ForYDEvaluateList":
                return evaluates(req);
            case "ForYDAddCart":
                return addCart(req);
            case "ForYDCartList":
                return cartList(req);
            case "ForYDCartEdit":
                return cartEdit(req);
            case "ForYDCartDelete":
                return cartDelete(req);
            case "ForAddressGetDefault":
            case "ForAddressInfo":
                return address(req);
            case "ForAddressSetDefault":
                return setDefault(req);
            case "ForAddressDelete":
                return addressDelete(req);
            case "ForYDGetFreight":
                return freight(req);
            case "ForYDOrderCreate":
                return orderCreate(req);
            case "ForYDOrderList":
                return orderList(req);
            case "ForYDOrderDetail":
                return orderDetail(req);
            case "ForYDOrderSign":
                return move(req.get("orderId"), "2", "3", "overTime", "已确认收货");
            case "ForYDOrderCancel":
                return cancel(req);
            case "ForYDOrderRefundApply":
                return refundApply(req);
            case "ForYDOrderRefundCancel":
                return refundCancel(req);
            case "ForYDOrderEvaluate":
                return evaluate(req);
            case "ForExpressInfo":
                return express(req);
            case "ForUnionOrderList":
                return unionOrders(req);
            case "payMethodList":
                return payMethods(req);
            case "wxPay":
                return outsidePay(req);
            case "wohuiPay":
                return ownPay(req);
            default:
                return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private JsonObject user(Map<String, String> req) {
        return store.find("users", "uid", req.get("uid"));
    }

    private JsonObject pageOf(List<JsonObject> items, Map<String, String> req) {
        Table.sortBy(items, req.get("sortType"));
        return Store.page(items, Math.max(1, Table.intOf(req.get("pageNo"), 1)), Math.max(1, Table.intOf(req.get("pageSize"), 10)));
    }

    /** Goods whose field equals value (cate2Id also matches goods of that top category); keyword searches the name. */
    private JsonObject goodsPage(Map<String, String> req, String field, String value, String keyword) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.coll("ydGoods")) {
            JsonObject g = e.getAsJsonObject();
            boolean ok = value == null || value.equals(Store.str(g, field)) || ("cate2Id".equals(field) && value.equals(Store.str(g, "cateId")));
            if (ok && keyword != null && !keyword.isEmpty() && !Store.str(g, "goodsName").contains(keyword)) ok = false;
            if (ok) items.add(g);
        }
        return pageOf(items, req);
    }

    private JsonObject listByCate1(Map<String, String> req) {
        JsonObject a = goodsPage(req, "cateId", req.get("cateId"), null);
        a.add("cateList", Store.all(store.select("ydCate2", Collections.singletonMap("pid", String.valueOf(req.get("cateId"))), null, null)).getAsJsonArray("dataList"));
        return a;
    }

    /** The factory as the Factory entity reads it: the common row plus its info row, or a store still in review. */
    private JsonObject factory(String id) {
        JsonObject f = store.find("factories", "id", id);
        if (f == null) f = applied(id);
        if (f == null) return null;
        JsonObject o = f.deepCopy();
        JsonObject info = store.find("ydFactoryInfo", "id", id);
        if (info != null) for (String k : Arrays.asList("logo", "phone", "desc")) o.addProperty(k, Store.str(info, k));
        return o;
    }

    /**
     * A store still in review (a factory's or a physical shop's application, which the signer's recommended list
     * shows): its name, logo and contact, not yet rated.
     */
    private JsonObject applied(String id) {
        JsonObject app = store.find("factoryApplies", "id", id);
        if (app == null) app = store.find("shopApplies", "id", id);
        if (app == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", Store.str(app, "name"));
        o.addProperty("logo", Store.str(app, "logo"));
        o.addProperty("phone", Store.str(app, "contactTele"));
        o.addProperty("score", "0");
        return o;
    }

    private JsonObject factoryIndex(Map<String, String> req) {
        JsonObject f = factory(req.get("factoryId"));
        if (f == null) return Answer.err("店铺不存在");
        JsonObject a = goodsPage(req, "factoryId", null, req.get("keyword"));
        JsonArray mine = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("dataList")) {
            if (req.get("factoryId").equals(Store.str(e.getAsJsonObject().getAsJsonObject("factory"), "id"))) mine.add(e);
        }
        a.add("dataList", mine);
        a.add("factory", f);
        Map<String, String> m = new HashMap<>();
        m.put("uid", String.valueOf(req.get("uid")));
        m.put("factoryId", req.get("factoryId"));
        a.addProperty("isCollect", store.select("collects", m, null, null).isEmpty() ? "0" : "1");
        return a;
    }

    /** Toggles the collect; type "0" collected now, "1" no longer (as FactoryActivity reads it). */
    private JsonObject factoryCollect(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        Map<String, String> m = new HashMap<>();
        m.put("uid", req.get("uid"));
        m.put("factoryId", String.valueOf(req.get("factoryId")));
        List<JsonObject> had = store.select("collects", m, null, null);
        JsonObject a;
        if (had.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("uid", req.get("uid"));
            c.addProperty("factoryId", req.get("factoryId"));
            store.coll("collects").add(c);
            a = Answer.ok("收藏成功");
            a.addProperty("type", "0");
        } else {
            store.coll("collects").remove(had.get(0));
            a = Answer.ok("已取消收藏");
            a.addProperty("type", "1");
        }
        return a;
    }

    private JsonObject factoryInfo(Map<String, String> req) {
        JsonObject f = store.find("factories", "id", req.get("factoryId"));
        JsonObject info = store.find("ydFactoryInfo", "id", req.get("factoryId"));
        if (f == null || info == null) return Answer.err("店铺不存在");
        JsonObject a = Answer.ok("");
        a.addProperty("title", Store.str(f, "name"));
        a.addProperty("icon", Store.str(info, "logo"));
        a.addProperty("license", Store.str(info, "license"));
        a.addProperty("others", Store.str(info, "others"));
        return a;
    }

    private List<JsonObject> skus(String goodsId) {
        return store.select("ydSkus", Collections.singletonMap("goodsId", String.valueOf(goodsId)), null, null);
    }

    private JsonObject detail(Map<String, String> req) {
        JsonObject g = store.find("ydGoods", "goodsId", req.get("ydId"));
        if (g == null) return Answer.err("商品不存在");
        JsonObject d = g.deepCopy();
        JsonArray images = new JsonArray();
        images.add(Store.str(g, "goodsImage"));
        d.add("goodsImageList", images);
        d.addProperty("goodsSubName", "");
        d.addProperty("descUrl", base + "/page/yd/" + Store.str(g, "goodsId"));
        JsonObject f = factory(Store.str(g.getAsJsonObject("factory"), "id"));
        if (f != null) d.add("factory", f);
        JsonArray skuList = new JsonArray();
        Map<String, String> specNames = new LinkedHashMap<>();
        String skuId = req.get("skuId");
        for (JsonObject s : skus(Store.str(g, "goodsId"))) {
            // An order of one sku (YDOrderCreate) asks with its skuId and gets that sku only.
            if (skuId != null && !skuId.isEmpty() && !skuId.equals(Store.str(s, "id"))) continue;
            skuList.add(s.deepCopy());
            for (JsonElement v : JsonParser.parseString(Store.str(s, "info")).getAsJsonArray()) {
                String name = Store.str(v.getAsJsonObject(), "name");
                specNames.put(name, name);
            }
        }
        JsonArray specList = new JsonArray();
        for (String name : specNames.keySet()) {
            JsonObject sp = new JsonObject();
            sp.addProperty("name", name);
            specList.add(sp);
        }
        d.add("skuList", skuList);
        d.add("specList", specList);
        JsonObject a = Answer.ok("");
        a.add("data", d);
        return a;
    }

    private JsonObject evaluates(Map<String, String> req) {
        List<JsonObject> items = store.select("ydEvaluates", Collections.singletonMap("goodsId", String.valueOf(req.get("ydId"))), null, null);
        JsonObject a = Store.page(items, Math.max(1, Table.intOf(req.get("pageNo"), 1)), Math.max(1, Table.intOf(req.get("pageSize"), 10)));
        a.addProperty("totalCount", String.valueOf(items.size()));
        return a;
    }

    private JsonObject addCart(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        JsonObject sku = store.find("ydSkus", "id", req.get("skuId"));
        if (sku == null) return Answer.err("请选择规格");
        int num = Table.intOf(req.get("num"), 0);
        if (num <= 0) return Answer.err("请选择数量");
        Map<String, String> m = new HashMap<>();
        m.put("uid", req.get("uid"));
        m.put("skuId", req.get("skuId"));
        List<JsonObject> had = store.select("carts", m, null, null);
        int total = num + (had.isEmpty() ? 0 : Table.intOf(Store.str(had.get(0), "num"), 0));
        if (total > Store.num(sku, "stock")) return Answer.err("库存不足");
        if (had.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("id", store.newId("c"));
            c.addProperty("uid", req.get("uid"));
            c.addProperty("goodsId", Store.str(sku, "goodsId"));
            c.addProperty("skuId", req.get("skuId"));
            c.addProperty("num", String.valueOf(total));
            store.coll("carts").add(c);
        } else {
            had.get(0).addProperty("num", String.valueOf(total));
        }
        return Answer.ok("已加入购物车");
    }

    /** The sku of a cart row: its own, or the goods' first one (rows written before skus). */
    private JsonObject cartSku(JsonObject c) {
        JsonObject s = store.find("ydSkus", "id", Store.str(c, "skuId"));
        if (s != null) return s;
        List<JsonObject> l = skus(Store.str(c, "goodsId"));
        return l.isEmpty() ? null : l.get(0);
    }

    private static String skuText(JsonObject sku) {
        StringBuilder sb = new StringBuilder();
        if (sku != null) for (JsonElement v : JsonParser.parseString(Store.str(sku, "info")).getAsJsonArray()) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(Store.str(v.getAsJsonObject(), "value"));
        }
        return sb.toString();
    }

    /** The user's cart grouped by factory; cartId (comma list) keeps only those rows. */
    private JsonObject cartList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        String ids = req.get("cartId");
        List<String> only = ids == null || ids.isEmpty() ? null : Arrays.asList(ids.split(","));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject c : store.select("carts", Collections.singletonMap("uid", req.get("uid")), null, null)) {
            if (only != null && !only.contains(Store.str(c, "id"))) continue;
            JsonObject g = store.find("ydGoods", "goodsId", Store.str(c, "goodsId"));
            if (g == null) continue;
            JsonObject sku = cartSku(c);
            String fid = Store.str(g.getAsJsonObject("factory"), "id");
            JsonObject group = groups.get(fid);
            if (group == null) {
                group = new JsonObject();
                group.add("factory", g.getAsJsonObject("factory").deepCopy());
                group.add("goodsList", new JsonArray());
                group.addProperty("choose", false);
                groups.put(fid, group);
            }
            JsonObject it = new JsonObject();
            it.addProperty("cartId", Store.str(c, "id"));
            for (String k : Arrays.asList("goodsId", "goodsName", "goodsImage", "isLimit", "limitNum", "zone")) it.addProperty(k, Store.str(g, k));
            JsonObject p = sku != null ? sku : g;
            for (String k : Arrays.asList("price", "oriPrice", "coupon", "tongBan")) it.addProperty(k, Store.str(p, k));
            it.addProperty("stock", (int) Store.num(p, "stock"));
            it.addProperty("num", Table.intOf(Store.str(c, "num"), 1));
            it.addProperty("specInfo", skuText(sku));
            it.addProperty("choose", false);
            group.getAsJsonArray("goodsList").add(it);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) list.add(g);
        JsonObject a = Answer.ok("");
        a.add("dataList", list);
        return a;
    }

    private JsonObject cartEdit(Map<String, String> req) {
        JsonObject c = store.find("carts", "id", req.get("cartId"));
        if (c == null || !Store.str(c, "uid").equals(req.get("uid"))) return Answer.err("记录不存在");
        int num = Table.intOf(req.get("num"), 0);
        JsonObject sku = cartSku(c);
        if (num <= 0) return Answer.err("数量不能小于1");
        if (sku != null && num > Store.num(sku, "stock")) return Answer.err("库存不足");
        c.addProperty("num", String.valueOf(num));
        return Answer.ok("修改成功");
    }

    private JsonObject cartDelete(Map<String, String> req) {
        String ids = req.get("cartIds");
        if (ids == null || ids.isEmpty()) return Answer.err("请选择商品");
        int n = 0;
        for (String id : ids.split(",")) {
            JsonObject c = store.find("carts", "id", id);
            if (c != null && Store.str(c, "uid").equals(req.get("uid"))) {
                store.coll("carts").remove(c);
                n++;
            }
        }
        return n == 0 ? Answer.err("记录不存在") : Answer.ok("删除成功");
    }

    /** ForAddressInfo {id} or ForAddressGetDefault {uid}: {address}; no default answers result "1". */
    private JsonObject address(Map<String, String> req) {
        JsonObject ad = null;
        if (req.get("id") != null) ad = store.find("addresses", "id", req.get("id"));
        else {
            Map<String, String> m = new HashMap<>();
            m.put("uid", String.valueOf(req.get("uid")));
            m.put("isDefault", "1");
            List<JsonObject> l = store.select("addresses", m, null, null);
            if (l.isEmpty()) l = store.select("addresses", Collections.singletonMap("uid", String.valueOf(req.get("uid"))), null, null);
            if (!l.isEmpty()) ad = l.get(0);
        }
        if (ad == null) return Answer.err("暂无收货地址");
        JsonObject a = Answer.ok("");
        a.add("address", ad.deepCopy());
        return a;
    }

    private JsonObject setDefault(Map<String, String> req) {
        JsonObject ad = store.find("addresses", "id", req.get("id"));
        if (ad == null) return Answer.err("记录不存在");
        for (JsonObject o : store.select("addresses", Collections.singletonMap("uid", Store.str(ad, "uid")), null, null)) o.addProperty("isDefault", "0");
        ad.addProperty("isDefault", "1");
        return Answer.ok("设置成功");
    }

    /** The address screen deletes by id alone (the common Table row asks for uid too). */
    private JsonObject addressDelete(Map<String, String> req) {
        JsonObject ad = store.find("addresses", "id", req.get("id"));
        if (ad == null) return Answer.err("记录不存在");
        store.coll("addresses").remove(ad);
        return Answer.ok("删除成功");
    }

    /** Freight of one factory: its base price for the first piece plus its extra price for each further piece. */
    private double freightOf(String factoryId, int num) {
        JsonObject info = store.find("ydFactoryInfo", "id", factoryId);
        if (info == null || num <= 0) return 0;
        return Store.num(info, "freight") + Store.num(info, "freightExtra") * (num - 1);
    }

    private JsonObject freight(Map<String, String> req) {
        if (store.find("addresses", "id", req.get("addressId")) == null) return Answer.err("请选择收货地址");
        double sum = 0;
        for (JsonElement e : JsonParser.parseString(String.valueOf(req.get("factoryList"))).getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            sum += freightOf(Store.str(f, "factoryId"), (int) Store.num(f, "num"));
        }
        JsonObject a = Answer.ok("");
        a.addProperty("freight", sum);
        return a;
    }

    /** One order of the goods of factoryList; vouchers xfq/zsq are taken from the user's balances, the rest is to pay. */
    private JsonObject orderCreate(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject ad = store.find("addresses", "id", req.get("addrId"));
        if (ad == null || !Store.str(ad, "uid").equals(req.get("uid"))) return Answer.err("请选择收货地址");
        boolean isCart = "1".equals(req.get("isCart"));
        JsonArray items = new JsonArray();
        List<JsonObject> usedCarts = new ArrayList<>();
        double total = 0, freight = 0, tongBan = 0;
        String factoryId = null;
        JsonArray factories = req.get("factoryList") == null ? new JsonArray() : JsonParser.parseString(req.get("factoryList")).getAsJsonArray();
        for (JsonElement fe : factories) {
            JsonObject f = fe.getAsJsonObject();
            if (factoryId == null) factoryId = Store.str(f, "factoryId");
            int fNum = 0;
            for (JsonElement ge : f.getAsJsonArray("goodsList")) {
                JsonObject gl = ge.getAsJsonObject();
                JsonObject g = store.find("ydGoods", "goodsId", Store.str(gl, "ydId"));
                JsonObject sku;
                if (isCart) {
                    JsonObject c = store.find("carts", "id", Store.str(gl, "cartId"));
                    if (c == null || !Store.str(c, "uid").equals(req.get("uid"))) return Answer.err("购物车商品不存在");
                    usedCarts.add(c);
                    sku = cartSku(c);
                } else {
                    sku = store.find("ydSkus", "id", Store.str(gl, "skuId"));
                }
                int num = (int) Store.num(gl, "num");
                if (g == null || sku == null) return Answer.err("商品不存在");
                if (num <= 0 || num > Store.num(sku, "stock")) return Answer.err("库存不足");
                if ("1".equals(Store.str(g, "isLimit")) && num > Store.num(g, "limitNum")) return Answer.err("超出限购数量");
                JsonObject it = new JsonObject();
                for (String k : Arrays.asList("goodsId", "goodsImage", "goodsName", "isPre")) it.addProperty(k, Store.str(g, k));
                it.addProperty("sku", skuText(sku));
                it.addProperty("skuId", Store.str(sku, "id"));
                it.addProperty("num", String.valueOf(num));
                it.addProperty("price", Store.str(sku, "price"));
                it.addProperty("tongBan", money(Store.num(sku, "tongBan") * num));
                items.add(it);
                total += Store.num(sku, "price") * num;
                tongBan += Store.num(sku, "tongBan") * num;
                fNum += num;
            }
            freight += freightOf(Store.str(f, "factoryId"), fNum);
        }
        if (items.size() == 0) return Answer.err("请选择商品");
        JsonObject bonus = u.getAsJsonObject("bonus");
        double xfq = Math.max(0, Store.num(asObj(req), "xfq")), zsq = Math.max(0, Store.num(asObj(req), "zsq"));
        if (xfq > Store.num(bonus, "xfq") + 1e-9) return Answer.err("消费券余额不足");
        if (zsq > Store.num(bonus, "zsq") + 1e-9) return Answer.err("赠送券余额不足");
        if (xfq + zsq > total + freight + 1e-9) return Answer.err("抵扣金额超过订单金额");
        bonus.addProperty("xfq", money(Store.num(bonus, "xfq") - xfq));
        bonus.addProperty("zsq", money(Store.num(bonus, "zsq") - zsq));
        for (JsonElement ie : items) {
            JsonObject it = ie.getAsJsonObject();
            JsonObject sku = store.find("ydSkus", "id", Store.str(it, "skuId"));
            sku.addProperty("stock", (int) (Store.num(sku, "stock") - Store.num(it, "num")));
        }
        for (JsonObject c : usedCarts) store.coll("carts").remove(c);
        double pay = Math.max(0, total + freight - xfq - zsq);
        JsonObject o = new JsonObject();
        String orderId = store.newId("o");
        o.addProperty("orderId", orderId);
        o.addProperty("uid", req.get("uid"));
        o.addProperty("factoryId", factoryId);
        o.addProperty("total", money(total));
        o.addProperty("freight", money(freight));
        o.addProperty("xfq", money(xfq));
        o.addProperty("zsq", money(zsq));
        o.addProperty("money", money(pay));
        o.addProperty("tongBanSum", money(tongBan));
        o.addProperty("status", pay > 0 ? "0" : "1");
        o.addProperty("isDM", "1".equals(req.get("isDM")) ? "1" : "0");
        o.addProperty("dmPhone", Store.str(asObj(req), "dmPhone"));
        o.addProperty("invoice", Store.str(asObj(req), "invoice"));
        o.addProperty("remark", Store.str(asObj(req), "remark"));
        o.addProperty("payType", pay > 0 ? "" : "3");
        o.addProperty("name", Store.str(ad, "name"));
        o.addProperty("phone", Store.str(ad, "phone"));
        o.addProperty("address", Store.str(ad, "province") + Store.str(ad, "city") + Store.str(ad, "district") + Store.str(ad, "detail"));
        o.addProperty("createTime", now());
        if (pay <= 0) o.addProperty("payTime", now());
        o.add("item", items);
        store.coll("orders").add(o);
        JsonObject a = Answer.ok("下单成功");
        a.addProperty("orderId", orderId);
        a.addProperty("money", Double.parseDouble(money(pay)));
        return a;
    }

    private static JsonObject asObj(Map<String, String> req) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : req.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    /** The order as the list reads it: factory {id,name} from its factoryId. */
    private JsonObject listed(JsonObject o) {
        JsonObject c = o.deepCopy();
        JsonObject f = store.find("factories", "id", Store.str(o, "factoryId"));
        JsonObject fo = new JsonObject();
        fo.addProperty("id", Store.str(o, "factoryId"));
        fo.addProperty("name", Store.str(f, "name"));
        c.add("factory", fo);
        return c;
    }

    /** type "" all, "0".."5" that status, "6" refunds (asked or done). */
    private JsonObject orderList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        String type = req.get("type") == null ? "" : req.get("type");
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> mine = store.select("orders", Collections.singletonMap("uid", req.get("uid")), null, null);
        for (int i = mine.size() - 1; i >= 0; i--) {
            String st = Store.str(mine.get(i), "status");
            if (type.isEmpty() || type.equals(st) || ("6".equals(type) && "7".equals(st))) items.add(listed(mine.get(i)));
        }
        return Store.page(items, Math.max(1, Table.intOf(req.get("pageNo"), 1)), Math.max(1, Table.intOf(req.get("pageSize"), 10)));
    }

    private static final String[] DETAIL_FIELDS = {"status", "total", "money", "freight", "xfq", "zsq", "payType", "remark", "name", "phone", "address",
            "createTime", "payTime", "sendTime", "overTime", "cancelTime", "expressNo", "expressName", "expressCode"};

    private JsonObject orderDetail(Map<String, String> req) {
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        if (o == null) return Answer.err("订单不存在");
        JsonObject a = Answer.ok("");
        JsonObject ad = store.find("addresses", "id", Store.str(o, "addressId"));
        for (String k : DETAIL_FIELDS) a.addProperty(k, Store.str(o, k));
        if (Store.str(o, "total").isEmpty()) a.addProperty("total", Store.str(o, "money"));
        if (ad != null && Store.str(o, "name").isEmpty()) {
            a.addProperty("name", Store.str(ad, "name"));
            a.addProperty("phone", Store.str(ad, "phone"));
            a.addProperty("address", Store.str(ad, "province") + Store.str(ad, "city") + Store.str(ad, "district") + Store.str(ad, "detail"));
        }
        a.add("factory", listed(o).get("factory"));
        a.add("item", o.getAsJsonArray("item").get(0).deepCopy());
        if (o.has("refund")) a.add("refund", o.get("refund").deepCopy());
        return a;
    }

    /** Moves an order from status from to status to, stamping the time field. */
    private JsonObject move(String orderId, String from, String to, String timeField, String note) {
        JsonObject o = store.find("orders", "orderId", orderId);
        if (o == null) return Answer.err("订单不存在");
        if (!from.equals(Store.str(o, "status"))) return Answer.err("订单状态已变化");
        o.addProperty("status", to);
        o.addProperty(timeField, now());
        return Answer.ok(note);
    }

    /** Cancels an unpaid order: the vouchers it used go back to the user, the stock to the skus. */
    private JsonObject cancel(Map<String, String> req) {
        if (req.get("reason") == null || req.get("reason").isEmpty()) return Answer.err("请选择取消原因");
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        JsonObject a = move(req.get("orderId"), "0", "5", "cancelTime", "订单已取消");
        if (!"0".equals(Store.str(a, "result"))) return a;
        o.addProperty("cancelReason", req.get("reason"));
        JsonObject u = store.find("users", "uid", Store.str(o, "uid"));
        if (u != null) {
            JsonObject bonus = u.getAsJsonObject("bonus");
            bonus.addProperty("xfq", money(Store.num(bonus, "xfq") + Store.num(o, "xfq")));
            bonus.addProperty("zsq", money(Store.num(bonus, "zsq") + Store.num(o, "zsq")));
        }
        for (JsonElement ie : o.getAsJsonArray("item")) {
            JsonObject sku = store.find("ydSkus", "id", Store.str(ie.getAsJsonObject(), "skuId"));
            if (sku != null) sku.addProperty("stock", (int) (Store.num(sku, "stock") + Store.num(ie.getAsJsonObject(), "num")));
        }
        return a;
    }

    private JsonObject refundApply(Map<String, String> req) {
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        if (o == null) return Answer.err("订单不存在");
        String st = Store.str(o, "status");
        if (!"1".equals(st) && !"2".equals(st)) return Answer.err("该订单不能申请退款");
        if (req.get("reason") == null || req.get("reason").isEmpty()) return Answer.err("请选择退款原因");
        double m = Store.num(asObj(req), "money");
        if (m <= 0 || m > Store.num(o, "money") + 1e-9) return Answer.err("退款金额不正确");
        JsonObject r = new JsonObject();
        r.addProperty("status", "0");
        r.addProperty("money", money(m));
        r.addProperty("reason", req.get("reason"));
        r.addProperty("desc", Store.str(asObj(req), "desc"));
        r.addProperty("images", Store.str(asObj(req), "images"));
        r.addProperty("applyTime", now());
        r.addProperty("auditTime", "");
        r.addProperty("fromStatus", st);
        o.add("refund", r);
        o.addProperty("status", "6");
        return Answer.ok("退款申请已提交");
    }

    private JsonObject refundCancel(Map<String, String> req) {
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        if (o == null) return Answer.err("订单不存在");
        if (!"6".equals(Store.str(o, "status")) || !o.has("refund")) return Answer.err("没有待审核的退款");
        o.addProperty("status", Store.str(o.getAsJsonObject("refund"), "fromStatus"));
        o.remove("refund");
        return Answer.ok("已撤销退款申请");
    }

    private JsonObject evaluate(Map<String, String> req) {
        JsonObject u = user(req);
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        if (u == null) return Answer.err("请先登录");
        if (o == null || !Store.str(o, "uid").equals(req.get("uid"))) return Answer.err("订单不存在");
        if (req.get("content") == null || req.get("content").trim().isEmpty()) return Answer.err("请填写评价内容");
        JsonObject a = move(req.get("orderId"), "3", "4", "overTime", "评价成功");
        if (!"0".equals(Store.str(a, "result"))) return a;
        JsonArray images = new JsonArray();
        String imgs = req.get("images");
        if (imgs != null && imgs.startsWith("[")) images = JsonParser.parseString(imgs).getAsJsonArray();
        for (JsonElement ie : o.getAsJsonArray("item")) {
            JsonObject e = new JsonObject();
            e.addProperty("goodsId", Store.str(ie.getAsJsonObject(), "goodsId"));
            e.addProperty("uid", req.get("uid"));
            e.addProperty("userIcon", Store.str(u, "userIcon"));
            e.addProperty("nickName", Store.str(u, "nickName"));
            e.addProperty("score", Store.num(asObj(req), "goodsScore"));
            e.addProperty("factoryScore", Store.num(asObj(req), "factoryScore"));
            e.addProperty("content", req.get("content"));
            e.add("images", images);
            e.addProperty("createDate", now());
            e.addProperty("replyContent", "");
            store.coll("ydEvaluates").add(e);
        }
        return a;
    }

    private JsonObject express(Map<String, String> req) {
        Map<String, String> m = new HashMap<>();
        m.put("expressCode", String.valueOf(req.get("expressCode")));
        m.put("expressNo", String.valueOf(req.get("expressNo")));
        List<JsonObject> steps = store.select("expressTraces", m, null, null);
        if (steps.isEmpty()) return Answer.err("暂无物流信息");
        Collections.reverse(steps);
        JsonObject a = Answer.ok("");
        a.add("data", Store.all(steps).getAsJsonArray("dataList"));
        return a;
    }

    private JsonObject unionOrders(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        Map<String, String> m = new HashMap<>();
        m.put("uid", req.get("uid"));
        if (req.get("type") != null && !req.get("type").isEmpty()) m.put("status", req.get("type"));
        return Store.page(store.select("unionOrders", m, null, null), Math.max(1, Table.intOf(req.get("pageNo"), 1)), 10);
    }

    /**
     * The channels and the user's own balances: ptAmount platform vouchers (xfq, type "3"), scAmount mall vouchers
     * (bpq, type "4"); a voucher type is listed only while the user holds some of it.
     */
    private JsonObject payMethods(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject a = Answer.ok("");
        a.addProperty("ptAmount", Store.str(u.getAsJsonObject("bonus"), "xfq"));
        a.addProperty("scAmount", Store.str(u, "bpq"));
        JsonArray list = new JsonArray();
        for (String t : new String[] {"1", "2", "3", "4"}) {
            if ("3".equals(t) && Store.num(u.getAsJsonObject("bonus"), "xfq") <= 0) continue;
            if ("4".equals(t) && Store.num(u, "bpq") <= 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("type", t);
            list.add(o);
        }
        a.add("dataList", list);
        return a;
    }

    /**
     * WeChat (category 2) and Alipay (category 1) are outside services: no prepay is made, the order stays unpaid.
     * The pay screen is given cloud-store orders, shop-side orders (shopOrders) and gift fees ("G" + G_GUID).
     */
    private JsonObject outsidePay(Map<String, String> req) {
        String id = String.valueOf(req.get("orderId"));
        JsonObject o = store.find("orders", "orderId", id);
        if (o == null) o = store.find("shopOrders", "orderId", id);
        if (o == null && id.startsWith("G")) o = store.find("gifts", "G_GUID", id.substring(1));
        if (o == null) return Answer.err("订单不存在");
        JsonObject a = Answer.ok("第三方支付未开通，订单未支付");
        if ("2".equals(req.get("category"))) {
            JsonObject body = new JsonObject();
            // A real WeChat Pay app payment needs these seven fields filled with a prepay id and a
            // signature; here each one is the empty string.
            for (String k : Arrays.asList("appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign")) body.addProperty(k, "");
            a.add("body", body);
        } else {
            a.addProperty("body", "");
        }
        return a;
    }

    /** Pays an unpaid order from the user's own balance: type "3" platform vouchers (bonus.xfq), "4" mall vouchers (bpq). */
    private JsonObject ownPay(Map<String, String> req) {
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        if (o == null) return Answer.err("订单不存在");
        if (!"0".equals(Store.str(o, "status"))) return Answer.err("订单不是待付款状态");
        JsonObject u = store.find("users", "uid", Store.str(o, "uid"));
        String pwd = Store.str(u, "payPwd").isEmpty() ? Store.str(u, "password") : Store.str(u, "payPwd");
        if (pwd.isEmpty() || !pwd.equals(req.get("payPwd"))) return Answer.err("支付密码错误");
        String type = req.get("type");
        JsonObject holder;
        String field;
        if ("3".equals(type)) {
            holder = u.getAsJsonObject("bonus");
            field = "xfq";
        } else if ("4".equals(type)) {
            holder = u;
            field = "bpq";
        } else {
            return Answer.err("支付方式不正确");
        }
        double m = Store.num(o, "money");
        if (Store.num(holder, field) + 1e-9 < m) return Answer.err("余额不足");
        holder.addProperty(field, money(Store.num(holder, field) - m));
        o.addProperty("status", "1");
        o.addProperty("payType", type);
        o.addProperty("payTime", now());
        return Answer.ok("支付成功");
    }
}
