package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the older generation's channel pages, category lists, flash sales, brands and nearby merchants.
 * They read the live collections (taoGoods, jdGoods, pddGoods, ydGoods, the categories, banners, notices, shops,
 * vouchers) and answer each goods row in every field set the old beans read: the own mall's (productId, …), the
 * Taobao union's (tao_id, quanhou_jiage, …) and, for JD and PDD goods, those platforms' own (skuId / priceInfo, …;
 * goods_sign / prices in cents, …).
 */
final class OldChannelRules extends AreaRules {

    /** The goods of one channel: a collection, the goods fields that pick it, its default category and its category grid. */
    private static final class Channel {
        final String goods;
        final Map<String, String> match = new HashMap<>();
        /** A channel made of one category shows that category when the request names none. */
        String category;
        final String cates;
        /** Parent of the grid's categories (null: the whole collection). */
        final String catePid;
        final String place;

        Channel(String goods, String cates, String catePid, String place) {
            this.goods = goods;
            this.cates = cates;
            this.catePid = catePid;
            this.place = place;
        }

        Channel with(String field, String value) {
            match.put(field, value);
            return this;
        }

        Channel of(String category) {
            this.category = category;
            return this;
        }
    }

    /** The channels by their index endpoint and by their category-list endpoint. */
    private static final Map<String, Channel> CHANNELS = new LinkedHashMap<>();

    static {
        Channel tao = new Channel("taoGoods", "taoCategories", "0", "tao");
        Channel kj = new Channel("taoGoods", "taoCategories", "0", "tao").with("channel", "hk");
        Channel tmall = new Channel("taoGoods", "taoCategories", "0", "tao").with("goodsType", "1");
        Channel jhs = new Channel("taoGoods", "taoCategories", "0", "tao").with("channel", "jhs");
        // Travel, food and the good-goods street have no channel mark on the goods: travel shows the
        // household category (cups, flasks, boxes), food the food category, the street the recommended goods.
        Channel travel = new Channel("taoGoods", "taoCategories", "tc2", "tao").of("tc2");
        Channel food = new Channel("taoGoods", "taoCategories", "tc3", "tao").of("tc3");
        Channel shopping = new Channel("taoGoods", "taoCategories", "0", "tao").with("recommend", "1");
        Channel jd = new Channel("jdGoods", "jdCategories", null, "jd");
        Channel pdd = new Channel("pddGoods", "pddCategories", null, "pdd");
        CHANNELS.put("kuajingIndex", kj);
        CHANNELS.put("kjProductList", kj);
        CHANNELS.put("travelInfo", travel);
        CHANNELS.put("shopping", shopping);
        CHANNELS.put("food", food);
        CHANNELS.put("findFoodListByCategoryId", food);
        // The cloud supermarket (云超) sells every Taobao goods.
        CHANNELS.put("yunChao", tao);
        CHANNELS.put("findYunChaoListByCategoryId", tao);
        CHANNELS.put("tmallIndex", tmall);
        CHANNELS.put("tmallProductList", tmall);
        CHANNELS.put("taobaoIndex", tao);
        CHANNELS.put("taobaoProductList", tao);
        CHANNELS.put("findAmoyProductListByCategory", tao);
        CHANNELS.put("juhuasuanIndex", jhs);
        CHANNELS.put("juhuasuanProductList", jhs);
        CHANNELS.put("jingdongIndex", jd);
        CHANNELS.put("jingdongProductList", jd);
        CHANNELS.put("pinduoduoIndex", pdd);
        CHANNELS.put("pinduoduoProductList", pdd);
    }

    OldChannelRules(Store store, String base) {
        super(store, base);
    }

    /** This area's generic endpoints (see Table). */
    static void routes(Map<String, Table> routes) {
    }

    @Override
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            case "kuajingIndex":
            case "travelInfo":
            case "shopping":
            case "food":
            case "yunChao":
            case "tmallIndex":
            case "taobaoIndex":
            case "jingdongIndex":
            case "juhuasuanIndex":
            case "pinduoduoIndex":
                return channelIndex(CHANNELS.get(endpoint), req);
            case "kjProductList":
            case "findFoodListByCategoryId":
            case "findYunChaoListByCategoryId":
            case "tmallProductList":
            case "taobaoProductList":
            case "findAmoyProductListByCategory":
            case "juhuasuanProductList":
            case "jingdongProductList":
            case "pinduoduoProductList":
                return items(CHANNELS.get(endpoint).goods, channelGoods(CHANNELS.get(endpoint), req.get("categoryId"), sort(req)), req);
            case "findAmoyCategory":
                return Store.all(store.select("taoCategories", Collections.singletonMap("pid", "0"), null, null));
            case "findAmoyEjCategory":
                return Store.all(store.select("taoCategories", Collections.singletonMap("pid", str(req.get("categoryId"))), null, null));
            case "DuoduoRouter":
                return duoduoRouter(req);
            case "spikeList":
                return items("taoGoods", store.select("taoGoods", Collections.singletonMap("hourType", str(req.get("hourType"))), null, null), req);
            case "shippingList":
                return shipping(req);
            case "brandIndex":
                return brandIndex(req);
            case "brandProductList":
                return brandGoods(req);
            case "clothingCategoryList":
                return Store.all(store.select("taoCategories", Collections.singletonMap("pid", clothingId()), null, null));
            case "findByClothingCategoryId":
                return clothingGoods(req);
            case "indexInfo":
                return indexInfo(req);
            case "getAuthInfo":
                return authInfo(req);
            case "povertyAlleviationDetail":
                return poverty(req);
            case "groupProductList":
                return groupGoods(req);
            case "businessShopList":
                return businessShops(req);
            case "mapShopList":
                return mapShops(req);
            case "findVoucherListByshopId":
                return shopVouchers(req);
            case "grabVoucher":
                return grabVoucher(req);
            default:
                return null;
        }
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static int pageNo(Map<String, String> req) {
        return Math.max(1, Table.intOf(req.get("pageNo"), 1));
    }

    private static int pageSize(Map<String, String> req) {
        return Math.max(1, Table.intOf(req.get("pageSize"), 10));
    }

    /** The sort code: sortType, or "type" as the own-mall category list sends it. */
    private static String sort(Map<String, String> req) {
        return blank(req.get("sortType")) ? req.get("type") : req.get("sortType");
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String sortType) {
        Table.sortBy(items, sortType);
        return items;
    }

    private JsonArray listOf(String coll, String field, String value) {
        Map<String, String> match = new HashMap<>();
        if (field != null) match.put(field, value);
        return Store.all(store.select(coll, match, null, null)).getAsJsonArray("dataList");
    }

    /** The channel's goods of the category (first or second level; the channel's own when none is asked), sorted. */
    private List<JsonObject> channelGoods(Channel c, String category, String sortType) {
        String cate = blank(category) ? c.category : category;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.select(c.goods, c.match, null, null)) {
            if (cate == null || cate.equals(Store.str(g, "cateId")) || cate.equals(Store.str(g, "cate2Id"))) out.add(g);
        }
        return sorted(out, sortType);
    }

    /** A channel page: its banners, its category grid and a page of its goods. */
    private JsonObject channelIndex(Channel c, Map<String, String> req) {
        JsonObject a = items(c.goods, channelGoods(c, null, req.get("sortType")), req);
        a.add("bannerList", listOf("banners", "place", c.place));
        a.add("categoryList", listOf(c.cates, c.catePid == null ? null : "pid", c.catePid));
        // The street's two entries: boutique clothing (the clothing category's picture) and nearby shops (a shop's logo).
        JsonObject clothing = store.find("taoCategories", "id", clothingId());
        JsonObject shop = store.find("shops", "status", "1");
        a.addProperty("clothingImage", clothing == null ? "" : Store.str(clothing, "icon"));
        a.addProperty("businessImage", shop == null ? "" : Store.str(shop, "icon"));
        return a;
    }

    /** A page of goods rows of the collection, each in the old beans' field sets. */
    private JsonObject items(String coll, List<JsonObject> goods, Map<String, String> req) {
        JsonObject a = Store.page(goods, pageNo(req), pageSize(req));
        JsonArray list = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("dataList")) list.add(item(coll, e.getAsJsonObject()));
        a.add("dataList", list);
        return a;
    }

    private String categoryName(String coll, String id) {
        String cates = "jdGoods".equals(coll) ? "jdCategories" : "pddGoods".equals(coll) ? "pddCategories" : "ydGoods".equals(coll) ? "ydCategories" : "taoCategories";
        JsonObject c = store.find(cates, "id", id);
        return c == null ? "" : Store.str(c, "name");
    }

    /**
     * One goods row as the old lists read it. Prices: price is what the buyer pays after the coupon, oriPrice the
     * price before it, tongBan the buyer's copper coins (the union rates turn them into the union's commission).
     */
    private JsonObject item(String coll, JsonObject g) {
        String id = Store.str(g, "goodsId");
        String name = Store.str(g, "goodsName");
        String image = Store.str(g, "goodsImage");
        double price = Store.num(g, "price");
        double coupon = Store.num(g, "coupon");
        double tongBan = Store.num(g, "tongBan");
        String sales = Store.str(g, "saleVolume");
        String cate = Store.str(g, "cateId");
        JsonObject o = new JsonObject();
        // the own mall's rows (WoHuiBean, ChuXingBean)
        o.addProperty("productId", id);
        o.addProperty("productName", name);
        o.addProperty("coverImage", image);
        o.addProperty("price", Store.str(g, "price"));
        o.addProperty("originalPrice", Store.str(g, "oriPrice"));
        o.addProperty("couponMoney", Store.str(g, "coupon"));
        o.addProperty("integral", Store.str(g, "tongBan"));
        o.addProperty("salesVolume", sales);
        // the Taobao union's rows (TaoSan1Bean, TaoKeOnlyDataBean, XianShiBean, …)
        o.addProperty("tao_id", id);
        o.addProperty("title", name);
        o.addProperty("tao_title", name);
        o.addProperty("jianjie", name);
        o.addProperty("pict_url", image);
        o.addProperty("white_image", image);
        o.addProperty("small_images", image);
        o.addProperty("size", Store.str(g, "oriPrice"));
        o.addProperty("quanhou_jiage", Store.str(g, "price"));
        o.addProperty("coupon_info_money", Store.str(g, "coupon"));
        o.addProperty("coupon_info", "满" + Store.str(g, "oriPrice") + "元减" + Store.str(g, "coupon") + "元");
        o.addProperty("tkfee3", Store.str(g, "tongBan"));
        o.addProperty("tkrate3", price > 0 ? money(tongBan * 100 / price) : "0");
        o.addProperty("user_type", "taoGoods".equals(coll) && "1".equals(Store.str(g, "goodsType")) ? "1" : "0");
        o.addProperty("volume", sales);
        o.addProperty("category_id", cate);
        o.addProperty("category_name", categoryName(coll, cate));
        o.addProperty("pinpai_name", Store.str(g, "brand"));
        // Coupons of a flash sale: claimed so far out of the goods' stored count, one more for each hundred sold.
        int couponTotal = (int) Store.num(g, "couponTotal"), claimed = (int) Math.min(couponTotal, Store.num(g, "saleVolume") / 100);
        o.addProperty("coupon_total_count", String.valueOf(couponTotal));
        o.addProperty("coupon_remain_count", String.valueOf(couponTotal - claimed));
        if ("jdGoods".equals(coll)) {
            // JD union rows: the list price, a coupon usable from that price, the commission and its share in percent.
            o.addProperty("skuId", id);
            o.addProperty("skuName", name);
            o.addProperty("materialUrl", Store.str(g, "materialUrl"));
            o.addProperty("inOrderCount30Days", sales);
            JsonObject priceInfo = new JsonObject();
            priceInfo.addProperty("price", Store.str(g, "oriPrice"));
            priceInfo.addProperty("lowestPrice", Store.str(g, "oriPrice"));
            o.add("priceInfo", priceInfo);
            JsonObject c = new JsonObject();
            c.addProperty("discount", Store.str(g, "coupon"));
            c.addProperty("quota", Store.str(g, "oriPrice"));
            c.addProperty("link", Store.str(g, "couponUrl"));
            JsonArray coupons = new JsonArray();
            if (coupon > 0) coupons.add(c);
            JsonObject couponInfo = new JsonObject();
            couponInfo.add("couponList", coupons);
            o.add("couponInfo", couponInfo);
            JsonObject commission = new JsonObject();
            commission.addProperty("commission", Store.str(g, "tongBan"));
            // The share is rounded up at 4 places, so that price × share gives back at least the coins.
            commission.addProperty("commissionShare", price > 0 ? String.format(Locale.ROOT, "%.4f", Math.ceil(tongBan * 1000000 / price) / 10000) : "0");
            o.add("commissionInfo", commission);
            JsonObject img = new JsonObject();
            img.addProperty("url", image);
            JsonArray imageList = new JsonArray();
            imageList.add(img);
            JsonObject imageInfo = new JsonObject();
            imageInfo.add("imageList", imageList);
            o.add("imageInfo", imageInfo);
        }
        if ("pddGoods".equals(coll)) {
            // PDD rows: prices in cents, the group price before the coupon, the promotion rate in per mille.
            o.addProperty("goods_id", id);
            o.addProperty("goods_sign", Store.str(g, "goodsSign"));
            o.addProperty("goods_name", name);
            o.addProperty("goods_desc", name);
            o.addProperty("goods_image_url", image);
            o.addProperty("goods_thumbnail_url", image);
            o.addProperty("min_group_price", String.valueOf(Math.round((price + coupon) * 100)));
            o.addProperty("min_normal_price", String.valueOf(Math.round(Store.num(g, "oriPrice") * 100)));
            o.addProperty("coupon_discount", String.valueOf(Math.round(coupon * 100)));
            o.addProperty("has_coupon", coupon > 0);
            o.addProperty("promotion_rate", String.valueOf(price > 0 ? Math.round(tongBan * 1000 / price) : 0));
            o.addProperty("sales_tip", sales);
            o.addProperty("category_id", cate);
            o.addProperty("mall_name", "");
        }
        return o;
    }

    /** A PDD activity link (resource_type) made the user's: the PDD channel's banners open it. */
    private JsonObject duoduoRouter(Map<String, String> req) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (u == null) return Answer.err("请先登录");
        String url = str(req.get("url"));
        if (url.isEmpty()) return Answer.err("活动链接为空");
        JsonObject single = new JsonObject();
        single.addProperty("url", url + (url.contains("?") ? "&" : "?") + "customParameters=" + Store.str(u, "uid") + "&resource_type=" + str(req.get("resource_type")));
        JsonObject response = new JsonObject();
        response.add("single_url_list", single);
        JsonObject data = new JsonObject();
        data.add("resource_url_response", response);
        JsonObject a = Answer.ok("");
        a.add("data", data);
        return a;
    }

    /** priceType "0", "1", "2": the 9.9, 6.9 and 3.9 yuan zones (price up to the zone's amount), as the live 9.9 page. */
    private JsonObject shipping(Map<String, String> req) {
        double limit = "2".equals(req.get("priceType")) ? 3.9 : "1".equals(req.get("priceType")) ? 6.9 : 9.9;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.select("taoGoods", new HashMap<String, String>(), null, null)) {
            if (Store.num(o, "price") <= limit) out.add(o);
        }
        return items("taoGoods", out, req);
    }

    private JsonArray itemsOf(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) list.add(item("taoGoods", g));
        return list;
    }

    /** The brand flash sale: its header picture, then a page of brands, each with its goods. */
    private JsonObject brandIndex(Map<String, String> req) {
        JsonObject a = Store.page(store.select("taoBrands", new HashMap<String, String>(), null, null), pageNo(req), pageSize(req));
        JsonArray list = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("dataList")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("pinpaiName", Store.str(b, "brandName"));
            r.addProperty("shopIcon", Store.str(b, "brandIcon"));
            r.add("productList", itemsOf(store.select("taoGoods", Collections.singletonMap("brand", Store.str(b, "brandName")), null, null)));
            list.add(r);
        }
        a.add("dataList", list);
        a.addProperty("image", Store.str(store.settings().getAsJsonObject("indexIcons"), "sgIcon"));
        return a;
    }

    /** One brand's goods (pinpaiName is the brand's name), with the brand's picture as header. */
    private JsonObject brandGoods(Map<String, String> req) {
        JsonObject b = store.find("taoBrands", "brandName", req.get("pinpaiName"));
        if (b == null) return Answer.err("品牌不存在");
        JsonObject a = items("taoGoods", store.select("taoGoods", Collections.singletonMap("brand", Store.str(b, "brandName")), null, null), req);
        a.addProperty("image", Store.str(b, "brandIcon"));
        return a;
    }

    /** The boutique clothing page's tabs are the clothing category's (服饰) second-level categories. */
    private String clothingId() {
        JsonObject c = store.find("taoCategories", "name", "服饰");
        return c == null ? "" : Store.str(c, "id");
    }

    /** Goods of the clothing tab named name. */
    private JsonObject clothingGoods(Map<String, String> req) {
        JsonObject c = null;
        for (JsonObject o : store.select("taoCategories", Collections.singletonMap("pid", clothingId()), null, null)) {
            if (Store.str(o, "name").equals(req.get("name"))) c = o;
        }
        if (c == null) return Answer.err("分类不存在");
        return items("taoGoods", store.select("taoGoods", Collections.singletonMap("cate2Id", Store.str(c, "id")), null, null), req);
    }

    /** The old home page's data: the live index's banners, menus, activities, notices and recommendations. */
    private JsonObject indexInfo(Map<String, String> req) {
        JsonObject a = Answer.ok("");
        a.add("bannerList", listOf("banners", "place", "index"));
        a.add("categoryList", listOf("menus", null, null));
        a.add("activityList", listOf("activities", "dialog", "0"));
        a.add("announcementList", listOf("notices", null, null));
        a.add("recommendList", itemsOf(store.select("taoGoods", Collections.singletonMap("recommend", "1"), null, null)));
        for (Map.Entry<String, JsonElement> e : store.settings().getAsJsonObject("indexIcons").entrySet()) {
            a.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject u = store.find("users", "uid", req.get("uid"));
        JsonObject tb = u == null ? null : u.getAsJsonObject("thirdBind");
        a.addProperty("relationId", tb == null ? "" : Store.str(tb, "taoRelationId"));
        return a;
    }

    /** The travel pages' sign-in for the user: the user's id, phone and name, encoded, as the travel site reads them. */
    private JsonObject authInfo(Map<String, String> req) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (u == null) return Answer.err("请先登录");
        JsonObject who = new JsonObject();
        for (String f : new String[] {"uid", "phone", "nickName"}) who.addProperty(f, Store.str(u, f));
        JsonObject a = Answer.ok("");
        a.addProperty("authinfo", Base64.getUrlEncoder().withoutPadding().encodeToString(who.toString().getBytes(StandardCharsets.UTF_8)));
        return a;
    }

    /** One poverty-relief area: its header (picture, video, page) and the cloud-store goods of its factory. */
    private JsonObject poverty(Map<String, String> req) {
        JsonObject area = store.find("povertyAreas", "areaId", req.get("areaId"));
        if (area == null) return Answer.err("扶贫地区不存在");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : store.select("ydGoods", new HashMap<String, String>(), null, null)) {
            JsonObject f = g.getAsJsonObject("factory");
            if (f != null && Store.str(area, "factoryId").equals(Store.str(f, "id"))) goods.add(g);
        }
        JsonObject a = items("ydGoods", goods, req);
        for (String f : new String[] {"title", "image", "url", "video", "videoImage"}) a.addProperty(f, Store.str(area, f));
        return a;
    }

    /** The cloud-store goods sold in groups, at the group price. */
    private JsonObject groupGoods(Map<String, String> req) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : store.coll("groupGoods")) {
            JsonObject gg = e.getAsJsonObject();
            JsonObject g = store.find("ydGoods", "goodsId", Store.str(gg, "goodsId"));
            if (g == null) continue;
            JsonObject r = g.deepCopy();
            r.addProperty("price", Store.str(gg, "groupPrice"));
            r.addProperty("groupNum", Store.str(gg, "groupNum"));
            goods.add(r);
        }
        return items("ydGoods", goods, req);
    }

    /** The shop's place (city, coordinates, industry): its shopPlaces row, else the shop's own fields. */
    private JsonObject place(JsonObject shop) {
        JsonObject p = store.find("shopPlaces", "shopId", Store.str(shop, "id"));
        return p == null ? shop : p;
    }

    private static String city(String s) {
        String c = str(s).trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Great-circle distance in km, or -1 when either side has no coordinates. */
    private static double distance(String lat1, String lon1, JsonObject p) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), o1 = Math.toRadians(Double.parseDouble(lon1));
            double a2 = Math.toRadians(Double.parseDouble(Store.str(p, "lat"))), o2 = Math.toRadians(Double.parseDouble(Store.str(p, "lon")));
            double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin((o2 - o1) / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double far(double km) {
        return km < 0 ? Double.MAX_VALUE : km;
    }

    /** Approved shops, in the city and industry when asked, nearest first when sortType is "1" and a position is given. */
    private List<JsonObject> shops(Map<String, String> req) {
        final String lat = req.get("lat"), lon = req.get("lon");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.select("shops", Collections.singletonMap("status", "1"), null, null)) {
            JsonObject p = place(s);
            if (!blank(req.get("city")) && !city(req.get("city")).equals(city(Store.str(p, "city")))) continue;
            if (!blank(req.get("categoryId")) && !req.get("categoryId").equals(Store.str(p, "categoryId"))) continue;
            out.add(s);
        }
        if ("1".equals(req.get("sortType")) && !blank(lat) && !blank(lon)) {
            out.sort((a, b) -> Double.compare(far(distance(lat, lon, place(a))), far(distance(lat, lon, place(b)))));
        }
        return out;
    }

    /** The shop's vouchers on sale today (startDate..endDate, dates as yyyy-MM-dd or a time stamp in ms). */
    private List<JsonObject> vouchersOf(String shopId) {
        List<JsonObject> out = new ArrayList<>();
        String today = today();
        for (JsonObject v : store.select("vouchers", Collections.singletonMap("shopId", shopId), null, null)) {
            if (day(Store.str(v, "startDate")).compareTo(today) <= 0 && (blank(Store.str(v, "endDate")) || day(Store.str(v, "endDate")).compareTo(today) >= 0)) out.add(v);
        }
        return out;
    }

    private static String day(String d) {
        if (d.matches("\\d{10,}")) return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(d)));
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    /** A voucher as the old rows read it: sale price, the amount it is worth, the coins it earns (the shop's rate per 100 yuan). */
    private void voucherFields(JsonObject r, JsonObject v, JsonObject shop) {
        r.addProperty("voucherId", Store.str(v, "id"));
        r.addProperty("content", Store.str(v, "content"));
        r.addProperty("price", Store.str(v, "price"));
        r.addProperty("reachMoney", Store.str(v, "money"));
        r.addProperty("integral", money(Store.num(v, "price") * Store.num(shop, "yuanpoint") / 100));
        r.addProperty("startTime", day(Store.str(v, "startDate")));
        r.addProperty("endTime", day(Store.str(v, "endDate")));
    }

    private static JsonArray images(JsonObject shop) {
        JsonArray list = new JsonArray();
        for (String img : Store.str(shop, "images").split("\\|")) if (!img.isEmpty()) list.add(img);
        return list;
    }

    /** Nearby shops, one row each with the shop and its first voucher on sale. */
    private JsonObject businessShops(Map<String, String> req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : shops(req)) {
            JsonObject p = place(s);
            JsonObject r = new JsonObject();
            r.addProperty("shopId", Store.str(s, "id"));
            r.addProperty("shopName", Store.str(s, "title"));
            r.addProperty("shopLogo", Store.str(s, "icon"));
            r.addProperty("shopAddr", Store.str(s, "address"));
            r.addProperty("introduction", Store.str(s, "desc"));
            r.add("images", images(s));
            r.addProperty("lon", Store.str(p, "lon"));
            r.addProperty("lat", Store.str(p, "lat"));
            r.addProperty("hyrebate", Store.str(s, "hyrebate"));
            r.addProperty("yuanpoint", Store.str(s, "yuanpoint"));
            List<JsonObject> vs = vouchersOf(Store.str(s, "id"));
            if (!vs.isEmpty()) voucherFields(r, vs.get(0), s);
            rows.add(r);
        }
        return Store.page(rows, pageNo(req), pageSize(req));
    }

    /** The shops on the map (every approved shop, nearest first when a position is given). */
    private JsonObject mapShops(Map<String, String> req) {
        Map<String, String> all = new HashMap<>(req);
        all.remove("city");
        all.remove("categoryId");
        all.put("sortType", "1");
        JsonArray list = new JsonArray();
        for (JsonObject s : shops(all)) {
            JsonObject r = new JsonObject();
            r.addProperty("shopId", Store.str(s, "id"));
            r.addProperty("shopName", Store.str(s, "title"));
            r.addProperty("address", Store.str(s, "address"));
            list.add(r);
        }
        JsonObject a = Answer.ok("");
        a.add("dataList", list);
        return a;
    }

    /** A shop's page: the shop (name, address, logo, position, photos) and a page of its vouchers on sale. */
    private JsonObject shopVouchers(Map<String, String> req) {
        JsonObject s = store.find("shops", "id", req.get("shopId"));
        if (s == null) return Answer.err("商家不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : vouchersOf(Store.str(s, "id"))) {
            JsonObject r = new JsonObject();
            voucherFields(r, v, s);
            rows.add(r);
        }
        JsonObject a = Store.page(rows, pageNo(req), pageSize(req));
        JsonObject p = place(s);
        a.addProperty("shopName", Store.str(s, "title"));
        a.addProperty("address", Store.str(s, "address"));
        a.addProperty("logo", Store.str(s, "icon"));
        a.addProperty("introduction", Store.str(s, "desc"));
        a.add("images", images(s));
        a.addProperty("lat", Store.num(p, "lat"));
        a.addProperty("lon", Store.num(p, "lon"));
        return a;
    }

    /**
     * Buying a voucher of a shop: an order to pay at the voucher's price, a row of shopOrders as ShopRules makes its
     * orders (kind "voucher", ref the voucher), so the pay screen's endpoints know it.
     */
    private JsonObject grabVoucher(Map<String, String> req) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (u == null) return Answer.err("请先登录");
        JsonObject v = store.find("vouchers", "id", req.get("voucherId"));
        if (v == null || blank(Store.str(v, "shopId"))) return Answer.err("优惠券不存在");
        if (!vouchersOf(Store.str(v, "shopId")).contains(v)) return Answer.err("优惠券不在抢购时间内");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", store.newId("SO"));
        o.addProperty("uid", Store.str(u, "uid"));
        o.addProperty("kind", "voucher");
        o.addProperty("money", money(Store.num(v, "price")));
        o.addProperty("ref", Store.str(v, "id"));
        o.addProperty("status", "0");
        o.addProperty("shopId", Store.str(v, "shopId"));
        o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        store.coll("shopOrders").add(o);
        JsonObject a = Answer.ok("抢购成功");
        a.addProperty("orderId", Store.str(o, "orderId"));
        a.addProperty("amount", Store.str(o, "money"));
        return a;
    }
}
