/*
 * Robolectric tests that drive the cloud-store browse screens against the local mall server, which
 * YDOrderPayTest.start launches once per class and MallServer.stop shuts down. Each test builds a
 * screen, then polls with YDOrderPayTest.await until the server's answers have reached the views
 * on the main looper. After that it checks views, or it reads the screen's private goods list
 * through names. featured finds the featured page among YDFragment's child fragments, and the
 * tests re-query it on every poll because ViewPager2 can create and replace that page.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoScreensTest;
import com.lx.whsq.edmk.ui.fragment.YD1Fragment;
import com.lx.whsq.edmk.ui.fragment.YDFragment;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.newfenlei.OldChannelScreensTest;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the cloud store: the featured tab and its C2F message box, a category sorted by price, a zone. */
@RunWith(RobolectricTestRunner.class)
public class YDBrowseTest {

    @BeforeClass
    public static void start() throws Exception {
        // Reuses the order test's setup so that the server URL is in the system property before
        // any screen sends a request.
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    /** The goods names the screen holds in its list field. */
    static List<String> names(Object screen, String field) throws Exception {
        // getDeclaredField looks only at the screen's own class, not its superclasses, so the list
        // must be declared there or the test fails with NoSuchFieldException.
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        List<String> out = new ArrayList<>();
        // A null list throws here, and await passes that exception straight out instead of polling
        // again. getMethod finds only public methods, so each element needs a public getGoodsName.
        for (Object g : (List<?>) f.get(screen)) {
            Method m = g.getClass().getMethod("getGoodsName");
            out.add((String) m.invoke(g));
        }
        return out;
    }

    @Test
    public void featuredTabShowsCategoriesMenusAndGoods() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YDFragment yd = new YDFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the lookups
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, yd).commitNow();
        final TabLayout tabs = yd.getView().findViewById(R.id.tabLayout);
        // Four tabs only appear once the server's category list has been applied.
        YDOrderPayTest.await(() -> tabs.getTabCount() == 4);
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        assertEquals("茶叶", tabs.getTabAt(1).getText().toString());
        // The check is null-guarded step by step because the featured page and its view appear
        // later than the tabs. The 新品 label on menu 1 shows that the page's menus have loaded.
        YDOrderPayTest.await(() -> featured(yd) != null && featured(yd).getView() != null
                && "新品".equals(((TextView) featured(yd).getView().findViewById(R.id.tv_menu1)).getText().toString()));
        RecyclerView list = featured(yd).getView().findViewById(R.id.rv_list);
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() > 0);

        // menu 4 opens the tab its label names; menu 5 (the message box) is labelled 留言
        final View page = featured(yd).getView();
        assertEquals("留言", ((TextView) page.findViewById(R.id.tv_menu5)).getText().toString());
        page.findViewById(R.id.ll_menu4).performClick();
        final ViewPager2 pager = yd.getView().findViewById(R.id.viewPager);
        // The pager's current tab text must equal menu 4's own label, whatever that label is.
        assertEquals(((TextView) page.findViewById(R.id.tv_menu4)).getText().toString(), tabs.getTabAt(pager.getCurrentItem()).getText().toString());

        // back on 精选 after the other tabs, the page's new view shows its menus again
        for (int i = 1; i <= 3; i++) {
            // Switching pages without animation and idling after each one lets ViewPager2 tear
            // down the featured page's view. The check below then needs a different view object,
            // which proves that a recreated view gets its menus filled again.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        pager.setCurrentItem(0, false);
        YDOrderPayTest.await(() -> featured(yd) != null && featured(yd).getView() != null && featured(yd).getView() != page
                && "新品".equals(((TextView) featured(yd).getView().findViewById(R.id.tv_menu1)).getText().toString()));
    }

    @Test
    public void c2fMessageBoxRefusesEmptyThenSends() throws Exception {
        // The message box is opened as user u2.
        UserUtils.setLogged("u2");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YD1Fragment f = new YD1Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.getView().findViewById(R.id.ll_menu5).performClick();
        // The intent that menu 5 started is captured and then used to build C2FLiuYanActivity, so
        // its extras reach the new screen.
        Intent in = shadowOf(host).getNextStartedActivity();
        final C2FLiuYanActivity a = Robolectric.buildActivity(C2FLiuYanActivity.class, in).setup().get();
        // With the content still empty, the send only shows a toast, and the activity keeps
        // running.
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("想要安吉白茶");
        a.findViewById(R.id.btn_ok).performClick();
        // Finishing the activity is the only sign the test uses that the message was sent.
        YDOrderPayTest.await(a::isFinishing);
    }

    private static Fragment featured(YDFragment yd) {
        // Returns the first YD1Fragment found, or null before the pager has attached the page.
        for (Fragment f : yd.getChildFragmentManager().getFragments()) if (f instanceof YD1Fragment) return f;
        return null;
    }

    @Test
    public void categorySortsByPriceBothWays() throws Exception {
        Intent in = new Intent().putExtra("ydCateId", "yc1").putExtra("ydCateName", "茶叶");
        final YDCateActivity a = Robolectric.buildActivity(YDCateActivity.class, in).setup().get();
        // Category yc1 holds three goods on the server.
        YDOrderPayTest.await(() -> names(a, "dataList").size() == 3);
        // A second click on the same sort header reverses the order, so the goods at the two ends
        // trade places.
        a.findViewById(R.id.ll_sort3).performClick();
        YDOrderPayTest.await(() -> names(a, "dataList").get(0).startsWith("碧螺春"));
        assertEquals("龙井新茶 250g", names(a, "dataList").get(2));
        a.findViewById(R.id.ll_sort3).performClick();
        YDOrderPayTest.await(() -> names(a, "dataList").get(0).startsWith("龙井"));
    }

    @Test
    public void categorySortAfterLoadMoreShowsTheFirstPageAgain() throws Exception {
        Intent in = new Intent().putExtra("ydCateId", "yc1").putExtra("ydCateName", "茶叶");
        final YDCateActivity a = Robolectric.buildActivity(YDCateActivity.class, in).setup().get();
        YDOrderPayTest.await(() -> names(a, "dataList").size() == 3);
        // The dialog wait makes sure the empty page-2 request has finished before the sort is
        // clicked.
        OldChannelScreensTest.pullUp(a.findViewById(R.id.smart));   // page 2: nothing more
        YDOrderPayTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.ll_sort3).performClick();
        YDOrderPayTest.await(() -> names(a, "dataList").get(0).startsWith("碧螺春"));
        // Three rows, not more, shows that the sort replaced the list from page 1 instead of
        // appending to the loaded rows.
        assertEquals(3, names(a, "dataList").size());
    }

    @Test
    public void zoneListsOnlyItsGoods() throws Exception {
        Intent in = new Intent().putExtra("zoneType", "3").putExtra("title", "爆款");
        final YDZoneActivity a = Robolectric.buildActivity(YDZoneActivity.class, in).setup().get();
        // Zone type 3 holds exactly one goods.
        YDOrderPayTest.await(() -> names(a, "dataList").size() == 1);
        assertEquals("山核桃 特价装", names(a, "dataList").get(0));
        // A finger on the goods' name opens that goods.
        TaoScreensTest.touch(TaoScreensTest.firstRow(a, R.id.rv_list).findViewById(R.id.tv_gTitle));
        Intent opened = shadowOf(a).getNextStartedActivity();
        // The message names the failure when the touch starts no activity at all.
        assertTrue("the tap opened nothing", opened != null);
        assertEquals(YDDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
