/*
 * Checks that the shop's bill list loads ten bills first and adds the rest when pulled up. Ten
 * withdrawals are applied for shop s1 through the server, and the stored shop id is set to s1. The
 * list must reach 12 rows after one pull-up, so s1 has two more bills than the ten made here.
 */
package com.lx.whsq.liactivity;

import androidx.recyclerview.widget.RecyclerView;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.pullUp;
import static org.junit.Assert.assertEquals;

/** The shop's bill list. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    @Test
    public void pullingUpShowsTheBillsAfterTheFirstTen() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Each application must answer result "0", or the counts below would be off.
            assertEquals("0", YDOrderPayTest.ask("applyWithdraw", "{\"shopId\":\"s1\",\"bankName\":\"工商银行\",\"name\":\"老王\","
                    + "\"cardNum\":\"6222020000000000\",\"money\":\"1.00\"}").get("result").getAsString());
        }
        UserUtils.setLogged("u9");
        // The withdrawals above go to shop s1, so the stored shop id the screen works with is set
        // to the same value.
        SPUtils.put("userShopId", "s1");
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.recycle);
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 10);
        pullUp(a.findViewById(R.id.smart));
        // Waits for any change from ten, so a second page of the wrong size fails on the assertion
        // with its count instead of timing out.
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() != 10);
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
