/*
 * Opens the older group-buy goods detail, the goods share page and a category list against the
 * local mall server, waiting on answers with YDOrderPayTest.await. Where a screen keeps needed
 * state in private fields, such as the spec popup or the loaded goods list, field reads them by
 * reflection, so those field names are part of what the tests depend on.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.WoHuiBean;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older group-buy goods detail (related goods, add to cart, open a group), the goods share page and a category's goods by sort. */
@RunWith(RobolectricTestRunner.class)
public class OldStoreGoodsCuiTest {

    @BeforeClass
    public static void start() throws Exception {
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void groupBuyDetailAddsToCartAndOpensAGroupOrder() throws Exception {
        UserUtils.setLogged("u9");
        final PinTuanDetailActivity a = Robolectric.buildActivity(PinTuanDetailActivity.class,
                new Intent().putExtra("shopID", "y1").putExtra("type", "2")).setup().get();
        final RecyclerView related = a.findViewById(R.id.recyclerView4);
        // The wait covers both the three related goods and the detail's name, so the checks below
        // never run on a half-loaded screen.
        YDOrderPayTest.await(() -> related.getAdapter().getItemCount() == 3
                && "龙井新茶 250g".equals(((TextView) a.findViewById(R.id.tv5)).getText().toString()));
        assertEquals("用户评价(1)", ((TextView) a.findViewById(R.id.pingCount)).getText().toString());

        a.findViewById(R.id.ViewCui2).performClick();
        // The spec popup is kept in the private field popupView5; picking its first spec chip is
        // what sends skuId s1a with a count of 1.
        View pop = (View) field(a, "popupView5");
        ((ViewGroup) pop.findViewById(R.id.flowLayout1)).getChildAt(0).performClick();
        pop.findViewById(R.id.tv_addcart).performClick();
        // Adding to cart is a request, so the toast is awaited rather than read at once.
        YDOrderPayTest.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        pop.findViewById(R.id.tv_buy).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderOKActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("y1", buy.getStringExtra("ydId"));
        assertEquals("s1a", buy.getStringExtra("skuId"));
        assertEquals(1, buy.getIntExtra("buyNum", 0));
    }

    @Test
    public void sharePageShowsTheGoods() throws Exception {
        UserUtils.setLogged("u9");
        final NewShareActivityYun a = Robolectric.buildActivity(NewShareActivityYun.class,
                new Intent().putExtra("shopID", "y3").putExtra("yunType", "0")).setup().get();
        final TextView name = a.findViewById(R.id.tv1);
        YDOrderPayTest.await(() -> "山核桃仁 500g".equals(name.getText().toString()));
        assertEquals("【券后价】¥ 59.00", ((TextView) a.findViewById(R.id.tv3)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoryGoodsSortedByPrice() throws Exception {
        UserUtils.setLogged("u9");
        final FenLeiShopActivity a = Robolectric.buildActivity(FenLeiShopActivity.class,
                new Intent().putExtra("titleName", "茶叶").putExtra("NameID", "yc1")).setup().get();
        // The list is read once before loading, so the waits see new rows only if the screen fills
        // and re-sorts this same object rather than assigning a new one.
        final List<WoHuiBean.DataListEntity> goods = (List<WoHuiBean.DataListEntity>) field(a, "allList");
        YDOrderPayTest.await(() -> goods.size() == 3);
        a.findViewById(R.id.PaiXu3).performClick();
        // Size alone stays 3 before and after the sort, so the wait also needs the new first item.
        YDOrderPayTest.await(() -> goods.size() == 3 && "碧螺春 100g".equals(goods.get(0).getProductName()));
        assertEquals("龙井新茶 250g", goods.get(2).getProductName());
    }
}
