/*
 * Answers the home-tab endpoints from the shared in-memory Store: answer switches on the endpoint
 * name and returns null for any name it does not handle, so the caller can try the next area,
 * while routes registers the plain list lookups that Table serves. Most branches select rows from
 * a Store collection, optionally sort them with Table.sortBy, and page them with pageNo and
 * pageSize, which fall back to 1 and 10 and are raised to at least 1. Endpoints that build links
 * look up the user row by uid and answer "请先登录" when it is missing. taoBind writes a relation id
 * into the user's thirdBind object, and taoCouponUrl, taoSceneUrl and search later read that same
 * user row to decide whether the user counts as authorised.
 */
package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Endpoints of the home tab: Taobao / JD / PDD goods, search, affiliate links. */
final class HomeRules extends AreaRules {

    HomeRules(Store store, String base) {
        super(store, base);
    }

    /** This area's generic endpoints (see Table). */
    static void routes(Map<String, Table> routes) {
        routes.put("ForTaoCate1ProductList", new Table("taoGoods", "list", "cateId"));
        routes.put("ForTaoSecKillList", new Table("taoGoods", "list", "hourType"));
        routes.put("ForPddCateProductList", new Table("pddGoods", "list", "cateId"));
        routes.put("ForYDHotList", new Table("ydGoods", "list").fix("special", "1"));
        routes.put("ForCollegeList", new Table("colleges", "list"));
    }

    @Override
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            case "ForTaoTop100":
                return page(sorted(store.select("taoGoods", none(), null, null), "1"), req);
            case "ForTaoCate2List":
                return Store.all(store.select("taoCategories", Collections.singletonMap("pid", str(req.get("cateId"))), null, null));
            case "ForTaoCate2ProductList":
                return page(sorted(cateGoods(str(req.get("cateId"))), req.get("sortType")), req);
            case "ForTao99List":
                return tao99(req);
            case "ForTaoBaoIndex":
                return taoIndex(req, null, null);
            case "ForTMallIndex":
                return taoIndex(req, "goodsType", "1");
            case "ForTMallHKIndex":
                return taoIndex(req, "channel", "hk");
            case "ForJHSIndex":
                return taoIndex(req, "channel", "jhs");
            case "ForTaoBrandIndex":
                return brands(req);
            case "ForTaoBrandProductList":
                return page(store.select("taoGoods", Collections.singletonMap("brand", str(req.get("pinpaiName"))), null, null), req);
            case "ForTaoDetail":
                return detail("taoGoods", req.get("taoId"));
            case "ForTaoLikeList":
                return like("taoGoods", req.get("taoId"));
            case "ForTaoVideoList":
                return taoVideos(req);
            case "ForTaoGenCouponUrl":
                return taoCouponUrl(req);
            case "ForTaoGenSceneUrl":
                return taoSceneUrl(req);
            case "ForTaoRelationIdBind":
                return taoBind(req);
            case "ForJDIndex":
                return index(req, "jdGoods", "jdCategories", "jd");
            case "ForJDCateProductList":
                return jdCateGoods(req);
            case "ForJDDetail":
                return detail("jdGoods", req.get("jdId"));
            case "ForJDGenUrl":
                return jdUrl(req);
            case "ForPddIndex":
                return index(req, "pddGoods", "pddCategories", "pdd");
            case "ForPddDetail":
                return pddDetail(req);
            case "ForPddGenCouponUrl":
                return pddCouponUrl(req);
            case "ForPddGenSceneUrl":
                return pddSceneUrl(req);
            case "ForKeywordList":
                return keywords();
            case "ForSearchType":
                return searchType(req);
            case "ForSearchList":
                return search(req);
            case "ForEleme":
                return services("eleme");
            case "ForMeiTuan":
                return services("meituan");
            case "ForJDWaiMai":
                return store.find("users", "uid", req.get("uid")) == null ? Answer.err("请先登录") : services("jdwaimai");
            default:
                return null;
        }
    }

    private static Map<String, String> none() {
        return new HashMap<>();
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String sortType) {
        Table.sortBy(items, sortType);
        return items;
    }

    private static JsonObject page(List<JsonObject> items, Map<String, String> req) {
        return Store.page(items, Math.max(1, Table.intOf(req.get("pageNo"), 1)), Math.max(1, Table.intOf(req.get("pageSize"), 10)));
    }

    /** Taobao goods of a category of either level (a channel's icons send first-level ids, the category pages second-level ones). */
    private List<JsonObject> cateGoods(String cateId) {
        List<JsonObject> out = store.select("taoGoods", Collections.singletonMap("cate2Id", cateId), null, null);
        out.addAll(store.select("taoGoods", Collections.singletonMap("cateId", cateId), null, null));
        return out;
    }

    /** priceType "0", "1", "2": the 9.9, 6.9 and 3.9 yuan zones (price up to the zone's amount). */
    private JsonObject tao99(Map<String, String> req) {
        double limit = "2".equals(req.get("priceType")) ? 3.9 : "1".equals(req.get("priceType")) ? 6.9 : 9.9;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.select("taoGoods", none(), null, null)) {
            if (Store.num(o, "price") <= limit) out.add(o);
        }
        return page(out, req);
    }

    /** A channel page: banners, top categories and the channel's goods (field = value), sorted and paged. */
    private JsonObject taoIndex(Map<String, String> req, String field, String value) {
        Map<String, String> match = none();
        if (field != null) match.put(field, value);
        JsonObject a = page(sorted(store.select("taoGoods", match, null, null), req.get("sortType")), req);
        a.add("bannerList", listOf("banners", "place", "tao"));
        a.add("categoryList", listOf("taoCategories", "pid", "0"));
        return a;
    }

    private JsonObject index(Map<String, String> req, String goods, String cates, String place) {
        JsonObject a = page(sorted(store.select(goods, none(), null, null), req.get("sortType")), req);
        a.add("bannerList", listOf("banners", "place", place));
        a.add("categoryList", listOf(cates, null, null));
        if ("pdd".equals(place)) a.addProperty("listId", listId(req));
        return a;
    }

    private static String listId(Map<String, String> req) {
        String id = req.get("listId");
        return id == null || id.isEmpty() ? "L" + System.nanoTime() : id;
    }

    private JsonArray listOf(String coll, String field, String value) {
        Map<String, String> match = none();
        if (field != null) match.put(field, value);
        return Store.all(store.select(coll, match, null, null)).getAsJsonArray("dataList");
    }

    private JsonObject brands(Map<String, String> req) {
        JsonObject a = page(store.select("taoBrands", none(), null, null), req);
        for (JsonElement e : a.getAsJsonArray("dataList")) {
            JsonObject b = e.getAsJsonObject();
            b.add("productList", listOf("taoGoods", "brand", Store.str(b, "brandName")));
        }
        return a;
    }

    private JsonObject detail(String coll, String goodsId) {
        JsonObject g = store.find(coll, "goodsId", goodsId);
        if (g == null) return Answer.err("商品不存在或已下架");
        JsonObject a = Answer.ok("");
        a.add("data", g.deepCopy());
        JsonObject c = "jdGoods".equals(coll) ? store.find("jdCategories", "id", Store.str(g, "cateId")) : null;
        if (c != null) a.getAsJsonObject("data").addProperty("cateName", Store.str(c, "name"));
        return a;
    }

    /** Goods of the same category as the given one, without it. */
    private JsonObject like(String coll, String goodsId) {
        JsonObject g = store.find(coll, "goodsId", goodsId);
        if (g == null) return Answer.err("商品不存在或已下架");
        List<JsonObject> out = store.select(coll, Collections.singletonMap("cateId", Store.str(g, "cateId")), null, null);
        out.remove(g);
        return Store.all(out);
    }

    private JsonObject taoVideos(Map<String, String> req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.select("taoGoods", none(), null, null)) {
            if (!Store.str(o, "goodsVideo").isEmpty()) out.add(o);
        }
        return page(out, req);
    }

    /** The user's Taobao relation id ("" until the user has authorised Taobao), or null for no user. */
    private String relationId(JsonObject user) {
        if (user == null) return null;
        JsonObject tb = user.getAsJsonObject("thirdBind");
        return tb == null ? "" : Store.str(tb, "taoRelationId");
    }

    /** isGet "1" with the coupon link when the user has authorised Taobao, else "0" (the app opens authorisation). */
    private JsonObject taoCouponUrl(Map<String, String> req) {
        String rid = relationId(store.find("users", "uid", req.get("uid")));
        if (rid == null) return Answer.err("请先登录");
        JsonObject g = store.find("taoGoods", "goodsId", req.get("taoId"));
        if (g == null) return Answer.err("商品不存在或已下架");
        JsonObject a = Answer.ok("");
        a.addProperty("isGet", rid.isEmpty() ? "0" : "1");
        a.addProperty("couponUrl", rid.isEmpty() ? "" : "https://uland.taobao.com/coupon/edetail?itemId=" + Store.str(g, "goodsId") + "&relationId=" + rid);
        return a;
    }

    /** status "0" with the activity link when authorised, "1" when the user has not authorised Taobao. */
    private JsonObject taoSceneUrl(Map<String, String> req) {
        String rid = relationId(store.find("users", "uid", req.get("uid")));
        if (rid == null) return Answer.err("请先登录");
        String scene = str(req.get("sceneId"));
        if (scene.isEmpty()) return Answer.err("活动不存在");
        JsonObject a = Answer.ok("");
        a.addProperty("status", rid.isEmpty() ? "1" : "0");
        a.addProperty("sceneUrl", rid.isEmpty() ? "" : "https://s.click.taobao.com/scene?sceneId=" + scene + "&relationId=" + rid);
        return a;
    }

    /** Binds the Taobao account the access token stands for; one Taobao account binds one user only. */
    private JsonObject taoBind(Map<String, String> req) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (u == null) return Answer.err("请先登录");
        String token = str(req.get("accessToken"));
        if (token.isEmpty()) return Answer.err("授权失败，请重试");
        String rid = "R" + Integer.toHexString(token.hashCode() & 0x7fffffff);
        for (JsonElement e : store.coll("users")) {
            JsonObject o = e.getAsJsonObject();
            if (o != u && rid.equals(relationId(o))) {
                JsonObject a = Answer.err("该淘宝账号已重复绑定");
                a.addProperty("bindPhone", Store.str(o, "phone"));
                return a;
            }
        }
        if (!u.has("thirdBind")) u.add("thirdBind", new JsonObject());
        u.getAsJsonObject("thirdBind").addProperty("taoRelationId", rid);
        JsonObject a = Answer.ok("授权成功");
        a.addProperty("relationId", rid);
        return a;
    }

    /** JD goods of the category named cateName, sorted and paged. */
    private JsonObject jdCateGoods(Map<String, String> req) {
        JsonObject c = store.find("jdCategories", "name", req.get("cateName"));
        String cateId = c == null ? "" : Store.str(c, "id");
        return page(sorted(store.select("jdGoods", Collections.singletonMap("cateId", cateId), null, null), req.get("sortType")), req);
    }

    private JsonObject jdUrl(Map<String, String> req) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (u == null) return Answer.err("请先登录");
        String material = str(req.get("materialId"));
        if (material.isEmpty()) return Answer.err("商品链接为空");
        JsonObject a = Answer.ok("");
        a.addProperty("shortUrl", "https://u.jd.com/" + Integer.toHexString(material.hashCode() & 0x7fffffff) + "?sub=" + Store.str(u, "uid"));
        return a;
    }

    /** PDD goods by goodsSign, or by goodsId (the pickers send the id as the sign). */
    private JsonObject pddGoods(String sign) {
        JsonObject g = store.find("pddGoods", "goodsSign", sign);
        return g != null ? g : store.find("pddGoods", "goodsId", sign);
    }

    /** The PDD goods (by goodsSign or goodsId) with author 0 and the authorisation link until the user has authorised PDD. */
    private JsonObject pddDetail(Map<String, String> req) {
        JsonObject g = pddGoods(req.get("pddId"));
        if (g == null) return Answer.err("商品不存在或已下架");
        JsonObject u = store.find("users", "uid", req.get("uid"));
        JsonObject a = Answer.ok("");
        a.add("data", g.deepCopy());
        boolean author = u != null && "1".equals(Store.str(u, "pddAuthor"));
        a.addProperty("author", author ? 1 : 0);
        a.addProperty("mobile_url", author || u == null ? "" : base + "/pdd/auth?uid=" + Store.str(u, "uid"));
        return a;
    }

    private JsonObject pddCouponUrl(Map<String, String> req) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (u == null) return Answer.err("请先登录");
        JsonObject g = pddGoods(req.get("pddId"));
        if (g == null) return Answer.err("商品不存在或已下架");
        JsonObject data = new JsonObject();
        data.addProperty("we_app_web_view_url", "https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_sign=" + Store.str(g, "goodsSign") + "&customParameters=" + Store.str(u, "uid"));
        JsonObject a = Answer.ok("");
        a.add("data", data);
        return a;
    }

    private JsonObject pddSceneUrl(Map<String, String> req) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (u == null) return Answer.err("请先登录");
        String url = str(req.get("url"));
        if (url.isEmpty()) return Answer.err("活动链接为空");
        JsonObject single = new JsonObject();
        single.addProperty("mobile_url", url + (url.contains("?") ? "&" : "?") + "customParameters=" + Store.str(u, "uid") + "&resource_type=" + str(req.get("type")));
        JsonObject data = new JsonObject();
        data.add("single_url_list", single);
        JsonObject a = Answer.ok("");
        a.add("data", data);
        return a;
    }

    private JsonObject keywords() {
        JsonObject a = Answer.ok("");
        a.add("keywords", store.coll("keywords").deepCopy());
        return a;
    }

    /** Which source the keyword's goods come from: "1" Taobao, "2" JD, "3" PDD (the first with a hit; Taobao when none). */
    private JsonObject searchType(Map<String, String> req) {
        String k = str(req.get("keywords"));
        String type = "1";
        if (store.select("taoGoods", none(), k, "goodsName").isEmpty()) {
            if (!store.select("jdGoods", none(), k, "goodsName").isEmpty()) type = "2";
            else if (!store.select("pddGoods", none(), k, "goodsName").isEmpty()) type = "3";
        }
        JsonObject a = Answer.ok("");
        a.addProperty("searchType", type);
        return a;
    }

    /** type "0" cloud store, "1" Taobao, "2" JD, "3" PDD; Taobao and PDD answer author 0 until the user has authorised them. */
    private JsonObject search(Map<String, String> req) {
        String type = str(req.get("type"));
        String coll = "0".equals(type) ? "ydGoods" : "1".equals(type) ? "taoGoods" : "2".equals(type) ? "jdGoods" : "3".equals(type) ? "pddGoods" : null;
        if (coll == null) return Answer.err("搜索类型错误");
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (("1".equals(type) || "3".equals(type)) && u == null) return Answer.err("请先登录");
        req.put("pageSize", "10");
        JsonObject a = page(sorted(store.select(coll, none(), str(req.get("keywords")), "goodsName"), req.get("sortType")), req);
        if ("1".equals(type)) a.addProperty("author", relationId(u).isEmpty() ? 0 : 1);
        if ("3".equals(type)) {
            boolean author = "1".equals(Store.str(u, "pddAuthor"));
            a.addProperty("author", author ? 1 : 0);
            a.addProperty("mobile_url", author ? "" : base + "/pdd/auth?uid=" + Store.str(u, "uid"));
            a.addProperty("listId", listId(req));
        }
        return a;
    }

    private JsonObject services(String app) {
        JsonArray data = new JsonArray();
        for (JsonObject o : store.select("localServices", Collections.singletonMap("app", app), null, null)) data.add(o.deepCopy());
        JsonObject a = Answer.ok("");
        a.add("data", data);
        return a;
    }
}
