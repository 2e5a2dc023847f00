/*
 * Exercises a channel's goods screens and fragments under Robolectric against MallServer. Covered
 * are the price-zone and seckill lists, channel and category lists, brand rows, the detail coupon
 * flow with its authorisation step, the share poster and link, and picking a video's goods into
 * the user's own shop. Fragments are hosted in a bare AppCompatActivity, and lists are read once
 * their adapters fill, using the imported waitFor plus local helpers that send touches, pull-ups
 * and forced layouts. Because answers can arrive after a test's assertions, drain idles the main
 * looper after every test. pullUp and answered are public, and other screen tests reuse them.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.AppData;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.fragment.ShouYeFragment;
import com.lx.whsq.edmk.ui.fragment.Tao99Fragment;
import com.lx.whsq.edmk.ui.fragment.TaoSeckillFragment;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taobao screens: price zones, seckill, channels, brands, detail with coupon / authorisation, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class TaoScreensTest {

    /**
     * Runs once for the class, before any fragment or activity is built, and sets the server
     * property to the address MallServer.start returns.
     */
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
        // Twenty-five rounds of idling plus a 20 ms sleep give roughly half a second of wall time
        // for pending answers to be posted and run.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Unlike listed, this looks up the RecyclerView under any root view, so it works with fragment
     * views and decor views alike. It also keeps waiting while no adapter is set. Once the wait
     * ends it reads the count.
     */
    static int waitCount(final View root, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView rv = root.findViewById(id);
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
            }
        });
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Integer values are stored with putInt and every other value is cast to String, so only those
     * two types may be passed. commitNow adds the fragment to the host's content view
     * synchronously, so its view has already been created when getView is called.
     */
    private static View hosted(Fragment f, String key, Object value) {
        Bundle b = new Bundle();
        if (value instanceof Integer) b.putInt(key, (Integer) value);
        else b.putString(key, (String) value);
        f.setArguments(b);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    @Test
    public void priceZonesSeckillChannelsAndBrands() throws Exception {
        assertEquals(3, waitCount(hosted(new Tao99Fragment(), "priceType", "0"), R.id.rv_list));   // up to 9.9
        assertEquals(1, waitCount(hosted(new Tao99Fragment(), "priceType", "2"), R.id.rv_list));   // up to 3.9
        assertEquals(2, waitCount(hosted(new TaoSeckillFragment(), "tabHour", 0), R.id.rv_list));  // 0-10 slot

        Intent tmall = new Intent().putExtra("title", "天猫").putExtra("source", EnumSource.ENUM_TMALL.getCode());
        TaoActivity channel = Robolectric.buildActivity(TaoActivity.class, tmall).setup().get();
        // The channel list built from the tmall intent must hold four goods.
        assertEquals(4, waitCount(channel.getWindow().getDecorView(), R.id.rv_list));
        // A finger on a goods' picture opens that goods.
        touch(firstRow(channel, R.id.rv_list).findViewById(R.id.iv_gImage));
        // touch dispatches events from the window as a finger would, instead of calling
        // performClick. This exercises the touch handling of the picture view itself.
        Intent opened = shadowOf(channel).getNextStartedActivity();
        assertTrue("the tap opened nothing", opened != null);
        assertEquals(TaoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Only a non-empty goods id is required here, not a particular one.
        assertTrue(opened.getStringExtra("taoId").length() > 0);

        TaoBrandActivity brands = Robolectric.buildActivity(TaoBrandActivity.class).setup().get();
        assertEquals(2, waitCount(brands.getWindow().getDecorView(), R.id.rv_list));
    }

    /** A channel's category icon lists the goods of that top category; a sort after a load-more starts again at page 1. */
    @Test
    public void channelCategoryIconAndSortAfterLoadMore() throws Exception {
        Intent tmall = new Intent().putExtra("title", "天猫").putExtra("source", EnumSource.ENUM_TMALL.getCode());
        final TaoActivity channel = Robolectric.buildActivity(TaoActivity.class, tmall).setup().get();
        final View root = channel.getWindow().getDecorView();
        assertEquals(4, waitCount(root, R.id.rv_list));
        // The channel shows four goods, and its rv_cate row shows three category icons.
        assertEquals(3, waitCount(root, R.id.rv_cate));
        tap(root, R.id.rv_cate, 1, R.id.ll_item);                  // 家居
        Intent icon = shadowOf(channel).getNextStartedActivity();
        // The icon at position 1 must carry category id tc2, and that same intent then builds the
        // category screen directly.
        assertEquals("tc2", icon.getStringExtra("taoCateId"));
        TaoCateActivity cate = Robolectric.buildActivity(TaoCateActivity.class, icon).setup().get();
        assertEquals(3, waitCount(cate.getWindow().getDecorView(), R.id.rv_list));

        pullUp(channel.findViewById(R.id.smart));                  // page 2: nothing more
        answered();
        channel.findViewById(R.id.ll_sort3).performClick();        // price, lowest first
        // Reads the private dataList through reflection until its first goods is the expected one,
        // because the list is refilled only when the sort request is answered.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "不锈钢保温杯 500ml".equals(firstName(channel, "dataList"));
            }
        });
        assertEquals("不锈钢保温杯 500ml", firstName(channel, "dataList"));
        // The list still has 4 rows: the sort replaced it rather than adding onto the page-2 load.
        assertEquals(4, count(root, R.id.rv_list));
    }

    /** A pull up on a refresh layout, far enough to ask for more. */
    public static void pullUp(View smart) {
        // All three events go straight to the layout's onTouchEvent, not through dispatch. The
        // finger goes down at y 1000, moves to y 200 (an 800 px upward drag) and lifts there, with
        // the event times 10 ms apart.
        long t = android.os.SystemClock.uptimeMillis();
        smart.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 1000, 0));
        smart.onTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 200, 0));
        smart.onTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** Waits until the request just sent is answered (its loading dialog is taken down). */
    public static void answered() throws Exception {
        // The condition holds only when the latest dialog is a ProgressDialog that is no longer
        // showing. If some other kind of dialog was shown last, the wait never succeeds.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof android.app.ProgressDialog && !d.isShowing();
            }
        });
    }

    /**
     * Reads the screen's named private List field by reflection and calls getGoodsName on its
     * first element, returning null when the list is empty. The elements must have a public
     * getGoodsName that returns a String.
     */
    private static String firstName(Object screen, String field) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        java.util.List<?> list = (java.util.List<?>) f.get(screen);
        return list.isEmpty() ? null : (String) list.get(0).getClass().getMethod("getGoodsName").invoke(list.get(0));
    }

    /** The first row of the list once the window has laid it out. */
    public static View firstRow(android.app.Activity a, int list) {
        // Advancing the main looper's clock by 500 ms lets pending layout passes run.
        // findViewByPosition returns null if row 0 has not been laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return ((RecyclerView) a.findViewById(list)).getLayoutManager().findViewByPosition(0);
    }

    /** A finger down and up on the middle of the view, dispatched from the window as a touch screen does. */
    public static void touch(View v) {
        // Works out the centre in window coordinates: a view at (0, 300) that is 200 by 100 gives
        // x 100 and y 350. The root view then routes the events down to the child under that
        // point.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The 200 ms idle lets the click that the view posts on the up event run before the caller
        // checks for a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /**
     * Forces a measure at exactly 1080 px wide and at most 4000 px tall, then a layout, so rows
     * exist without a real window. For a row that falls outside that height,
     * findViewHolderForAdapterPosition returns null and this method throws.
     */
    private static void tap(View root, int list, int position, int id) {
        RecyclerView rv = root.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * Reads the current count without waiting, so callers use it only after a wait or where a
     * settled count is expected.
     */
    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** Home header's category button: all categories, a sub-category's goods re-sorted from page 1; then a brand's goods. */
    @Test
    public void categoriesSubCategoryGoodsAndBrandGoods() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShouYeFragment home = new ShouYeFragment();
        // The home fragment is hosted by hand. Its category button starts an activity, and that
        // intent is reused to build the all-categories screen.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.getView().findViewById(R.id.ll_taoCate).performClick();
        TaoCateAllActivity all = Robolectric.buildActivity(TaoCateAllActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final View root = all.getWindow().getDecorView();
        // The right list shows the sub-categories of the first left category, which is two.
        assertEquals(2, waitCount(root, R.id.rv_right));   // 服饰: T恤, 连衣裙
        assertEquals(3, count(root, R.id.rv_left));
        tap(root, R.id.rv_left, 2, R.id.tv_name);            // 美食: 零食
        // Tapping left position 2 reloads the right list, and the wait ends once it holds that
        // entry's single sub-category.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(root, R.id.rv_right) == 1;
            }
        });
        tap(root, R.id.rv_right, 0, R.id.ll_item);
        Intent sub = shadowOf(all).getNextStartedActivity();
        // The sub-category row passes tc31 as its category id.
        assertEquals("tc31", sub.getStringExtra("taoCateId"));

        TaoCateActivity cate = Robolectric.buildActivity(TaoCateActivity.class, sub).setup().get();
        assertEquals("零食", ((TextView) cate.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, waitCount(cate.getWindow().getDecorView(), R.id.rv_list));
        cate.findViewById(R.id.ll_sort3).performClick();   // a new order replaces the list, not appended
        // Here a fixed drain is used instead of answered, and afterwards the list must still hold
        // one row.
        drain();
        assertEquals(1, count(cate.getWindow().getDecorView(), R.id.rv_list));

        TaoBrandActivity brands = Robolectric.buildActivity(TaoBrandActivity.class).setup().get();
        waitCount(brands.getWindow().getDecorView(), R.id.rv_list);
        // Tapping the first brand's title opens that brand's goods list, whose title is the brand
        // name and which shows two goods.
        tap(brands.getWindow().getDecorView(), R.id.rv_list, 0, R.id.rl_title);
        Intent brand = shadowOf(brands).getNextStartedActivity();
        TaoBrandListActivity list = Robolectric.buildActivity(TaoBrandListActivity.class, brand).setup().get();
        assertEquals("飞跃", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, waitCount(list.getWindow().getDecorView(), R.id.rv_list));
    }

    /** Each brand row shows every goods of the brand: 飞跃 its two, 晨光 its one. */
    @Test
    public void brandRowsShowAllTheirGoods() throws Exception {
        TaoBrandActivity brands = Robolectric.buildActivity(TaoBrandActivity.class).setup().get();
        RecyclerView rv = brands.findViewById(R.id.rv_list);
        assertEquals(2, waitCount(brands.getWindow().getDecorView(), R.id.rv_list));
        // This layout binds both brand rows so that each inner rv_brandList can be counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals(2, count(rv.findViewHolderForAdapterPosition(0).itemView, R.id.rv_brandList));
        assertEquals(1, count(rv.findViewHolderForAdapterPosition(1).itemView, R.id.rv_brandList));
    }

    /** The 9.9 screen's first zone, and the seckill screen opening on the session running now. */
    @Test
    public void priceZoneAndSeckillScreens() throws Exception {
        Tao99Activity zones = Robolectric.buildActivity(Tao99Activity.class).setup().get();
        assertEquals(3, waitCount(zones.getWindow().getDecorView(), R.id.rv_list));

        TaoSeckillActivity seckill = Robolectric.buildActivity(TaoSeckillActivity.class).setup().get();
        ViewPager2 pager = seckill.findViewById(R.id.viewPager);
        // Pager pages start at 0 while the labels are numbered from 1, so current item 2 means
        // tv_title3. getIdentifier finds that id by name at run time.
        int now = pager.getCurrentItem() + 1;
        TextView label = seckill.findViewById(seckill.getResources().getIdentifier("tv_title" + now, "id", seckill.getPackageName()));
        assertEquals("正在抢", label.getText().toString());
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();   // lays the pager out, which adds page 0's fragment
        final TextView first = seckill.findViewById(R.id.tv_title1);
        // getTextSize returns pixels, so 18 is compared with a tolerance of half a pixel.
        assertEquals(18f, first.getTextSize(), 0.5f);
        // ViewPager2's fragment adapter tags each page fragment with "f" plus its item id, so f0
        // is page 0, and its list holds two goods.
        assertEquals(2, waitCount(seckill.getSupportFragmentManager().findFragmentByTag("f0").getView(), R.id.rv_list));   // 0-10 slot
    }

    @Test
    public void couponAsksAuthorisationThenOpensTaobaoAndShareCopiesLink() throws Exception {
        UserUtils.setLogged("u2");
        final TaoDetailActivity detail = Robolectric.buildActivity(TaoDetailActivity.class, new Intent().putExtra("taoId", "t1")).setup().get();
        final TextView title = detail.findViewById(R.id.tv_title);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().toString().contains("纯棉短袖T恤");
            }
        });
        assertTrue(title.getText().toString().contains("纯棉短袖T恤"));

        detail.findViewById(R.id.ll_get).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity only looks at the next intent, so the wait leaves it in
                // place for getNextStartedActivity to take.
                return shadowOf(detail).peekNextStartedActivity() != null;
            }
        });
        assertEquals(TaoOauthActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Without the Taobao app the stand-in login fails and the screen offers a manual retry.
        TaoOauthActivity oauth = Robolectric.buildActivity(TaoOauthActivity.class).setup().get();
        // The ok button's login attempt fails here, and after one idle the title switches to the
        // failure text.
        oauth.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权失败", ((TextView) oauth.findViewById(R.id.tv_title)).getText().toString());

        // Authorised (as the TOP dialog's token would do), the coupon goes on to the Taobao app.
        bind("u2", "token-u2");
        // Now that u2 is bound on the server, the same button skips authorisation and leads to the
        // download prompt.
        detail.findViewById(R.id.ll_get).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogTitle().equals("请先下载淘宝App");
            }
        });
        assertEquals("请先下载淘宝App", dialogTitle());

        TaoShareActivity share = Robolectric.buildActivity(TaoShareActivity.class, new Intent().putExtra("taoId", "t1")).setup().get();
        final TextView url = share.findViewById(R.id.tv_shareUrl2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return url.getText().length() > 0;
            }
        });
        // invId=u2 is the user logged in at the start of this test.
        assertTrue(url.getText().toString().endsWith("/union/tao/taoDetail?taoId=t1&invId=u2"));
        // The saved poster is the share box drawn whole: the goods picture and its QR code are in it.
        final android.widget.ImageView qr = share.findViewById(R.id.iv_qrCode);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return qr.getDrawable() != null;
            }
        });
        // Gives the share box 200 ms of looper time to lay out with the QR image set before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        View box = share.findViewById(R.id.ll_shareBox);
        assertTrue(isInside(qr, box) && isInside(share.findViewById(R.id.iv_image), box));
        // Both images must sit inside the box, and the box's bitmap must be taller than the two
        // images together, so the poster covers more than just those two views.
        assertTrue(com.lx.whsq.edmk.utils.ImageUtils.getBitmap(box).getHeight() > qr.getHeight() + share.findViewById(R.id.iv_image).getHeight());
        share.findViewById(R.id.ll_shareCopyUrl).performClick();
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only taoId=t1 is checked in the copied text.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("taoId=t1"));
        share.findViewById(R.id.iv_sysBack).performClick();
        assertTrue(share.isFinishing());
    }

    /** A goods taken off the shelf: its detail screen stays open, without goods, instead of closing the app. */
    @Test
    public void detailOfGoneGoodsStaysOpen() throws Exception {
        UserUtils.setLogged("u1");
        TaoDetailActivity detail = Robolectric.buildActivity(TaoDetailActivity.class, new Intent().putExtra("taoId", "t0")).setup().get();
        // Waits until no dialog shown in this test is still showing, so the detail load has
        // finished before the screen is checked.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing()) return false;
                }
                return true;
            }
        });
        // An empty title and an activity that is not finishing show that the screen stayed open
        // without any goods.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(!detail.isFinishing());
    }

    /**
     * Walks up from v's parent for as long as the parents are Views. v itself is not counted, so
     * isInside(box, box) is false, and the walk stops at the first parent that is not a View.
     */
    static boolean isInside(View v, View box) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == box) return true;
        }
        return false;
    }

    /**
     * Reads the same thing as the JD test's helper: the latest dialog's tv_title text, or an empty
     * string.
     */
    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : (TextView) d.findViewById(R.id.tv_title);
        return t == null ? "" : t.getText().toString();
    }

    /** The coupon videos; picking one into the PCA shop hands the goods on as "pickGoods". */
    @Test
    public void videosPickIntoOwnShop() throws Exception {
        UserUtils.setLogged("u1");
        // Every data source reports a 1000 ms duration with no preparation delay, so MediaPlayers
        // in the video rows find media info for any source.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        TaoVideoActivity videos = Robolectric.buildActivity(TaoVideoActivity.class).setup().get();
        RecyclerView rv = videos.findViewById(R.id.recycle);
        assertEquals(2, waitCount(videos.getWindow().getDecorView(), R.id.recycle));
        pullUp(videos.findViewById(R.id.smart));                   // the next page has none: still the 2 videos
        answered();
        // The count is read without waiting: the answer to the page-2 request must not have
        // changed it.
        assertEquals(2, count(videos.getWindow().getDecorView(), R.id.recycle));
        // An exact 1080 by 1920 layout binds row 0, so its pick button can be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View item = rv.findViewHolderForAdapterPosition(0).itemView;

        // uIsPCA is a static flag that decides between the toast and opening the add screen. It is
        // still set to 1 when the test ends.
        AppData.uIsPCA = "0";
        item.findViewById(R.id.ll_pick).performClick();
        assertEquals("您还没有选货资格哦！请先申请开通单品代理！", ShadowToast.getTextOfLatestToast());

        AppData.uIsPCA = "1";
        item.findViewById(R.id.ll_pick).performClick();
        Intent pick = shadowOf(videos).getNextStartedActivity();
        assertEquals(PCAGoodsAddActivity.class.getName(), pick.getComponent().getClassName());
        // The goods arrive as a Serializable extra, and the first video must give id t7 with
        // source ALI.
        PickGoods goods = (PickGoods) pick.getSerializableExtra("pickGoods");
        assertEquals("t7", goods.getGoodsId());
        assertEquals("ALI", goods.getSource());
    }

    /** Binds a Taobao account to the user on the server, and checks a second user can't bind the same one. */
    private static void bind(String uid, String token) throws Exception {
        // The first bind of a token answers result 0, and binding the same token to u3 must answer
        // 1.
        assertEquals("0", bindResult(uid, token));
        assertEquals("1", bindResult("u3", token));
    }

    /**
     * Posts uid and accessToken to the bind URL, then waits for a callback to fill the one-element
     * array, which is how the anonymous callback passes a value back. The result is the answer's
     * result field as a string, "error " plus the code, or "failure " plus the exception. It stays
     * null if the wait returns before anything is set, and onResponse leaves it unset.
     */
    private static String bindResult(String uid, String token) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("accessToken", token);
        final String[] got = new String[1];
        OkHttpHelper.getInstance().post(RuntimeEnvironment.getApplication(), APIUrls.ForTaoRelationIdBind, map, new BaseCallback<Map<String, Object>>() {
            public void onSuccess(Response r, Map<String, Object> m) {
                got[0] = String.valueOf(m.get("result"));
            }

            public void onError(Response r, int code, Exception e) {
                got[0] = "error " + code;
            }

            public void onFailure(Request r, Exception e) {
                got[0] = "failure " + e;
            }

            public void onResponse(Response r) {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return got[0] != null;
            }
        });
        return got[0];
    }
}
