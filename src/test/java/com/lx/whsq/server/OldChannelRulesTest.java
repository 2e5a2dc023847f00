/*
 * Checks MallServer's voucher and shop-list rules over plain HttpURLConnection, without
 * Robolectric or the app's client. start keeps the server's base address for the class, and ask
 * posts a JSON body to base + "/api/" + endpoint and returns the answer as a JSON object.
 */
package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

/** The rules the nearby-merchant screens rest on: which vouchers are on sale, and which shops are near. */
public class OldChannelRulesTest {
    /**
     * Set once in start; ask needs it to build every URL.
     */
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        base = MallServer.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    private static JsonObject ask(String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        // setDoOutput makes this a POST; the JSON goes out as UTF-8 bytes.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // Reads the whole answer as one token; a reply that is not a JSON object makes
            // getAsJsonObject throw.
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void onlyVouchersOnSaleCanBeBought() throws Exception {
        // v13 is refused as outside its sale time and v1 as not found, while v21 is sold with
        // result "0" and amount "9.00".
        assertEquals("优惠券不在抢购时间内", ask("grabVoucher", "{\"uid\":\"u9\",\"voucherId\":\"v13\"}").get("resultNote").getAsString());
        // a member's own voucher of the live generation belongs to no shop
        assertEquals("优惠券不存在", ask("grabVoucher", "{\"uid\":\"u9\",\"voucherId\":\"v1\"}").get("resultNote").getAsString());
        JsonObject bought = ask("grabVoucher", "{\"uid\":\"u9\",\"voucherId\":\"v21\"}");
        assertEquals("0", bought.get("result").getAsString());
        assertEquals("9.00", bought.get("amount").getAsString());
    }

    @Test
    public void nearestShopComesFirstInTheAskedCityAndIndustry() throws Exception {
        // a position next to 街角超市 (s2)
        JsonArray near = ask("businessShopList", "{\"city\":\"杭州市\",\"lat\":\"30.2861\",\"lon\":\"120.1559\",\"sortType\":\"1\",\"pageNo\":\"1\"}").getAsJsonArray("dataList");
        // Asking by position with sortType 1 returns both 杭州市 shops with s2, the nearest, first;
        // 宁波市 returns none.
        assertEquals(2, near.size());
        assertEquals("s2", near.get(0).getAsJsonObject().get("shopId").getAsString());
        assertEquals(0, ask("businessShopList", "{\"city\":\"宁波市\",\"pageNo\":\"1\"}").getAsJsonArray("dataList").size());
        // The city is given as 杭州 without 市 and still matches; categoryId i1 narrows the list to
        // one entry, whose voucherId is v11.
        JsonArray food = ask("businessShopList", "{\"city\":\"杭州\",\"categoryId\":\"i1\",\"pageNo\":\"1\"}").getAsJsonArray("dataList");
        assertEquals(1, food.size());
        assertEquals("v11", food.get(0).getAsJsonObject().get("voucherId").getAsString());
    }
}
