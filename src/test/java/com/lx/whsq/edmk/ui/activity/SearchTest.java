/*
 * Exercises search against a local mall server. It covers the start screen's hot words, hot goods
 * and history; the hand-off to the result screen with the source the server picks; and a PDD
 * result page's paging. Each test logs a user in, builds the screens under Robolectric, and waits
 * on view counts or started intents before asserting. The paging test points
 * NetClass.SERVER_PROPERTY at a dead address for one request, then restores it. It uses answered()
 * with the shared OkHttp client's dispatcher to know when a pull-up's request is over.
 */
package com.lx.whsq.edmk.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.fragment.SearchJDFragment;
import com.lx.whsq.edmk.ui.fragment.SearchPddFragment;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.newfenlei.OldChannelScreensTest;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words and hot goods, the source the server names for a keyword, the result page and the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Test
    public void searchOpensTheSourceWithTheGoodsAndKeepsHistory() throws Exception {
        UserUtils.setLogged("u1");
        final SearchStartActivity start = Robolectric.buildActivity(SearchStartActivity.class).setup().get();
        final ViewGroup hot = start.findViewById(R.id.flexbox_hot);
        final RecyclerView hotGoods = start.findViewById(R.id.recycler);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hot.getChildCount() > 0 && hotGoods.getAdapter().getItemCount() > 0;
            }
        });
        // Both the words and the hot goods must have arrived before the test goes on; the server
        // supplies four words.
        assertEquals(4, hot.getChildCount());

        start.findViewById(R.id.tv_search).performClick(); // blank keyword: nothing happens
        // Runs what the click posted to the main thread, so a search started from there would show
        // in the peek. Peeking leaves the queue untouched.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(start).peekNextStartedActivity());

        ((EditText) start.findViewById(R.id.et_keyword)).setText("耳机");
        start.findViewById(R.id.tv_search).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(start).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), next.getComponent().getClassName());
        // The source is not chosen on the client: the extra carries the JD code the server named
        // for this keyword.
        assertEquals(EnumSource.ENUM_JD.getCode(), next.getStringExtra("source"));
        assertEquals("耳机", next.getStringExtra("keyword"));

        final SearchMainActivity main = Robolectric.buildActivity(SearchMainActivity.class, next).setup().get();
        // A one-element array lets the anonymous Callable, which can only read final locals, hand
        // the found fragment view back to the test.
        final View[] page = new View[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    // A fragment's view exists only once it has been created, so viewless
                    // fragments are passed over until a later check.
                    if (f instanceof SearchJDFragment && f.getView() != null) page[0] = f.getView();
                }
                return page[0] != null && ((RecyclerView) page[0].findViewById(R.id.recycler)).getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(1, ((RecyclerView) page[0].findViewById(R.id.recycler)).getAdapter().getItemCount());

        SearchStartActivity again = Robolectric.buildActivity(SearchStartActivity.class).setup().get();
        // A fresh start screen shows one history entry, so the keyword searched above was stored
        // beyond the first activity's life.
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.flexbox_history)).getChildCount());
    }

    /** A PDD result page keeps its rows when a load-more fails (and asks that page again) or passes the end. */
    @Test
    public void pddResultsStayShownWhenALoadMoreFailsOrPassesTheEnd() throws Exception {
        UserUtils.setLogged("u1");
        // A bare AppCompatActivity hosts the fragment so the page is tested apart from the result
        // screen. commitNow creates the view before getView is read.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchPddFragment pdd = new SearchPddFragment();
        pdd.setKeyWord(" ");   // every PDD goods: 12
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pdd).commitNow();
        final View page = pdd.getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The first page shows 10 of the 12 goods.
                return rows(page) == 10;
            }
        });
        final View smart = page.findViewById(R.id.smart);
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");   // nothing listens there: page 2 fails
        // The finally puts the real address back even if the pull-up or wait fails, so later
        // requests and tests reach the server again.
        try {
            OldChannelScreensTest.pullUp(smart);
            answered();
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
        // After the failed load-more the list is still shown.
        assertEquals(View.VISIBLE, smart.getVisibility());
        OldChannelScreensTest.pullUp(smart);   // page 2 again
        answered();
        // Retrying page 2 adds the last 2 goods: 10 + 2 = 12.
        assertEquals(12, rows(page));
        OldChannelScreensTest.pullUp(smart);   // page 3: empty
        answered();
        // Page 3 has no goods, so the count stays 12 and the list stays visible.
        assertEquals(12, rows(page));
        assertEquals(View.VISIBLE, smart.getVisibility());
    }

    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** Waits until the requests under way are answered. */
    private static void answered() throws Exception {
        // Only calls on the client from OkHttpHelper.getInstance() are counted, so this waits on
        // requests the app sends through that shared client.
        final okhttp3.Dispatcher calls = com.lx.whsq.http.OkHttpHelper.getInstance().getClient().dispatcher();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return calls.runningCallsCount() == 0;
            }
        });
    }
}
