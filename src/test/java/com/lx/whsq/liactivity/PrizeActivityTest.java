/*
 * Checks that the old prize list, once it holds two pages, shows only page one again after the
 * screen is left and resumed. It does not add page one onto the rows already shown. The test gives
 * user u9 eleven prizes through the server, opens the screen and pulls up for page two. It then
 * runs the activity through a stop and a restart.
 */
package com.lx.whsq.liactivity;

import androidx.recyclerview.widget.RecyclerView;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.pullUp;
import static org.junit.Assert.assertEquals;

/** The old prize list. */
@RunWith(RobolectricTestRunner.class)
public class PrizeActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    @Test
    public void returningAfterLoadingPageTwoListsNoPrizeTwice() throws Exception {
        // Eleven exchanges give one prize more than the ten the first page holds, so page two adds
        // exactly one row.
        for (int i = 0; i < 11; i++) {
            // Each exchange must answer result "0", or the row counts below would be off.
            assertEquals("0", YDOrderPayTest.ask("ForHKYDScoreExchangeProduct", "{\"uid\":\"u9\",\"productname\":\"红糖\",\"productnum\":\"1\"}")
                    .get("result").getAsString());
        }
        UserUtils.setLogged("u9");
        ActivityController<PrizeActivity> c = Robolectric.buildActivity(PrizeActivity.class).setup();
        final RecyclerView list = c.get().findViewById(R.id.recycle);
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 10);
        OldAgencyScreensTest.answered(); // initData and onResume both ask for page 1
        pullUp(c.get().findViewById(R.id.smart));
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 11);
        // Resuming asks for page one again, so the count must drop back to ten rather than stay at
        // or grow past eleven.
        c.pause().stop().restart().start().resume();
        // Waiting for any change from eleven lets a wrong count fail the assertion below with its
        // value, not as a timeout.
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() != 11);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
