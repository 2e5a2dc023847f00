/*
 * Robolectric tests of the single-product agent screens: applying and paying, and listing,
 * changing and adding picked goods. They run against MallServer, whose address is set as a system
 * property before any test. ask posts a form map to an endpoint through the app's OkHttpHelper. It
 * waits with waitFor until the success callback fills its one-slot holder, then returns the raw
 * text, which the tests search with contains. uid builds the base map that ask takes.
 */
package com.lx.whsq.edmk.ui.activity.me.pca;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.PaySuccessActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.fragment.PickMainActivity;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Single-product agent (PCA): apply and pay with consumer vouchers, list and add picked goods, replace one. */
@RunWith(RobolectricTestRunner.class)
public class PCAGoodsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The value MallServer.start returns is stored under NetClass.SERVER_PROPERTY; the goods
        // image URL in the last test is built from the same property.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** The server's answer to an endpoint, as text. */
    static String ask(String endpoint, Map<String, String> map) throws Exception {
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals, so the answer is written into the array's slot.
        final String[] got = new String[1];
        OkHttpHelper.getInstance().post(RuntimeEnvironment.getApplication(), NetClass.BASE_URL_API + endpoint, map, new BaseCallback<String>() {
            // Failures, errors and raw responses are ignored, so only a successful answer meets
            // the wait condition below.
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
     * Returns a mutable HashMap, so callers can add more keys such as pageNo.
     */
    static Map<String, String> uid(String uid) {
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        return m;
    }

    /** A fee row tapped before the prices have arrived does nothing; tapped again once they are shown, it is chosen. */
    @Test
    public void feeRowTappedBeforePricesArrive() throws Exception {
        UserUtils.setLogged("u1");
        // tapped as soon as the screen is built, while the price request is still out
        final ApplyPCAActivity a = Robolectric.buildActivity(ApplyPCAActivity.class).create().get();
        a.findViewById(R.id.rl_fee1).performClick();
        final TextView fee1 = a.findViewById(R.id.tv_fee1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fee1.getText().length() > 0;
            }
        });
        a.findViewById(R.id.rl_fee1).performClick();
        // The second tap, made once tv_fee1 holds a price, copies that price into tv_fee.
        assertEquals(fee1.getText().toString(), ((TextView) a.findViewById(R.id.tv_fee)).getText().toString());
    }

    @Test
    public void applyAndPayWithConsumerVouchers() throws Exception {
        UserUtils.setLogged("u1");
        final ApplyPCAActivity a = Robolectric.buildActivity(ApplyPCAActivity.class).setup().get();
        final TextView fee1 = a.findViewById(R.id.tv_fee1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fee1.getText().length() > 0;
            }
        });
        // A fee is chosen first, so the submit fails only on the unchecked agreement, as the toast
        // shows.
        a.findViewById(R.id.rl_fee1).performClick();
        a.findViewById(R.id.ll_submit).performClick();
        assertEquals("请先阅读并勾选同意协议", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.check_agreement).performClick();
        a.findViewById(R.id.ll_submit).performClick();
        // The payment screen starts only after the server answers. peekNextStartedActivity is used
        // for the wait because it leaves the intent in place for the read below.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // With fee row 1 chosen, the money extra is "50.00".
        assertEquals("50.00", pay.getStringExtra("money"));

        final PayActivity p = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // WeChat and Alipay know the application's order, and (their SDKs being stand-ins) leave it unpaid
        p.findViewById(R.id.tv_wechat).performClick();
        p.findViewById(R.id.ll_alipy).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "支付失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // After the failed attempts, the user info still reports pca status "0".
        assertTrue(ask("ForUserInfo", uid("u1")).contains("\"pca\":{\"status\":\"0\""));
        p.findViewById(R.id.ll_comsumer).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("123456");
        // The dialog takes the pay password "123456" in et_content, and tv_btnR submits it, so the
        // voucher payment goes through.
        d.findViewById(R.id.tv_btnR).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(p).peekNextStartedActivity() != null;
            }
        });
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        String info = ask("ForUserInfo", uid("u1"));
        // The consumer-voucher balance is then 10.00 and the pca status is "1"; if the first check
        // fails, the whole answer is shown as its message.
        assertTrue(info, info.contains("\"xfq\":\"10.00\""));
        assertTrue(info.contains("\"pca\":{\"status\":\"1\""));
    }

    @Test
    public void pickedGoodsListAddAndReplace() throws Exception {
        UserUtils.setLogged("u9");
        SPUtils.put("userInfo", "{\"nickName\":\"老王\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\"}");
        final PCAGoodsActivity a = Robolectric.buildActivity(PCAGoodsActivity.class).setup().get();
        final RecyclerView recycler = a.findViewById(R.id.recycler);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // One picked goods is listed for u9.
                return recycler.getAdapter().getItemCount() == 1;
            }
        });
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        // The change button of the only row opens PickMainActivity after a server answer, with
        // jumpName "PCA" and the record's msmgGUID "MSMG1".
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_change).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(PickMainActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("PCA", pick.getStringExtra("jumpName"));
        assertEquals("MSMG1", pick.getStringExtra("msmgGUID"));

        PickGoods g = new PickGoods();
        g.setRole("PCA");
        g.setSource("YD");
        g.setSourceName("云店");
        g.setGoodsId("y1");
        g.setGoodsSign("");
        g.setGoodsName("龙井新茶 250g");
        // The image URL points at the test server's /img path, built from the property that
        // startServer set.
        g.setGoodsImage(System.getProperty(NetClass.SERVER_PROPERTY) + "/img/yd1.png");
        final PCAGoodsAddActivity add = Robolectric.buildActivity(PCAGoodsAddActivity.class,
                new Intent().putExtra("pickGoods", g)).setup().get();
        add.findViewById(R.id.btn_oK).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(add).peekNextStartedActivity() != null;
            }
        });
        // u4 had one free place, so the goods is added without paying.
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> m = uid("u9");
        m.put("pageNo", "1");
        // The list query adds pageNo 1 to the uid map. The answer must include goods y1, dated
        // today in yyyy-MM-dd form by the local clock.
        String list = ask("ForGetMSMGoodsAllList", m);
        assertTrue(list, list.contains("\"MSMG_GoodsID\":\"y1\""));
        assertTrue(list, list.contains("\"MSMG_Time\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + "\""));
    }
}
