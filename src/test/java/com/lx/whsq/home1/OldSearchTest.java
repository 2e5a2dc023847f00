package com.lx.whsq.home1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.newfenlei.NewSouSou1Activity;
import com.lx.whsq.newfenlei.OldChannelScreensTest;
import com.lx.whsq.newfenlei.QITA2PinDDShouYeSearchJieGuoActivity;
import com.lx.whsq.newfenlei.QiTa1SearchJieGuoActivity;
import com.lx.whsq.server.MallServer;
import com.lx.whsq.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older generation's keyword search: hot words and history, the result lists with sorting, the PDD link, hot/new goods. */
@RunWith(RobolectricTestRunner.class)
public class OldSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @After
    public void drain() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list's item count once it has the given count (the server's answer arrived), else as it is after 10 s. */
    static int count(final View root, final int count) throws Exception {
        final RecyclerView rv = root.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
            }
        });
        return rv.getAdapter().getItemCount();
    }

    static int children(final View root, final int id, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) root.findViewById(id)).getChildCount() == count;
            }
        });
        return ((ViewGroup) root.findViewById(id)).getChildCount();
    }

    static View row(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view in the list's first row, null while the list is empty. */
    static String first(View root, int id) {
        View row = row(root, 0);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    static View tab(FragmentActivity a, int i) {
        return a.getSupportFragmentManager().findFragmentByTag("f" + i).getView();
    }

    /** The old home's search: hot words, each platform's tab searched, a new keyword searched in every tab. */
    @Test
    public void searchShowsHotWordsAndEachPlatformsGoods() throws Exception {
        UserUtils.setLogged("u9");
        SearchActivity search = start(SearchActivity.class, "key", "T恤");
        assertEquals(4, children(tab(search, 1), R.id.howWord, 4));
        assertEquals(2, count(tab(search, 1), 2));   // Taobao
        final View jd = tab(search, 2);
        final okhttp3.Dispatcher calls = com.lx.whsq.http.OkHttpHelper.getInstance().getClient().dispatcher();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return calls.runningCallsCount() == 0;   // every tab's first search answered
            }
        });
        assertEquals(View.GONE, jd.findViewById(R.id.smartRefreshLayout).getVisibility());   // JD: none

        ((EditText) search.findViewById(R.id.et_keyword)).setText("耳机");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(1, count(jd, 1));
        assertEquals(View.VISIBLE, jd.findViewById(R.id.smartRefreshLayout).getVisibility());
    }

    /** The search screen left before its hot words arrive: the late answers are dropped, nothing crashes. */
    @Test
    public void searchLeftBeforeItsHotWordsArrive() throws Exception {
        UserUtils.setLogged("u9");
        synchronized (MallServer.class) {   // the server answers once the screen is closed
            Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("key", "T恤")).setup().pause().stop().destroy();
        }
        final okhttp3.Dispatcher calls = com.lx.whsq.http.OkHttpHelper.getInstance().getClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);   // then idles: the answers reach the closed screen
    }

    /** A new keyword empties the shown results at once and tells the list so, before its answer comes. */
    @Test
    public void newKeywordEmptiesTheListAndTellsIt() throws Exception {
        UserUtils.setLogged("u9");
        SearchActivity search = start(SearchActivity.class, "key", "茶");
        final View yd = tab(search, 0);
        assertEquals(3, count(yd, 3));
        final boolean[] told = {false};
        ((RecyclerView) yd.findViewById(R.id.recyclerView)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                told[0] = true;
            }
        });
        ((EditText) search.findViewById(R.id.et_keyword)).setText("耳机");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(told[0]);
    }

    /** A new keyword after a load-more shows its first page, not its second. */
    @Test
    public void newKeywordAfterLoadMoreStartsAtItsFirstPage() throws Exception {
        UserUtils.setLogged("u9");
        SearchActivity search = start(SearchActivity.class, "key", " ", "viewPagerIndex", "3");   // every PDD goods: two pages
        final View pdd = tab(search, 3);
        assertEquals(10, count(pdd, 10));
        com.lx.whsq.newfenlei.OldChannelScreensTest.pullUp(pdd.findViewById(R.id.smartRefreshLayout));
        assertEquals(12, count(pdd, 12));
        ((EditText) search.findViewById(R.id.et_keyword)).setText("抽纸");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(1, count(pdd, 1));
        assertEquals("抽纸 24包", first(pdd, R.id.tv1).trim());
    }

    /** A search screen of a platform: hot words, a typed keyword opens the results, sorted by price. */
    @Test
    public void searchScreenOpensSortedResults() throws Exception {
        UserUtils.setLogged("u9");
        NewSouSou1Activity entry = start(NewSouSou1Activity.class, "type", "1", "ejType", "1");
        assertEquals(4, children(entry.getWindow().getDecorView(), R.id.howWord, 4));
        entry.findViewById(R.id.okID).performClick();
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.edText)).setText("T恤");
        entry.findViewById(R.id.okID).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals("T恤", next.getStringExtra("guanJianZi"));

        QiTa1SearchJieGuoActivity results = Robolectric.buildActivity(QiTa1SearchJieGuoActivity.class, next).setup().get();
        View root = results.getWindow().getDecorView();
        assertEquals(2, count(root, 2));
        assertEquals("39.90", first(root, R.id.tv2));
        results.findViewById(R.id.PaiXu3).performClick();   // price, low to high
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "9.90".equals(first(root, R.id.tv2));
            }
        });
        assertEquals(2, count(root, 2));
        assertEquals("9.90", first(root, R.id.tv2));
    }

    /** A PDD result asks the goods' promotion link; without the PDD app its store page opens. */
    @Test
    public void pddResultAsksPromotionLink() throws Exception {
        UserUtils.setLogged("u9");
        QITA2PinDDShouYeSearchJieGuoActivity results = start(QITA2PinDDShouYeSearchJieGuoActivity.class, "guanJianZi", "抽纸", "ejType", "3");
        View root = results.getWindow().getDecorView();
        assertEquals(1, count(root, 1));
        row(root, 0).findViewById(R.id.View).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "请先下载拼多多APP".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("请先下载拼多多APP", ShadowToast.getTextOfLatestToast());
        Intent market = shadowOf(results).getNextStartedActivity();
        assertNotNull(market);
        assertEquals("market://details?id=com.xunmeng.pinduoduo", market.getDataString());
    }

    /** Deleted history stays deleted: the next search saves only its own keyword. */
    @Test
    public void searchAfterDeletingHistorySavesOnlyTheNewKeyword() throws Exception {
        UserUtils.setLogged("u9");
        NewSouSou1Activity entry = start(NewSouSou1Activity.class, "type", "1", "ejType", "1");
        ((EditText) entry.findViewById(R.id.edText)).setText("连衣裙");
        entry.findViewById(R.id.okID).performClick();
        entry.findViewById(R.id.del).performClick();
        ((EditText) entry.findViewById(R.id.edText)).setText("T恤");
        entry.findViewById(R.id.okID).performClick();
        assertEquals("T恤", SharedPreferencesUtil.getData(entry, "SEARCH", ""));
    }

    /** A PDD result tapped while logged out: the server refuses the link and the screen stays. */
    @Test
    public void pddResultTappedLoggedOutStays() throws Exception {
        UserUtils.clearLogin(false);
        try {
            QITA2PinDDShouYeSearchJieGuoActivity results = start(QITA2PinDDShouYeSearchJieGuoActivity.class, "guanJianZi", "抽纸", "ejType", "3");
            View root = results.getWindow().getDecorView();
            assertEquals(1, count(root, 1));
            row(root, 0).findViewById(R.id.View).performClick();
            drain();
            assertNull(shadowOf(results).getNextStartedActivity());
        } finally {
            UserUtils.setLogged("u9");
        }
    }

    /** A failed load-more of PDD results is asked for again, and an empty last page leaves the list shown. */
    @Test
    public void pddResultsLoadMoreAfterAFailureAndPastTheEnd() throws Exception {
        UserUtils.setLogged("u9");
        QITA2PinDDShouYeSearchJieGuoActivity results = start(QITA2PinDDShouYeSearchJieGuoActivity.class, "guanJianZi", "", "ejType", "3");
        View root = results.getWindow().getDecorView();
        assertEquals(10, count(root, 10));   // 12 PDD goods, 10 a page
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");   // nothing listens there: page 2 fails
        try {
            OldChannelScreensTest.pullUp(results.findViewById(R.id.smartRefreshLayout));
            drain();
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
        OldChannelScreensTest.pullUp(results.findViewById(R.id.smartRefreshLayout));
        assertEquals(12, count(root, 12));
        OldChannelScreensTest.pullUp(results.findViewById(R.id.smartRefreshLayout));   // page 3 is empty
        drain();
        assertEquals(12, count(root, 12));
        assertEquals(View.VISIBLE, results.findViewById(R.id.smartRefreshLayout).getVisibility());
    }

    /** The cloud store's hot goods and new goods (the latest listed first). */
    @Test
    public void hotAndNewGoodsLists() throws Exception {
        SearchResultActivity hot = start(SearchResultActivity.class, "Type", "0", "TitleName", "爆品");
        assertEquals(3, count(hot.getWindow().getDecorView(), 3));
        SearchResultActivityYun fresh = start(SearchResultActivityYun.class, "Type", "1", "TitleName", "新品");
        View root = fresh.getWindow().getDecorView();
        assertEquals(8, count(root, 8));
        assertEquals("山核桃 特价装", first(root, R.id.tv1));
    }

    /** A cloud-store search result shows the selling price, with the original price struck through beside it. */
    @Test
    public void cloudStoreResultShowsSellingPriceAndStrikesTheOriginal() throws Exception {
        UserUtils.setLogged("u9");
        SouSouJieGuoYunDianActivity results = start(SouSouJieGuoYunDianActivity.class, "guanJianZi", "茶", "yjType", "0", "ejType", "0");
        View root = results.getWindow().getDecorView();
        assertEquals(3, count(root, 3));
        assertEquals("龙井新茶 250g", first(root, R.id.tv1));
        assertEquals("168.00", first(root, R.id.tv2));
        assertEquals("¥ 198.00", first(root, R.id.tv6));
    }
}
