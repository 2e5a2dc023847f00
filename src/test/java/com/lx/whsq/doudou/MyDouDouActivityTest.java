/*
 * Drives the coupon-video screen under Robolectric against a local mall server, started once for
 * the class and published through the NetClass.SERVER_PROPERTY system property. Each test fakes
 * media playback and sets the login state through UserUtils. It then builds MyDouDouActivity,
 * waits for the server's two goods, lays out the list and clicks the buttons of row 0. Started
 * activities are read from the activity's shadow queue in order, so each check consumes the intent
 * that the previous click produced. The static SQSPLi.IsDPA flag is shared state: one test changes
 * it and the @After step puts it back.
 */
package com.lx.whsq.doudou;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.NewShareActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Coupon videos: the goods with a video, each bought through Taobao, shared or picked for agency. */
@RunWith(RobolectricTestRunner.class)
public class MyDouDouActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The address from MallServer.start() must be in place before any screen is built, since
        // the screens send their requests to it.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @After
    public void drain() throws Exception {
        // IsDPA is static, so the "1" set in videosBuyShareAndPick would otherwise leak into the
        // next test.
        SQSPLi.IsDPA = "0";
        // Twenty-five rounds of running queued main-thread work with 20 ms sleeps give about 500
        // ms for late callbacks to finish before the next test starts.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void videosBuyShareAndPick() throws Exception {
        // Robolectric's ShadowMediaPlayer throws on a data source it has no media info for. This
        // answers every source with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        UserUtils.setLogged("u9");
        final MyDouDouActivity videos = Robolectric.buildActivity(MyDouDouActivity.class).setup().get();
        final RecyclerView rv = videos.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(2, rv.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these calls findViewHolderForAdapterPosition(0) returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("速干运动T恤", ((TextView) item.findViewById(R.id.tv2)).getText().toString());
        assertEquals("券后¥ 9.90", ((TextView) item.findViewById(R.id.tv3)).getText().toString());
        assertEquals("0.80铜板", ((TextView) item.findViewById(R.id.tv5)).getText().toString());

        // Buy: the coupon link of the authorised user; without the Taobao app its store page opens.
        item.findViewById(R.id.View1).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "请先下载淘宝APP".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("请先下载淘宝APP", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so the store-page intent is taken
        // here and the next call sees the share intent.
        assertEquals("market://details?id=com.taobao.taobao", shadowOf(videos).getNextStartedActivity().getDataString());

        item.findViewById(R.id.View2).performClick();
        Intent share = shadowOf(videos).getNextStartedActivity();
        assertEquals(NewShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("t7", share.getStringExtra("shopID"));

        SQSPLi.IsDPA = "1";   // as the home tab sets it for an agent
        item.findViewById(R.id.View3).performClick();
        // The pick screen is built from the very intent the click started, so it reads the same
        // extras a real launch would. Its name puts the source in brackets before the row's title.
        PCAGoodsAddActivity pick = Robolectric.buildActivity(PCAGoodsAddActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        assertEquals("[淘宝]速干运动T恤", ((TextView) pick.findViewById(R.id.tv_goodsName)).getText().toString());
    }

    /** A user who logs in from the buy button can buy on returning, without the screen being opened again. */
    @Test
    public void buyAfterLoggingInFromTheScreen() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        UserUtils.clearLogin(false);
        final MyDouDouActivity videos = Robolectric.buildActivity(MyDouDouActivity.class).setup().get();
        final RecyclerView rv = videos.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 2;
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        item.findViewById(R.id.View1).performClick();
        // Consuming the login intent here leaves the queue holding only what the second click
        // starts.
        assertEquals(LoginActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());

        UserUtils.setLogged("u9");   // as the login screen does before it closes
        // Same activity, same row view: the click has to read the login state afresh, which shows
        // the screen need not be reopened.
        item.findViewById(R.id.View1).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "请先下载淘宝APP".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("请先下载淘宝APP", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.taobao.taobao", shadowOf(videos).getNextStartedActivity().getDataString());
    }
}
