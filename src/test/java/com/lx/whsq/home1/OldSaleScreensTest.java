/*
 * Robolectric tests of the old home's sale screens against a local MallServer whose address goes
 * into NetClass.SERVER_PROPERTY, each run as account u9. Every test builds its activity, finds the
 * list either directly or through the activity's fragments, waits with await until the server's
 * rows are in, and checks row texts with the row and text helpers or the intent a tap starts. Some
 * tests follow the started intent into the next activity, one points the property at a port with
 * nothing listening to make a load-more fail, and one holds MallServer's class lock so the answer
 * comes only after the screen is destroyed.
 */
package com.lx.whsq.home1;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuiactivity.PinPaiShanGouActivity;
import com.lx.whsq.cuiactivity.PinTuanDetailActivity;
import com.lx.whsq.cuiactivity.PingPaiZhuanActivity;
import com.lx.whsq.cuiactivity.YuanQuActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.WebViewActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.home2.FuPinXianActivity;
import com.lx.whsq.home2.PinTuanActivity;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lx.whsq.newfenlei.OldChannelScreensTest.await;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.count;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.row;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old home's sale pages: flash sale, the 9.9 zones, notices, brand flash sale, group buy, poverty relief. */
@RunWith(RobolectricTestRunner.class)
public class OldSaleScreensTest {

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
        // Runs before each test, so every screen loads as u9.
        UserUtils.setLogged("u9");
    }

    /** The text view of that id that is not in a list row. */
    private static TextView outside(View v, int id) {
        if (v.getId() == id && v instanceof TextView) return (TextView) v;
        if (!(v instanceof ViewGroup) || v instanceof RecyclerView) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = outside(((ViewGroup) v).getChildAt(i), id);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void flashSaleSlotOpensItsGoodsUntilTheyAreSoldOut() throws Exception {
        final XianShiMiaoShaActivity a = Robolectric.buildActivity(XianShiMiaoShaActivity.class,
                new Intent().putExtra("viewPagerIndex", "0")).setup().get();
        Fragment first = null;
        // The slot fragment is found by class; had there been none, first would stay null and the
        // next line would throw.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof XianShiFragment1) first = f;
        final RecyclerView goods = first.getView().findViewById(R.id.recyclerView);
        await(() -> count(goods) == 2);   // the 0-10 o'clock slot: t8 and t9
        // The first row's tv3 shows the price with the ¥ sign and two decimals.
        assertEquals("¥59.00", text(row(goods, 0), R.id.tv3));
        row(goods, 0).findViewById(R.id.View).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t8", detail.getStringExtra("shopID"));
        // Tapping t9 opens nothing and only shows the sold-out toast.
        row(goods, 1).findViewById(R.id.View).performClick();   // t9: every coupon taken
        assertEquals("商品火爆已抢完了", ShadowToast.getTextOfLatestToast());
    }

    /** A failed load-more of a flash-sale slot leaves the slot's goods shown. */
    @Test
    public void flashSaleSlotKeepsItsGoodsWhenLoadMoreFails() throws Exception {
        // viewPagerIndex "1" opens the second slot, whose fragment is XianShiFragment2.
        XianShiMiaoShaActivity a = Robolectric.buildActivity(XianShiMiaoShaActivity.class,
                new Intent().putExtra("viewPagerIndex", "1")).setup().get();
        Fragment slot = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof XianShiFragment2) slot = f;
        final View smart = slot.getView().findViewById(R.id.smartRefreshLayout);
        final RecyclerView goods = slot.getView().findViewById(R.id.recyclerView);
        await(() -> count(goods) == 1);   // the 10-12 o'clock slot
        final okhttp3.Dispatcher calls = com.lx.whsq.http.OkHttpHelper.getInstance().getClient().dispatcher();
        // The real address is kept so the finally block can restore it for the following tests,
        // even if the pull fails.
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");   // nothing listens there: page 2 fails
        try {
            com.lx.whsq.newfenlei.OldChannelScreensTest.pullUp(smart);
            // Once no call is running, idling lets the failure callback run before the checks.
            await(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
        // The failed page 2 must neither hide the layout nor clear the one good already shown.
        assertEquals(View.VISIBLE, smart.getVisibility());
        assertEquals(1, count(goods));
    }

    @Test
    public void freeShippingZonesListGoodsUpToTheirPrice() throws Exception {
        YuanQuActivity a = Robolectric.buildActivity(YuanQuActivity.class).setup().get();
        final RecyclerView[] zone = new RecyclerView[3];
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // YuQu1Fragment goes to slot 0, YuQu2Fragment to slot 1 and every other fragment to
            // slot 2.
            int i = f instanceof YuQu1Fragment ? 0 : f instanceof YuQu2Fragment ? 1 : 2;
            zone[i] = f.getView().findViewById(R.id.recyclerView);
        }
        // The three zones hold 3, 2 and 1 goods.
        await(() -> count(zone[0]) == 3 && count(zone[1]) == 2 && count(zone[2]) == 1);
        assertEquals("辣条 10包", text(row(zone[2], 0), R.id.tv1));
    }

    @Test
    public void noticesOpenTheirPage() throws Exception {
        ZiXunActivity a = Robolectric.buildActivity(ZiXunActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> count(list) == 2);
        assertEquals("夏日好物节开始啦", text(row(list, 0), R.id.title));
        row(list, 0).findViewById(R.id.View).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(CuiWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web address is built from the server's address plus the notice's path.
        assertEquals(System.getProperty(NetClass.SERVER_PROPERTY) + "/page/notice1", page.getStringExtra("webUrl"));
    }

    @Test
    public void brandFlashSaleOpensABrandsGoods() throws Exception {
        PinPaiShanGouActivity a = Robolectric.buildActivity(PinPaiShanGouActivity.class).setup().get();
        final RecyclerView brands = a.findViewById(R.id.recyclerView);
        await(() -> count(brands) == 2);
        assertEquals("飞跃", text(row(brands, 0), R.id.tv1));
        // Each brand row holds its own nested list, here with the brand's 2 goods.
        assertEquals(2, count((RecyclerView) row(brands, 0).findViewById(R.id.recyclerView)));
        row(brands, 0).findViewById(R.id.tv1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PingPaiZhuanActivity.class.getName(), open.getComponent().getClassName());
        // The intent the tap started builds the next screen, just as the app would open it.
        PingPaiZhuanActivity b = Robolectric.buildActivity(PingPaiZhuanActivity.class, open).setup().get();
        final RecyclerView goods = b.findViewById(R.id.recyclerView);
        await(() -> count(goods) == 2);
        assertEquals("9.90", text(row(goods, 0), R.id.tv2));
    }

    @Test
    public void groupBuyListsGoodsAtTheGroupPrice() throws Exception {
        PinTuanActivity a = Robolectric.buildActivity(PinTuanActivity.class).setup().get();
        final RecyclerView goods = a.findViewById(R.id.recyclerView);
        await(() -> count(goods) == 2);
        assertEquals("78.00", text(row(goods, 0), R.id.tv2));
        // tv2 shows the group price without a sign, while tv6 shows ¥, a space and 108.00.
        assertEquals("¥ 108.00", text(row(goods, 0), R.id.tv6));
        row(goods, 0).findViewById(R.id.llView).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(PinTuanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("y2", detail.getStringExtra("shopID"));
        // The detail screen is opened from the same intent, and its whole window is searched.
        final View shown = Robolectric.buildActivity(PinTuanDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        await(() -> "红茶礼盒".equals(text(shown, R.id.tv5)));
        assertEquals("¥ 78.00", text(shown, R.id.tv1));
    }

    @Test
    public void povertyReliefAreaShowsItsFarmGoods() throws Exception {
        FuPinXianActivity a = Robolectric.buildActivity(FuPinXianActivity.class,
                new Intent().putExtra("title", "扶贫县").putExtra("xianID", "1")).setup().get();
        // Idling first lets the screen's startup tasks run before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView goods = a.findViewById(R.id.recycle);
        await(() -> count(goods) == 4);   // the cloud-store goods of 临安山货 (f2)
        // tv1 also appears in the rows, so outside reads the one in the header.
        assertEquals("临安山区助农", outside(a.getWindow().getDecorView(), R.id.tv1).getText().toString());
        a.findViewById(R.id.View).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(System.getProperty(NetClass.SERVER_PROPERTY) + "/page/fupin1", page.getStringExtra("webUrl"));
    }

    /** A poverty-relief area left before its detail arrives: the late answer is dropped, nothing crashes. */
    @Test
    public void povertyReliefAreaLeftBeforeItsDetailArrives() throws Exception {
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);   // no image loaded yet in this run, as in a fresh start: Picasso.with needs a context
        // The whole run from create to destroy happens while this thread holds the lock.
        synchronized (MallServer.class) {   // the server answers once the screen is closed
            Robolectric.buildActivity(FuPinXianActivity.class, new Intent().putExtra("title", "扶贫县").putExtra("xianID", "1")).setup().pause().stop().destroy();
        }
        final okhttp3.Dispatcher calls = com.lx.whsq.http.OkHttpHelper.getInstance().getClient().dispatcher();
        // Once the call has ended, idling runs its late callback; the test passes if nothing
        // throws.
        await(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
