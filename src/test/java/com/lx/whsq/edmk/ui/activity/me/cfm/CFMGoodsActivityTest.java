/*
 * Exercises the retail cloud shop's goods list against a local MallServer. The test checks the
 * order of the list after setting a sort number and after pinning a row to the top, deletes a row
 * through a confirm dialog, and adds a goods through the add screen. Each change is observed by
 * polling the row count or the first row's name, not by asserting right after the click. At the
 * end a fresh list screen is built, so the added goods must have been stored by the server.
 */
package com.lx.whsq.edmk.ui.activity.me.cfm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.fragment.PickMainActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The retail cloud shop's goods: ordered list, sort number, top, delete, and adding a picked goods. */
@RunWith(RobolectricTestRunner.class)
public class CFMGoodsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /**
     * The list is measured and laid out at 480 by 4000 so that holders exist for its rows; without
     * a layout pass, findViewHolderForAdapterPosition(0) gives no holder. Each call lays the list
     * out again, so it also reflects an adapter that has changed since the last call.
     */
    private static String firstName(RecyclerView r) {
        r.measure(0, 0);
        r.layout(0, 0, 480, 4000);
        return ((TextView) r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_goodsName)).getText().toString();
    }

    @Test
    public void manageShopGoods() throws Exception {
        UserUtils.setLogged("u9");
        CFMGoodsActivity a = Robolectric.buildActivity(CFMGoodsActivity.class).setup().get();
        final RecyclerView r = a.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r.getAdapter().getItemCount() == 2;
            }
        });
        // Row 0 starts as the tea, with the brown sugar second.
        assertEquals("龙井新茶 250g", firstName(r));
        // Sort numbers order the list from small to large.
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_setSort).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("9");
        d.findViewById(R.id.tv_btnR).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return firstName(r).startsWith("手工红糖");
            }
        });
        assertEquals("手工红糖 500g", firstName(r));
        // Pinning row 1, which is now the tea, puts it back at the top even though it has the
        // larger sort number.
        r.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_setTop).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return firstName(r).startsWith("龙井");
            }
        });
        assertEquals("龙井新茶 250g", firstName(r));
        // Delete takes effect only after the dialog's right button confirms it. The list drops to
        // one row and leaves the sugar first.
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("手工红糖 500g", firstName(r));

        a.findViewById(R.id.tv_add).performClick();
        // The add button opens PickMainActivity with jumpName CFM. The test does not drive the
        // picker; it builds the picked goods itself.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(PickMainActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("CFM", pick.getStringExtra("jumpName"));
        // The fields describe cloud-store goods y6, with an image URL on the test server so the
        // add screen can load it.
        PickGoods g = new PickGoods();
        g.setRole("CFM");
        g.setSource("YD");
        g.setSourceName("云店");
        g.setGoodsId("y6");
        g.setGoodsSign("");
        g.setGoodsName("高山云雾茶");
        g.setGoodsImage(System.getProperty(NetClass.SERVER_PROPERTY) + "/img/yd1.png");
        g.setPrice("88.00");
        g.setCoupon("0");
        g.setTongBan("4.00");
        // The add screen takes the goods from the pickGoods extra. Submitting with btn_OK finishes
        // it once the add succeeds.
        final CFMGoodsAddActivity add = Robolectric.buildActivity(CFMGoodsAddActivity.class,
                new Intent().putExtra("pickGoods", g)).setup().get();
        add.findViewById(R.id.btn_OK).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // A new list screen loads again from the server, so seeing two rows means the add was
        // kept.
        CFMGoodsActivity again = Robolectric.buildActivity(CFMGoodsActivity.class).setup().get();
        final RecyclerView r2 = again.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r2.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(2, r2.getAdapter().getItemCount());
    }
}
