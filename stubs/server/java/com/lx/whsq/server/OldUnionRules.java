package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the older generation's Taobao / JD / PDD screens: goods detail, share, search, coupon videos.
 * They read the same goods (taoGoods, jdGoods, pddGoods, ydGoods), users and keywords as the live endpoints of
 * HomeRules and answer in the field names of the old beans: the Taoke items (tao_id, quanhou_jiage, tkfee3, ...),
 * the JD union items (skuId, priceInfo, couponInfo, commissionInfo, ...) and the PDD items (prices in cents).
 */
final class OldUnionRules extends AreaRules {

    OldUnionRules(Store store, String base) {
        super(store, base);
    }

    /** This area's generic endpoints (see Table). */
    static void routes(Map<String, Table> routes) {
    }

    @Override
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            case "keywordList":
                return keywords();
            case "searchList":
                return search(req);
            case "explosiveOrNewsList":
                return ydList(req);
            case "zetaokeDetail":
                return taoDetail(req);
            case "zetaokeLike":
                return taoLike(req);
            case "gaoyongzhuanlian":
                return taoCouponUrl(req);
            case "bindRelation":
                return bindInviter(req);
            case "getRelationId":
                return relationByCode(req);
            case "bindTaobao":
                return bindRelationId(req);
            case "jdProductDetail":
                return jdDetail(req);
            case "doItemCpsUrl":
                return jdUrl(req);
            case "pinduoduoProductDetail":
                return pddDetail(req);
            case "getpdditemtgurl":
                return pddUrl(req);
            case "getTrillData":
                return videos(req);
            default:
                return null;
        }
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static JsonObject page(List<JsonObject> items, Map<String, String> req) {
        return Store.page(items, Math.max(1, Table.intOf(req.get("pageNo"), 1)), Math.max(1, Table.intOf(req.get("pageSize"), 10)));
    }

    /** The page of the rows, each converted to the old bean's fields. */
    private static JsonObject page(List<JsonObject> items, Map<String, String> req, java.util.function.Function<JsonObject, JsonObject> as) {
        JsonObject a = page(items, req);
        JsonArray list = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("dataList")) list.add(as.apply(e.getAsJsonObject()));
        a.add("dataList", list);
        return a;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal dec(JsonObject o, String field) {
        try {
            return new BigDecimal(Store.str(o, field));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String cents(BigDecimal yuan) {
        return yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static String or(JsonObject o, String field, String def) {
        String v = Store.str(o, field);
        return v.isEmpty() ? def : v;
    }

    private String cateName(String coll, String id) {
        JsonObject c = store.find(coll, "id", id);
        return c == null ? "" : Store.str(c, "name");
    }

    private JsonObject user(Map<String, String> req) {
        return store.find("users", "uid", req.get("uid"));
    }

    /** The user's Taobao relation id, "" before the user has authorised Taobao. */
    private static String relationId(JsonObject user) {
        JsonObject tb = user.getAsJsonObject("thirdBind");
        return tb == null ? "" : Store.str(tb, "taoRelationId");
    }

    // ---- Taobao (Taoke items) ----

    /** A Taobao goods as a Taoke item: quanhou_jiage the price after the coupon, size the original price, tkfee3 the reward. */
    private JsonObject tao(JsonObject g) {
        JsonObject o = new JsonObject();
        String id = Store.str(g, "goodsId");
        String name = Store.str(g, "goodsName");
        String image = Store.str(g, "goodsImage");
        boolean tmall = "1".equals(Store.str(g, "goodsType"));
        o.addProperty("tao_id", id);
        o.addProperty("tao_title", name);
        o.addProperty("title", name);
        o.addProperty("jianjie", or(g, "goodsDesc", name));
        o.addProperty("pict_url", image);
        o.addProperty("white_image", image);
        o.addProperty("small_images", image);
        o.addProperty("pcDescContent", image);
        o.addProperty("user_type", tmall ? "1" : "0");
        o.addProperty("size", Store.str(g, "oriPrice"));
        o.addProperty("quanhou_jiage", Store.str(g, "price"));
        o.addProperty("coupon_info_money", Store.str(g, "coupon"));
        o.addProperty("volume", Store.str(g, "saleVolume"));
        o.addProperty("tkfee3", Store.str(g, "tongBan"));
        o.addProperty("category_id", Store.str(g, "cateId"));
        o.addProperty("category_name", cateName("taoCategories", Store.str(g, "cateId")));
        o.addProperty("item_url", (tmall ? "https://detail.tmall.com/item.htm?id=" : "https://item.taobao.com/item.htm?id=") + id);
        o.addProperty("nick", or(g, "brand", tmall ? "天猫" : "淘宝"));
        o.addProperty("zhibo_url", Store.str(g, "goodsVideo"));
        return o;
    }

    private JsonObject taoDetail(Map<String, String> req) {
        JsonObject g = store.find("taoGoods", "goodsId", req.get("tao_id"));
        if (g == null) return Answer.err("商品不存在或已下架");
        JsonArray content = new JsonArray();
        content.add(tao(g));
        JsonObject detail = new JsonObject();
        detail.add("content", content);
        JsonObject a = Answer.ok("");
        a.add("detail", detail);
        return a;
    }

    /** Goods "you may like": productId is a goods (the others of its category) or a category (its goods). */
    private JsonObject taoLike(Map<String, String> req) {
        String id = str(req.get("productId"));
        JsonObject g = store.find("taoGoods", "goodsId", id);
        List<JsonObject> out = store.select("taoGoods", Collections.singletonMap("cateId", g == null ? id : Store.str(g, "cateId")), null, null);
        out.remove(g);
        return page(out, req, this::tao);
    }

    /** isGet "1" with the coupon link when the user has authorised Taobao, else "0" (the app opens authorisation). */
    private JsonObject taoCouponUrl(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject g = store.find("taoGoods", "goodsId", req.get("tao_id"));
        if (g == null) return Answer.err("商品不存在或已下架");
        String rid = relationId(u);
        JsonObject a = Answer.ok("");
        a.addProperty("isGet", rid.isEmpty() ? "0" : "1");
        a.addProperty("coupon_click_url", rid.isEmpty() ? "" : "https://uland.taobao.com/coupon/edetail?itemId=" + Store.str(g, "goodsId") + "&relationId=" + rid);
        return a;
    }

    /** The goods with a video, as Taoke items with zhibo_url. */
    private JsonObject videos(Map<String, String> req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.select("taoGoods", new HashMap<String, String>(), null, null)) {
            if (!Store.str(o, "goodsVideo").isEmpty()) out.add(o);
        }
        return page(out, req, this::tao);
    }

    /** The Taobao account that an OAuth code (or a relation id) stands for: its relation id. */
    private static String relationOf(String code) {
        return "R" + Integer.toHexString(code.hashCode() & 0x7fffffff);
    }

    /** The user other than u who holds the relation id, or null. */
    private JsonObject holder(JsonObject u, String rid) {
        for (JsonElement e : store.coll("users")) {
            JsonObject o = e.getAsJsonObject();
            if (o != u && rid.equals(relationId(o))) return o;
        }
        return null;
    }

    private static void setRelation(JsonObject u, String rid) {
        if (!u.has("thirdBind")) u.add("thirdBind", new JsonObject());
        u.getAsJsonObject("thirdBind").addProperty("taoRelationId", rid);
    }

    /** The authorisation page's code: binds the Taobao account's relation id, which binds one user only. */
    private JsonObject relationByCode(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        String code = str(req.get("code"));
        if (code.isEmpty()) return Answer.err("授权失败，请重试");
        String rid = relationOf(code);
        JsonObject other = holder(u, rid);
        JsonObject a;
        if (other != null) {
            a = Answer.err("重复绑定");
            a.addProperty("relationId", "");
            a.addProperty("wohui_phone", Store.str(other, "phone"));
            return a;
        }
        setRelation(u, rid);
        a = Answer.ok("授权成功");
        a.addProperty("relationId", rid);
        a.addProperty("wohui_phone", Store.str(u, "phone"));
        return a;
    }

    private JsonObject bindRelationId(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        String rid = str(req.get("relation_id"));
        if (rid.isEmpty()) return Answer.err("授权失败，请重试");
        if (holder(u, rid) != null) return Answer.err("该淘宝账号已重复绑定");
        setRelation(u, rid);
        return Answer.ok("绑定成功");
    }

    /** Binds the inviter once to a user who has none (as the live invite binding does); not to oneself. */
    private JsonObject bindInviter(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        String invite = str(req.get("inviteId"));
        if (store.find("users", "uid", invite) == null) return Answer.err("邀请人不存在");
        if (invite.equals(Store.str(u, "uid"))) return Answer.err("不能绑定自己");
        if ("1".equals(Store.str(u, "invBind"))) return Answer.err("已绑定邀请人");
        u.addProperty("inviteId", invite);
        u.addProperty("invBind", "1");
        return Answer.ok("绑定成功");
    }

    // ---- JD (union items) ----

    /**
     * A JD goods as a union item: priceInfo the original price, one coupon (discount, quota = the original price)
     * when the goods has one, commissionShare the percentage of the price after the coupon that makes the reward.
     */
    private JsonObject jd(JsonObject g) {
        String id = Store.str(g, "goodsId");
        BigDecimal ori = dec(g, "oriPrice"), price = dec(g, "price"), coupon = dec(g, "coupon"), tong = dec(g, "tongBan");
        if (ori.signum() == 0) ori = price.add(coupon);
        JsonObject o = new JsonObject();
        o.addProperty("skuId", id);
        o.addProperty("skuName", Store.str(g, "goodsName"));
        o.addProperty("materialUrl", or(g, "materialUrl", "item.jd.com/" + id + ".html").replaceFirst("^https?://", ""));
        o.addProperty("inOrderCount30Days", Store.str(g, "saleVolume"));
        JsonObject priceInfo = new JsonObject();
        priceInfo.addProperty("price", money(ori));
        priceInfo.addProperty("lowestPrice", money(ori));
        o.add("priceInfo", priceInfo);
        JsonArray coupons = new JsonArray();
        if (coupon.signum() > 0) {
            JsonObject c = new JsonObject();
            c.addProperty("discount", coupon.stripTrailingZeros().toPlainString());
            c.addProperty("quota", ori.setScale(0, RoundingMode.DOWN).toPlainString());
            c.addProperty("link", or(g, "couponUrl", "https://coupon.m.jd.com/coupons/show.action?key=" + id));
            coupons.add(c);
        }
        JsonObject couponInfo = new JsonObject();
        couponInfo.add("couponList", coupons);
        o.add("couponInfo", couponInfo);
        BigDecimal base = ori.subtract(coupon);
        JsonObject commission = new JsonObject();
        commission.addProperty("commission", money(tong));
        commission.addProperty("commissionShare", base.signum() > 0 ? tong.movePointRight(2).divide(base, 4, RoundingMode.CEILING).toPlainString() : "0");
        o.add("commissionInfo", commission);
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("url", Store.str(g, "goodsImage"));
        images.add(image);
        JsonObject imageInfo = new JsonObject();
        imageInfo.add("imageList", images);
        o.add("imageInfo", imageInfo);
        return o;
    }

    private JsonObject jdDetail(Map<String, String> req) {
        JsonObject g = store.find("jdGoods", "goodsId", req.get("skuid"));
        if (g == null) return Answer.err("商品不存在或已下架");
        JsonObject a = Answer.ok("");
        a.add("itemCouponInfo", jd(g));
        JsonObject sku = new JsonObject();
        sku.addProperty("skuId", Store.str(g, "goodsId"));
        sku.addProperty("cid", Store.str(g, "cateId"));
        sku.addProperty("cidName", cateName("jdCategories", Store.str(g, "cateId")));
        JsonArray list = new JsonArray();
        list.add(sku);
        a.add("dataList", list);
        JsonArray desc = new JsonArray();
        desc.add(Store.str(g, "goodsImage"));
        a.add("descPic", desc);
        return a;
    }

    /** The JD promotion short link of the goods page for the user. */
    private JsonObject jdUrl(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        String material = str(req.get("materialId"));
        if (material.isEmpty()) return Answer.err("商品链接为空");
        JsonObject data = new JsonObject();
        data.addProperty("shortURL", "https://u.jd.com/" + Integer.toHexString(material.hashCode() & 0x7fffffff) + "?sub=" + Store.str(u, "uid"));
        JsonObject a = Answer.ok("");
        a.add("data", data);
        return a;
    }

    // ---- PDD (prices in cents) ----

    /** A PDD goods: group price = price + coupon, promotion_rate in thousandths of the price after the coupon. */
    private JsonObject pdd(JsonObject g) {
        BigDecimal price = dec(g, "price"), coupon = dec(g, "coupon"), tong = dec(g, "tongBan");
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", Store.str(g, "goodsId"));
        o.addProperty("goods_sign", Store.str(g, "goodsSign"));
        o.addProperty("goods_name", Store.str(g, "goodsName"));
        o.addProperty("goods_desc", Store.str(g, "goodsDesc"));
        o.addProperty("goods_image_url", Store.str(g, "goodsImage"));
        o.addProperty("mall_name", or(g, "mallName", "拼多多"));
        o.addProperty("min_group_price", cents(price.add(coupon)));
        o.addProperty("min_normal_price", cents(dec(g, "oriPrice")));
        o.addProperty("coupon_discount", cents(coupon));
        o.addProperty("promotion_rate", price.signum() > 0 ? tong.movePointRight(3).divide(price, 0, RoundingMode.HALF_UP).toPlainString() : "0");
        o.addProperty("sales_tip", Store.str(g, "saleVolume"));
        o.addProperty("is_bj", String.valueOf("true".equals(Store.str(g, "isBJ"))));
        return o;
    }

    /** The authorisation link until the user has authorised PDD ("" after, or with no user). */
    private String pddAuthUrl(JsonObject u) {
        return u == null || "1".equals(Store.str(u, "pddAuthor")) ? "" : base + "/pdd/auth?uid=" + Store.str(u, "uid");
    }

    private JsonObject pddDetail(Map<String, String> req) {
        JsonObject g = store.find("pddGoods", "goodsSign", req.get("goods_id"));
        if (g == null) return Answer.err("商品不存在或已下架");
        JsonObject a = Answer.ok("");
        a.addProperty("mobile_url", pddAuthUrl(user(req)));
        JsonArray list = new JsonArray();
        list.add(pdd(g));
        a.add("dataList", list);
        return a;
    }

    /** The goods' promotion links for the user (the goods by its goods_sign). */
    private JsonObject pddUrl(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject g = store.find("pddGoods", "goodsSign", req.get("productId"));
        if (g == null) return Answer.err("商品不存在或已下架");
        String landing = "https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_sign=" + Store.str(g, "goodsSign") + "&customParameters=" + Store.str(u, "uid");
        String shortUrl = "https://p.pinduoduo.com/" + Integer.toHexString(landing.hashCode() & 0x7fffffff);
        JsonObject link = new JsonObject();
        link.addProperty("goods_id", Store.str(g, "goodsId"));
        link.addProperty("url", landing);
        link.addProperty("mobile_url", landing);
        link.addProperty("we_app_web_view_url", landing);
        link.addProperty("short_url", shortUrl);
        link.addProperty("mobile_short_url", shortUrl);
        link.addProperty("we_app_web_view_short_url", shortUrl);
        JsonArray list = new JsonArray();
        list.add(link);
        JsonObject a = Answer.ok("");
        a.add("dataList", list);
        return a;
    }

    // ---- cloud store (the old lists' product items) ----

    private static JsonObject yd(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", Store.str(g, "goodsId"));
        o.addProperty("productName", Store.str(g, "goodsName"));
        o.addProperty("coverImage", Store.str(g, "goodsImage"));
        o.addProperty("price", Store.str(g, "price"));
        o.addProperty("originalPrice", Store.str(g, "oriPrice"));
        o.addProperty("couponMoney", Store.str(g, "coupon"));
        o.addProperty("integral", Store.str(g, "tongBan"));
        o.addProperty("salesVolume", Store.str(g, "saleVolume"));
        return o;
    }

    /** type "0" the hot goods (the live hot list's), "1" the new goods (the latest listed first), others all goods. */
    private JsonObject ydList(Map<String, String> req) {
        String type = str(req.get("type"));
        List<JsonObject> items = store.select("ydGoods", "0".equals(type) ? Collections.singletonMap("special", "1") : new HashMap<String, String>(), null, null);
        if ("1".equals(type)) Collections.reverse(items);
        Table.sortBy(items, req.get("sortType"));
        return page(items, req, OldUnionRules::yd);
    }

    // ---- search ----

    private JsonObject keywords() {
        JsonObject a = Answer.ok("");
        a.add("keywords", store.coll("keywords").deepCopy());
        return a;
    }

    /** ejType "0" cloud store, "1" Taobao, "2" JD, "3" PDD: the goods whose name holds the keywords, sorted and paged. */
    private JsonObject search(Map<String, String> req) {
        String type = str(req.get("ejType"));
        String coll = "0".equals(type) ? "ydGoods" : "1".equals(type) ? "taoGoods" : "2".equals(type) ? "jdGoods" : "3".equals(type) ? "pddGoods" : null;
        if (coll == null) return Answer.err("搜索类型错误");
        List<JsonObject> items = store.select(coll, new HashMap<String, String>(), str(req.get("keywords")), "goodsName");
        Table.sortBy(items, req.get("sortType"));
        if ("0".equals(type)) return page(items, req, OldUnionRules::yd);
        if ("1".equals(type)) return page(items, req, this::tao);
        if ("2".equals(type)) return page(items, req, this::jd);
        JsonObject a = page(items, req, this::pdd);
        a.addProperty("mobile_url", pddAuthUrl(user(req)));
        return a;
    }
}
