/*
 * Checks the older cloud-store goods screens under Robolectric against the server that
 * YDOrderPayTest.start() brings up, reusing that class's ask and await helpers. Each test drives a
 * screen by clicks and compares what it shows or starts with state read back from the server, such
 * as the live cart and a factory's collect flag. Private views the tests need, such as the detail
 * screen's spec popup, are read by reflection through field.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.OrderOKActivity;
import com.lx.whsq.edmk.ui.activity.me.StoreInfoActivity;
import com.lx.whsq.edmk.ui.activity.me.StoreLinceseActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older cloud-store goods screens: detail (spec, add to cart, buy), reviews, the factory's page (collect, search) and its info. */
@RunWith(RobolectricTestRunner.class)
public class OldStoreGoodsTest {

    @BeforeClass
    public static void start() throws Exception {
        // Setup is delegated so this class uses the same server setup as the YD order tests;
        // stop() then only stops MallServer.
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    /**
     * Reads a private field by name; getDeclaredField searches only the object's own class, not
     * inherited ones, so name must be declared exactly there.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The spec of the goods in the user's live cart, or null. */
    private static String inCart(String uid, String goodsId) throws Exception {
        // Walks the cart's groups in dataList and each group's goodsList, returning the spec of
        // the first entry with a matching goodsId; null means the goods is not in the cart.
        for (JsonElement g : YDOrderPayTest.ask("ForYDCartList", "{\"uid\":\"" + uid + "\"}").getAsJsonArray("dataList")) {
            for (JsonElement it : g.getAsJsonObject().getAsJsonArray("goodsList")) {
                if (goodsId.equals(it.getAsJsonObject().get("goodsId").getAsString())) return it.getAsJsonObject().get("specInfo").getAsString();
            }
        }
        return null;
    }

    @Test
    public void detailAddsTheSpecToTheLiveCartAndBuysIt() throws Exception {
        UserUtils.setLogged("u9");
        final Commodity_detailsActivity a = Robolectric.buildActivity(Commodity_detailsActivity.class,
                new Intent().putExtra("shopID", "y1")).setup().get();
        final TextView name = a.findViewById(R.id.tv_productName);
        // The wait ends only once both the goods name and the review count are shown.
        YDOrderPayTest.await(() -> "龙井新茶 250g".equals(name.getText().toString())
                && "用户评价(1)".equals(((TextView) field(a, "tv_number")).getText().toString()));
        assertEquals("西湖茶厂", ((TextView) a.findViewById(R.id.tv_shopName)).getText().toString());
        // The cart starts without y1, so the later spec check proves the add came from this test.
        assertEquals(null, inCart("u9", "y1"));

        a.findViewById(R.id.tv_Shopping_Cart).performClick();
        View pop = (View) field(a, "popupView1");
        pop.findViewById(R.id.tv_addcart).performClick();
        // Adding without a chosen spec is refused locally.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        ViewGroup tags = pop.findViewById(R.id.flowLayout1);
        // The goods offers two spec tags; clicking the first selects the one the cart then reports
        // as 250g.
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(0).performClick();
        pop.findViewById(R.id.tv_addcart).performClick();
        YDOrderPayTest.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("250g", inCart("u9", "y1"));

        // Buying from the same popup starts the order confirmation with the goods id, the chosen
        // spec's sku and a quantity of 1.
        pop.findViewById(R.id.tv_buy).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderOKActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("y1", buy.getStringExtra("ydId"));
        assertEquals("s1a", buy.getStringExtra("skuId"));
        assertEquals(1, buy.getIntExtra("buyNum", 0));
    }

    @Test
    public void reviewsOfTheGoods() throws Exception {
        UserUtils.setLogged("u9");
        final EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("categoryId", "y1")).setup().get();
        final RecyclerView list = a.findViewById(R.id.recycle);
        // categoryId carries the goods id; the list must hold the one review the detail screen
        // counted.
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("用户评价(1)", ((TextView) a.findViewById(R.id.base_title)).getText().toString());
    }

    @Test
    public void factoryPageCollectsAsTheLiveStoreAndSearches() throws Exception {
        UserUtils.setLogged("u9");
        final StoreActivity a = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("shopId", "f2")).setup().get();
        final RecyclerView list = a.findViewById(R.id.recycle);
        // Factory f2 lists four goods before any search.
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("临安山货", ((TextView) a.findViewById(R.id.tv_shopName)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_isCollect).getVisibility());

        // Collecting swaps the collect button for the collected one, and the server's isCollect
        // flag goes to "1"; cancelling sets it back to "0".
        a.findViewById(R.id.tv_isCollect).performClick();
        YDOrderPayTest.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_yishouchang).getVisibility());
        assertEquals("1", YDOrderPayTest.ask("ForYDFactoryIndex", "{\"uid\":\"u9\",\"factoryId\":\"f2\"}").get("isCollect").getAsString());
        a.findViewById(R.id.tv_yishouchang).performClick();
        YDOrderPayTest.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", YDOrderPayTest.ask("ForYDFactoryIndex", "{\"uid\":\"u9\",\"factoryId\":\"f2\"}").get("isCollect").getAsString());

        ((EditText) a.findViewById(R.id.et_seek)).setText("山核桃");
        a.findViewById(R.id.tv_seek).performClick();
        // Searching refills the same list; two of the factory's goods match.
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void storeInfoPassesTheLicences() throws Exception {
        UserUtils.setLogged("u9");
        final StoreInfoActivity a = Robolectric.buildActivity(StoreInfoActivity.class, new Intent().putExtra("storeId", "f1")).setup().get();
        final TextView title = a.findViewById(R.id.tv_title);
        YDOrderPayTest.await(() -> "西湖茶厂".equals(title.getText().toString()));
        a.findViewById(R.id.ll_lincese).performClick();
        Intent lic = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreLinceseActivity.class.getName(), lic.getComponent().getClassName());
        // The licence screen gets a URL built for the store shown, ending in that store's licence
        // image path.
        assertTrue(lic.getStringExtra("linceseUrl").endsWith("/img/license_f1.png"));
    }
}
