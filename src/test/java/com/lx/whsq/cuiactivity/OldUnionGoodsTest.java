/*
 * Tests the older affiliate goods screens against the local mall server: goods detail for three
 * platforms, the share screen with copy and poster, and the authorisation flow with its
 * server-side binding. The server's address is published through a system property before any
 * test; each test then opens screens with start, waits for answers with shown, waitToast and
 * waitStarted, and checks server state with ask, which posts a form as the app does. The static
 * agency flag in SQSPLi is reset after each test, and pending main-thread work is drained so late
 * answers do not land in the next test.
 */
package com.lx.whsq.cuiactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.newfenlei.CeShiTaoBaoActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older generation's Taobao / JD / PDD goods: detail (buy, share, pick, inviter), share screen, Taobao authorisation. */
@RunWith(RobolectricTestRunner.class)
public class OldUnionGoodsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Publishes the started server's address under NetClass.SERVER_PROPERTY before any screen
        // is built, so this must run first.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @After
    public void drain() throws Exception {
        // SQSPLi.IsDPA is static, so a value set by one test would leak into the next; 0 keeps the
        // pick button refusing by default.
        SQSPLi.IsDPA = "0";
        // Runs the main looper 25 times with 20 ms pauses, about half a second, so callbacks of
        // answers still in flight run now rather than during the next test.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent();
        // Extras come in key, value pairs of Strings only; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view's text is set (the server's answer has arrived) and returns it. */
    static String shown(final Activity a, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Empty text counts as not loaded, so this only suits views left blank until the
                // answer arrives.
                return text(a, id).length() > 0;
            }
        });
        return text(a, id);
    }

    static void waitToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast is compared, so a matching toast already replaced by a
                // later one is not found.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static Intent waitStarted(final Activity a) throws Exception {
        // The one-slot array carries the intent out of the anonymous Callable, which can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes what it returns, so an earlier intent the test
                // never took is returned first and ends the wait.
                next[0] = shadowOf(a).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertNotNull(next[0]);
        return next[0];
    }

    static String ask(String endpoint, Map<String, String> map) throws Exception {
        final String[] got = new String[1];
        // Posts the map as a form to the cuinet NetClass API base plus the endpoint, through the
        // same OkHttpHelper the screens use; only onSuccess fills the slot.
        OkHttpHelper.getInstance().post(RuntimeEnvironment.getApplication(), com.lx.whsq.cuinet.NetClass.BASE_URL_API + endpoint, map, new BaseCallback<String>() {
            // Failures, raw responses and error codes are ignored, so on any of them the slot
            // stays null and the call ends only through waitFor.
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

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // A repeated key keeps its later value, and an odd count throws as in start.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Taobao detail: price after coupon, reward, goods of the same category; buy, share and pick for agency. */
    @Test
    public void taobaoDetailBuysThroughTaobaoSharesAndPicks() throws Exception {
        UserUtils.setLogged("u9");
        SPTool.addSessionMap("CuirelationId", "2301009");   // as the authorisation page leaves it
        OtherShopDetailActivity detail = start(OtherShopDetailActivity.class, "shopID", "t1", "type", "1");
        // tv1 shows the price after the coupon and tv3 the original price; the reward is shown
        // with two decimals.
        assertEquals("¥ 39.90", shown(detail, R.id.tv1));
        assertEquals("2.10铜板", text(detail, R.id.tv2));
        assertEquals("¥ 59.90", text(detail, R.id.tv3));
        final RecyclerView like = detail.findViewById(R.id.recyclerView4);   // asked after the detail's answer
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return like.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals(3, like.getAdapter().getItemCount());

        // The coupon link is computed for the authorised user; without the Taobao app the store page opens.
        detail.findViewById(R.id.ViewCui4).performClick();
        // Without the shopping app installed, the screen toasts and then starts a market intent
        // for the app's store page, which waitStarted takes.
        waitToast("请先下载淘宝APP");
        assertEquals("market://details?id=com.taobao.taobao", waitStarted(detail).getDataString());

        detail.findViewById(R.id.ViewCui3).performClick();
        // The share screen starts without a request, so its intent is read directly; it carries
        // the detail's shopID.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("t1", share.getStringExtra("shopID"));

        detail.findViewById(R.id.imxuanhuo).performClick();
        // With IsDPA at 0 from drain the pick is refused by a toast and nothing starts.
        assertEquals("您还没有选货资格哦！请先申请开通单品代理！", ShadowToast.getTextOfLatestToast());
        SQSPLi.IsDPA = "1";   // as the home tab sets it for an agent
        detail.findViewById(R.id.imxuanhuo).performClick();
        // The goods-add screen is built from the intent the same click now starts; its goods name
        // carries a platform tag in brackets.
        PCAGoodsAddActivity pick = Robolectric.buildActivity(PCAGoodsAddActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("[淘宝]纯棉短袖T恤 男款", text(pick, R.id.tv_goodsName));
    }

    /** JD detail binds the inviter of the link, and buys through the promotion short link (no JD app: in the web page). */
    @Test
    public void jdDetailBindsInviterAndBuysThroughPromotionLink() throws Exception {
        UserUtils.setLogged("u9");
        // The inviter is checked as unbound, invBind 0, before the detail opens, so the 1 read
        // afterwards can only come from this screen.
        assertTrue(ask("ForUserInfo", map("uid", "u9")).contains("\"invBind\":\"0\""));
        // The inviteId extra names the user whose link was followed; showing the detail binds that
        // inviter to the logged-in u9.
        JingDongShopDetailActivity detail = start(JingDongShopDetailActivity.class, "shopID", "j1", "type", "1", "inviteId", "u1");
        assertEquals("¥ 99.00", shown(detail, R.id.tv1));
        assertEquals("5.00铜板", text(detail, R.id.tv2));
        String user = ask("ForUserInfo", map("uid", "u9"));
        assertTrue(user.contains("\"inviteId\":\"u1\"") && user.contains("\"invBind\":\"1\""));

        detail.findViewById(R.id.ViewCui4).performClick();
        // The promotion link is fetched before the web page starts, hence waitStarted; it ends
        // with the buyer's uid as sub.
        Intent web = waitStarted(detail);
        assertEquals(LiWebviewtwoActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl").startsWith("https://u.jd.com/"));
        assertTrue(web.getStringExtra("webUrl").endsWith("?sub=u9"));
    }

    /** PDD detail for a user who has not authorised PDD: the price-comparison dialog, then the authorisation page. */
    @Test
    public void pddDetailAsksAuthorisationBeforeBuying() throws Exception {
        UserUtils.setLogged("u2");
        PinDDShopDetailActivity detail = start(PinDDShopDetailActivity.class, "shopID", "p1", "Goods_sign", "ps1", "type", "2");
        // Here the price has no currency sign and the reward a trailing space, both matched
        // exactly.
        assertEquals("9.9", shown(detail, R.id.tv1));
        assertEquals("0.50铜板 ", text(detail, R.id.tv2));
        detail.findViewById(R.id.ViewCui4).performClick();
        // For u2, who has not authorised, buying shows this dialog and starts nothing until its
        // right button opens the authorisation page for the user's uid.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("前往拼多多授权", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_right).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertTrue(web.getStringExtra("webUrl").endsWith("/pdd/auth?uid=u2"));
    }

    /** The share screen: the text with the order link, copied; the poster with its QR code. */
    @Test
    public void shareScreenCopiesTextAndLinkAndShowsPoster() throws Exception {
        UserUtils.setLogged("u9");
        NewShareActivity share = start(NewShareActivity.class, "shopID", "t1");
        // The order link is built from the goods id and the logged-in uid as suid, so it changes
        // with the user set above.
        assertEquals("纯棉短袖T恤 男款", shown(share, R.id.tv1));
        assertEquals("【券后价】¥ 39.90", text(share, R.id.tv3));
        String link = "https://m.mall.example/goodDetail?productId=t1&type=&showType=ztk&suid=u9";
        assertEquals("【下单】" + link, text(share, R.id.tv5));

        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // copy puts the whole share text, name then a CRLF and the original price line, on the
        // clipboard; ll4 replaces it with the bare link, so the click order matters for both
        // checks.
        share.findViewById(R.id.copy).performClick();
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("纯棉短袖T恤 男款\r\n【原价】¥ 59.90"));
        share.findViewById(R.id.ll4).performClick();
        assertEquals(link, cm.getPrimaryClip().getItemAt(0).getText().toString());

        share.findViewById(R.id.ll2).performClick();   // WeChat: the poster first
        // The poster is the app's latest popup; a BitmapDrawable in im_icon shows the QR image was
        // drawn into a bitmap.
        PopupWindow poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(poster.isShowing());
        ImageView qr = poster.getContentView().findViewById(R.id.im_icon);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
    }

    /** The Taobao authorisation page refuses without the Taobao app; the code it would capture binds one user only. */
    @Test
    public void authorisationPageRefusesWithoutTaobaoAndCodeBindsOneUser() throws Exception {
        UserUtils.setLogged("u2");
        start(QuDaoWebActivity.class, "quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code");
        // Without the app the page only toasts, so the code exchange that follows is sent straight
        // to the server below.
        waitToast("未安装手机淘宝");
        CeShiTaoBaoActivity test = start(CeShiTaoBaoActivity.class);
        // tv31 checks for another shopping app, also absent here, and refuses with its own toast.
        test.findViewById(R.id.tv31).performClick();
        assertEquals("请先下载拼多多APP", ShadowToast.getTextOfLatestToast());

        // The redirect's code, as the page sends it: the relation id for u2, a repeat for another user.
        String bound = ask("getRelationId", map("uid", "u2", "code", "code-u2"));
        // The first use of a code binds it to the asking user and returns a relation id beginning
        // with R; reused by u1, the same code is refused as a repeat, and the answer carries the
        // bound account's phone.
        assertTrue(bound.contains("\"result\":\"0\"") && bound.contains("\"relationId\":\"R"));
        String again = ask("getRelationId", map("uid", "u1", "code", "code-u2"));
        assertTrue(again.contains("\"resultNote\":\"重复绑定\"") && again.contains("\"wohui_phone\":\"13800000002\""));
        // Only the bound user gets the commission link, isGet 1; u1, left unbound by the refusal,
        // gets 0.
        assertTrue(ask("gaoyongzhuanlian", map("uid", "u2", "tao_id", "t1")).contains("\"isGet\":\"1\""));
        assertTrue(ask("gaoyongzhuanlian", map("uid", "u1", "tao_id", "t1")).contains("\"isGet\":\"0\""));
    }
}
