/*
 * Robolectric tests of the home tab against a local MallServer whose address goes into
 * NetClass.SERVER_PROPERTY: the 精选 feed and its paging, TOP100, a category tab, menu and grid
 * entries, and the result of a scan. Each test hosts ShouYeFragment in a bare AppCompatActivity
 * through home(), looks up the pager's child pages with page(), and reads list sizes with count().
 * The drain step after each test runs the main looper for a while, so answers still under way land
 * on this test's screens rather than the next one's. tap lays a list out before clicking a row,
 * and shownDialog waits for a dialog newer than the last one, so dialogs from earlier taps are not
 * read twice.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.help.QAActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoOauthActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the 精选 feed, TOP100, a Taobao category tab, and the scan result dispatch. */
@RunWith(RobolectricTestRunner.class)
public class ShouYeFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** Lets the answers still under way reach this test's screens before the next test starts. */
    @After
    public void drain() throws Exception {
        // 25 rounds of running main-looper tasks and then sleeping 20 ms, about half a second,
        // leave time for background answers to post their callbacks.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static int count(View page, int id) {
        RecyclerView rv = page.findViewById(id);
        // A list without an adapter counts as 0, so the waits can poll before the page has set
        // one.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The page of the given class once the pager has shown it. */
    static View page(final Fragment tab, final Class<?> type) throws Exception {
        final View[] page = new View[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) page[0] = f.getView();
                }
                return page[0] != null;
            }
        });
        return page[0];
    }

    /**
     * commitNow attaches the tab at once, so its view exists when the caller uses it.
     */
    private static ShouYeFragment home() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShouYeFragment tab = new ShouYeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void feedTop100AndCategoryTabs() throws Exception {
        UserUtils.setLogged("u1");
        ShouYeFragment tab = home();
        final View feed = page(tab, ShouYe1Fragment.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(feed, R.id.rv_menu) > 0 && count(feed, R.id.rv_list) > 0;
            }
        });
        // These counts are what the server returns for 精选: 10 menu entries, 4 recommendations, 3
        // activities and a first page of 10 goods.
        assertEquals(10, count(feed, R.id.rv_menu));
        assertEquals(4, count(feed, R.id.rv_recommend));
        assertEquals(3, count(feed, R.id.rv_activity));
        assertEquals(10, count(feed, R.id.rv_list));
        com.lx.whsq.newfenlei.OldChannelScreensTest.pullUp(feed.findViewById(R.id.smart));   // the 11th picked goods
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(feed, R.id.rv_list) == 11;
            }
        });

        // setCurrentItem with false skips the smooth scroll, so the pager creates the new page at
        // once.
        ViewPager2 pager = tab.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        final View top = page(tab, ShouYe2Fragment.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(top, R.id.rv_list) > 0;
            }
        });
        // TOP100 shows a first page of 10.
        assertEquals(10, count(top, R.id.rv_list));

        pager.setCurrentItem(2, false); // 服饰: sub-categories T恤, 连衣裙 and its 4 goods
        final View cate = page(tab, ShouYe3Fragment.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(cate, R.id.rv_cate) > 0 && count(cate, R.id.rv_list) > 0;
            }
        });
        assertEquals(2, count(cate, R.id.rv_cate));
        assertEquals(4, count(cate, R.id.rv_list));

        // back on 精选 after the other tabs, its new view loads the first page again, once
        pager.setCurrentItem(3, false);
        // Idling lets the pager settle on page 3 before returning to page 0.
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        final View again = page(tab, ShouYe1Fragment.class);
        // A different view proves the 精选 page was rebuilt, not reused.
        assertTrue(again != feed);
        // All calls are awaited and the looper idled before counting, so a second load would show
        // as 20, or kept old rows as 11.
        com.lx.whsq.newfenlei.OldChannelScreensTest.await(() -> okhttp3Idle());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, count(again, R.id.rv_list));
    }

    private static boolean okhttp3Idle() {
        return com.lx.whsq.http.OkHttpHelper.getInstance().getClient().dispatcher().runningCallsCount() == 0;
    }

    /**
     * Width is exact and height at most 4000, and the layout uses the measured height, so the
     * holder at the position exists before its R.id.View child is clicked.
     */
    private static void tap(View feed, int list, int position) {
        RecyclerView rv = feed.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.View).performClick();
    }

    /** The activity grid's Taobao venue asks for Taobao authorisation first; the menu opens JD takeaway's command and the Q&A. */
    @Test
    public void activityAndMenuEntries() throws Exception {
        UserUtils.setLogged("u1");
        ShouYeFragment tab = home();
        final View feed = page(tab, ShouYe1Fragment.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(feed, R.id.rv_menu) > 0 && count(feed, R.id.rv_activity) > 0;
            }
        });
        final Activity host = tab.getActivity();
        // The first cell of the activity grid, whose venue first needs authorisation.
        tap(feed, R.id.rv_activity, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(host).peekNextStartedActivity() != null;
            }
        });
        assertEquals(TaoOauthActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        tap(feed, R.id.rv_menu, 6); // 京东外卖
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait needs a dialog that has a right button and is already showing, not just
                // any dialog.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR) != null
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // Pressing the right button copies the command to the clipboard, so its first item must
        // contain the code.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("HOME2026"));

        // Without 饿了么 / 淘宝 the entry falls back to the WeChat mini program; without WeChat nothing opens.
        tap(feed, R.id.rv_menu, 5);
        assertEquals("即将通过我惠省钱打开“饿了么”小程序", shownDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        // With no suitable app installed, confirming starts nothing.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        // With 美团 installed, 美团外卖 (type 13) opens its own entry's scheme in the app.
        PackageInfo meituan = new PackageInfo();
        meituan.packageName = "com.sankuai.meituan";
        shadowOf(host.getPackageManager()).installPackage(meituan);
        tap(feed, R.id.rv_menu, 7);
        assertEquals("即将通过我惠省钱打开“美团”", shownDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        // The started intent carries the entry's scheme as its data.
        assertEquals("imeituan://www.meituan.com/waimai", shadowOf(host).getNextStartedActivity().getDataString());

        tap(feed, R.id.rv_menu, 9); // 商学院
        assertEquals(QAActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The nearby button lives in the tab itself, outside the feed.
        tab.getView().findViewById(R.id.iv_nearShop).performClick();   // 附近: the nearby shops
        assertEquals(com.lx.whsq.home2.NearShopActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The content of the next dialog shown after the last one was dismissed. */
    private static String shownDialog() throws Exception {
        // The last dialog is remembered so the wait only ends on a new one that has a content
        // view.
        final Dialog last = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != last && d != null && d.findViewById(R.id.tv_content) != null;
            }
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void scanOpensTheGoodsItNames() throws Exception {
        ShouYeFragment tab = home();
        // The scanned text is a link carrying productId t3 and showType ztk; 30001 is the request
        // code the tab expects.
        Intent scanned = new Intent().putExtra("codedContent", "https://m.mall.example/goodDetail?productId=t3&showType=ztk");
        tab.onActivityResult(30001, Activity.RESULT_OK, scanned);
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TaoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The productId from the link becomes the taoId extra.
        assertEquals("t3", next.getStringExtra("taoId"));

        // Text that is not a link ends in the error toast, and no detail screen opens.
        tab.onActivityResult(30001, Activity.RESULT_OK, new Intent().putExtra("codedContent", "not a link"));
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
    }
}
