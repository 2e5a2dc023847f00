/*
 * Robolectric tests of the PDD tab and its rankings, run against a local MallServer whose address
 * is put into the NetClass.SERVER_PROPERTY system property before any test and which is stopped
 * after the last one. Each test picks the account with UserUtils.setLogged, hosts HPYXFragment or
 * HPYX2Fragment in a bare AppCompatActivity, waits through waitFor for the server's answer to
 * reach the views, and then asserts on them. The logged account decides what the server answers:
 * u1 gets goods, while u2 gets the authorisation prompt and an empty list.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PDD tab: "我惠推送" lists the goods once PDD is authorised, and asks for the authorisation before. */
@RunWith(RobolectricTestRunner.class)
public class HPYXFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The address must be in the property before any screen builds a request, so it is set
        // once for the whole class.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** The tab as MainActivity shows it, and its first page (我惠推送). */
    private static View pushPage(String uid) throws Exception {
        UserUtils.setLogged(uid);
        final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HPYXFragment()).commitNow();
        // A one-element array lets the anonymous Callable hand the found page back, since it may
        // only capture final locals.
        final Fragment[] page = new Fragment[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Fragment tab = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    // A page whose view is still null is skipped, so getView below never returns
                    // null.
                    if (f instanceof HPYX1Fragment && f.getView() != null) page[0] = f;
                }
                return page[0] != null;
            }
        });
        return page[0].getView();
    }

    @Test
    public void pushListLoadsOrAsksForAuthorisation() throws Exception {
        // u1 is an authorised account: the list must fill and the prompt must stay hidden.
        View v = pushPage("u1");
        final RecyclerView recycle = v.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return recycle.getAdapter().getItemCount() > 0;
            }
        });
        assertTrue(recycle.getAdapter().getItemCount() > 0);
        // Comparing with != VISIBLE lets both GONE and INVISIBLE pass.
        assertTrue(v.findViewById(R.id.ll_toPddAuthor).getVisibility() != View.VISIBLE);

        // A second host with its own HPYXFragment, so nothing from u1's screen carries over.
        final View other = pushPage("u2");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return other.findViewById(R.id.ll_toPddAuthor).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, other.findViewById(R.id.ll_toPddAuthor).getVisibility());
        // Counted only after the prompt is showing, so a late u1 answer cannot be mistaken for an
        // empty list.
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.recycle)).getAdapter().getItemCount());
    }

    @Test
    public void authorisationPromptGoesOnceARefreshAnswersAuthorised() throws Exception {
        // The screen starts as u2, and the wait makes sure the prompt is up before the account
        // changes.
        final View v = pushPage("u2");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return v.findViewById(R.id.ll_toPddAuthor).getVisibility() == View.VISIBLE;
            }
        });
        UserUtils.setLogged("u1");   // now an authorised account
        final RecyclerView recycle = v.findViewById(R.id.recycle);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) v.findViewById(R.id.smart)).autoRefresh();
        // The refresh asks again with u1's login, so the goods arriving prove the same screen
        // reloaded its data.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return recycle.getAdapter().getItemCount() > 0;
            }
        });
        assertTrue(recycle.getAdapter().getItemCount() > 0);
        // Here the prompt must be exactly GONE, which is stricter than the first test's check.
        assertEquals(View.GONE, v.findViewById(R.id.ll_toPddAuthor).getVisibility());
    }

    @Test
    public void rankingsAreSortedByTheirType() throws Exception {
        UserUtils.setLogged("u1");
        String[][] cases = {{"5", "猫砂 10kg"}, {"6", "晾衣夹 50个"}, {"1", "抽纸 24包"}};
        for (String[] c : cases) {
            // A fresh host for each type, so one ranking's list never feeds another's check.
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            HPYX2Fragment rank = new HPYX2Fragment(c[0]);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
            final RecyclerView rv = rank.getView().findViewById(R.id.recycle);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return rv.getAdapter().getItemCount() > 0;
                }
            });
            // Robolectric does not lay views out by itself; without this measure and layout
            // findViewHolderForAdapterPosition(0) would return null.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            String first = ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gTitle)).getText().toString();
            // trim keeps surrounding whitespace in the row title from failing the match.
            assertEquals(c[0], c[1], first.trim());
        }
    }

    /** A ranking rebuilt with its screen (a rotation) keeps its type. */
    @Test
    public void rankingKeepsItsTypeWhenRebuilt() throws Exception {
        UserUtils.setLogged("u1");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HPYX2Fragment("6")).commitNow();
        // recreate destroys and rebuilds the activity; the restored fragment is made by the
        // fragment manager, not by the constructor call above, so the type "6" must survive
        // through saved state.
        host.recreate();
        Fragment rank = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // This tip text belongs to type "6"; a ranking that lost its type would show a different
        // one or none.
        assertEquals("2小时实时收益，现在下单(转发)最划算。", ((TextView) rank.getView().findViewById(R.id.tv_tips)).getText().toString());
    }
}
