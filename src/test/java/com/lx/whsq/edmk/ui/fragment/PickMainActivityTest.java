/*
 * Robolectric test of PickPddFragment's paging against a local MallServer whose address goes into
 * NetClass.SERVER_PROPERTY before the test. The fragment loads a first page of 10 of the server's
 * 12 goods, a pull-up loads the other 2, and a full stop-and-resume cycle of the host must then
 * leave exactly page one shown again. The test waits on the shared OkHttp dispatcher, because the
 * reload after resuming is asynchronous.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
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

/** The pick centre's goods pages. */
@RunWith(RobolectricTestRunner.class)
public class PickMainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** Back on the PDD page after a load-more (e.g. from the goods-add screen), each goods shows once. */
    @Test
    public void backAfterALoadMoreShowsNoGoodsTwice() throws Exception {
        UserUtils.setLogged("u1");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PickPddFragment pdd = new PickPddFragment();
        Bundle bd = new Bundle();
        // The fragment gets the argument jumpName "PCA" before it is attached.
        bd.putString("jumpName", "PCA");
        pdd.setArguments(bd);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, pdd).commitNow();
        final RecyclerView rv = pdd.getView().findViewById(R.id.recycler);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 10;   // 12 PDD goods, 10 a page
            }
        });
        // pullUp triggers a load-more, and page 2 brings the remaining 2 goods, for 12 in all.
        com.lx.whsq.newfenlei.OldChannelScreensTest.pullUp(pdd.getView().findViewById(R.id.smart));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 12;
            }
        });
        // Pause, stop, restart, start and resume run the host through the same lifecycle as a
        // return from another screen.
        host.pause().stop().restart().start().resume();
        // Waiting for zero running calls on the shared client's dispatcher makes sure the reload
        // has finished before the count is checked.
        final okhttp3.Dispatcher calls = com.lx.whsq.http.OkHttpHelper.getInstance().getClient().dispatcher();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return calls.runningCallsCount() == 0;
            }
        });
        assertEquals(10, rv.getAdapter().getItemCount());   // page 1 again
    }
}
