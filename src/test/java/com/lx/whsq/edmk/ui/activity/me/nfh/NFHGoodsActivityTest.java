package com.lx.whsq.edmk.ui.activity.me.nfh;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsAddActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.fragment.PickMainActivity;
import com.lx.whsq.edmk.ui.fragment.PickJDFragment;
import com.lx.whsq.edmk.ui.fragment.PickPddFragment;
import com.lx.whsq.edmk.ui.fragment.PickTaoFragment;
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
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The NFH goods: remaining places, picking a cloud-store goods for NFH in the picker, adding it; the other tabs pick for NFH and CFM. */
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

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS); // frames (page layout) need the clock to move
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        final TextView left = a.findViewById(R.id.tv_canXHNum);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return left.getText().toString().contains("2");
            }
        });

        Intent pickIntent = new Intent().putExtra("jumpName", "NFH").putExtra("isChange", false);
        PickMainActivity pick = Robolectric.buildActivity(PickMainActivity.class, pickIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment yd = null;
        for (Fragment f : pick.getSupportFragmentManager().getFragments()) if (f instanceof PickYDFragment) yd = f;
        final RecyclerView goods = yd.getView().findViewById(R.id.recycler);
        ((EditText) pick.findViewById(R.id.et_keyword)).setText("茶");
        pick.findViewById(R.id.tv_search).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goods.getAdapter().getItemCount() > 0;
            }
        });
        RecyclerView.Adapter adapter = goods.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(goods, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.btn_pick).performClick();
        Intent add = shadowOf(pick).getNextStartedActivity();
        assertEquals(NFHGoodsAddActivity.class.getName(), add.getComponent().getClassName());
        PickGoods g = (PickGoods) add.getSerializableExtra("pickGoods");
        assertEquals("NFH", g.getRole());

        final NFHGoodsAddActivity screen = Robolectric.buildActivity(NFHGoodsAddActivity.class, add).setup().get();
        screen.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        NFHGoodsActivity again = Robolectric.buildActivity(NFHGoodsActivity.class).setup().get();
        assertEquals(2, list(again, 2).getAdapter().getItemCount());
        assertTrue(((TextView) again.findViewById(R.id.tv_canXHNum)).getText().length() > 0);
    }

    @Test
    public void taoJdPddTabsPickForTheCaller() throws Exception {
        UserUtils.setLogged("u9");
        Class<?>[] tabs = {PickTaoFragment.class, PickJDFragment.class, PickPddFragment.class};
        String[] words = {"保温杯", "耳机", "抽纸"};
        for (String role : new String[] {"NFH", "CFM"}) {
            PickMainActivity pick = Robolectric.buildActivity(PickMainActivity.class, new Intent().putExtra("jumpName", role)).setup().get();
            for (int t = 0; t < 3; t++) {
                ((ViewPager2) pick.findViewById(R.id.viewPager)).setCurrentItem(t + 1, false);
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Fragment tab = null;
                for (Fragment f : pick.getSupportFragmentManager().getFragments()) if (tabs[t].isInstance(f)) tab = f;
                final RecyclerView goods = tab.getView().findViewById(R.id.recycler);
                final View noData = tab.getView().findViewById(R.id.ll_noData);
                // the tab's first search (the default keyword) must be answered before ours, or its
                // answer may replace ours
                waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        return noData.getVisibility() == View.VISIBLE || goods.getAdapter().getItemCount() > 0;
                    }
                });
                ((EditText) pick.findViewById(R.id.et_keyword)).setText(words[t]);
                pick.findViewById(R.id.tv_search).performClick();
                waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        return goods.getAdapter().getItemCount() > 0;
                    }
                });
                RecyclerView.Adapter adapter = goods.getAdapter();
                RecyclerView.ViewHolder row = adapter.createViewHolder(goods, adapter.getItemViewType(0));
                adapter.bindViewHolder(row, 0);
                row.itemView.findViewById(R.id.btn_pick).performClick();
                Intent add = shadowOf(pick).getNextStartedActivity();
                assertEquals((role.equals("NFH") ? NFHGoodsAddActivity.class : CFMGoodsAddActivity.class).getName(), add.getComponent().getClassName());
                assertEquals(role, ((PickGoods) add.getSerializableExtra("pickGoods")).getRole());
            }
        }
    }
}
