/*
 * Covers another channel's screens: the home list, a category, the detail coupon flow for two
 * users and the share link, plus a re-sort after loading a second page. It borrows the polling and
 * reading helpers from the JD and Tao screen tests, so changes to those helpers affect these tests
 * as well. MallServer is started once for the class, and its address goes into the property named
 * by NetClass.SERVER_PROPERTY.
 */
package com.lx.whsq.edmk.ui.activity.union.pdd;

import android.app.Activity;
import android.content.Intent;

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

import java.util.concurrent.Callable;

import static com.lx.whsq.edmk.ui.activity.union.jd.JDScreensTest.dialogTitle;
import static com.lx.whsq.edmk.ui.activity.union.jd.JDScreensTest.listed;
import static com.lx.whsq.edmk.ui.activity.union.jd.JDScreensTest.text;
import static com.lx.whsq.edmk.ui.activity.union.jd.JDScreensTest.waitFor;
import static com.lx.whsq.edmk.ui.activity.union.tao.TaoScreensTest.answered;
import static com.lx.whsq.edmk.ui.activity.union.tao.TaoScreensTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** PDD goods: list, category, detail (coupon for an authorised user, authorisation first otherwise), share link. */
@RunWith(RobolectricTestRunner.class)
public class PDDScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /**
     * Logs uid in, opens the detail screen for sign ps1, presses the coupon button and waits until
     * the latest dialog's title equals expected. Which title appears depends on the server's
     * answer for that user, as the two calls below show.
     */
    private static void getCoupon(String uid, final String expected) throws Exception {
        UserUtils.setLogged(uid);
        final PDDDetailActivity detail = Robolectric.buildActivity(PDDDetailActivity.class, new Intent().putExtra("pddSign", "ps1")).setup().get();
        assertTrue(text(detail, R.id.tv_title).contains("抽纸"));
        detail.findViewById(R.id.ll_get).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogTitle().equals(expected);
            }
        });
        assertEquals(expected, dialogTitle());
    }

    @Test
    public void listCategoryDetailCouponAndShare() throws Exception {
        UserUtils.setLogged("u1");
        // The first page holds ten goods, and the sort test below depends on the same count.
        assertEquals(10, listed(Robolectric.buildActivity(PDDActivity.class, new Intent().putExtra("title", "拼多多")).setup().get()));
        Activity cate = Robolectric.buildActivity(PDDCateActivity.class, new Intent().putExtra("pddCateName", "百货").putExtra("pddCateId", "pc1")).setup().get();
        // The test only checks that the category lists something.
        assertTrue(listed(cate) > 0);

        getCoupon("u1", "请先下载拼多多App");
        // a picked goods opens by the sign the pickers give it: its goods id
        PDDDetailActivity picked = Robolectric.buildActivity(PDDDetailActivity.class, new Intent().putExtra("pddSign", "p2")).setup().get();
        assertTrue(text(picked, R.id.tv_title).contains("洗衣凝珠"));
        // User u2 gets the authorisation prompt instead of the download prompt that u1 got.
        getCoupon("u2", "前往拼多多授权");

        UserUtils.setLogged("u1");
        PDDShareActivity share = Robolectric.buildActivity(PDDShareActivity.class, new Intent().putExtra("pddSign", "ps1")).setup().get();
        // The share screen is opened with sign ps1, yet its link carries pddId=p1 and invId=u1,
        // the user logged in just above.
        assertTrue(text(share, R.id.tv_shareUrl2).endsWith("/union/pdd/pddDetail?pddId=p1&invId=u1"));
    }

    /** A new sort after a load-more starts again at page 1: the first ten goods, no second page added on. */
    @Test
    public void sortAfterLoadMoreShowsFirstPage() throws Exception {
        UserUtils.setLogged("u1");
        PDDActivity pdd = Robolectric.buildActivity(PDDActivity.class, new Intent().putExtra("title", "拼多多")).setup().get();
        RecyclerView rv = pdd.findViewById(R.id.rv_list);
        assertEquals(10, listed(pdd));
        // Page 2 adds two goods, so 10 plus 2 gives 12. The call to answered waits for that
        // request's loading dialog to close.
        pullUp(pdd.findViewById(R.id.smart));
        answered();
        assertEquals(12, rv.getAdapter().getItemCount());
        // Sort 3 must reload from page 1, so the count falls back to 10 instead of staying at 12
        // or growing to 22.
        pdd.findViewById(R.id.ll_sort3).performClick();
        answered();
        assertEquals(10, rv.getAdapter().getItemCount());
    }
}
