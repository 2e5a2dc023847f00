/*
 * Opens the old channel pages, category lists and boutique clothing screen for user u9 against the
 * test server. Each screen is started as the old home started it, and the tests check goods,
 * sorting, paging and the screens started from rows. Static helpers are shared with other test
 * classes: await polls a condition while running the main looper, and row lays a list out so a
 * position has a view. pullUp fakes a load-more gesture, and ask posts straight to the server.
 * After each test, drain waits for HTTP calls still running and runs the looper again so late
 * answers reach the screens that asked.
 */
package com.lx.whsq.newfenlei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.CuiSan1Activity;
import com.lx.whsq.cuiactivity.CuiSanPinDDActivity;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuiactivity.TaoKeFenLeiShopActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.home1.FenLeiActivity;
import com.lx.whsq.home1.JingPinFuZhuangActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old channel pages and category lists, started as the old home started them, against the live goods. */
@RunWith(RobolectricTestRunner.class)
public class OldChannelScreensTest {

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
        // Every screen here asks as user u9.
        UserUtils.setLogged("u9");
    }

    /** Answers still on their way are delivered to this test's screens, not to the next test's. */
    @After
    public void drain() throws Exception {
        // The app's shared OkHttp client, whose dispatcher counts calls still in flight.
        final okhttp3.Dispatcher d = OkHttpHelper.getInstance().getClient().dispatcher();
        await(() -> d.runningCallsCount() == 0);
        // Once no call runs, one more idle delivers callbacks already posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(Callable<Boolean> cond) throws Exception {
        // The condition gets ten seconds in all.
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs all due main-thread work, so answers posted by network threads reach the
        // screens, then sleeps 20 ms to let those threads progress.
        while (!cond.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks the condition a last time, so a timeout fails with "timed out" instead of passing
        // unnoticed.
        assertTrue("timed out", cond.call());
    }

    /** The server's answer to an endpoint, asked directly. */
    public static JsonObject ask(String endpoint, String json) throws Exception {
        // The server property is read on every call, so a test that swaps it is asked at the
        // current address.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(NetClass.SERVER_PROPERTY) + "/api/" + endpoint).openConnection();
        // With output enabled HttpURLConnection sends a POST, with the JSON as its body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes Scanner return the whole body as one token; a body that is
            // not a JSON object makes getAsJsonObject throw.
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The list's row at the position, laid out. */
    public static View row(RecyclerView rv, int position) {
        // 720 wide and up to 20000 tall so rows far down are laid out too; an unlaid position
        // gives a null holder and this line then throws a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static int count(RecyclerView rv) {
        // Gives -1 before an adapter is set, so await conditions can test the count before the
        // first answer without throwing.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void channelPageSortsItsGoodsAndOpensACategory() throws Exception {
        Intent in = new Intent().putExtra("TitleName", "淘宝").putExtra("TitleNameType", "7");
        final TaoBaoCuiSan1Activity a = Robolectric.buildActivity(TaoBaoCuiSan1Activity.class, in).setup().get();
        final RecyclerView goods = a.findViewById(R.id.bottom);
        final RecyclerView cates = a.findViewById(R.id.top);
        // Ten goods and three categories arrive from the server.
        await(() -> count(goods) == 10 && count(cates) == 3);
        a.findViewById(R.id.PaiXu3).performClick();   // price, low to high
        // Sorted by price ascending, the cheapest, 辣条 10包 at 3.90, comes first.
        await(() -> text(row(goods, 0), R.id.tv1).contains("辣条 10包"));
        assertEquals("3.90", text(row(goods, 0), R.id.tv2));
        // The first category row opens the category list with its id, tc1.
        row(cates, 0).findViewById(R.id.View).performClick();
        Intent cate = shadowOf(a).getNextStartedActivity();
        assertEquals(TaoBaoTaoKeFenLeiShopActivity.class.getName(), cate.getComponent().getClassName());
        assertEquals("tc1", cate.getStringExtra("NameID"));
        // A goods row opens the detail screen with the goods id, t10 for this first row.
        row(goods, 0).findViewById(R.id.llView).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t10", detail.getStringExtra("shopID"));
    }

    /** A pull up on the refresh layout, far enough to ask for more. */
    public static void pullUp(View smart) {
        long t = SystemClock.uptimeMillis();
        // The events go straight to the layout's onTouchEvent: a press at y 1000, a drag to y 200,
        // 800 pixels up, and a release there.
        smart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        smart.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        smart.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** A sort after a load-more shows page 1 of the new order only, and the next load-more goes on in that order. */
    @Test
    public void channelSortAfterLoadMoreStartsAgainAndKeepsTheOrder() throws Exception {
        Intent in = new Intent().putExtra("TitleName", "拼多多").putExtra("TitleNameType", "10");
        final CuiSanPinDDActivity a = Robolectric.buildActivity(CuiSanPinDDActivity.class, in).setup().get();
        final RecyclerView goods = a.findViewById(R.id.bottom);
        await(() -> count(goods) == 10);   // 12 PDD goods, 10 a page
        pullUp(a.findViewById(R.id.SmartRefreshLayout));
        await(() -> count(goods) == 12);
        a.findViewById(R.id.PaiXu3).performClick();   // price, lowest first
        // The sort drops the 12 loaded rows and shows page 1 of the new order, 10 rows.
        await(() -> count(goods) == 10);
        // A second tap on the same sort turns it to highest first.
        a.findViewById(R.id.PaiXu3).performClick();   // price, highest first
        await(() -> text(row(goods, 0), R.id.tv1).contains("晾衣夹 50个"));
        assertEquals(10, count(goods));
        // The next page goes on in descending price, so the two remaining goods follow and the
        // cheapest ends last at row 11.
        pullUp(a.findViewById(R.id.SmartRefreshLayout));
        await(() -> count(goods) == 12);
        assertTrue(text(row(goods, 11), R.id.tv1).contains("抽纸 24包"));   // the cheapest last
    }

    /** A load-more that failed is asked for again by the next pull-up, so its goods are not skipped. */
    @Test
    public void channelLoadMoreThatFailedIsAskedForAgain() throws Exception {
        Intent in = new Intent().putExtra("TitleName", "拼多多").putExtra("TitleNameType", "10");
        final CuiSan1Activity a = Robolectric.buildActivity(CuiSan1Activity.class, in).setup().get();
        final RecyclerView goods = a.findViewById(R.id.bottom);
        await(() -> count(goods) == 10);   // 12 PDD goods, 10 a page
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");   // nothing listens there: page 2 fails
        try {
            pullUp(a.findViewById(R.id.SmartRefreshLayout));
            // The failing request must finish while the dead address is set, before the finally
            // block restores the real one.
            drain();
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
        // The failed page 2 adds nothing.
        assertEquals(10, count(goods));
        pullUp(a.findViewById(R.id.SmartRefreshLayout));
        // The retry must ask for page 2 again; asking for a later page would leave the count at 10
        // and time out.
        await(() -> count(goods) == 12);
    }

    /** The same on the old 我惠 channel page (WoHuiOtherActivity). */
    @Test
    public void woHuiChannelLoadMoreThatFailedIsAskedForAgain() throws Exception {
        Intent in = new Intent().putExtra("TitleName", "拼多多").putExtra("TitleNameType", "10");
        final com.lx.whsq.home1.WoHuiOtherActivity a = Robolectric.buildActivity(com.lx.whsq.home1.WoHuiOtherActivity.class, in).setup().get();
        final RecyclerView goods = a.findViewById(R.id.bottom);
        await(() -> count(goods) == 10);
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");   // page 2 fails
        try {
            pullUp(a.findViewById(R.id.SmartRefreshLayout));
            drain();
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
        // On this screen too, the retry must bring the count to 12.
        pullUp(a.findViewById(R.id.SmartRefreshLayout));
        await(() -> count(goods) == 12);
    }

    @Test
    public void guangjieChannelSendsItsSort() throws Exception {
        Intent in = new Intent().putExtra("TitleName", "拼多多").putExtra("TitleNameType", "10");
        final com.lx.whsq.home1.GuangjieActivity a = Robolectric.buildActivity(com.lx.whsq.home1.GuangjieActivity.class, in).setup().get();
        final RecyclerView goods = a.findViewById(R.id.bottom);
        await(() -> count(goods) == 10);
        // Before sorting, the dearest goods, 晾衣夹 50个, is not first, so finding it first afterwards
        // shows the sort reached the server.
        assertTrue(!text(row(goods, 0), R.id.tv1).contains("晾衣夹 50个"));
        a.findViewById(R.id.PaiXu3).performClick();   // price, lowest first
        // The first tap sorts lowest first and the second flips it to highest first.
        a.findViewById(R.id.PaiXu3).performClick();   // price, highest first
        await(() -> text(row(goods, 0), R.id.tv1).contains("晾衣夹 50个"));
    }

    @Test
    public void categoryListShowsTheCategorysGoodsSorted() throws Exception {
        Intent in = new Intent().putExtra("titleName", "服饰").putExtra("NameID", "tc1");
        final TianMaoTaoKeFenLeiShopActivity a = Robolectric.buildActivity(TianMaoTaoKeFenLeiShopActivity.class, in).setup().get();
        final RecyclerView goods = a.findViewById(R.id.recyclerView);
        await(() -> count(goods) == 2);   // the Tmall goods of 服饰: t1 and t8
        a.findViewById(R.id.PaiXu3).performClick();
        // Sorted by price ascending, 39.90 comes before 59.00.
        await(() -> "59.00".equals(text(row(goods, 1), R.id.tv2)));
        assertEquals("39.90", text(row(goods, 0), R.id.tv2));
        assertEquals("纯棉短袖T恤 男款", text(row(goods, 0), R.id.tv1));
    }

    @Test
    public void categoriesShowTheSecondLevelOfTheChosenOne() throws Exception {
        final FenLeiActivity a = Robolectric.buildActivity(FenLeiActivity.class).setup().get();
        final RecyclerView first = a.findViewById(R.id.recyclerView1);
        final RecyclerView second = a.findViewById(R.id.recyclerView2);
        await(() -> count(first) == 3 && count(second) == 2);   // 服饰 first: T恤, 连衣裙
        row(first, 1).findViewById(R.id.name1).performClick();   // 家居
        // Choosing the second first-level category replaces the second level with its single
        // entry.
        await(() -> count(second) == 1 && "水杯".equals(text(row(second, 0), R.id.tv1)));
        // That entry opens TaoKeFenLeiShopActivity with its id, tc21.
        row(second, 0).findViewById(R.id.llView).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(TaoKeFenLeiShopActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("tc21", open.getStringExtra("NameID"));
    }

    @Test
    public void boutiqueClothingHasATabForEachClothingCategory() throws Exception {
        final JingPinFuZhuangActivity a = Robolectric.buildActivity(JingPinFuZhuangActivity.class).setup().get();
        final ViewPager pager = a.findViewById(R.id.viewPager);
        // One tab per clothing category, two here.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        // Runs the page change so the second tab's fragment has its view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 of the fragment manager's list is taken as the second tab's fragment.
        final RecyclerView dresses = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        await(() -> count(dresses) == 1);
        assertEquals("雪纺长裙", text(row(dresses, 0), R.id.tv1));
    }

    /** Boutique clothing closed before its categories arrive: the late answer is dropped. */
    @Test
    public void boutiqueClothingClosedBeforeItsCategoriesArrive() throws Exception {
        synchronized (MallServer.class) {   // the server answers once the screen is closed
            // The screen runs its whole life and is destroyed while this thread holds the lock.
            Robolectric.buildActivity(JingPinFuZhuangActivity.class).setup().pause().stop().destroy();
        }
        // After the lock is released the late answer arrives; draining delivers it to the
        // destroyed screen, and the test fails if that throws.
        drain();
    }

    /** A JD goods without a coupon, after goods with one: no coupon, and its coins in the coins label (JingDongBottomAdapter). */
    @Test
    @SuppressWarnings("unchecked")
    public void jdChannelGoodsWithoutACouponShowsNoCoupon() throws Exception {
        Intent in = new Intent().putExtra("TitleName", "京东").putExtra("TitleNameType", "8");
        final JingDongActivity a = Robolectric.buildActivity(JingDongActivity.class, in).setup().get();
        final RecyclerView goods = a.findViewById(R.id.bottom);
        // Four JD goods load from the server first.
        await(() -> count(goods) == 4);
        // One goods with an empty coupon list, parsed with the app's own bean class.
        com.lx.whsq.cuibean.JingDongBean answer = new com.google.gson.Gson().fromJson("{\"dataList\":[{\"skuId\":\"j9\",\"skuName\":\"散装核桃 500g\","
                + "\"inOrderCount30Days\":\"0\",\"priceInfo\":{\"price\":\"30.00\",\"lowestPrice\":\"30.00\"},\"couponInfo\":{\"couponList\":[]},"
                + "\"commissionInfo\":{\"commission\":\"1.50\",\"commissionShare\":\"5\"},\"imageInfo\":{\"imageList\":[{\"url\":\"\"}]}}]}",
                com.lx.whsq.cuibean.JingDongBean.class);
        // Appends it to the screen's private dataList by reflection and refreshes, so it is drawn
        // after the four rows from the server.
        java.lang.reflect.Field f = JingDongActivity.class.getDeclaredField("dataList");
        f.setAccessible(true);
        ((java.util.List<Object>) f.get(a)).addAll(answer.getDataList());
        goods.getAdapter().notifyDataSetChanged();
        // Row 4 is the appended goods.
        View walnuts = row(goods, 4);
        // With no coupon the coupon label must read 0元券 and the price the full 30.00, not values
        // carried over from an earlier row.
        assertEquals("0元券", text(walnuts, R.id.tv8));
        assertEquals("30.00", text(walnuts, R.id.tv2));
        assertTrue(text(walnuts, R.id.tv9).endsWith("铜板"));
    }
}
