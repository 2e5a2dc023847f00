package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Endpoints of the account: settings, bank cards, income, messages, gifts. */
final class AccountRules extends AreaRules {

    AccountRules(Store store, String base) {
        super(store, base);
    }

    /** This area's generic endpoints (see Table). */
    static void routes(Map<String, Table> routes) {
        routes.put("messageaList", new Table("messages", "list", "uid"));
        routes.put("feedback", new Table("feedbacks", "add", "uid", "reason", "desc"));
    }

    @Override
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            case "forgetPassword":
                return forgetPassword(req);
            case "editPhone":
                return editPhone(req);
            case "editPassword":
                return editPassword(req);
            case "updateInfo":
                return updateInfo(req);
            case "ForUpdateRealName":
                return realName(req);
            case "wohuiLogout":
                return cancelAccount(req);
            case "untiedThirdParty":
                return untie(req);
            case "ForTaoRelationIdUnbind":
                return taoUnbind(req);
            case "ForSetContact":
                return setContact(req);
            case "ForInvite":
                return invite(req);
            case "ForUserBankList":
                return bankList(req);
            case "ForUserBankAdd":
                return bankAdd(req);
            case "ForUserBankDelete":
                return bankDelete(req);
            case "ForWithdrawalsAdd":
                return withdraw(req);
            case "ForCardIncomeList":
                return incomeList(req);
            case "ForRegCardList":
                return regCardList(req);
            case "customerList":
                return customerList(req);
            case "collectionShopList":
                return collectList(req);
            case "TravelList":
                return travelList(req);
            case "ForGiftList":
                return giftList(req);
            case "ForGiftGoGet":
                return giftGoGet(req);
            case "ForGiftApply":
                return giftApply(req);
            case "ForGiftSureSign":
                return giftSign(req);
            case "wohuiPay":
                return giftPay(req);
            case "newbindRelation":
                return bindInviter(req);
            case "thirdLogin":
                return thirdLogin(req);
            case "addUserInfo":
                return thirdRegister(req);
            case "bindThirdParty":
                return bindThird(req);
            case "ForCountryId":
                return countryId(req);
            default:
                return null;
        }
    }

    private JsonObject user(Map<String, String> req) {
        return store.find("users", "uid", req.get("uid"));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Binds the inviter (found by GetUInfoByPhone) once to a user who has none; not to oneself. */
    private JsonObject bindInviter(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (store.find("users", "uid", req.get("inviteId")) == null) return Answer.err("邀请人不存在");
        if (req.get("inviteId").equals(Store.str(u, "uid"))) return Answer.err("不能绑定自己");
        if ("1".equals(Store.str(u, "invBind"))) return Answer.err("已绑定邀请人");
        u.addProperty("inviteId", req.get("inviteId"));
        u.addProperty("invBind", "1");
        return Answer.ok("绑定成功");
    }

    /** The SMS code of the purpose must match the last one "sent" to the phone. */
    private static boolean codeOk(String type, String phone, String code) {
        String sent = MallServer.lastSmsCode(type, phone);
        return sent != null && sent.equals(code);
    }

    /** Sets a (new) login password after an SMS code of type "2"; registering sets none. */
    private JsonObject forgetPassword(Map<String, String> req) {
        JsonObject u = store.find("users", "phone", req.get("phoneNum"));
        if (u == null) return Answer.err("该手机号未注册");
        if (!codeOk("2", req.get("phoneNum"), req.get("code"))) return Answer.err("验证码错误");
        if (empty(req.get("password"))) return Answer.err("请输入新密码");
        u.addProperty("password", req.get("password"));
        return Answer.ok("密码已重置，请登录");
    }

    /** Moves the account to a new phone number after an SMS code of type "3" sent to it. */
    private JsonObject editPhone(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        String phone = req.get("phoneNum");
        if (store.find("users", "phone", phone) != null) return Answer.err("手机号已注册");
        if (!codeOk("3", phone, req.get("code"))) return Answer.err("验证码错误");
        u.addProperty("phone", phone);
        return Answer.ok("手机号已更换");
    }

    private JsonObject editPassword(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (!Store.str(u, "password").equals(req.get("oldPassword"))) return Answer.err("原密码错误");
        if (empty(req.get("newPassword"))) return Answer.err("请输入新密码");
        u.addProperty("password", req.get("newPassword"));
        return Answer.ok("密码修改成功");
    }

    /** Changes the fields sent (nickName, userIcon). */
    private JsonObject updateInfo(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        boolean any = false;
        for (String f : new String[] {"nickName", "userIcon"}) {
            if (!empty(req.get(f))) {
                u.addProperty(f, req.get(f));
                any = true;
            }
        }
        return any ? Answer.ok("修改成功") : Answer.err("没有要修改的内容");
    }

    private JsonObject realName(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (empty(req.get("name"))) return Answer.err("请输入真实姓名");
        u.addProperty("realName", req.get("name"));
        return Answer.ok("修改成功");
    }

    /** Deletes the account when the login password is right. */
    private JsonObject cancelAccount(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (!Store.str(u, "password").equals(req.get("LoginPwd"))) return Answer.err("密码错误");
        store.coll("users").remove(u);
        return Answer.ok("账号已注销");
    }

    /** The thirdBind flag of a login type: "1" WeChat, "2" QQ, "4" national network identity (the flag is "1" while bound). */
    private static String thirdField(String loginType) {
        return "1".equals(loginType) ? "wechat" : "2".equals(loginType) ? "qq" : "4".equals(loginType) ? "countryId" : null;
    }

    /** The user bound to the third-party account (flag "1" and the same third-party uid), or null. */
    private JsonObject thirdUser(String field, String thirdUid) {
        for (JsonElement e : store.coll("users")) {
            JsonObject tb = e.getAsJsonObject().getAsJsonObject("thirdBind");
            if (tb != null && "1".equals(Store.str(tb, field)) && thirdUid.equals(Store.str(tb, field + "Uid"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static void bindTo(JsonObject u, String field, String thirdUid) {
        if (!u.has("thirdBind")) u.add("thirdBind", new JsonObject());
        u.getAsJsonObject("thirdBind").addProperty(field, "1");
        u.getAsJsonObject("thirdBind").addProperty(field + "Uid", thirdUid);
    }

    /** isBind "1" with the uid when the third-party account is bound to a user, else "0" (the app asks for a phone). */
    private JsonObject thirdLogin(Map<String, String> req) {
        String field = thirdField(req.get("type"));
        if (field == null) return Answer.err("登录类型错误");
        if (empty(req.get("thirdUid"))) return Answer.err("授权失败，请重试");
        JsonObject u = thirdUser(field, req.get("thirdUid"));
        JsonObject a = Answer.ok(u == null ? "请绑定手机号" : "登录成功");
        a.addProperty("isBind", u == null ? "0" : "1");
        a.addProperty("uid", u == null ? "" : Store.str(u, "uid"));
        return a;
    }

    /** Binds the third-party account to the phone after an SMS code of type "0": the phone's user, or a new one. */
    private JsonObject thirdRegister(Map<String, String> req) {
        String field = thirdField(req.get("type"));
        String phone = req.get("phoneNum");
        if (field == null || empty(req.get("thirdUid"))) return Answer.err("授权失败，请重试");
        if (!codeOk("0", phone, req.get("code"))) return Answer.err("验证码错误");
        if (thirdUser(field, req.get("thirdUid")) != null) return Answer.err("该账号已绑定其他手机号");
        JsonObject u = store.find("users", "phone", phone);
        if (u == null) {
            u = store.settings().getAsJsonObject("newUser").deepCopy();
            u.addProperty("uid", store.newId("u"));
            u.addProperty("phone", phone);
            u.addProperty("password", "");
            u.addProperty("nickName", empty(req.get("nickName")) ? "用户" + phone.substring(7) : req.get("nickName"));
            if (!empty(req.get("userIcon"))) u.addProperty("userIcon", req.get("userIcon"));
            u.addProperty("province", req.get("province"));
            u.addProperty("city", req.get("city"));
            u.addProperty("district", req.get("area"));
            u.addProperty("inviteId", "");
            u.addProperty("invBind", "0");
            store.coll("users").add(u);
        }
        bindTo(u, field, req.get("thirdUid"));
        JsonObject a = Answer.ok("绑定成功");
        a.addProperty("uid", Store.str(u, "uid"));
        return a;
    }

    /** Binds WeChat (type "0") or QQ ("2") to the logged-in user; one third-party account binds one user. */
    private JsonObject bindThird(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        String field = "0".equals(req.get("type")) ? "wechat" : "2".equals(req.get("type")) ? "qq" : null;
        if (field == null) return Answer.err("类型错误");
        if (empty(req.get("openId"))) return Answer.err("授权失败，请重试");
        JsonObject other = thirdUser(field, req.get("openId"));
        if (other != null && other != u) return Answer.err("该账号已绑定其他用户");
        bindTo(u, field, req.get("openId"));
        return Answer.ok("绑定成功");
    }

    /** The national network identity's person id for the authorisation data (the same data gives the same id). */
    private JsonObject countryId(Map<String, String> req) {
        if (empty(req.get("idCardAuthData"))) return Answer.err("身份认证失败");
        JsonObject a = Answer.ok("");
        a.addProperty("pid", "C" + Integer.toHexString(req.get("idCardAuthData").hashCode() & 0x7fffffff));
        return a;
    }

    /** Type "0" WeChat, "2" QQ. */
    private JsonObject untie(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        String field = "0".equals(req.get("type")) ? "wechat" : "2".equals(req.get("type")) ? "qq" : null;
        if (field == null) return Answer.err("类型错误");
        u.getAsJsonObject("thirdBind").addProperty(field, "0");
        return Answer.ok("解绑成功");
    }

    private JsonObject taoUnbind(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        u.getAsJsonObject("thirdBind").addProperty("taoRelationId", "");
        return Answer.ok("解绑成功");
    }

    /** My own contact, shown to the members I invited as their mentor's. */
    private JsonObject setContact(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        if (empty(req.get("wechat")) && empty(req.get("usephone"))) return Answer.err("请填写联系方式");
        u.getAsJsonObject("mentor").addProperty("myWeChat", req.get("wechat") == null ? "" : req.get("wechat"));
        u.getAsJsonObject("mentor").addProperty("myPhone", req.get("usephone") == null ? "" : req.get("usephone"));
        return Answer.ok("设置成功");
    }

    /** Invitation link with the user's id, and the link's QR code (a base64 PNG). */
    private JsonObject invite(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject a = Answer.ok("");
        String url = base + "/page/register?inviteId=" + Store.str(u, "uid");
        a.addProperty("url", url);
        a.addProperty("image", "data:image/png;base64," + qrCode(url));
        return a;
    }

    /** The QR code of the text as a black-and-white PNG, base64. */
    private static String qrCode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bank cards as BankListbean reads them. */
    private static JsonObject card(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("UB_GUID", Store.str(c, "id"));
        o.addProperty("UB_BankName", Store.str(c, "bankName"));
        o.addProperty("UB_BankCode", Store.str(c, "bankCode"));
        o.addProperty("UB_Number", Store.str(c, "cardNo"));
        o.addProperty("Number", Store.str(c, "cardNo"));
        o.addProperty("UB_UserName", Store.str(c, "name"));
        o.addProperty("UB_Address", Store.str(c, "address"));
        o.addProperty("UB_CardGUID", Store.str(c, "uid"));
        return o;
    }

    private JsonObject bankList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.select("bankCards", map("uid", req.get("uid")), null, null)) list.add(card(c));
        JsonObject a = Answer.ok("");
        a.add("dataList", list);
        return a;
    }

    private JsonObject bankAdd(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        String no = req.get("banknumber");
        if (empty(req.get("bankname")) || empty(req.get("username")) || empty(no)) return Answer.err("请填写完整的银行卡信息");
        if (!no.matches("\\d{12,19}")) return Answer.err("银行卡号格式错误");
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId("b"));
        c.addProperty("uid", req.get("uid"));
        c.addProperty("bankName", req.get("bankname"));
        c.addProperty("bankCode", req.get("bankcode") == null ? "" : req.get("bankcode"));
        c.addProperty("cardNo", no);
        c.addProperty("name", req.get("username"));
        c.addProperty("address", req.get("address") == null ? "" : req.get("address"));
        store.coll("bankCards").add(c);
        return Answer.ok("添加成功");
    }

    private JsonObject bankDelete(Map<String, String> req) {
        JsonObject c = store.find("bankCards", "id", req.get("bankguid"));
        if (c == null) return Answer.err("银行卡不存在");
        store.coll("bankCards").remove(c);
        return Answer.ok("删除成功");
    }

    /** Takes the money off the balance at once and records the withdrawal as awaiting review. */
    private JsonObject withdraw(Map<String, String> req) {
        JsonObject u = user(req);
        if (u == null) return Answer.err("请先登录");
        JsonObject c = store.find("bankCards", "id", req.get("bankguid"));
        if (c == null || !Store.str(c, "uid").equals(req.get("uid"))) return Answer.err("请选择银行卡");
        BigDecimal money;
        try {
            money = new BigDecimal(req.get("money"));
        } catch (RuntimeException e) {
            return Answer.err("提现金额错误");
        }
        if (money.compareTo(new BigDecimal("100")) < 0) return Answer.err("提现金额不能小于100");
        JsonObject bonus = u.getAsJsonObject("bonus");
        BigDecimal balance = new BigDecimal(Store.str(bonus, "balance"));
        if (money.compareTo(balance) > 0) return Answer.err("可提现金额不足");
        bonus.addProperty("balance", balance.subtract(money).setScale(2).toPlainString());
        JsonObject w = new JsonObject();
        w.addProperty("id", store.newId("w"));
        w.addProperty("uid", req.get("uid"));
        w.addProperty("bankguid", req.get("bankguid"));
        w.addProperty("money", money.setScale(2).toPlainString());
        w.addProperty("status", "0");
        store.coll("withdrawals").add(w);
        return Answer.ok("提现申请已提交");
    }

    private static Map<String, String> map(String k, String v) {
        Map<String, String> m = new HashMap<>();
        m.put(k, v == null ? "" : v);
        return m;
    }

    private static int pageNo(Map<String, String> req) {
        return Math.max(1, Table.intOf(req.get("pageNo"), 1));
    }

    /** The day of a date or time written y-M-d (months and days with or without a leading zero). */
    private static LocalDate day(String s) {
        return LocalDate.parse(s.trim().split(" ")[0], DateTimeFormatter.ofPattern("y-M-d"));
    }

    /** Income rows filtered by order number, a date range (days of CI_Time, as dates) and the remark. */
    private JsonObject incomeList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.select("incomes", map("uid", req.get("uid")), null, null)) {
            LocalDate day = day(Store.str(o, "CI_Time"));
            if (!empty(req.get("orderno")) && !Store.str(o, "CI_OrderNO").contains(req.get("orderno"))) continue;
            if (!empty(req.get("datebegin")) && day.isBefore(day(req.get("datebegin")))) continue;
            if (!empty(req.get("dateend")) && day.isAfter(day(req.get("dateend")))) continue;
            if (!empty(req.get("remark")) && !Store.str(o, "CI_Remark").contains(req.get("remark"))) continue;
            out.add(o);
        }
        return Store.page(out, pageNo(req), 10);
    }

    /** The members the user registered, filtered by card number, real name and phone. */
    private JsonObject regCardList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.select("regCards", map("uid", req.get("uid")), null, null)) {
            if (!empty(req.get("number")) && !Store.str(o, "C_Number").contains(req.get("number"))) continue;
            if (!empty(req.get("realname")) && !Store.str(o, "C_RealName").contains(req.get("realname"))) continue;
            if (!empty(req.get("phone")) && !Store.str(o, "C_Phone").contains(req.get("phone"))) continue;
            out.add(o);
        }
        return Store.page(out, pageNo(req), 10);
    }

    /** Questions whose title or answer holds the keyword (all of them for an empty keyword). */
    private JsonObject customerList(Map<String, String> req) {
        String k = req.get("keyword") == null ? "" : req.get("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.coll("faqs")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.str(o, "title").contains(k) || Store.str(o, "content").contains(k)) out.add(o);
        }
        return Store.all(out);
    }

    /** Collected factory stores, as {shopId, shopName, shopLogo, score}. */
    private JsonObject collectList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.select("collects", map("uid", req.get("uid")), null, null)) {
            JsonObject f = store.find("factories", "id", Store.str(c, "factoryId"));
            if (f == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("shopId", Store.str(f, "id"));
            o.addProperty("shopName", Store.str(f, "name"));
            o.addProperty("shopLogo", Store.str(f, "logo"));
            o.addProperty("score", Store.str(f, "score"));
            out.add(o);
        }
        return Store.page(out, pageNo(req), 10);
    }

    /** Travel vouchers, with how many the user got in all. */
    private JsonObject travelList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        List<JsonObject> all = store.select("travels", map("uid", req.get("uid")), null, null);
        JsonObject a = Store.page(all, pageNo(req), 10);
        a.addProperty("totalCount", String.valueOf(all.size()));
        return a;
    }

    private JsonObject giftList(Map<String, String> req) {
        if (user(req) == null) return Answer.err("请先登录");
        return Store.page(store.select("gifts", map("uid", req.get("uid")), null, null), pageNo(req), 10);
    }

    /**
     * Gift statuses: "20" to claim, "25" to pay, "30" to send, "40" sent, "50" done. Claiming fills
     * the address; a gift with a fee then waits for payment.
     */
    private JsonObject giftGoGet(Map<String, String> req) {
        JsonObject g = store.find("gifts", "G_GUID", req.get("GiftGUID"));
        if (g == null) return Answer.err("赠品不存在");
        if (!"20".equals(Store.str(g, "G_Status"))) return Answer.err("该赠品不能领取");
        for (String f : new String[] {"RealName", "Phone", "Province", "City", "District", "Address"}) {
            if (empty(req.get(f))) return Answer.err("请填写完整的收货信息");
            g.addProperty("G_" + f, req.get(f));
        }
        g.addProperty("G_Remark", req.get("Remark") == null ? "" : req.get("Remark"));
        g.addProperty("G_GoGetTime", java.time.LocalDate.now().toString());
        g.addProperty("G_Status", Store.num(g, "G_Money") > 0 ? "25" : "30");
        return Answer.ok("领取成功");
    }

    /** The order of a gift's fee; paying it goes through the pay screen. */
    private JsonObject giftApply(Map<String, String> req) {
        JsonObject g = store.find("gifts", "G_GUID", req.get("gguid"));
        if (g == null || !Store.str(g, "uid").equals(req.get("uid"))) return Answer.err("赠品不存在");
        if (!"25".equals(Store.str(g, "G_Status"))) return Answer.err("该赠品无需付款");
        JsonObject a = Answer.ok("");
        a.addProperty("orderno", "G" + Store.str(g, "G_GUID"));
        a.addProperty("money", Store.str(g, "G_Money"));
        return a;
    }

    /**
     * Pays a gift's fee order ("G" + G_GUID) from the user's own balance, as wohuiPay does for the
     * cloud-store orders (type "3" bonus.xfq, "4" bpq); other orders are left to the cloud store.
     */
    private JsonObject giftPay(Map<String, String> req) {
        String orderId = req.get("orderId");
        if (orderId == null || !orderId.startsWith("G")) return null;
        JsonObject g = store.find("gifts", "G_GUID", orderId.substring(1));
        if (g == null) return Answer.err("订单不存在");
        if (!"25".equals(Store.str(g, "G_Status"))) return Answer.err("该赠品无需付款");
        JsonObject u = store.find("users", "uid", Store.str(g, "uid"));
        String pwd = Store.str(u, "payPwd").isEmpty() ? Store.str(u, "password") : Store.str(u, "payPwd");
        if (pwd.isEmpty() || !pwd.equals(req.get("payPwd"))) return Answer.err("支付密码错误");
        JsonObject holder = "3".equals(req.get("type")) ? u.getAsJsonObject("bonus") : "4".equals(req.get("type")) ? u : null;
        if (holder == null) return Answer.err("支付方式不正确");
        String field = holder == u ? "bpq" : "xfq";
        BigDecimal left = new BigDecimal(Store.str(holder, field)).subtract(new BigDecimal(Store.str(g, "G_Money")));
        if (left.signum() < 0) return Answer.err("余额不足");
        holder.addProperty(field, left.setScale(2).toPlainString());
        g.addProperty("G_Status", "30");
        return Answer.ok("支付成功");
    }

    private JsonObject giftSign(Map<String, String> req) {
        JsonObject g = store.find("gifts", "G_GUID", req.get("GiftGUID"));
        if (g == null) return Answer.err("赠品不存在");
        if (!"40".equals(Store.str(g, "G_Status"))) return Answer.err("该赠品还未发货");
        g.addProperty("G_Status", "50");
        g.addProperty("G_OverTime", java.time.LocalDate.now().toString());
        return Answer.ok("已确认收货");
    }
}
