/*
 * Covers the NFH goods list and its count of remaining places, and the full add path through the
 * picker's cloud-store tab. The test uses a real PickMainActivity. It finds its PickYDFragment,
 * searches by keyword, picks row 0, and passes the picker's own Intent to NFHGoodsAddActivity. A
 * rebuilt list must then show one more row. A second test starts the apply screen with no
 * reachable server and taps its period choices.
 */
package com.lx.whsq.edmk.ui.activity.me.nfh;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.fragment.PickMainActivity;
import com.lx.whsq.edmk.ui.fragment.PickYDFragment;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The NFH goods: remaining places, picking a cloud-store goods for NFH in the picker, adding it. */
@RunWith(RobolectricTestRunner.class)
public class NFHGoodsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /**
     * Polls until the adapter holds exactly count rows, then returns the list. Needing the exact
     * count keeps the check from passing on a list that has not been updated yet.
     */
    private static RecyclerView list(NFHGoodsActivity a, final int count) throws Exception {
        final RecyclerView r = a.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r.getAdapter().getItemCount() == count;
            }
        });
        return r;
    }

    @Test
    public void pickGoodsForNFHAndAddIt() throws Exception {
        UserUtils.setLogged("u9");
        NFHGoodsActivity a = Robolectric.buildActivity(NFHGoodsActivity.class).setup().get();
        assertEquals(1, list(a, 1).getAdapter().getItemCount());
        // Once the server answers, the remaining-places text must contain the digit 2. The check
        // is a substring match, so text around the digit does not matter.
        final TextView left = a.findViewById(R.id.tv_canXHNum);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return left.getText().toString().contains("2");
            }
        });

        // isChange false opens the picker to add a goods rather than to replace one.
        Intent pickIntent = new Intent().putExtra("jumpName", "NFH").putExtra("isChange", false);
        final PickMainActivity pick = Robolectric.buildActivity(PickMainActivity.class, pickIntent).setup().get();
        // Idling runs the pending fragment work, so the fragment manager lists the tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment yd = null;
        // Keeps the last PickYDFragment found among the activity's fragments.
        for (Fragment f : pick.getSupportFragmentManager().getFragments()) if (f instanceof PickYDFragment) yd = f;
        final RecyclerView goods = yd.getView().findViewById(R.id.recycler);
        // the tab's first search must be answered before ours, or its answer replaces ours: any answer
        // shows either the list or the no-data panel (both show before)
        final View noData = yd.getView().findViewById(R.id.ll_noData);
        final View list = yd.getView().findViewById(R.id.smart);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return noData.getVisibility() != list.getVisibility();
            }
        });
        ((EditText) pick.findViewById(R.id.et_keyword)).setText("茶");
        // The keyword 茶 is searched from the activity's search field, which the tab's list then
        // shows.
        pick.findViewById(R.id.tv_search).performClick();
        // an earlier search of the tab may be answered after ours and replace it: pick row 0 only
        // while it is a goods of our keyword, in the same step as the check
        waitFor(new Callable<Boolean>() {
            // Counts the polls that find the list empty. Every 50th such poll clicks search again.
            int calls;

            public Boolean call() {
                RecyclerView.Adapter adapter = goods.getAdapter();
                if (adapter.getItemCount() == 0) {
                    if (++calls % 50 == 0) pick.findViewById(R.id.tv_search).performClick();  // sent while the tab was off screen
                    return false;
                }
                // Row 0 is bound into a fresh holder instead of laying the list out, so the check
                // works whether or not the tab is on screen.
                RecyclerView.ViewHolder row = adapter.createViewHolder(goods, adapter.getItemViewType(0));
                adapter.bindViewHolder(row, 0);
                // If row 0's title lacks 茶, that row belongs to another search, and the poll
                // retries rather than picking it.
                if (!((TextView) row.itemView.findViewById(R.id.tv_gTitle)).getText().toString().contains("茶")) return false;
                row.itemView.findViewById(R.id.btn_pick).performClick();
                // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity
                // below still returns it.
                return shadowOf(pick).peekNextStartedActivity() != null;
            }
        });
        Intent add = shadowOf(pick).getNextStartedActivity();
        assertEquals(NFHGoodsAddActivity.class.getName(), add.getComponent().getClassName());
        PickGoods g = (PickGoods) add.getSerializableExtra("pickGoods");
        // The picker hands the add screen a PickGoods whose role is NFH, taken from the jumpName
        // it was opened with.
        assertEquals("NFH", g.getRole());

        // Submitting on the add screen finishes it once the server accepts the goods.
        final NFHGoodsAddActivity screen = Robolectric.buildActivity(NFHGoodsAddActivity.class, add).setup().get();
        screen.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        final NFHGoodsActivity again = Robolectric.buildActivity(NFHGoodsActivity.class).setup().get();
        // A rebuilt list now shows two rows, and the remaining-places text is filled in again.
        assertEquals(2, list(again, 2).getAdapter().getItemCount());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) again.findViewById(R.id.tv_canXHNum)).getText().length() > 0;
            }
        });
    }

    /** A period tapped before the price config has been answered is ignored, not a crash; submitting still asks for a period. */
    @Test
    public void periodTappedBeforeThePricesAreLoadedIsIgnored() throws Exception {
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1"); // no price config ever comes
        try {
            UserUtils.setLogged("u9");
            ApplyNFHActivity a = Robolectric.buildActivity(ApplyNFHActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // With no price config loaded, tapping either period must not throw and must select
            // nothing. Submitting with the agreement ticked therefore still asks for a period.
            a.findViewById(R.id.rl_fee1).performClick();
            a.findViewById(R.id.rl_fee2).performClick();
            ((android.widget.CheckBox) a.findViewById(R.id.check_agreement)).setChecked(true);
            a.findViewById(R.id.ll_submit).performClick();
            assertEquals("请选择要购买“商城网店销售订单智能分润系统”软件的周期。", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            // Putting the real address back keeps the server reachable for any later test in this
            // class.
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
    }
}
