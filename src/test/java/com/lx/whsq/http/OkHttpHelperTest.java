/*
 * Tests OkHttpHelper.post with a SpotsCallBack against a JDK HttpServer started for each test on a
 * free local port, whose address is placed in NetClass.SERVER_PROPERTY. The server's single
 * handler records each request's path and body, then picks the reply from the path's ending: "err"
 * gives status 500, "bad" gives a body that is not JSON, "cut" gives a body shorter than its
 * declared length, and anything else gives a small JSON object. post() then turns whichever
 * callback fires into a string for the asserts.
 */
package com.lx.whsq.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lx.whsq.edmk.common.NetClass;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * OkHttpHelper + SpotsCallBack against a local server: a JSON reply reaches onSuccess as a bean on
 * the main thread; an HTTP error, a body that is not JSON, a body cut short and a missing server
 * reach onError.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

    private HttpServer server;
    private String received;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the chosen port is read back when the address
        // property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            // Only the last request is kept, so the assert on received must follow its own post
            // directly.
            received = path + " " + body.toString("UTF-8");
            byte[] out = (path.endsWith("bad") ? "<html>" : "{\"result\":\"0\",\"resultNote\":\"ok\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // For "cut", the declared length is 10 bytes more than is written: the 32-byte JSON is
            // announced as 42 bytes. The connection then ends before the client has read the whole
            // body.
            exchange.sendResponseHeaders(path.endsWith("err") ? 500 : 200, out.length + (path.endsWith("cut") ? 10 : 0));
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // The property is cleared so that no later test class inherits this test's port.
        server.stop(0);
        System.clearProperty(NetClass.SERVER_PROPERTY);
    }

    /** Posts and runs the main looper until a callback arrives; returns "success:..." or "error:..." */
    private String post(String url) throws InterruptedException {
        final String[] outcome = {null};
        Map<String, String> params = new HashMap<>();
        params.put("uid", "7");
        OkHttpHelper.getInstance().post(RuntimeEnvironment.getApplication(), url, params,
                new SpotsCallBack<ResultBean>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        // Both callbacks assert that they run on the main looper, so a callback
                        // that arrives on the network thread fails the test.
                        assertTrue(Looper.myLooper() == Looper.getMainLooper());
                        outcome[0] = "success:" + bean.result + "/" + bean.getResultNote();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        assertTrue(Looper.myLooper() == Looper.getMainLooper());
                        assertNotNull(e);
                        outcome[0] = "error:" + code;
                    }
                });
        // The loop polls for up to 200 rounds of 25 ms, about 5 s, and runs the main looper each
        // time. If no callback arrives, it returns null, and the caller's assertEquals fails.
        for (int i = 0; i < 200 && outcome[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }

    @Test
    public void deliversBeanOrError() throws Exception {
        assertEquals("success:0/ok", post(NetClass.BASE_URL_API + "ForUserInfo"));
        assertEquals("/wohuisq/api/ForUserInfo {\"uid\":\"7\"}", received);
        // A path ending in "bad" gets status 200 with the body "<html>", so the parse fails and
        // onError gets code 200.
        assertEquals("error:500", post(NetClass.BASE_URL_API + "err"));
        assertEquals("error:200", post(NetClass.BASE_URL_API + "bad"));
        // Once the server is stopped, nothing listens on the port, so the connection fails before
        // any status arrives and the code is -1.
        server.stop(0);
        assertEquals("error:-1", post(NetClass.BASE_URL_API + "ForUserInfo"));
    }

    /** The connection breaks while the body is read: the caller hears of it, the dialog closes. */
    @Test
    public void bodyCutShortReachesOnError() throws Exception {
        assertEquals("error:-1", post(NetClass.BASE_URL_API + "cut"));
    }
}
