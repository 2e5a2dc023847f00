/*
 * Calls the app's OkHttpHelper against MallServer, publishing the server's address through
 * NetClass.SERVER_PROPERTY before each test, and checks paging, login, adding then listing an
 * address, and the page an invite link opens. Every request goes through post, which hands a Got
 * to OkHttpHelper and polls until one of its callbacks marks it done, running the main looper
 * between polls so callbacks posted there can fire. page fetches an HTML page directly over
 * HttpURLConnection. The server is stopped once after the whole class.
 */
package com.lx.whsq.server;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDListBean;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's OkHttpHelper against the replacement server: paging, login, add then list, the invite link's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MallServerTest {

    /** Holds what one request's callback received. */
    abstract static class Got<T> extends BaseCallback<T> {
        /**
         * Set only by onSuccess, so it stays null when the request failed.
         */
        T bean;
        /**
         * Set by onFailure or onError; post rethrows it wrapped in an AssertionError.
         */
        Exception error;
        /**
         * Set by every callback except onResponse, which leaves it untouched, so post keeps
         * polling until onSuccess, onFailure or onError runs.
         */
        boolean done;

        @Override
        public void onFailure(Request request, Exception e) {
            error = e;
            done = true;
        }

        @Override
        public void onResponse(Response response) {
        }

        @Override
        public void onSuccess(Response response, T t) {
            bean = t;
            done = true;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            error = e;
            done = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop(); // the next class starts with the seed data again
    }

    /**
     * Callers pass an anonymous subclass such as new Got<PDDListBean>() { }, whose class signature
     * keeps the type argument.
     */
    private static <T> T post(String url, Map<String, ?> params, Got<T> got) throws InterruptedException {
        OkHttpHelper.getInstance().post(RuntimeEnvironment.getApplication(), url, params, got);
        // Ten-second deadline; after each 10 ms pause the main looper is idled so callbacks posted
        // to it run on this thread.
        long end = System.currentTimeMillis() + 10000;
        while (!got.done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A request with no callback before the deadline fails with its URL in the message.
        assertTrue("no answer from " + url, got.done);
        if (got.error != null) throw new AssertionError(got.error);
        // Can be null if onSuccess delivered null.
        return got.bean;
    }

    /** A web page of the server (the app's address through the server setting): its HTML, or an error on a non-200 answer. */
    public static String page(String url) throws Exception {
        // NetClass.toServer maps the app's URL onto the server's address; a non-200 answer fails
        // with the URL as the message.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(NetClass.toServer(url)).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token; an empty body makes next() throw.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void inviteLinkOpensTheRegistrationPage() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "u1");
        // Got<String> keeps the answer as raw JSON, from which the url field is read.
        String json = post(APIUrls.ForInvite, map, new Got<String>() { });
        String url = JsonParser.parseString(json).getAsJsonObject().get("url").getAsString();
        assertTrue(page(url).contains("<title>注册</title>"));
    }

    @Test
    public void listIsPagedByPageNo() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        PDDListBean first = post(APIUrls.ForJingXuanList, map, new Got<PDDListBean>() { });
        // The same map is reused with only pageNo changed, so both requests ask for pages of 10.
        map.put("pageNo", "2");
        PDDListBean second = post(APIUrls.ForJingXuanList, map, new Got<PDDListBean>() { });
        // The data gives two pages: page 1 is full at 10 goods, and page 2 is non-empty and starts
        // with a different goods id.
        assertEquals(2, first.getTotalPage());
        assertEquals(10, first.getDataList().size());
        assertTrue(second.getDataList().size() > 0);
        assertTrue(!first.getDataList().get(0).getGoodsId().equals(second.getDataList().get(0).getGoodsId()));
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", "13800000002");
        map.put("password", "wrong");
        CommonBean refused = post(NetClass.BASE_URL_API + "userLogin", map, new Got<CommonBean>() { });
        // The wrong password gets result "1"; 654321 gets "0" and the uid u2 for that phone
        // number.
        assertEquals("1", refused.getResult());
        map.put("password", "654321");
        CommonBean accepted = post(NetClass.BASE_URL_API + "userLogin", map, new Got<CommonBean>() { });
        assertEquals("0", accepted.getResult());
        assertEquals("u2", accepted.getUid());
    }

    @Test
    public void addedAddressShowsInTheList() throws Exception {
        Map<String, Object> add = new HashMap<>();
        add.put("uid", "u3");
        add.put("name", "王五");
        add.put("phone", "13811112222");
        add.put("province", "浙江省");
        add.put("city", "杭州市");
        add.put("district", "上城区");
        add.put("detail", "河坊街 1 号");
        ResultBean added = post(APIUrls.ForAddressAdd, add, new Got<ResultBean>() { });
        assertEquals("0", added.result);
        Map<String, Object> list = new HashMap<>();
        list.put("uid", "u3");
        // The list is read as raw JSON until the app's AddressListBean is in the tree.
        String json = post(APIUrls.ForAddressList, list, new Got<String>() { });
        JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
        assertNotNull(answer.get("dataList"));
        // The new address must appear in the dataList returned for the same uid, u3, it was added
        // under.
        assertTrue(answer.get("dataList").toString().contains("河坊街 1 号"));
    }
}
