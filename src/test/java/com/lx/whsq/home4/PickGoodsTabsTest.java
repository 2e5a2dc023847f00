/*
 * Drives the goods search screen SignActivity, opened with jumpName "NFH", against the local
 * MallServer. It finds the JD tab among the screen's fragments and acts on that tab's list through
 * the shared helpers await, count and pullUp. Each test ends only after the OkHttp dispatcher has
 * no running calls or the list reaches the expected count.
 */
package com.lx.whsq.home4;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.liactivity.SignActivity;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lx.whsq.newfenlei.OldChannelScreensTest.await;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.count;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking goods from the shopping sites' tabs of the goods search (SignActivity). */
@RunWith(RobolectricTestRunner.class)
public class PickGoodsTabsTest {

    /**
     * Started once for the whole class, and its address is stored under NetClass.SERVER_PROPERTY
     * before any screen is built, so every test's requests go to the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** A pull-up past the last page of a JD search keeps the goods found and shows no "no data" note. */
    @Test
    public void jdGoodsStayAfterPullingUpPastTheLastPage() throws Exception {
        UserUtils.setLogged("u9");
        SignActivity a = Robolectric.buildActivity(SignActivity.class, new Intent().putExtra("jumpName", "NFH")).setup().get();
        EditText seek = a.findViewById(R.id.et_seek);
        seek.setText("牙刷");
        // Sending IME_ACTION_SEARCH stands in for the keyboard's search key, which starts the
        // search for the typed keyword.
        seek.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fragment jd = null;
        // The loop keeps the last JDFragment found; if there is none, jd stays null and the next
        // line throws NullPointerException.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof JDFragment) jd = f;
        final View page = jd.getView();
        final RecyclerView goods = page.findViewById(R.id.recycle);
        await(() -> count(goods) == 1);   // 电动牙刷, one page
        // This asks for the second page; the server has a single page of toothbrush goods for this
        // keyword, so that page comes back empty.
        pullUp(page.findViewById(R.id.smart));
        final okhttp3.Dispatcher d = OkHttpHelper.getInstance().getClient().dispatcher();
        // The check waits until no call is running, which shows that page 2 has answered. The idle
        // then runs the main-thread handling of that answer before the list is checked.
        await(() -> d.runningCallsCount() == 0);   // page 2, empty, has come back
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(goods));
        assertEquals(View.VISIBLE, page.findViewById(R.id.smart).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_nodata).getVisibility());
    }

    /** A pull-down on the JD tab before any search or sort lists the JD goods. */
    @Test
    public void jdTabPulledDownBeforeASearchListsGoods() throws Exception {
        UserUtils.setLogged("u9");
        ActivityController<SignActivity> c = Robolectric.buildActivity(SignActivity.class, new Intent().putExtra("jumpName", "NFH")).setup();
        Fragment jd = null;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f instanceof JDFragment) jd = f;
        final View smart = jd.getView().findViewById(R.id.smart);
        final RecyclerView goods = jd.getView().findViewById(R.id.recycle);
        // This is a synthetic drag on the refresh layout: down at y 200, a move to y 1000 after 10
        // ms, and up after 20 ms. That is an 800 px pull downward, which is enough to start a
        // refresh with no keyword or sort set.
        long t = SystemClock.uptimeMillis();
        smart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        smart.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 1000, 0));
        smart.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 1000, 0));
        await(() -> count(goods) > 0);
        c.pause().stop().destroy();   // off the event bus
    }
}
