package com.lx.whsq.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The generic endpoints: each row names the collection, the operation (list paged by pageNo/pageSize,
 * all, add, edit, delete), the request fields that filter or fill the items, and the fixed item fields.
 */
final class Table {
    final String coll;
    final String op;
    /** Request fields compared with the item field of the same name (list) or copied into it (add/edit). */
    final String[] fields;
    /** Item field = value that every listed item has (list) or that a new item gets (add). */
    final Map<String, String> fixed = new HashMap<>();
    /** Field the request's "keywords" is searched in. */
    String textField = "goodsName";

    Table(String coll, String op, String... fields) {
        this.coll = coll;
        this.op = op;
        this.fields = fields;
    }

    Table fix(String field, String value) {
        fixed.put(field, value);
        return this;
    }

    static final Map<String, Table> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("ForTaoCate1List", new Table("taoCategories", "all").fix("pid", "0"));
        ROUTES.put("ForYDCate1List", new Table("ydCategories", "all"));
        ROUTES.put("ForJingXuanList", new Table("pddGoods", "list", "cateId").fix("jingxuan", "1"));
        ROUTES.put("ForAddressList", new Table("addresses", "all", "uid"));
        ROUTES.put("ForAddressAdd", new Table("addresses", "add", "uid", "name", "phone", "province", "city", "district", "detail").fix("isDefault", "0"));
        ROUTES.put("ForAddressEdit", new Table("addresses", "edit", "uid", "name", "phone", "province", "city", "district", "detail"));
        ROUTES.put("ForAddressDelete", new Table("addresses", "delete", "uid"));
        HomeRules.routes(ROUTES);
        YDRules.routes(ROUTES);
        AccountRules.routes(ROUTES);
        ShopRules.routes(ROUTES);
        OldUnionRules.routes(ROUTES);
        OldChannelRules.routes(ROUTES);
        OldStoreRules.routes(ROUTES);
        OldAccountRules.routes(ROUTES);
    }

    /** SortBar codes: "0" seed order, "1"/"2" sales down/up, "3"/"4" price up/down, "5"/"6" reward down/up. */
    static void sortBy(List<JsonObject> items, String sortType) {
        if ("1".equals(sortType)) Store.sort(items, "saleVolume", true);
        else if ("2".equals(sortType)) Store.sort(items, "saleVolume", false);
        else if ("3".equals(sortType)) Store.sort(items, "price", false);
        else if ("4".equals(sortType)) Store.sort(items, "price", true);
        else if ("5".equals(sortType)) Store.sort(items, "tongBan", true);
        else if ("6".equals(sortType)) Store.sort(items, "tongBan", false);
    }

    static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Runs this row against the store with the request's fields. */
    JsonObject run(Store store, Map<String, String> req) {
        for (String f : fields) {
            if ("uid".equals(f) && store.find("users", "uid", req.get("uid")) == null) return Answer.err("请先登录");
        }
        if ("list".equals(op) || "all".equals(op)) {
            Map<String, String> match = new HashMap<>(fixed);
            for (String f : fields) {
                String v = req.get(f);
                if (v != null && !v.isEmpty()) match.put(f, v);
            }
            List<JsonObject> items = store.select(coll, match, req.get("keywords"), textField);
            sortBy(items, req.get("sortType"));
            if ("all".equals(op)) return Store.all(items);
            return Store.page(items, Math.max(1, intOf(req.get("pageNo"), 1)), Math.max(1, intOf(req.get("pageSize"), 10)));
        }
        if ("add".equals(op)) {
            JsonObject item = new JsonObject();
            for (String f : fields) {
                String v = req.get(f);
                if (v == null || v.isEmpty()) return Answer.err("请填写" + f);
                item.addProperty(f, v);
            }
            for (Map.Entry<String, String> m : fixed.entrySet()) item.addProperty(m.getKey(), m.getValue());
            String id = store.newId(coll.substring(0, 1));
            item.addProperty("id", id);
            store.coll(coll).add(item);
            JsonObject a = Answer.ok("添加成功");
            a.addProperty("id", id);
            return a;
        }
        JsonObject item = store.find(coll, "id", req.get("id"));
        String uid = req.get("uid");
        if (item == null || (uid != null && item.has("uid") && !uid.equals(Store.str(item, "uid")))) {
            return Answer.err("记录不存在");
        }
        if ("edit".equals(op)) {
            for (String f : fields) {
                String v = req.get(f);
                if (v != null && !v.isEmpty()) item.addProperty(f, v);
            }
            return Answer.ok("修改成功");
        }
        store.coll(coll).remove(item);
        return Answer.ok("删除成功");
    }
}
