/*
 * Drives three category-list activities and the JD search screen under Robolectric against
 * MallServer, whose address every test reads from the NetClass.SERVER_PROPERTY system property.
 * The class hooks start the server once and publish its address, log in as u9 before each test,
 * and drain after each one. held places a relay between the app and the server for the calls made
 * inside one action, so a test can hold back one answer while later calls go straight through.
 * lateLoadMoreAfterSort uses it to check that a stale page does not overwrite a sort's goods; the
 * other tests cover a failed first load and the search history.
 */
package com.lx.whsq.newfenlei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.server.MallServer;
import com.lx.whsq.utils.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.lx.whsq.newfenlei.OldChannelScreensTest.await;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.count;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.pullUp;
import static org.junit.Assert.assertEquals;

/** The old channels' category lists (京东, 聚划算, 跨境) and the JD search: late answers, failures, history. */
@RunWith(RobolectricTestRunner.class)
public class OldShopChannelsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Before
    public void login() {
        UserUtils.setLogged("u9");
    }

    @After
    public void drain() throws Exception {
        new OldChannelScreensTest().drain();
    }

    /** Sends what the action asks through a relay that passes the answer on only once the gate opens. */
    static HttpServer held(CountDownLatch gate, Runnable action) throws Exception {
        // The real address is read first so the relay can forward to it and the property can be
        // restored after the action.
        final String server = System.getProperty(NetClass.SERVER_PROPERTY);
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // property is pointed at the relay.
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/", ex -> {
            try {
                // Each request waits here on the relay's thread until the test counts the gate
                // down; after 10 seconds await returns false and the request is forwarded anyway,
                // so a gate that is never opened still lets the test finish.
                gate.await(10, TimeUnit.SECONDS);
                HttpURLConnection c = (HttpURLConnection) new URL(server + ex.getRequestURI()).openConnection();
                // setDoOutput makes the forwarded call a POST carrying the same body and
                // Content-Type as the app's request.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
                try (InputStream in = ex.getRequestBody(); OutputStream out = c.getOutputStream()) {
                    out.write(okio.Okio.buffer(okio.Okio.source(in)).readByteArray());
                }
                byte[] body;
                try (InputStream in = c.getInputStream()) {
                    body = okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
                }
                // An empty body gives length 0, which HttpServer sends as a chunked answer that
                // ends when the exchange is closed.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } catch (InterruptedException e) {
                // A length of -1 sends the 500 with no body.
                ex.sendResponseHeaders(500, -1);
            }
            ex.close();
        });
        relay.start();
        // Only calls started by the action while this property points at the relay go through it;
        // the finally restores the real address even if the action throws, so later calls such as
        // the sort's go straight to the server.
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:" + relay.getAddress().getPort());
        try {
            action.run();
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
        // The caller gets the running relay and must stop it.
        return relay;
    }

    /** A load-more still on its way when a sort is tapped: its late (empty) page does not replace the new sort's goods. */
    private static void lateLoadMoreAfterSort(Class<? extends Activity> cls, int goodsCount) throws Exception {
        // Loads the 全部 list with an empty NameID; goodsCount is the number of goods each activity
        // shows once that first page is in, for example 4 for the JD list.
        Intent in = new Intent().putExtra("titleName", "全部").putExtra("NameID", "");
        final Activity a = Robolectric.buildActivity(cls, in).setup().get();
        final RecyclerView goods = a.findViewById(R.id.recyclerView);
        await(() -> count(goods) == goodsCount);
        CountDownLatch gate = new CountDownLatch(1);
        // Pulling up starts a load-more whose call goes through the relay and is held at the gate.
        HttpServer relay = held(gate, () -> pullUp(a.findViewById(R.id.smartRefreshLayout)));
        try {
            a.findViewById(R.id.PaiXu3).performClick();
            final okhttp3.Dispatcher d = OkHttpHelper.getInstance().getClient().dispatcher();
            // The one running call is the held load-more; the list showing goodsCount items again
            // means the sort's page 1 has replaced the old list.
            await(() -> d.runningCallsCount() == 1 && count(goods) == goodsCount);   // the sort's page 1 is shown
            gate.countDown();
            // Draining lets the released load-more answer arrive and be handled before the count
            // is checked again.
            new OldShopChannelsTest().drain();
            assertEquals(goodsCount, count(goods));
        } finally {
            // A second countDown does nothing if the gate is already open, and if the test failed
            // earlier it frees the relay thread instead of leaving it waiting out 10 seconds;
            // stop(0) closes the relay with no delay.
            gate.countDown();
            relay.stop(0);
        }
    }

    @Test
    public void jdCategoryLateLoadMoreAfterSortIsDropped() throws Exception {
        lateLoadMoreAfterSort(JingDongTaoKeFenLeiShopActivity.class, 4);
    }

    @Test
    public void juHuaSuanCategoryLateLoadMoreAfterSortIsDropped() throws Exception {
        lateLoadMoreAfterSort(JuHuaSuanTaoKeFenLeiShopActivity.class, 2);
    }

    @Test
    public void kuaJingCategoryLateLoadMoreAfterSortIsDropped() throws Exception {
        lateLoadMoreAfterSort(KuaJingTaoKeFenLeiShopActivity.class, 1);
    }

    /** A first request that failed shows the no-data view; the next sort's goods show the list again. */
    @Test
    public void kuaJingCategoryShowsGoodsAgainAfterAFailure() throws Exception {
        Intent in = new Intent().putExtra("titleName", "全部").putExtra("NameID", "");
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");   // nothing listens there
        final KuaJingTaoKeFenLeiShopActivity a;
        try {
            a = Robolectric.buildActivity(KuaJingTaoKeFenLeiShopActivity.class, in).setup().get();
            // Draining inside the try lets the first load fail against the bad address before the
            // real one is restored for the sort.
            drain();
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.CuiNoData).getVisibility());
        a.findViewById(R.id.PaiXu3).performClick();
        final RecyclerView goods = a.findViewById(R.id.recyclerView);
        // The sort's reload uses the real server, so goods arriving shows the list has recovered
        // from the failure.
        await(() -> count(goods) > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.smartRefreshLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.CuiNoData).getVisibility());
    }

    /** History cleared, then a new search: only the new word is kept, the cleared ones don't come back. */
    @Test
    public void jdSearchHistoryClearedStaysCleared() throws Exception {
        // Seeds one history word under the SEARCH key before the screen is built, so the screen
        // starts with it.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "SEARCH", "手机");
        JingDongSouSou1Activity a = Robolectric.buildActivity(JingDongSouSou1Activity.class).setup().get();
        a.findViewById(R.id.del).performClick();
        ((TextView) a.findViewById(R.id.edText)).setText("耳机");
        a.findViewById(R.id.okID).performClick();
        // The stored value must be exactly the new word; a cleared word left in the history would
        // make the string differ.
        assertEquals("耳机", SharedPreferencesUtil.getData(a, "SEARCH", ""));
    }
}
