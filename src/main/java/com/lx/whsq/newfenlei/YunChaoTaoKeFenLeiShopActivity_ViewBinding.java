/*
 * Fills ten view fields of the activity by view id and sets them back to null on unbind. The
 * fourth sort button's views are not among them; the activity looks those up itself.
 */
package com.lx.whsq.newfenlei;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.whsq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YunChaoTaoKeFenLeiShopActivity_ViewBinding implements Unbinder {
    private YunChaoTaoKeFenLeiShopActivity target;

    /**
     * Uses the window's decor view as the root to search, so the content view must be set first,
     * as initView does before ButterKnife.bind.
     */
    @UiThread
    public YunChaoTaoKeFenLeiShopActivity_ViewBinding(YunChaoTaoKeFenLeiShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YunChaoTaoKeFenLeiShopActivity_ViewBinding(YunChaoTaoKeFenLeiShopActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.PaiXu1 = Utils.findRequiredViewAsType(source, R.id.PaiXu1, "field 'PaiXu1'", TextView.class);
        target.PaiXuTv2 = Utils.findRequiredViewAsType(source, R.id.PaiXuTv2, "field 'PaiXuTv2'", TextView.class);
        target.PaiXu2Image = Utils.findRequiredViewAsType(source, R.id.PaiXu2Image, "field 'PaiXu2Image'", ImageView.class);
        target.PaiXu2 = Utils.findRequiredViewAsType(source, R.id.PaiXu2, "field 'PaiXu2'", LinearLayout.class);
        target.PaiXuTv3 = Utils.findRequiredViewAsType(source, R.id.PaiXuTv3, "field 'PaiXuTv3'", TextView.class);
        target.PaiXu3Image = Utils.findRequiredViewAsType(source, R.id.PaiXu3Image, "field 'PaiXu3Image'", ImageView.class);
        target.PaiXu3 = Utils.findRequiredViewAsType(source, R.id.PaiXu3, "field 'PaiXu3'", LinearLayout.class);
        target.ViewXu = Utils.findRequiredViewAsType(source, R.id.ViewXu, "field 'ViewXu'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Sets every bound field to null. Because target is cleared first, a second call throws
     * instead of running twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        YunChaoTaoKeFenLeiShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.PaiXu1 = null;
        target.PaiXuTv2 = null;
        target.PaiXu2Image = null;
        target.PaiXu2 = null;
        target.PaiXuTv3 = null;
        target.PaiXu3Image = null;
        target.PaiXu3 = null;
        target.ViewXu = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
