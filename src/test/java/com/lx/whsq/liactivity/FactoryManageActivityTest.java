package com.lx.whsq.liactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.home4.AfterFragment;
import com.lx.whsq.home4.SaleFragment;
import com.lx.whsq.home4.SellFragment;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.jiudian.SelectedDayActivity;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The factory's tools: dashboard by date range, an order's detail from the list, shipping an order, answering a refund, taking goods off sale. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FactoryManageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // MallServer.start returns the base address, and it is set before any activity is built.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Before
    public void factoryOwner() {
        UserUtils.setLogged("u9");
        // Stores f1 as the logged user's factory; the orders and productList queries below also
        // name f1.
        SPUtils.put("userFactoryId", "f1");
    }

    /** Lets the main looper run (the server answers on other threads) until done, or 10 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is fixed at 10 s. On timeout the loop simply ends without failing, so it is
        // the caller's following assertion that reports the timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            // Runs main-thread work that has been posted, such as callbacks delivered to the UI,
            // then sleeps 20 ms to give the server threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle after the condition holds flushes any work queued alongside the answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String ask(String endpoint, Map<String, String> map) throws Exception {
        // A one-slot array lets the anonymous callback hand back the body. Only onSuccess fills
        // it, so on failure or error ask waits the full 10 s and returns null.
        final String[] got = new String[1];
        OkHttpHelper.getInstance().post(RuntimeEnvironment.getApplication(), NetClass.BASE_URL_API + endpoint, map, new BaseCallback<String>() {
            public void onFailure(Request request, Exception e) {
            }

            public void onResponse(Response response) {
            }

            public void onSuccess(Response response, String s) {
                got[0] = s;
            }

            public void onError(Response response, int code, Exception e) {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return got[0] != null;
            }
        });
        return got[0];
    }

    /**
     * Reads page 1 of f1's orders of one type. The ship test expects o21 under type 1 before
     * shipping and under type 2 after.
     */
    private static String orders(String type) throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("factoryId", "f1");
        m.put("type", type);
        m.put("pageNo", "1");
        return ask("factoryOrderList", m);
    }

    /** The list of the 全部 tab, once it shows its first page. */
    private static RecyclerView allOrders(FactoryOrderActivity a) throws Exception {
        Fragment all = null;
        // Takes a SellFragment as the 全部 tab. If several match, the last one wins; if none does,
        // the next line throws NullPointerException.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SellFragment) all = f;
        final RecyclerView r = all.getView().findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r.getAdapter().getItemCount() > 0;
            }
        });
        return r;
    }

    /** An answer to a refund that does not reach the server says so, rather than nothing. */
    @Test
    public void answerToARefundThatFailsSaysSo() throws Exception {
        FactoryOrderActivity a = Robolectric.buildActivity(FactoryOrderActivity.class).setup().get();
        RecyclerView r = allOrders(a);
        // Measuring and laying out makes the RecyclerView bind view holders, without which
        // findViewHolderForAdapterPosition returns null. The 2000 px height lets every row of the
        // page bind.
        r.measure(0, 0);
        r.layout(0, 0, 480, 2000);
        View consent = null;
        // Keeps the last row whose consent button is visible.
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            View c = r.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_consent);
            if (c.getVisibility() == View.VISIBLE) consent = c;
        }
        // Saves the live address so that finally can restore it for the later tests.
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        // The address is switched only after the list has loaded, so only the consent request
        // meets the dead port.
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");   // nothing listens there
        try {
            consent.performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return "操作失败，请重试".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
        assertEquals("操作失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dashboardByDateRange() throws Exception {
        // Building the screen starts a load, and waitFor ends as soon as the total label gets any
        // text.
        FactoryManageActivity a = Robolectric.buildActivity(FactoryManageActivity.class).setup().get();
        final TextView total = a.findViewById(R.id.tv_totalSales);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return total.getText().length() > 0;
            }
        });
        assertEquals("672.00", total.getText().toString());
        a.findViewById(R.id.tv_start_time).performClick();
        // The start-date picker is started for a result. Feeding back RESULT_OK with a dataDay
        // extra stands in for the user choosing a day.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectedDayActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("dataDay", "2026-12-01"));
        // Tapping the week option reloads with the new start date, and the day figures are polled
        // until they match.
        a.findViewById(R.id.tv_week).performClick();
        final TextView day = a.findViewById(R.id.tv_daySales);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "504.00".equals(day.getText().toString());
            }
        });
        assertEquals("504.00", day.getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_daySalesVolume)).getText().toString());
    }

    @Test
    public void orderDetailFromAllOrders() throws Exception {
        FactoryOrderActivity a = Robolectric.buildActivity(FactoryOrderActivity.class).setup().get();
        RecyclerView r = allOrders(a);
        r.measure(0, 0);
        // An 800 px height is enough to bind row 0 so that it can be clicked.
        r.layout(0, 0, 480, 800);
        r.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row tap starts the detail screen. Its intent is then used to build that screen, and
        // the intent's orderId extra must reappear as the order number.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Order_detalActivity.class.getName(), open.getComponent().getClassName());
        final Order_detalActivity d = Robolectric.buildActivity(Order_detalActivity.class, open).setup().get();
        final TextView num = d.findViewById(R.id.tv_orderNum);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return num.getText().length() > 0;
            }
        });
        assertEquals(open.getStringExtra("orderId"), num.getText().toString());
        assertEquals("西湖茶厂", ((TextView) d.findViewById(R.id.tv_shopName)).getText().toString());
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recycle)).getAdapter().getItemCount());
    }

    @Test
    public void shipOrderWithCourier() throws Exception {
        // Order o21 is the one shipped. Only the waybill is filled in, so the first submit tests
        // the missing-courier case on its own.
        final DeliverActivity a = Robolectric.buildActivity(DeliverActivity.class, new Intent().putExtra("orderId", "o21")).setup().get();
        ((EditText) a.findViewById(R.id.ed_danhao)).setText("SF9988");
        // Without a courier the screen sends nothing and stays open.
        a.findViewById(R.id.tv_login).performClick();
        // The short sleep and idle give any request the screen might have sent time to land; o21
        // must then still be listed under type 1.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!a.isFinishing() && orders("1").contains("\"orderId\":\"o21\""));
        a.findViewById(R.id.tv_delver).performClick();
        // The courier list opens as a popup, which Robolectric exposes as the application's latest
        // popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView wheel = pop.getContentView().findViewById(R.id.wheel);
        wheel.measure(0, 0);
        wheel.layout(0, 0, 480, 800);
        // Row 0 of the wheel is expected to be 顺丰速运.
        wheel.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("顺丰速运", ((TextView) a.findViewById(R.id.tv_delver)).getText().toString());
        a.findViewById(R.id.tv_login).performClick();
        // Waits for the screen to finish, then checks on the server that o21 moved to type 2.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        String shipped = orders("2");
        // The message argument prints the whole list if the check fails.
        assertTrue(shipped, shipped.contains("\"orderId\":\"o21\""));
    }

    @Test
    public void grantRefundInAfterSalesTab() throws Exception {
        FactoryOrderActivity a = Robolectric.buildActivity(FactoryOrderActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.tab_viewpager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment after = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof AfterFragment) after = f;
        final RecyclerView r = after.getView().findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly one refund request is expected, and granting it must empty the list.
                return r.getAdapter().getItemCount() == 1;
            }
        });
        r.measure(0, 0);
        r.layout(0, 0, 480, 800);
        View consent = r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_consent);
        consent.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r.getAdapter().getItemCount() == 0;
            }
        });
        assertEquals(0, r.getAdapter().getItemCount());
        Map<String, String> m = new HashMap<>();
        m.put("uid", "u3");
        String u3 = ask("ForUserInfo", m);
        // Passes when xfq is exactly 336.00 or when its text starts with 3.
        assertTrue(u3, u3.contains("\"xfq\":\"336.00\"") || u3.contains("\"xfq\":\"3"));
    }

    @Test
    public void takeGoodsOffSale() throws Exception {
        FactoryGoodsActivity a = Robolectric.buildActivity(FactoryGoodsActivity.class).setup().get();
        // The idle lets the goods screen create its tab fragments before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sale = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SaleFragment) sale = f;
        final RecyclerView r = sale.getView().findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r.getAdapter().getItemCount() > 0;
            }
        });
        // Takes the row count before the tap; taking row 0 off sale must shrink it by one, for
        // example 4 to 3.
        final int before = r.getAdapter().getItemCount();
        r.measure(0, 0);
        r.layout(0, 0, 480, 800);
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_shelf).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r.getAdapter().getItemCount() == before - 1;
            }
        });
        assertEquals(before - 1, r.getAdapter().getItemCount());
        Map<String, String> m = new HashMap<>();
        m.put("factoryId", "f1");
        m.put("type", "1");
        // Afterwards, type 1 of productList must still return at least one item with an id.
        assertTrue(ask("productList", m).contains("\"id\""));
    }
}
