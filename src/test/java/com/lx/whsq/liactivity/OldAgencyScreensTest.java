/*
 * Runs the older agency and shop-role screens against one local MallServer for the whole class.
 * The request and wait helpers ask, waitFor, toast and pickRegion come from
 * OldSettingsScreensTest, and items and layout from OldWalletScreensTest. This class adds pay,
 * which settles a pay order through wohuiPay; started, which waits for the next activity a screen
 * launches; answered, which waits until OkHttp has no calls in flight; and freeNum, which reads a
 * user's pca.freeNum. Tests check what a screen shows, then confirm its effect by asking the
 * server, for example the IsDPA flag or freeNum before and after a payment.
 */
package com.lx.whsq.liactivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.PaySuccessActivity;
import com.lx.whsq.edmk.common.EnumPayWay;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsAddActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.libean.FragmentEvent;
import com.lx.whsq.server.MallServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import static com.lx.whsq.liactivity.OldSettingsScreensTest.ask;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.pickRegion;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.toast;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.waitFor;
import static com.lx.whsq.liactivity.OldWalletScreensTest.items;
import static com.lx.whsq.liactivity.OldWalletScreensTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older single-product agency and shop-role screens: picked goods, picks, rights, applications and their pay orders. */
@RunWith(RobolectricTestRunner.class)
public class OldAgencyScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The address is set before any screen is built, and stop runs once after all the tests.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** Pays a pay order with consumer vouchers (type 3), as the pay screen's balance payment does. */
    public static String pay(String orderId, String pwd) throws Exception {
        // Only onSuccess fills got[0]. On failure or error, waitFor times out and pay returns
        // null, which makes the callers' contains check throw NullPointerException.
        final String[] got = new String[1];
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", "3");
        map.put("payPwd", pwd);
        OkHttpHelper.getInstance().post(RuntimeEnvironment.getApplication(), NetClass.BASE_URL_API + "wohuiPay", map, new BaseCallback<String>() {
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

    public static Intent started(final Activity a) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peek leaves the intent queued; getNextStartedActivity below then removes it, so
                // the next call would see the launch after this one.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void agencyGoodsListedAndReplaceOpensThePicker() throws Exception {
        UserUtils.setLogged("u9");
        DailichanpinActivity a = Robolectric.buildActivity(DailichanpinActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle);
        // Waits using the OldWalletScreensTest helpers, then lays the list out so that row 0 has a
        // view holder.
        waitFor(items(list, 1));
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("手工红糖 500g", ((TextView) row.findViewById(R.id.tv_productName)).getText().toString());
        // The replace button must open SignActivity as a picker, passing the shop goods' msmgGUID
        // and isChange set to true.
        row.findViewById(R.id.tv_tihuan).performClick();
        Intent pick = started(a);
        assertEquals(SignActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("MSMG1", pick.getStringExtra("msmgGUID"));
        assertTrue(pick.getBooleanExtra("isChange", false));
    }

    @Test
    public void pickedGoodsReplacesTheShopGoods() throws Exception {
        UserUtils.setLogged("u9");
        // The controller is kept so that the screen can be torn down after the event has been
        // handled.
        org.robolectric.android.controller.ActivityController<SignActivity> c = Robolectric.buildActivity(SignActivity.class,
                new Intent().putExtra("jumpName", "NFH").putExtra("isChange", true).putExtra("nfhgGUID", "NFHG1")).setup();
        // what a goods tab posts when a row is tapped
        EventBus.getDefault().post(new FragmentEvent("手工红糖 500g", "y2", "f1", "YD", "http://img/yd2.png", "", "39.00", "0", "2.00"));
        // The started intent is read right after the post, with no wait.
        Intent add = shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop().destroy(); // off the event bus
        assertEquals(NFHGoodsAddActivity.class.getName(), add.getComponent().getClassName());
        // The PickGoods extra must carry the picked id y2 and the nfhgGUID NFHG1 from the
        // launching intent as its change GUID.
        PickGoods goods = (PickGoods) add.getSerializableExtra("pickGoods");
        assertEquals("y2", goods.getGoodsId());
        assertEquals("NFHG1", goods.getChangeGUID());

        final NFHGoodsAddActivity screen = Robolectric.buildActivity(NFHGoodsAddActivity.class, add).setup().get();
        // The expected name puts [云店] before the name sent in the event.
        assertEquals("[云店]手工红糖 500g", text(screen, R.id.tv_goodsName));
        screen.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // Confirms on the server that u9's goods list now holds y2.
        assertTrue(ask("ForGetNFHGoodsAllList", "u9").contains("\"NFHG_GoodsID\":\"y2\""));
    }

    @Test
    public void myCloudShopListedAndAddOpensTheProductForm() throws Exception {
        UserUtils.setLogged("u9");
        XuanhuoActivity a = Robolectric.buildActivity(XuanhuoActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle);
        waitFor(items(list, 1));
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("云店铺编号:MS13800000009", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("产品数量:1", ((TextView) row.findViewById(R.id.tv_shuliang)).getText().toString());
        row.findViewById(R.id.tv_new).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        // intent_type 1 is what the add button must pass to ProductActivity.
        assertEquals("1", next.getStringExtra("intent_type"));
    }

    @Test
    public void agencyApplicationIsPaidAndGranted() throws Exception {
        UserUtils.setLogged("u1");
        ApplyPCAActivity a = Robolectric.buildActivity(ApplyPCAActivity.class).setup().get();
        // started waits for the launch, which may come only after a request returns.
        a.findViewById(R.id.tv_submit).performClick();
        Intent pay = started(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("50.00", pay.getStringExtra("money"));
        // IsDPA reads 0 before payment and 1 after, so the test ties the grant to the payment
        // rather than to submitting the application.
        assertTrue(ask("personalCenterInfo", "u1").contains("\"IsDPA\":\"0\""));
        assertTrue(pay(pay.getStringExtra("orderId"), "123456").contains("\"result\":\"0\""));
        assertTrue(ask("personalCenterInfo", "u1").contains("\"IsDPA\":\"1\""));
    }

    @Test
    public void picksHandedToAnotherAccount() throws Exception {
        UserUtils.setLogged("u9");
        // Both counts are read first so the test can check that u9 loses one and u1 gains one.
        int mine = freeNum("u9");
        int theirs = freeNum("u1");
        final ForXHQTurnActivity a = Robolectric.buildActivity(ForXHQTurnActivity.class, new Intent().putExtra("XHQNum", "1")).setup().get();
        assertEquals("1款", text(a, R.id.tv1));
        // The submits are checked in order: with no account, then with a count of 2 when the
        // screen shows 1款, then with a valid count of 1.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入授权账号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et1)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et2)).setText("2");
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("授权数量不足", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et2)).setText("1");
        a.findViewById(R.id.tv_submit).performClick();
        Intent done = started(a);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // Defaulting to -1 makes a missing payWay extra fail the comparison with the ENUM_TURN_XHQ
        // code.
        assertEquals((int) EnumPayWay.ENUM_TURN_XHQ.getCode(), done.getIntExtra("payWay", -1));
        assertEquals(mine - 1, freeNum("u9"));
        assertEquals(theirs + 1, freeNum("u1"));
    }

    @Test
    public void turnWithOnlyAPointAsksForTheCount() {
        UserUtils.setLogged("u9");
        ForXHQTurnActivity a = Robolectric.buildActivity(ForXHQTurnActivity.class, new Intent().putExtra("XHQNum", "1")).setup().get();
        ((EditText) a.findViewById(R.id.et1)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et2)).setText(".");
        // A lone "." in the count field must bring up the prompt for a count.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入授权数量", ShadowToast.getTextOfLatestToast());
    }

    /** Waits until no request is under way and its answer has been handed to the screen. */
    static void answered() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Reads the dispatcher of OkHttpHelper's shared client; zero running and zero
                // queued calls means every request has finished, and waitFor's last idle then
                // hands the answers to the screen.
                okhttp3.Dispatcher d = OkHttpHelper.getInstance().getClient().dispatcher();
                return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0;
            }
        });
    }

    static int freeNum(String uid) throws Exception {
        // Parses the ForUserInfo answer and reads pca.freeNum; a missing pca object or field makes
        // this throw.
        return com.google.gson.JsonParser.parseString(ask("ForUserInfo", uid)).getAsJsonObject().getAsJsonObject("pca").get("freeNum").getAsInt();
    }

    @Test
    public void wholesalePicksFixedAtTheFirstBatchThenChosen() throws Exception {
        UserUtils.setLogged("u9");
        ApplyxuanhuoActivity a = Robolectric.buildActivity(ApplyxuanhuoActivity.class).setup().get();
        // Waits for the screen's first load before the minus button is tapped.
        answered();
        // Child 0 of the amount view is used as the minus button.
        View less = ((android.view.ViewGroup) a.findViewById(R.id.amount_view)).getChildAt(0);
        less.performClick();
        // On this first screen, one tap on minus must leave the total at ¥ 600.
        assertEquals("¥ 600", text(a, R.id.tv_totle));
        a.findViewById(R.id.tv_submit).performClick();
        Intent first = started(a);
        assertEquals(PayActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("600.00", first.getStringExtra("money"));

        // A second screen is built after the first pay order was created; here three minus taps
        // must bring the total to ¥ 150.
        a = Robolectric.buildActivity(ApplyxuanhuoActivity.class).setup().get();
        answered();
        less = ((android.view.ViewGroup) a.findViewById(R.id.amount_view)).getChildAt(0);
        for (int i = 0; i < 3; i++) less.performClick();
        assertEquals("¥ 150", text(a, R.id.tv_totle));
        a.findViewById(R.id.tv_submit).performClick();
        Intent pay = started(a);
        assertEquals("150.00", pay.getStringExtra("money"));
        // freeNum before paying; after the payment and a read of getProxyListById, it must be 50
        // higher.
        int before = freeNum("u9");
        assertTrue(pay(pay.getStringExtra("orderId"), "888888").contains("\"result\":\"0\""));
        // the 50 picks bought are free places for agency goods once the agent's shop is next read
        ask("getProxyListById", "u9");
        assertEquals(before + 50, freeNum("u9"));
    }

    @Test
    public void trafficSubsidyOrderOfThePickedGoods() throws Exception {
        UserUtils.setLogged("u9");
        final ApplybutieActivity a = Robolectric.buildActivity(ApplybutieActivity.class).setup().get();
        // Polls until the count shows 1款, which marks the load as done before the total is read.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1款".equals(text(a, R.id.tv_count));
            }
        });
        assertEquals("¥10.00", text(a, R.id.tv_totle));
        a.findViewById(R.id.tv_submit).performClick();
        // The started activity is read right after the click, with no wait.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals("10.00", pay.getStringExtra("money"));
        assertTrue(pay(pay.getStringExtra("orderId"), "888888").contains("\"result\":\"0\""));
    }

    @Test
    public void hkydScoreForProductAndMoney() throws Exception {
        UserUtils.setLogged("u9");
        HKYDScoreActivity a = Robolectric.buildActivity(HKYDScoreActivity.class, new Intent().putExtra("HKYDScore", "100")).setup().get();
        a.findViewById(R.id.tv_btnOK).performClick();
        // Confirming with no product chosen only shows a toast.
        assertEquals("请选择您要领取的产品！", ShadowToast.getTextOfLatestToast());
        // Chooses a product row and a quantity of 2; the prize screen must then receive a Fee of
        // 10.00, and the prize list must name 2 boxes.
        a.findViewById(R.id.rl_gghct).performClick();
        ((EditText) a.findViewById(R.id.et_productNum)).setText("2");
        a.findViewById(R.id.tv_btnOK).performClick();
        Intent get = started(a);
        assertEquals(PrizeToGetActivity.class.getName(), get.getComponent().getClassName());
        assertEquals("10.00", get.getStringExtra("Fee"));
        assertTrue(ask("ForPrizeList", "u9").contains("鬼谷回春堂 2盒"));

        // A second screen with a score of 92 takes the money option and uses 10 points, after
        // which the server balance must read 510.00.
        a = Robolectric.buildActivity(HKYDScoreActivity.class, new Intent().putExtra("HKYDScore", "92")).setup().get();
        a.findViewById(R.id.rl_getMoney).performClick();
        ((EditText) a.findViewById(R.id.et_useScore)).setText("10");
        a.findViewById(R.id.tv_btnOK).performClick();
        // toast from OldSettingsScreensTest serves as the wait condition for the success message.
        waitFor(toast("恭喜您，兑换成功"));
        assertEquals("恭喜您，兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask("ForUserInfo", "u9").contains("\"balance\":\"510.00\""));
    }

    @Test
    public void giftShopApplicationReachesThePayScreen() throws Exception {
        UserUtils.setLogged("u9");
        GiftActivity a = Robolectric.buildActivity(GiftActivity.class, new Intent().putExtra("giftProxyNum", "1").putExtra("moeney", "30")).setup().get();
        // Row 0 of the platform picker must set its text to 云店. Row 1 of the spinner picker is
        // chosen next, then a region through pickRegion.
        choose(a.findViewById(R.id.tv_pingtai), 0);
        assertEquals("云店", text(a, R.id.tv_pingtai));
        choose(a.findViewById(R.id.me_spinn), 1);
        pickRegion(a.findViewById(R.id.ll_site));
        a.findViewById(R.id.tv_submit).performClick();
        Intent pay = started(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("30.00", pay.getStringExtra("money"));
    }

    /** Opens the bottom picker of the view and taps its row. */
    private static void choose(View opener, int row) {
        // Opening the picker shows a popup; the latest popup window the application recorded is
        // taken as that picker.
        opener.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView wheel = pop.getContentView().findViewById(R.id.wheel);
        // Laying out the wheel binds its rows, so the requested row has a view holder to click.
        layout(wheel);
        wheel.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void openRightsShopPicksAMinimum() {
        UserUtils.setLogged("u9");
        PCAKTQActivity a = Robolectric.buildActivity(PCAKTQActivity.class, new Intent().putExtra("PCAKTQ", "5")).setup().get();
        // The PCAKTQ extra must be shown exactly as passed.
        assertEquals("5", text(a, R.id.tv_PCAKTQ));
        a.findViewById(R.id.tv_btnBuy).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        PCAKTQBuyActivity b = Robolectric.buildActivity(PCAKTQBuyActivity.class, buy).setup().get();
        // One tap on add must show ¥ 220.0. A count of 50 typed in afterwards must be refused with
        // the minimum of 100.
        b.findViewById(R.id.tv_NumAdd).performClick();
        assertEquals("¥ 220.0", text(b, R.id.tv_totalMoney));
        ((EditText) b.findViewById(R.id.et_Num)).setText("50");
        b.findViewById(R.id.tv_btnOK).performClick();
        assertEquals("单次至少批发100个单品代理！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightsBuyWithAnEmptyCountAsksForIt() {
        UserUtils.setLogged("u9");
        // Built with no extras; an empty count field must bring up the prompt for a correct count.
        PCAKTQBuyActivity b = Robolectric.buildActivity(PCAKTQBuyActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.et_Num)).setText("");
        b.findViewById(R.id.tv_btnOK).performClick();
        assertEquals("请输入正确的授权数量！", ShadowToast.getTextOfLatestToast());
    }
}
