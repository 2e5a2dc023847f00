/*
 * Drives the physical shop's screens against one test server started for the class. They cover
 * paying a shop with and without its vouchers, the owner's sales figures, collection code and
 * transactions, editing the introduction, and the prize wheel. Data one test changes, such as u1's
 * spent vouchers or s1's resubmitted introduction, stays on the server for the tests after it.
 * Tests run in name order, so shopIntroductionWithPickedPhotosGoesToReview runs after
 * shopFiguresAndTransactions.
 */
package com.lx.whsq.liactivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.jiudian.SelectedDayActivity;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static com.lx.whsq.liactivity.FactoryManageActivityTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The physical shop: paying it after scanning its code (with vouchers), its figures, collection code and transactions, its introduction, and the prize wheel. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShoprechargeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Publishes the started server's address under NetClass's server property before any
        // screen is built.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** The OK key of the number pad the screen attaches to the amount field. */
    private static void pressOk(ShoprechargeActivity a) {
        // The number pad must be the content view's last child and its OK key the pad's last
        // child; another view added after the pad would make this click the wrong one.
        ViewGroup content = a.findViewById(android.R.id.content);
        ViewGroup pad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        pad.getChildAt(pad.getChildCount() - 1).performClick();
    }

    @Test
    public void payShopWithVoucherDeduction() throws Exception {
        UserUtils.setLogged("u1");
        final ShoprechargeActivity a = Robolectric.buildActivity(ShoprechargeActivity.class,
                new Intent().putExtra("shopid", "s1")).setup().get();
        final TextView name = a.findViewById(R.id.tv_shopname);
        final CheckBox useXfq = a.findViewById(R.id.cbox_xfq);
        // Waits for both the shop's name and a voucher checkbox text naming 60, the balance u1 has
        // here; the total checked below is derived from it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().length() > 0 && useXfq.getText().toString().contains("60");
            }
        });
        assertEquals("巷口面馆", name.getText().toString());
        EditText money = a.findViewById(R.id.et_moeney);
        money.setText("0.3");
        pressOk(a);
        // Amounts under 0.5 are refused with this toast before any order is placed.
        assertEquals("金额不能小于0.5元", ShadowToast.getTextOfLatestToast());
        money.setText("100");
        useXfq.setChecked(true);
        // With the voucher box ticked, 100 less the 60 in vouchers leaves 40.00 to pay.
        assertEquals("40.00", ((TextView) a.findViewById(R.id.tv_total)).getText().toString());
        // Tapping the amount field again precedes the second OK, so the press goes to a pad shown
        // for the new amount.
        a.findViewById(R.id.et_moeney).performClick();
        pressOk(a);
        // The order request is asynchronous, and the pay screen starts only after the server has
        // answered.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // PayActivity receives the amount after the voucher deduction, not the 100 typed.
        assertEquals("40.00", pay.getStringExtra("money"));
        Map<String, String> m = new HashMap<>();
        m.put("uid", "u1");
        // All 60 in vouchers were spent, so u1's balance reads 0.00 afterwards, and a later test
        // using u1 sees none.
        assertTrue(ask("ForUserInfo", m).contains("\"xfq\":\"0.00\""));
    }

    @Test
    public void refusedOrderIsToldAndNoPayScreenOpens() throws Exception {
        UserUtils.setLogged("u1");
        // The server refuses shop s404 with the message awaited below.
        final ShoprechargeActivity a = Robolectric.buildActivity(ShoprechargeActivity.class,
                new Intent().putExtra("shopid", "s404")).setup().get();
        ((EditText) a.findViewById(R.id.et_moeney)).setText("20");
        pressOk(a);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "商家不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started at all, so the refusal did not go on to the pay
        // screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shopFiguresAndTransactions() throws Exception {
        UserUtils.setLogged("u9");
        SPUtils.put("userShopId", "s1");
        // The figures screen works on shop s1, the stored shop id set just above.
        final GeneynewActivity a = Robolectric.buildActivity(GeneynewActivity.class).setup().get();
        final TextView total = a.findViewById(R.id.tv_to_sales);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return total.getText().length() > 0;
            }
        });
        // 73.50 in total sales and two distinct clients are the server's figures for s1.
        assertEquals("73.50", total.getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_totalClient)).getText().toString());
        // picked days fill the range: 12-11 to 12-12 holds one payment
        for (int field : new int[] {R.id.tv_start_time, R.id.tv_end_time}) {
            a.findViewById(field).performClick();
            // Each date field starts SelectedDayActivity for a result, and the test answers it
            // with the picked day under the dataDay extra.
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(SelectedDayActivity.class.getName(), pick.getComponent().getClassName());
            // The start field gets the earlier day and the end field the later one.
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("dataDay", field == R.id.tv_start_time ? "2026-12-11" : "2026-12-12"));
        }
        assertEquals("2026-12-11", ((TextView) a.findViewById(R.id.tv_start_time)).getText().toString());
        // The search asks the server for that range, and only one payment, of 28.50, falls in
        // those two days.
        a.findViewById(R.id.tv_seek).performClick();
        final TextView day = a.findViewById(R.id.tv_dayCollection);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "28.50".equals(day.getText().toString());
            }
        });
        assertEquals("28.50", day.getText().toString());
        // the introduction is approved: 收款核销 shows the collection code
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the date screens started above are still listed: take them off first
        }
        // Reads the private state field by reflection; the collection code entry is clicked only
        // once the screen holds the introduction's state from the server.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                java.lang.reflect.Field state = GeneynewActivity.class.getDeclaredField("state");
                state.setAccessible(true);
                return state.get(a) != null;
            }
        });
        a.findViewById(R.id.ll_verification).performClick();
        Intent code = shadowOf(a).getNextStartedActivity();
        assertEquals(ShoukuanActivity.class.getName(), code.getComponent().getClassName());
        // Builds the collection code screen from the exact intent the figures screen sent, so its
        // extras are what the QR code is drawn from.
        ShoukuanActivity qr = Robolectric.buildActivity(ShoukuanActivity.class, code).setup().get();
        assertTrue(((android.widget.ImageView) qr.findViewById(R.id.icon1)).getDrawable() != null);
        // The wallet entry opens the shop's transaction list.
        a.findViewById(R.id.ll_wallet).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordnewActivity.class.getName(), open.getComponent().getClassName());
        RecordnewActivity r = Robolectric.buildActivity(RecordnewActivity.class, open).setup().get();
        final RecyclerView list = r.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // At least the two payments behind the figures above; the >= lets extra rows pass.
                return list.getAdapter().getItemCount() >= 2;
            }
        });
        assertTrue(list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void collectionCodeShowsWhenTheAvatarFailsToLoad() throws Exception {
        UserUtils.setLogged("u9");
        SPUtils.put("userShopId", "s1");
        // The avatar address is one the server is not expected to serve, and the QR code must
        // still be drawn without it; IsHPQR is passed as the string "false".
        ShoukuanActivity a = Robolectric.buildActivity(ShoukuanActivity.class, new Intent()
                .putExtra("touxiang", NetClass.toServer("http://m.merchant.example/gone/avatar.png")).putExtra("IsHPQR", "false")).setup().get();
        final android.widget.ImageView code = a.findViewById(R.id.icon1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return code.getDrawable() != null;
            }
        });
        assertTrue(code.getDrawable() != null);
    }

    /** Named to run after shopFiguresAndTransactions: it sends the shop's introduction back to review. */
    @Test
    public void shopIntroductionWithPickedPhotosGoesToReview() throws Exception {
        UserUtils.setLogged("u9");
        SPUtils.put("userShopId", "s1");
        final SynopsisActivity a = Robolectric.buildActivity(SynopsisActivity.class).setup().get();
        final EditText intro = a.findViewById(R.id.et_intro);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return intro.getText().length() > 0;
            }
        });
        GridView grid = a.findViewById(R.id.photo1);
        // While no photo is picked, position 0 of the grid's adapter is the add cell; its view is
        // built straight from the adapter and clicked.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();   // the add cell
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EasyPhotosActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each picked photo is a temporary .jpg file of three bytes; their content is not
            // checked.
            File f = File.createTempFile("shop", ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[] {1, 2, 3});
            }
            photos.add(new Photo(Uri.fromFile(f), f.getPath()));
        }
        // Returns the photos under EasyPhotos' RESULT_PHOTOS key to the album request started
        // above.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        assertEquals(5, grid.getAdapter().getCount());   // 4 photos and the add cell
        intro.setText("二十年老店，新装修。");
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                java.lang.reflect.Field urls = SynopsisActivity.class.getDeclaredField("listUrl1");
                urls.setAccessible(true);
                // The screen keeps the uploaded addresses in listUrl1, so four entries mean every
                // upload is in before save is tapped.
                return ((List<?>) urls.get(a)).size() == 4;   // the 4 uploads answered
            }
        });
        a.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The screen closes itself once the save has been answered.
                return a.isFinishing();
            }
        });
        Map<String, String> m = new HashMap<>();
        m.put("shopId", "s1");
        JsonObject desc = JsonParser.parseString(ask("findShopDesc", m)).getAsJsonObject();
        // The saved introduction reads back with status "0", the new text and the four image
        // addresses joined by '|'.
        assertEquals("0", desc.get("status").getAsString());
        assertEquals("二十年老店，新装修。", desc.get("desc").getAsString());
        assertEquals(4, desc.get("images").getAsString().split("\\|").length);
    }

    @Test
    public void prizeWheelSpendsTodaysCut() throws Exception {
        UserUtils.setLogged("u9");
        // The start and end times put the current day inside the wheel's window.
        final ChouJiangActivity a = Robolectric.buildActivity(ChouJiangActivity.class, new Intent()
                .putExtra("KYDStartTime", "2026/12/01 00:00:00").putExtra("KYDEndTime", "2099/12/31 23:59:59")).setup().get();
        final TextView hint = a.findViewById(R.id.hit_user_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The hint says u9 has one chance to draw.
                return "您有一次砍一刀机会".equals(hint.getText().toString());
            }
        });
        assertEquals("您有一次砍一刀机会", hint.getText().toString());
        a.findViewById(R.id.go).performClick();
        // The draw is sent asynchronously; once the server has it, today's prize list marks the
        // prize as taken with PL_IsGet "True".
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Map<String, String> m = new HashMap<>();
                m.put("uid", "u9");
                return ask("ForKYDPrizeListToday", m).contains("\"PL_IsGet\":\"True\"");
            }
        });
        Map<String, String> m = new HashMap<>();
        m.put("uid", "u9");
        assertTrue(ask("ForKYDPrizeListToday", m).contains("\"PL_IsGet\":\"True\""));
    }
}
