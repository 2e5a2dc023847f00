package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Endpoints with rules of their own: accounts (login, register, SMS codes), the user's dashboard,
 * the composed index pages and the PDD lists that need the user's PDD authorisation.
 */
final class Rules {
    private final Store store;
    private final String base;
    private final Random random = new Random();
    /** Last SMS code sent per phone and purpose ("type|phone"). */
    final Map<String, String> smsCodes = new HashMap<>();
    private int listSeq = 1;

    Rules(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    /** The answer of a rule endpoint, or null when the endpoint has no rule here. */
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            case "getversion":
                return version();
            case "userLogin":
                return login(req);
            case "checkPhone":
                return checkPhone(req);
            case "sendSms":
                return sendSms(req);
            case "userRegister":
                return register(req);
            case "GetUInfoByPhone":
                return byPhone(req);
            case "ForUserInfo":
                return userInfo(req);
            case "ForAppIndex":
                return appIndex();
            case "ForYDIndex":
                return ydIndex(req);
            case "ForPddWHPush":
                return pddList(req, req.get("sortType"));
            case "ForPddRecommend":
                return pddList(req, rankSort(req.get("type")));
            default:
                return null;
        }
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private JsonObject version() {
        JsonObject a = Answer.ok("");
        for (Map.Entry<String, JsonElement> e : store.settings().getAsJsonObject("version").entrySet()) {
            a.add(e.getKey(), e.getValue().deepCopy());
        }
        return a;
    }

    private JsonObject login(Map<String, String> req) {
        JsonObject u = store.find("users", "phone", req.get("phoneNum"));
        if (u == null) return Answer.err("该手机号未注册");
        String pwd = Store.str(u, "password");
        if (pwd.isEmpty()) return Answer.err("未设置登录密码，请通过忘记密码设置");
        if (!pwd.equals(req.get("password"))) return Answer.err("密码错误");
        JsonObject a = Answer.ok("登录成功");
        a.addProperty("uid", Store.str(u, "uid"));
        return a;
    }

    private JsonObject checkPhone(Map<String, String> req) {
        String phone = req.get("phone");
        if (!isPhone(phone)) return Answer.err("手机号格式错误");
        JsonObject a = Answer.ok("");
        a.addProperty("state", store.find("users", "phone", phone) == null ? "0" : "1");
        return a;
    }

    /** Type "1" registers (number must be new), "0" binds a third-party login, "2" resets (number must exist). */
    private JsonObject sendSms(Map<String, String> req) {
        String phone = req.get("phoneNum");
        String type = req.get("type") == null ? "" : req.get("type");
        if (!isPhone(phone)) return Answer.err("手机号格式错误");
        boolean known = store.find("users", "phone", phone) != null;
        if ("1".equals(type) && known) return Answer.err("手机号已注册");
        if ("2".equals(type) && !known) return Answer.err("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + "|" + phone, code);
        // Stand-in for the SMS gateway: the code is printed on the server's console.
        System.out.println("[server] SMS to " + phone + " (type " + type + "): " + code);
        return Answer.ok("验证码已发送");
    }

    private JsonObject register(Map<String, String> req) {
        String phone = req.get("phoneNum");
        if (!isPhone(phone)) return Answer.err("手机号格式错误");
        if (store.find("users", "phone", phone) != null) return Answer.err("手机号已注册");
        String code = smsCodes.get("1|" + phone);
        if (code == null || !code.equals(req.get("code"))) return Answer.err("验证码错误");
        String invite = req.get("inviteId");
        if (invite != null && !invite.isEmpty() && store.find("users", "uid", invite) == null) {
            return Answer.err("邀请人不存在");
        }
        smsCodes.remove("1|" + phone);
        JsonObject u = store.settings().getAsJsonObject("newUser").deepCopy();
        String uid = store.newId("u");
        u.addProperty("uid", uid);
        u.addProperty("phone", phone);
        u.addProperty("password", "");
        u.addProperty("nickName", "用户" + phone.substring(7));
        u.addProperty("province", req.get("province"));
        u.addProperty("city", req.get("city"));
        u.addProperty("district", req.get("area"));
        u.addProperty("inviteId", invite == null ? "" : invite);
        u.addProperty("invBind", invite == null || invite.isEmpty() ? "0" : "1");
        store.coll("users").add(u);
        JsonObject a = Answer.ok("注册成功");
        a.addProperty("uid", uid);
        return a;
    }

    private JsonObject byPhone(Map<String, String> req) {
        JsonObject u = store.find("users", "phone", req.get("phone"));
        if (u == null) return Answer.err("该手机号未注册");
        JsonObject a = Answer.ok("");
        a.addProperty("wohuiGuid", Store.str(u, "uid"));
        return a;
    }

    /** The user's profile (as UserInfoBean reads it) with the counts taken from the other collections and the inviter's contact as the mentor's. */
    private JsonObject userInfo(Map<String, String> req) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (u == null) return Answer.err("用户不存在");
        JsonObject a = Answer.ok("");
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (!"password".equals(e.getKey())) a.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject inviter = store.find("users", "uid", Store.str(u, "inviteId"));
        if (inviter != null && a.has("mentor")) {
            a.getAsJsonObject("mentor").addProperty("ztWeChat", Store.str(inviter.getAsJsonObject("mentor"), "myWeChat"));
            a.getAsJsonObject("mentor").addProperty("ztPhone", Store.str(inviter.getAsJsonObject("mentor"), "myPhone"));
        }
        String uid = Store.str(u, "uid");
        Map<String, String> unread = new HashMap<>();
        unread.put("uid", uid);
        unread.put("read", "0");
        a.addProperty("msgRead", String.valueOf(store.select("messages", unread, null, null).size()));
        a.addProperty("invNum", String.valueOf(store.select("users", Collections.singletonMap("inviteId", uid), null, null).size()));
        return a;
    }

    private JsonArray listOf(String coll, String field, String value) {
        Map<String, String> match = new HashMap<>();
        if (field != null) match.put(field, value);
        return Store.all(store.select(coll, match, null, null)).getAsJsonArray("dataList");
    }

    private JsonObject appIndex() {
        JsonObject a = Answer.ok("");
        a.add("bannerList", listOf("banners", "place", "index"));
        a.add("categoryList", listOf("menus", null, null));
        a.add("activityList", listOf("activities", "dialog", "0"));
        a.add("activityDialog", listOf("activities", "dialog", "1"));
        a.add("announcementList", listOf("notices", null, null));
        a.add("recommendList", listOf("taoGoods", "recommend", "1"));
        for (Map.Entry<String, JsonElement> e : store.settings().getAsJsonObject("indexIcons").entrySet()) {
            a.add(e.getKey(), e.getValue().deepCopy());
        }
        return a;
    }

    private JsonObject ydIndex(Map<String, String> req) {
        List<JsonObject> goods = store.select("ydGoods", new HashMap<String, String>(), null, null);
        JsonObject a = Store.page(goods, Math.max(1, Table.intOf(req.get("pageNo"), 1)), Math.max(1, Table.intOf(req.get("pageSize"), 10)));
        a.add("bannerList", listOf("banners", "place", "yd"));
        a.add("typeList", listOf("ydTypes", null, null));
        a.add("specialList", listOf("ydGoods", "special", "1"));
        return a;
    }

    /** Ranking types of the PDD tab: "1" today's sales, "5" live hot sales, "6" live reward. */
    private static String rankSort(String type) {
        if ("1".equals(type)) return "1";
        if ("6".equals(type)) return "5";
        return "hot";
    }

    /** PDD lists answer author 0 and the authorisation link until the user has authorised PDD. */
    private JsonObject pddList(Map<String, String> req, String sortType) {
        JsonObject u = store.find("users", "uid", req.get("uid"));
        if (u == null) return Answer.err("请先登录");
        if (!"1".equals(Store.str(u, "pddAuthor"))) {
            JsonObject a = Answer.ok("请先授权拼多多");
            a.addProperty("author", 0);
            a.addProperty("mobile_url", base + "/pdd/auth?uid=" + Store.str(u, "uid"));
            return a;
        }
        List<JsonObject> items = store.select("pddGoods", new HashMap<String, String>(), null, null);
        if ("hot".equals(sortType)) Store.sort(items, "hot", true);
        else Table.sortBy(items, sortType);
        JsonObject a = Store.page(items, Math.max(1, Table.intOf(req.get("pageNo"), 1)), Math.max(1, Table.intOf(req.get("pageSize"), 10)));
        a.addProperty("author", 1);
        String listId = req.get("listId");
        a.addProperty("listId", listId == null || listId.isEmpty() ? "L" + (listSeq++) : listId);
        return a;
    }
}
