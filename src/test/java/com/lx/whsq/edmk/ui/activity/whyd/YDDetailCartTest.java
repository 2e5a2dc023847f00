/*
 * Robolectric tests for the goods detail screen, the two cart screens and the factory pages, all
 * run against the mall server that YDOrderPayTest.start brings up once per class. The tests act
 * through clicks on the screens, then check server state directly through YDOrderPayTest.ask, for
 * example with cart, which lists a user's cart. popup reads YDDetailActivity's private PopupWindow
 * fields by reflection, because those popups are never reachable from the view tree. detail logs a
 * user in and returns a detail screen whose data has already arrived. The tests use different user
 * ids, each tied to its own server-side data such as roles, cart lines and addresses.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.CollectActivity;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryActivity;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryInfoActivity;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryLicenseActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail (specs, add to cart, buy, reviews, call, pick), the cart (edit, delete), the factory's store page, info, licence. */
@RunWith(RobolectricTestRunner.class)
public class YDDetailCartTest {

    @BeforeClass
    public static void start() throws Exception {
        // Starts the server and points the app at it through the shared helper.
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    private static JsonArray cart(String uid) throws Exception {
        // The uid is pasted into the JSON text, so it must not contain quotes. Each array element
        // is a group that holds a goodsList, which is why the tests read lines via
        // get(0).goodsList.get(0).
        return YDOrderPayTest.ask("ForYDCartList", "{\"uid\":\"" + uid + "\"}").getAsJsonArray("dataList");
    }

    private static PopupWindow popup(YDDetailActivity a) throws Exception {
        return popup(a, "popupWindow");
    }

    private static PopupWindow popup(YDDetailActivity a, String name) throws Exception {
        // Yields null while the activity has not yet built that popup. The field must be declared
        // on YDDetailActivity itself.
        java.lang.reflect.Field f = YDDetailActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (PopupWindow) f.get(a);
    }

    private static YDDetailActivity detail(String uid) throws Exception {
        UserUtils.setLogged(uid);
        YDDetailActivity a = Robolectric.buildActivity(YDDetailActivity.class,
                new Intent().putExtra("ydId", "y1")).setup().get();
        final TextView title = a.findViewById(R.id.tv_gTitle);
        // A non-empty title marks that the detail for y1 has loaded.
        YDOrderPayTest.await(() -> title.getText().length() > 0);
        return a;
    }

    @Test
    public void detailSpecRefusesEmptyStockThenAddsToCartAndBuys() throws Exception {
        UserUtils.setLogged("u2");
        final YDDetailActivity a = Robolectric.buildActivity(YDDetailActivity.class,
                new Intent().putExtra("ydId", "y1")).setup().get();
        // the spec popup is built once, from the detail: open it only after the detail has come
        final TextView title = a.findViewById(R.id.tv_gTitle);
        YDOrderPayTest.await(() -> title.getText().length() > 0);
        // The cart button opens the spec popup built from the loaded detail.
        a.findViewById(R.id.btn_cart).performClick();
        View pop = popup(a).getContentView();
        assertEquals("库存：100", ((TextView) pop.findViewById(R.id.tv_spec_gStock)).getText().toString());
        // the 500g sku has no stock
        ((ViewGroup) pop.findViewById(R.id.tag_specValue1)).getChildAt(1).performClick();
        assertEquals("库存不足,请重新选择", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.btn_spec_cart).performClick();
        // One entry means the add request reached u2's cart on the server.
        YDOrderPayTest.await(() -> cart("u2").size() == 1);
        pop.findViewById(R.id.btn_spec_buy).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YDOrderCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1a", next.getStringExtra("skuId"));
        // The buy button skips the cart and passes the chosen sku and quantity straight to the
        // order screen.
        assertEquals(1, next.getIntExtra("buyNum", 0));
    }

    @Test
    public void cartEditsTheNumberThenDeletes() throws Exception {
        UserUtils.setLogged("u1");
        final YDCartActivity a = Robolectric.buildActivity(YDCartActivity.class).setup().get();
        // The number picker exists only once at least one cart row has been rendered.
        YDOrderPayTest.await(() -> a.findViewById(R.id.np_buyNum) != null);
        a.findViewById(R.id.rightText).performClick();
        // Deleting with nothing selected only shows a toast.
        assertEquals("请选择要删除的产品", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_chooseAll).performClick();
        // Selecting all gives the total of u1's single line. After the plus button the total reads
        // 176.00, that is 2 × 88.00.
        assertEquals("88.00", ((TextView) a.findViewById(R.id.tv_totalPrice)).getText().toString());
        a.findViewById(R.id.np_buyNum).findViewById(R.id.tv_numAdd).performClick();
        // The quantity change must reach the server as well, not only the screen.
        YDOrderPayTest.await(() -> "2".equals(cart("u1").get(0).getAsJsonObject().getAsJsonArray("goodsList")
                .get(0).getAsJsonObject().get("num").getAsString()));
        YDOrderPayTest.await(() -> "176.00".equals(((TextView) a.findViewById(R.id.tv_totalPrice)).getText().toString()));
        a.findViewById(R.id.rightText).performClick();
        YDOrderPayTest.await(() -> cart("u1").size() == 0);
    }

    @Test
    public void cartReloadsANumberTheServerRefuses() throws Exception {
        // The line is put into u3's cart directly on the server before the screen loads.
        YDOrderPayTest.ask("ForYDAddCart", "{\"uid\":\"u3\",\"skuId\":\"s2a\",\"num\":\"1\"}");
        UserUtils.setLogged("u3");
        final YDCartActivity a = Robolectric.buildActivity(YDCartActivity.class).setup().get();
        YDOrderPayTest.await(() -> a.findViewById(R.id.np_buyNum) != null);
        // the line is gone meanwhile (e.g. ordered on another phone): the server refuses the new number
        String cartId = cart("u3").get(0).getAsJsonObject().getAsJsonArray("goodsList").get(0).getAsJsonObject().get("cartId").getAsString();
        // The line is deleted behind the open screen, so the screen still shows it.
        YDOrderPayTest.ask("ForYDCartDelete", "{\"uid\":\"u3\",\"cartIds\":\"" + cartId + "\"}");
        a.findViewById(R.id.np_buyNum).findViewById(R.id.tv_numAdd).performClick();
        // After the refusal the screen reloads the cart, finds it empty and shows the empty state.
        YDOrderPayTest.await(() -> a.findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE);
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldCartForgetsTheSelectionTakenToCheckout() throws Exception {
        UserUtils.setLogged("u9");
        ActivityController<ShoppingActivity> c = Robolectric.buildActivity(ShoppingActivity.class).setup();
        final ShoppingActivity a = c.get();
        final RecyclerView rows = a.findViewById(R.id.recycle);
        // u9's cart holds two lines in the old cart screen.
        YDOrderPayTest.await(() -> rows.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.imageSel).performClick();
        a.findViewById(R.id.tv_accounts).performClick();
        assertEquals(YDOrderCreateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // back from the order screen nothing is selected, so 删除 deletes nothing
        c.pause().resume();
        YDOrderPayTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.rightText).performClick();
        assertEquals("未选择", ShadowToast.getTextOfLatestToast());
        // Both groups are still on the server, so the delete sent nothing.
        assertEquals(2, cart("u9").size());
    }

    @Test
    public void factoryPageShowsItsGoodsAndCollects() throws Exception {
        UserUtils.setLogged("u2");
        final FactoryActivity a = Robolectric.buildActivity(FactoryActivity.class,
                new Intent().putExtra("factoryId", "f1")).setup().get();
        final TextView name = a.findViewById(R.id.tv_factoryName);
        // Waits until the factory header has been filled from the server.
        YDOrderPayTest.await(() -> "西湖茶厂".equals(name.getText().toString()));
        a.findViewById(R.id.tv_collect).performClick();
        YDOrderPayTest.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject idx = YDOrderPayTest.ask("ForYDFactoryIndex", "{\"uid\":\"u2\",\"factoryId\":\"f1\"}");
        assertEquals("1", idx.get("isCollect").getAsString());
        // The index answer confirms the collect on the server side and lists four goods for f1.
        assertEquals(4, idx.getAsJsonArray("dataList").size());
        // 收藏的店 lists the collected store
        final CollectActivity collected = Robolectric.buildActivity(CollectActivity.class).setup().get();
        final RecyclerView shops = collected.findViewById(R.id.recycle);
        YDOrderPayTest.await(() -> shops.getAdapter().getItemCount() == 1);
        // Robolectric does not lay out the list on its own. Without measure and layout,
        // findViewHolderForAdapterPosition would find no holder for row 0.
        shops.measure(0, 0);
        shops.layout(0, 0, 480, 800);
        assertEquals("西湖茶厂", ((TextView) shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_shopName)).getText().toString());
    }

    @Test
    public void detailOpensReviewsDialerAndPickForTheUsersRole() throws Exception {
        final YDDetailActivity a = detail("u9");
        a.findViewById(R.id.ll_toCall).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from the loaded detail, and the dialer is opened with ACTION_DIAL.
        assertEquals("tel:0571-00000001", dial.getDataString());
        a.findViewById(R.id.ll_comment).performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        final YDEvaluateActivity ev = Robolectric.buildActivity(YDEvaluateActivity.class, in).setup().get();
        final RecyclerView list = ev.findViewById(R.id.recycler);
        // The review screen, built from the captured intent, lists one review for y1.
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 1);
        // u9 holds all three roles: the chooser opens once the user info has come
        YDOrderPayTest.await(() -> {
            // The click is repeated on each poll because the chooser only opens once the user info
            // has arrived. The loop ends once the popup field has been set.
            a.findViewById(R.id.ll_pick).performClick();
            return popup(a, "popupChooseWindow") != null;
        });
        popup(a, "popupChooseWindow").getContentView().findViewById(R.id.ll_pca).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(PCAGoodsAddActivity.class.getName(), pick.getComponent().getClassName());
        PickGoods g = (PickGoods) pick.getSerializableExtra("pickGoods");
        // The PCA entry puts a serializable PickGoods carrying role and goods id into the intent.
        assertEquals("PCA", g.getRole());
        assertEquals("y1", g.getGoodsId());
    }

    @Test
    public void pickWithoutARoleOnlyExplains() throws Exception {
        YDDetailActivity a = detail("u2");
        a.findViewById(R.id.ll_pick).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // For u2, who has none of the roles, the click only shows a dialog and starts nothing.
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickAfterAFailedUserInfoAsksForItAgain() throws Exception {
        UserUtils.setLogged("u9");
        // Port 1 on loopback refuses the connection, so the user-info request fails. The finally
        // block restores the real base URL even if building the screen throws, so later tests
        // still reach the server.
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");   // the user info fails
        YDDetailActivity a;
        try {
            a = Robolectric.buildActivity(YDDetailActivity.class,
                    new Intent().putExtra("ydId", "y1")).setup().get();
            // An empty set of showing dialogs means the failed requests have settled.
            YDOrderPayTest.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, YDOrderPayTest.base);
        }
        // u9 holds all three roles: no "not opened" notice, the chooser opens once the info has come
        a.findViewById(R.id.ll_pick).performClick();
        YDOrderPayTest.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        a.findViewById(R.id.ll_pick).performClick();
        assertEquals(true, popup(a, "popupChooseWindow") != null);
    }

    @Test
    public void detailNotYetLoadedLeavesCallAndStoreAlone() throws Exception {
        // not logged in: the detail is never asked for
        UserUtils.setLogged("");
        YDDetailActivity a = Robolectric.buildActivity(YDDetailActivity.class,
                new Intent().putExtra("ydId", "y1")).setup().get();
        // Draining this intent means the final null check covers only the two clicks.
        shadowOf(a).getNextStartedActivity(); // the login page, once the agreement is given
        a.findViewById(R.id.ll_toCall).performClick();
        a.findViewById(R.id.ll_store).performClick();
        // Without a loaded detail, neither the call button nor the store button starts anything.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void factoryCallsAndShowsInfoPassingTheLicences() throws Exception {
        UserUtils.setLogged("u2");
        FactoryActivity f = Robolectric.buildActivity(FactoryActivity.class,
                new Intent().putExtra("factoryId", "f1")).setup().get();
        final TextView name = f.findViewById(R.id.tv_factoryName);
        YDOrderPayTest.await(() -> name.getText().length() > 0);
        f.findViewById(R.id.ll_phone).performClick();
        // The factory's phone button dials the same number as the goods detail.
        assertEquals("tel:0571-00000001", shadowOf(f).getNextStartedActivity().getDataString());
        f.findViewById(R.id.ll_factory).performClick();
        Intent in = shadowOf(f).getNextStartedActivity();
        final FactoryInfoActivity a = Robolectric.buildActivity(FactoryInfoActivity.class, in).setup().get();
        final TextView title = a.findViewById(R.id.tv_title);
        YDOrderPayTest.await(() -> "西湖茶厂".equals(title.getText().toString()));
        a.findViewById(R.id.ll_lincese).performClick();
        Intent lic = shadowOf(a).getNextStartedActivity();
        // The licence URL is built on the server's own base address.
        assertEquals(YDOrderPayTest.base + "/img/license_f1.png", lic.getStringExtra("licenseUrl"));
        // The licence screen is only set up, so the test checks that it starts without throwing.
        Robolectric.buildActivity(FactoryLicenseActivity.class, lic).setup();
    }
}
