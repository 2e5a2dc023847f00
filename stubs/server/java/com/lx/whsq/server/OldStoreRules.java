/*
 * Answers old-screen endpoint names through answer(), which switches on the name and returns null
 * for any name it does not list. Some endpoints are passed straight to the YDRules instance built
 * in the constructor, with the old parameter names renamed through map(), where a null value
 * becomes an empty string. The others read and change Store rows themselves and rebuild the
 * results under the old field names, with lists cut into pages by Store.page. Voucher orders are
 * cancelled, refunded and shown from their shopOrders rows here, and any other order id is passed
 * on to YDRules.
 */
package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the older generation's cloud-store screens: goods, cart, order, after-sale and order details.
 * They read and write what the live cloud store does: goods, skus, carts, orders, reviews and collected factories
 * go through YDRules' own endpoints, so both generations show the same; the answers use the field names the old
 * screens' beans read. Local-business (商圈) voucher orders are rows of shopOrders of kind "voucher" (ref: the
 * merchant's voucher, a row of vouchers with shopId), paid as ShopRules pays shopOrders: status 0 unpaid, 1 paid,
 * 2 used, 4 refunded, 5 cancelled.
 */
final class OldStoreRules extends AreaRules {

    /** The live cloud store, asked for what both generations share. */
    private final YDRules yd;

    OldStoreRules(Store store, String base) {
        super(store, base);
        yd = new YDRules(store, base);
    }

    /** This area's generic endpoints (see Table). */
    static void routes(Map<String, Table> routes) {
    }

    @Override
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            case "cloudProductDetail":
                return detail(req);
            case "commentList":
                return comments(req);
            case "findProductByEjCategory":
                return byCategory(req);
            case "shopProductList":
                return shopGoods(req);
            case "collectionOrCancelShop":
                return yd.answer("ForYDFactoryCollect", map("uid", req.get("uid"), "factoryId", req.get("shopId")));
            case "ForStoreInfo":
                return yd.answer("ForYDFactoryInfo", map("factoryId", req.get("storeId")));
            case "addCart":
                return yd.answer("ForYDAddCart", map("uid", req.get("uid"), "skuId", req.get("ggId"), "num", req.get("count")));
            case "cartList":
                return cartList(req);
            case "editCart":
                return yd.answer("ForYDCartEdit", map("uid", req.get("uid"), "cartId", req.get("cartId"), "num", req.get("count")));
            case "delCart":
                return yd.answer("ForYDCartDelete", map("uid", req.get("uid"), "cartIds", req.get("cartIds")));
            case "confirmOrderInfo":
                return defaultAddress(req);
            case "getFreight":
                return freight(req);
            case "buyCommodity":
                return buy(req);
            case "reasonList":
                return Table.ROUTES.get("ForYDOrderReasonList").run(store, req);
            case "cancelOrder":
                return cancel(req);
            case "refundOrder":
                return refund(req);
            case "confirmShouhuo":
                return yd.answer("ForYDOrderSign", map("orderId", req.get("orderId")));
            case "evaluateOrder":
                return evaluate(req);
            case "getExpressList":
                return yd.answer("ForExpressInfo", map("expressCode", req.get("express"), "expressNo", req.get("expresssn")));
            case "cloudOrderList":
                return cloudOrders(req);
            case "ptOrderDetail":
                return cloudOrder(req);
            case "AmoyOrderList":
                return unionOrders(req);
            case "tkOrderDetail":
                return unionOrder(req);
            case "sqOrderDetail":
                return voucherOrder(req);
            case "voucherOrderDetail":
                return voucherOrderForShop(req);
            case "findCouponByVid":
                return voucher(req);
            case "addOrUpdateVoucher":
                return saveVoucher(req);
            case "creditCardOrderList":
                return creditCardOrders(req);
            default:
                return null;
        }
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A date ("yyyy-MM-dd" or "yyyy-M-d", with or without the time), or null. */
    private static Date day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** A date as the millisecond stamp the voucher screens read. */
    private static String stamp(String date) {
        Date d = day(date);
        return d == null ? "0" : String.valueOf(d.getTime());
    }

    private static boolean ok(JsonObject a) {
        return a != null && "0".equals(Store.str(a, "result"));
    }

    private static int pageNo(Map<String, String> req) {
        return Math.max(1, Table.intOf(req.get("pageNo"), 1));
    }

    private static int pageSize(Map<String, String> req) {
        return Math.max(1, Table.intOf(req.get("pageSize"), 10));
    }

    // ---- goods ----

    /** The spec values of a sku as the old screens parse them: [{id: spec name, name, value}] (the id names the spec). */
    private static String spec(JsonObject sku) {
        JsonArray out = new JsonArray();
        for (JsonElement v : JsonParser.parseString(Store.str(sku, "info")).getAsJsonArray()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(v.getAsJsonObject(), "name"));
            o.addProperty("name", Store.str(v.getAsJsonObject(), "name"));
            o.addProperty("value", Store.str(v.getAsJsonObject(), "value"));
            out.add(o);
        }
        return out.toString();
    }

    /** A cloud-store goods as the old detail beans read it (Commoditybean, Commoditybean2, YDDetailBean). */
    private JsonObject detail(Map<String, String> req) {
        JsonObject live = yd.answer("ForYDDetail", map("ydId", req.get("productId")));
        if (!ok(live)) return live;
        JsonObject d = live.getAsJsonObject("data");
        JsonObject g = store.find("ydGoods", "goodsId", req.get("productId"));
        JsonObject f = d.has("factory") ? d.getAsJsonObject("factory") : new JsonObject();
        // A goods sold in groups (its groupGoods row) at the group price; no gifts or open groups are kept.
        JsonObject group = store.find("groupGoods", "goodsId", req.get("productId"));
        JsonObject a = Answer.ok("");
        a.addProperty("categoryId", Store.str(g, "cate2Id").isEmpty() ? Store.str(g, "cateId") : Store.str(g, "cate2Id"));
        a.addProperty("couponMoney", money(Store.num(g, "coupon")));
        a.addProperty("diff", "0.00");
        a.addProperty("integral", Store.str(g, "tongBan"));
        a.addProperty("isbd", "0");
        a.addProperty("isdl", g.has("isProxy") && g.get("isProxy").getAsBoolean() ? "1" : "0");
        a.addProperty("ishot", 0);
        a.addProperty("isteprice", "0");
        a.addProperty("isyg", "1".equals(Store.str(g, "isPre")) ? "1" : "0");
        a.add("lbImageList", d.get("goodsImageList"));
        a.addProperty("originalPrice", Store.str(g, "oriPrice"));
        a.addProperty("price", Store.str(g, "price"));
        a.addProperty("groupPrice", group == null ? Store.str(g, "price") : Store.str(group, "groupPrice"));
        a.addProperty("isGroup", group == null ? "0" : "1");
        a.add("giftList", new JsonArray());
        a.add("groupList", new JsonArray());
        a.addProperty("ptfwmoney", "0.00");
        a.addProperty("productCode", Store.str(g, "goodsId"));
        a.addProperty("productLogo", Store.str(g, "goodsImage"));
        a.addProperty("productName", Store.str(g, "goodsName"));
        a.addProperty("salesVolume", Store.str(g, "saleVolume"));
        a.addProperty("shangqiao", "");
        a.addProperty("shopContent", Store.str(f, "desc"));
        a.addProperty("shopId", Store.str(f, "id"));
        a.addProperty("shopLogo", Store.str(f, "logo"));
        a.addProperty("shopName", Store.str(f, "name"));
        a.addProperty("shopPhone", Store.str(f, "phone"));
        a.addProperty("subTitle", Store.str(d, "goodsSubName"));
        a.addProperty("url", Store.str(d, "descUrl"));
        // ggList: every sku, with the specs named in shuList; GGList: the asked sku only (an order of one sku).
        JsonArray gg = new JsonArray();
        JsonArray one = new JsonArray();
        Map<String, String> specNames = new LinkedHashMap<>();
        for (JsonElement e : d.getAsJsonArray("skuList")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(s, "id"));
            o.addProperty("specification", spec(s));
            o.addProperty("stock", (int) Store.num(s, "stock"));
            o.addProperty("image", Store.str(g, "goodsImage"));
            o.addProperty("point", Store.str(s, "tongBan"));
            o.addProperty("price", Store.str(s, "price"));
            o.addProperty("groupPrice", group == null ? Store.str(s, "price") : Store.str(group, "groupPrice"));
            o.addProperty("oldPrice", Store.str(s, "oriPrice"));
            o.addProperty("discount", money(Store.num(s, "coupon")));
            gg.add(o);
            String skuId = req.get("skuId");
            if (skuId == null || skuId.isEmpty() || skuId.equals(Store.str(s, "id"))) one.add(o);
            for (JsonElement v : JsonParser.parseString(Store.str(s, "info")).getAsJsonArray()) {
                specNames.put(Store.str(v.getAsJsonObject(), "name"), "");
            }
        }
        JsonArray shu = new JsonArray();
        for (String name : specNames.keySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("shuId", name);
            o.addProperty("shuName", name);
            shu.add(o);
        }
        a.add("ggList", gg);
        a.add("GGList", one);
        a.add("shuList", shu);
        return a;
    }

    /** Reviews of a goods: the live ones, as {adtime, content, images, nickName, replyContent, score, userIcon}. */
    private JsonObject comments(Map<String, String> req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject e : store.select("ydEvaluates", map("goodsId", req.get("productId")), null, null)) {
            JsonObject o = e.deepCopy();
            o.addProperty("adtime", Store.str(e, "createDate"));
            items.add(o);
        }
        Collections.reverse(items);
        JsonObject a = Store.page(items, pageNo(req), pageSize(req));
        a.addProperty("totalCount", items.size());
        return a;
    }

    /** A goods as the old lists read it. */
    private static JsonObject listed(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", Store.str(g, "goodsId"));
        o.addProperty("productName", Store.str(g, "goodsName"));
        o.addProperty("coverImage", Store.str(g, "goodsImage"));
        o.addProperty("price", Store.str(g, "price"));
        o.addProperty("originalPrice", Store.str(g, "oriPrice"));
        o.addProperty("couponMoney", money(Store.num(g, "coupon")));
        o.addProperty("integral", Store.str(g, "tongBan"));
        o.addProperty("salesVolume", Store.str(g, "saleVolume"));
        return o;
    }

    /** Goods of a (second- or first-level) category, sorted by the SortBar codes. */
    private JsonObject byCategory(Map<String, String> req) {
        String cate = req.get("categoryId") == null ? "" : req.get("categoryId");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.coll("ydGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (cate.equals(Store.str(g, "cate2Id")) || cate.equals(Store.str(g, "cateId"))) items.add(g);
        }
        Table.sortBy(items, req.get("sortType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : items) out.add(listed(g));
        return Store.page(out, pageNo(req), pageSize(req));
    }

    /** A factory's page: its goods (keyword in the name), its name, logo, phone, score and whether the user collected it. */
    private JsonObject shopGoods(Map<String, String> req) {
        JsonObject index = yd.answer("ForYDFactoryIndex", map("uid", req.get("uid"), "factoryId", req.get("shopId")));
        if (!ok(index)) return index;
        JsonObject f = index.getAsJsonObject("factory");
        String keyword = req.get("keyword");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.coll("ydGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (!Store.str(f, "id").equals(Store.str(g.getAsJsonObject("factory"), "id"))) continue;
            if (keyword != null && !keyword.isEmpty() && !Store.str(g, "goodsName").contains(keyword)) continue;
            items.add(g);
        }
        Table.sortBy(items, req.get("sortType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : items) out.add(listed(g));
        JsonObject a = Store.page(out, pageNo(req), pageSize(req));
        a.addProperty("shopName", Store.str(f, "name"));
        a.addProperty("shopLogo", Store.str(f, "logo"));
        a.addProperty("shopTele", Store.str(f, "phone"));
        a.addProperty("score", Store.str(f, "score").isEmpty() ? "5" : Store.str(f, "score"));
        a.addProperty("isCollect", Store.str(index, "isCollect"));
        return a;
    }

    // ---- cart and order ----

    /** The user's cart (cartId: only those rows) by factory, as {shopId, shopName, productList}. */
    private JsonObject cartList(Map<String, String> req) {
        JsonObject live = yd.answer("ForYDCartList", map("uid", req.get("uid"), "cartId", req.get("cartId")));
        if (!ok(live)) return live;
        JsonArray list = new JsonArray();
        for (JsonElement ge : live.getAsJsonArray("dataList")) {
            JsonObject group = ge.getAsJsonObject();
            JsonObject shop = new JsonObject();
            shop.addProperty("shopId", Store.str(group.getAsJsonObject("factory"), "id"));
            shop.addProperty("shopName", Store.str(group.getAsJsonObject("factory"), "name"));
            JsonArray products = new JsonArray();
            for (JsonElement ie : group.getAsJsonArray("goodsList")) {
                JsonObject it = ie.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("cartId", Store.str(it, "cartId"));
                p.addProperty("productId", Store.str(it, "goodsId"));
                p.addProperty("productName", Store.str(it, "goodsName"));
                p.addProperty("coverImage", Store.str(it, "goodsImage"));
                p.addProperty("count", (int) Store.num(it, "num"));
                p.addProperty("stock", (int) Store.num(it, "stock"));
                p.addProperty("postCouponPrice", Store.str(it, "price"));
                p.addProperty("oldPrice", Store.str(it, "oriPrice"));
                p.addProperty("discount", money(Store.num(it, "coupon")));
                p.addProperty("point", Store.str(it, "tongBan"));
                p.addProperty("integral", Store.str(it, "tongBan"));
                p.addProperty("specification", Store.str(it, "specInfo"));
                p.addProperty("ishot", "0");
                p.addProperty("isbd", "0");
                p.addProperty("isteprice", "0");
                products.add(p);
            }
            shop.add("productList", products);
            list.add(shop);
        }
        JsonObject a = Answer.ok("");
        a.add("dataList", list);
        return a;
    }

    /** The user's default address as {addrId, name, telephone, address}. */
    private JsonObject defaultAddress(Map<String, String> req) {
        JsonObject live = yd.answer("ForAddressGetDefault", map("uid", req.get("uid")));
        if (!ok(live)) return live;
        JsonObject ad = live.getAsJsonObject("address");
        JsonObject a = Answer.ok("");
        a.addProperty("addrId", Store.str(ad, "id"));
        a.addProperty("name", Store.str(ad, "name"));
        a.addProperty("telephone", Store.str(ad, "phone"));
        a.addProperty("address", Store.str(ad, "province") + Store.str(ad, "city") + Store.str(ad, "district") + Store.str(ad, "detail"));
        return a;
    }

    /** Freight of shopList [{shopId, count}] to the address, as totalAmount; voucher: no voucher is taken by the freight. */
    private JsonObject freight(Map<String, String> req) {
        JsonArray factories = new JsonArray();
        for (JsonElement e : JsonParser.parseString(String.valueOf(req.get("shopList"))).getAsJsonArray()) {
            JsonObject f = new JsonObject();
            f.addProperty("factoryId", Store.str(e.getAsJsonObject(), "shopId"));
            f.addProperty("num", Store.str(e.getAsJsonObject(), "count"));
            factories.add(f);
        }
        JsonObject live = yd.answer("ForYDGetFreight", map("addressId", req.get("addressId"), "factoryList", factories.toString()));
        if (!ok(live)) return live;
        live.addProperty("totalAmount", live.get("freight").getAsDouble());
        live.addProperty("voucher", 0);
        return live;
    }

    /**
     * The order of shopList [{shopId, productList [{productId, ggId, cartId, count}]}] (type "1" from the cart), placed
     * as the live order screen places it: vouchers isgwb "2" (gwbmoney) and iszsq "1" (zsqmoney), bought for the phone
     * telephone when isDaimai is "1". Answers the amount to pay and the order number.
     */
    private JsonObject buy(Map<String, String> req) {
        JsonArray factories = new JsonArray();
        if (req.get("shopList") != null && req.get("shopList").startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(req.get("shopList")).getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                JsonObject f = new JsonObject();
                f.addProperty("factoryId", Store.str(s, "shopId"));
                JsonArray goods = new JsonArray();
                for (JsonElement pe : s.getAsJsonArray("productList")) {
                    JsonObject p = pe.getAsJsonObject();
                    JsonObject gl = new JsonObject();
                    gl.addProperty("ydId", Store.str(p, "productId"));
                    gl.addProperty("skuId", Store.str(p, "ggId"));
                    gl.addProperty("cartId", Store.str(p, "cartId"));
                    gl.addProperty("num", Store.str(p, "count"));
                    goods.add(gl);
                }
                f.add("goodsList", goods);
                factories.add(f);
            }
        }
        Map<String, String> m = map("uid", req.get("uid"), "addrId", req.get("addrId"), "isCart", req.get("type"),
                "factoryList", factories.toString(), "isDM", req.get("isDaimai"), "dmPhone", req.get("telephone"),
                "invoice", req.get("invoice"), "remark", req.get("remark"));
        if ("2".equals(req.get("isgwb"))) m.put("xfq", req.get("gwbmoney"));
        if ("1".equals(req.get("iszsq"))) m.put("zsq", req.get("zsqmoney"));
        JsonObject live = yd.answer("ForYDOrderCreate", m);
        if (!ok(live)) return live;
        JsonObject a = Answer.ok(Store.str(live, "resultNote"));
        a.addProperty("amount", money(live.get("money").getAsDouble()));
        a.addProperty("orderNum", Store.str(live, "orderId"));
        return a;
    }

    // ---- after-sale ----

    private JsonObject voucherOrderRow(String orderId) {
        JsonObject o = store.find("shopOrders", "orderId", orderId);
        return o != null && "voucher".equals(Store.str(o, "kind")) ? o : null;
    }

    /** Cancels an unpaid order: a voucher order here, a cloud-store order as the live screens do. */
    private JsonObject cancel(Map<String, String> req) {
        JsonObject o = voucherOrderRow(req.get("orderId"));
        if (o == null) return yd.answer("ForYDOrderCancel", map("orderId", req.get("orderId"), "reason", req.get("reason")));
        if (req.get("reason") == null || req.get("reason").isEmpty()) return Answer.err("请选择取消原因");
        if (!"0".equals(Store.str(o, "status"))) return Answer.err("订单状态已变化");
        o.addProperty("status", "5");
        o.addProperty("cancelReason", req.get("reason"));
        o.addProperty("cancelDate", now());
        return Answer.ok("订单已取消");
    }

    /**
     * A refund: of a paid, unused voucher order the money goes back to the balance it was paid from at once; of a
     * cloud-store order it is asked as the live screens ask it (the factory answers it).
     */
    private JsonObject refund(Map<String, String> req) {
        JsonObject o = voucherOrderRow(req.get("orderId"));
        if (o == null) {
            return yd.answer("ForYDOrderRefundApply", map("orderId", req.get("orderId"), "reason", req.get("reason"),
                    "money", req.get("refundMoney"), "desc", req.get("desc"), "images", req.get("images")));
        }
        if (!"1".equals(Store.str(o, "status"))) return Answer.err("该订单不能申请退款");
        JsonObject u = store.find("users", "uid", Store.str(o, "uid"));
        boolean bpq = "4".equals(Store.str(o, "payType"));
        JsonObject holder = bpq ? u : u.getAsJsonObject("bonus");
        String field = bpq ? "bpq" : "xfq";
        holder.addProperty(field, money(Store.num(holder, field) + Store.num(o, "money")));
        o.addProperty("status", "4");
        o.addProperty("cancelReason", req.get("reason") == null ? "" : req.get("reason"));
        o.addProperty("cancelDate", now());
        return Answer.ok("退款成功");
    }

    /**
     * Rates a delivered order (status 3): a review of each goods of evaluateList [{productId, score, content, images}]
     * with the shop score, then the order is done (4).
     */
    private JsonObject evaluate(Map<String, String> req) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        if (u == null) return Answer.err("请先登录");
        if (o == null || !Store.str(o, "uid").equals(req.get("uid"))) return Answer.err("订单不存在");
        if (!"3".equals(Store.str(o, "status"))) return Answer.err("订单状态已变化");
        String list = req.get("evaluateList");
        JsonArray items = list != null && list.startsWith("[") ? JsonParser.parseString(list).getAsJsonArray() : new JsonArray();
        if (items.size() == 0) return Answer.err("请填写评价内容");
        for (JsonElement ie : items) {
            JsonObject it = ie.getAsJsonObject();
            JsonObject e = new JsonObject();
            e.addProperty("goodsId", Store.str(it, "productId"));
            e.addProperty("orderId", req.get("orderId"));
            e.addProperty("uid", req.get("uid"));
            e.addProperty("userIcon", Store.str(u, "userIcon"));
            e.addProperty("nickName", Store.str(u, "nickName"));
            e.addProperty("score", Store.num(it, "score"));
            e.addProperty("factoryScore", Store.num(asObj(req), "shopScore"));
            e.addProperty("content", Store.str(it, "content"));
            e.add("images", it.has("images") && it.get("images").isJsonArray() ? it.get("images") : new JsonArray());
            e.addProperty("createDate", now());
            e.addProperty("replyContent", "");
            store.coll("ydEvaluates").add(e);
        }
        o.addProperty("status", "4");
        o.addProperty("overTime", now());
        return Answer.ok("评价成功");
    }

    private static JsonObject asObj(Map<String, String> req) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : req.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    // ---- order lists and details ----

    /** The users whose orders the list shows: userType "1" the user's customers (those they invited), else the user. */
    private List<String> owners(Map<String, String> req) {
        List<String> uids = new ArrayList<>();
        if (!"1".equals(req.get("userType"))) {
            uids.add(req.get("uid"));
            return uids;
        }
        for (JsonObject u : store.select("users", map("inviteId", req.get("uid")), null, null)) uids.add(Store.str(u, "uid"));
        return uids;
    }

    private JsonObject factoryOf(JsonObject o) {
        JsonObject f = store.find("factories", "id", Store.str(o, "factoryId"));
        JsonObject info = store.find("ydFactoryInfo", "id", Store.str(o, "factoryId"));
        JsonObject out = new JsonObject();
        out.addProperty("name", Store.str(f, "name"));
        out.addProperty("phone", Store.str(info, "phone"));
        return out;
    }

    /** Cloud-store orders newest first; type "" all, "0".."5" that status, "6" refunds (asked or done). */
    private JsonObject cloudOrders(Map<String, String> req) {
        if (store.find("users", "uid", req.get("uid")) == null) return Answer.err("请先登录");
        String type = req.get("type") == null ? "" : req.get("type");
        List<String> uids = owners(req);
        List<JsonObject> out = new ArrayList<>();
        int[] counts = new int[7];
        JsonArray all = store.coll("orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (!uids.contains(Store.str(o, "uid"))) continue;
            String st = Store.str(o, "status");
            int s = Math.min(6, Table.intOf(st, 0));
            counts[s]++;
            if (!type.isEmpty() && !type.equals(st) && !("6".equals(type) && "7".equals(st))) continue;
            JsonObject r = new JsonObject();
            r.addProperty("orderId", Store.str(o, "orderId"));
            r.addProperty("orderNum", Store.str(o, "orderId"));
            r.addProperty("payMoney", Store.str(o, "money"));
            r.addProperty("shopName", Store.str(factoryOf(o), "name"));
            r.addProperty("isProxy", "0");
            r.addProperty("status", st);
            r.addProperty("daimai", "1".equals(Store.str(o, "isDM")) ? "1" : "0");
            r.addProperty("ishot", 0);
            JsonArray products = new JsonArray();
            for (JsonElement ie : o.getAsJsonArray("item")) {
                JsonObject it = ie.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("productId", Store.str(it, "goodsId"));
                p.addProperty("coverImage", Store.str(it, "goodsImage"));
                p.addProperty("productName", Store.str(it, "goodsName"));
                p.addProperty("specification", Store.str(it, "sku"));
                p.addProperty("price", Store.str(it, "price").isEmpty() ? Store.str(o, "money") : Store.str(it, "price"));
                p.addProperty("count", (int) Store.num(it, "num"));
                p.addProperty("integral", Store.str(it, "tongBan"));
                p.addProperty("productCode", Store.str(it, "goodsId"));
                p.addProperty("ishot", "0");
                p.addProperty("isyg", "1".equals(Store.str(it, "isPre")) ? "1" : "0");
                products.add(p);
            }
            r.add("productList", products);
            out.add(r);
        }
        JsonObject a = Store.page(out, pageNo(req), pageSize(req));
        for (int i = 0; i < counts.length; i++) a.addProperty("count" + i, String.valueOf(counts[i]));
        return a;
    }

    /** One cloud-store order as the old detail screens read it (group-buy and refund-progress beans). */
    private JsonObject cloudOrder(Map<String, String> req) {
        JsonObject o = store.find("orders", "orderId", req.get("orderId"));
        if (o == null) return Answer.err("订单不存在");
        JsonObject a = Answer.ok("");
        JsonObject ad = store.find("addresses", "id", Store.str(o, "addressId"));
        a.addProperty("name", ad == null ? Store.str(o, "name") : Store.str(ad, "name"));
        a.addProperty("telephone", ad == null ? Store.str(o, "phone") : Store.str(ad, "phone"));
        a.addProperty("address", ad == null ? Store.str(o, "address")
                : Store.str(ad, "province") + Store.str(ad, "city") + Store.str(ad, "district") + Store.str(ad, "detail"));
        for (String k : new String[] {"status", "payType", "payTime", "remark", "cancelTime", "cancelReason", "expressNo", "expressName", "expressCode"}) {
            a.addProperty(k, Store.str(o, k));
        }
        a.addProperty("orderNum", Store.str(o, "orderId"));
        a.addProperty("payMoney", Store.str(o, "money"));
        a.addProperty("totalMoney", Store.str(o, "total").isEmpty() ? Store.str(o, "money") : Store.str(o, "total"));
        a.addProperty("freight", money(Store.num(o, "freight")));
        // What was charged beyond the goods and the freight, the vouchers taken counted in.
        a.addProperty("serviceFee", money(Math.round((Store.num(o, "money") + Store.num(o, "xfq") + Store.num(o, "zsq")
                - Store.num(o, "total") - Store.num(o, "freight")) * 100) / 100.0));
        a.addProperty("couponMoney", money(Store.num(o, "xfq") + Store.num(o, "zsq")));
        a.addProperty("adtime", Store.str(o, "createTime"));
        a.addProperty("fahuoTime", Store.str(o, "sendTime"));
        a.addProperty("wanchengTime", Store.str(o, "overTime"));
        a.addProperty("wlID", Store.str(o, "expressNo"));
        a.addProperty("daimai", "1".equals(Store.str(o, "isDM")) ? "1" : "0");
        JsonObject refund = o.has("refund") ? o.getAsJsonObject("refund") : null;
        a.addProperty("refundMoney", Store.str(refund, "money"));
        a.addProperty("refundReason", Store.str(refund, "reason"));
        a.addProperty("desc", Store.str(refund, "desc"));
        a.addProperty("applyTime", Store.str(refund, "applyTime"));
        a.addProperty("checkTime", Store.str(refund, "auditTime"));
        JsonObject f = factoryOf(o);
        a.addProperty("shopId", Store.str(o, "factoryId"));
        a.addProperty("shopName", Store.str(f, "name"));
        a.addProperty("shopTele", Store.str(f, "phone"));
        JsonArray products = new JsonArray();
        for (JsonElement ie : o.getAsJsonArray("item")) {
            JsonObject it = ie.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("productId", Store.str(it, "goodsId"));
            p.addProperty("productName", Store.str(it, "goodsName"));
            p.addProperty("productImage", Store.str(it, "goodsImage"));
            p.addProperty("price", Store.str(it, "price").isEmpty() ? Store.str(o, "money") : Store.str(it, "price"));
            p.addProperty("sku", Store.str(it, "sku"));
            p.addProperty("integral", Store.str(it, "tongBan"));
            p.addProperty("count", Store.str(it, "num"));
            products.add(p);
        }
        JsonObject first = products.get(0).getAsJsonObject();
        for (String k : new String[] {"productId", "productName", "productImage", "price", "sku", "integral"}) a.addProperty(k, Store.str(first, k));
        a.addProperty("count", (int) Store.num(first, "count"));
        a.add("dataList", products);
        // The photos of the user's reviews of this order.
        JsonArray images = new JsonArray();
        for (JsonObject e : store.select("ydEvaluates", map("orderId", Store.str(o, "orderId")), null, null)) {
            if (e.has("images") && e.get("images").isJsonArray()) images.addAll(e.getAsJsonArray("images"));
        }
        a.add("imageList", images);
        return a;
    }

    /** The platform's own status code of a union order (0 paid, 1 settled, 2 lapsed) as the order adapters read it. */
    private static String platformStatus(String type, String status) {
        String[] codes = "0".equals(type) ? new String[] {"12", "3", "13"} : "2".equals(type) ? new String[] {"16", "18", "15"}
                : new String[] {"0", "5", "4"};
        int s = Table.intOf(status, 2);
        return codes[s >= 0 && s <= 2 ? s : 2];
    }

    private static JsonObject unionRow(JsonObject u) {
        JsonObject r = new JsonObject();
        String fee = Store.str(u, "commission").isEmpty() ? Store.str(u, "tongBan") : Store.str(u, "commission");
        r.addProperty("orderId", Store.str(u, "id"));
        r.addProperty("orderNum", Store.str(u, "id"));
        r.addProperty("type", Store.str(u, "type"));
        r.addProperty("status", platformStatus(Store.str(u, "type"), Store.str(u, "status")));
        r.addProperty("productId", Store.str(u, "goodsId"));
        r.addProperty("goodssign", Store.str(u, "goodsSign"));
        r.addProperty("productName", Store.str(u, "goodsName"));
        r.addProperty("productImage", Store.str(u, "goodsImage"));
        r.addProperty("coverImage", Store.str(u, "goodsImage"));
        r.addProperty("num", Store.str(u, "goodsNum"));
        r.addProperty("payMoney", Store.str(u, "money"));
        r.addProperty("payTime", Store.str(u, "payTime"));
        r.addProperty("adtime", Store.str(u, "payTime"));
        r.addProperty("pubSharePreFee", fee.isEmpty() ? "0.00" : fee);
        r.addProperty("estimateIncome", "1".equals(Store.str(u, "status")) ? fee : "0.00");
        r.addProperty("isJs", "1".equals(Store.str(u, "status")) ? "1" : "0");
        return r;
    }

    /** Affiliate (Taobao / PDD / JD) orders; type "" all, else that status (0 paid, 1 settled, 2 lapsed). */
    private JsonObject unionOrders(Map<String, String> req) {
        if (store.find("users", "uid", req.get("uid")) == null) return Answer.err("请先登录");
        String type = req.get("type") == null ? "" : req.get("type");
        List<String> uids = owners(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.coll("unionOrders")) {
            JsonObject u = e.getAsJsonObject();
            if (uids.contains(Store.str(u, "uid")) && (type.isEmpty() || type.equals(Store.str(u, "status")))) out.add(unionRow(u));
        }
        return Store.page(out, pageNo(req), pageSize(req));
    }

    private static final String[] UNION_SHOPS = {"淘宝/天猫", "拼多多", "京东"};

    /** One affiliate order: its goods in dataList, the buyer as the contact, no shipping of ours. */
    private JsonObject unionOrder(Map<String, String> req) {
        JsonObject u = store.find("unionOrders", "id", req.get("orderId"));
        if (u == null) return Answer.err("订单不存在");
        JsonObject buyer = store.find("users", "uid", Store.str(u, "uid"));
        JsonObject a = Answer.ok("");
        a.addProperty("status", Store.str(u, "status"));
        a.addProperty("orderNum", Store.str(u, "id"));
        a.addProperty("payMoney", Store.str(u, "money"));
        a.addProperty("totalMoney", Store.str(u, "money"));
        a.addProperty("payTime", Store.str(u, "payTime"));
        a.addProperty("adtime", Store.str(u, "payTime"));
        a.addProperty("name", Store.str(buyer, "nickName"));
        a.addProperty("telephone", Store.str(buyer, "phone"));
        a.addProperty("address", "");
        int t = Table.intOf(Store.str(u, "type"), 0);
        a.addProperty("shopName", UNION_SHOPS[t >= 0 && t < 3 ? t : 0]);
        a.addProperty("serviceFee", "0.00");
        a.addProperty("freight", "0.00");
        a.addProperty("couponMoney", "0.00");
        a.addProperty("payType", "");
        a.addProperty("remark", "");
        for (String k : new String[] {"wlID", "cancelTime", "fahuoTime", "wanchengTime", "applyTime", "checkTime", "refundReason", "cancelReason"}) {
            a.addProperty(k, "");
        }
        JsonArray list = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("productId", Store.str(u, "goodsId"));
        p.addProperty("productName", Store.str(u, "goodsName"));
        p.addProperty("productImage", Store.str(u, "goodsImage"));
        p.addProperty("price", Store.str(u, "money"));
        p.addProperty("count", Store.str(u, "goodsNum"));
        p.addProperty("integral", Store.str(u, "tongBan"));
        p.addProperty("sku", "");
        list.add(p);
        a.add("dataList", list);
        return a;
    }

    /** A local-business voucher order with its voucher and shop, as the buyer's detail screens read it. */
    private JsonObject voucherOrder(Map<String, String> req) {
        JsonObject o = voucherOrderRow(req.get("orderId"));
        if (o == null) return Answer.err("订单不存在");
        JsonObject v = store.find("vouchers", "id", Store.str(o, "ref"));
        JsonObject s = store.find("shops", "id", Store.str(v, "shopId"));
        JsonObject buyer = store.find("users", "uid", Store.str(o, "uid"));
        JsonObject a = Answer.ok("");
        a.addProperty("status", Store.str(o, "status"));
        a.addProperty("orderNum", Store.str(o, "orderId"));
        a.addProperty("payMoney", Store.str(o, "money"));
        a.addProperty("price", Store.str(v, "price"));
        a.addProperty("money", Store.str(v, "money"));
        // The coins it earns: the shop's rate per 100 yuan of the price, as the shop lists give it.
        a.addProperty("integral", money(Store.num(v, "price") * Store.num(s, "yuanpoint") / 100));
        a.addProperty("startDate", Store.str(v, "startDate"));
        a.addProperty("endDate", Store.str(v, "endDate"));
        a.addProperty("content", Store.str(v, "content"));
        a.addProperty("adtime", Store.str(o, "date"));
        a.addProperty("payTime", Store.str(o, "payTime"));
        a.addProperty("useTime", Store.str(o, "useTime"));
        a.addProperty("cancelReason", Store.str(o, "cancelReason"));
        a.addProperty("cancelDate", Store.str(o, "cancelDate"));
        a.addProperty("refundDate", "4".equals(Store.str(o, "status")) ? Store.str(o, "cancelDate") : "");
        a.addProperty("phoneNum", Store.str(buyer, "phone"));
        a.addProperty("shopName", Store.str(s, "title"));
        a.addProperty("shopLogo", Store.str(s, "icon"));
        a.addProperty("shopAddr", Store.str(s, "address"));
        a.addProperty("shopDesc", Store.str(s, "desc"));
        // The navigation to the shop splits "lng,lat": its shopPlaces row; a shop without a place is given none ("0,0").
        JsonObject place = store.find("shopPlaces", "shopId", Store.str(s, "id"));
        a.addProperty("lngAndLat", place == null ? "0,0" : Store.str(place, "lon") + "," + Store.str(place, "lat"));
        JsonArray images = new JsonArray();
        for (String img : Store.str(s, "images").split("\\|")) if (!img.isEmpty()) images.add(img);
        a.add("imageList", images);
        return a;
    }

    /** A voucher order as the merchant's order screen reads it (dates as millisecond stamps). */
    private JsonObject voucherOrderForShop(Map<String, String> req) {
        JsonObject d = voucherOrder(req);
        if (!ok(d)) return d;
        JsonObject a = Answer.ok("");
        for (String k : new String[] {"orderNum", "payMoney", "price", "money", "phoneNum"}) a.addProperty(k, Store.str(d, k));
        a.addProperty("startDate", stamp(Store.str(d, "startDate")));
        a.addProperty("endDate", stamp(Store.str(d, "endDate")));
        a.addProperty("adtime", stamp(Store.str(d, "adtime")));
        return a;
    }

    /** A merchant's voucher as its edit screen reads it. */
    private JsonObject voucher(Map<String, String> req) {
        JsonObject v = store.find("vouchers", "id", req.get("voucherId"));
        if (v == null || Store.str(v, "shopId").isEmpty()) return Answer.err("优惠券不存在");
        JsonObject a = Answer.ok("");
        for (String k : new String[] {"price", "money", "amount", "content"}) a.addProperty(k, Store.str(v, k));
        a.addProperty("startDate", stamp(Store.str(v, "startDate")));
        a.addProperty("endDate", stamp(Store.str(v, "endDate")));
        return a;
    }

    /** Saves a merchant's voucher: the one of voucherId, or a new one of the shop shopId (not on sale yet). */
    private JsonObject saveVoucher(Map<String, String> req) {
        String[] fields = {"price", "money", "amount", "startDate", "endDate", "content"};
        for (String k : fields) if (req.get(k) == null || req.get(k).trim().isEmpty()) return Answer.err("请填写完整");
        if (Store.num(asObj(req), "price") <= 0 || Store.num(asObj(req), "money") <= 0) return Answer.err("金额不正确");
        Date start = day(req.get("startDate")), end = day(req.get("endDate"));
        if (start == null || end == null || start.after(end)) return Answer.err("请选择正确的时间");
        String id = req.get("voucherId") == null ? "" : req.get("voucherId").trim();
        JsonObject v;
        if (!id.isEmpty()) {
            v = store.find("vouchers", "id", id);
            if (v == null || Store.str(v, "shopId").isEmpty()) return Answer.err("优惠券不存在");
        } else {
            if (store.find("shops", "id", req.get("shopId")) == null) return Answer.err("店铺不存在");
            v = new JsonObject();
            v.addProperty("id", store.newId("sv"));
            v.addProperty("shopId", req.get("shopId"));
            v.addProperty("status", "0");
            store.coll("vouchers").add(v);
        }
        for (String k : fields) v.addProperty(k, req.get(k).trim());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        v.addProperty("startDate", f.format(start));
        v.addProperty("endDate", f.format(end));
        return Answer.ok(id.isEmpty() ? "添加成功" : "修改成功");
    }

    /** The user's credit-card applications, newest first, as {title, createDate, state}. */
    private JsonObject creditCardOrders(Map<String, String> req) {
        if (store.find("users", "uid", req.get("uid")) == null) return Answer.err("请先登录");
        List<JsonObject> items = store.select("creditCardOrders", map("uid", req.get("uid")), null, null);
        Collections.reverse(items);
        return Store.page(items, pageNo(req), pageSize(req));
    }
}
