/*
 * Binds the ten @BindView fields of KuaJingTaoKeFenLeiShopActivity to their views by id and clears
 * them again on unbind. The activity's ButterKnife.bind call creates it.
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

public class KuaJingTaoKeFenLeiShopActivity_ViewBinding implements Unbinder {
    private KuaJingTaoKeFenLeiShopActivity target;

    @UiThread
    public KuaJingTaoKeFenLeiShopActivity_ViewBinding(KuaJingTaoKeFenLeiShopActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KuaJingTaoKeFenLeiShopActivity_ViewBinding(KuaJingTaoKeFenLeiShopActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so a layout change shows up at bind time.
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

    @Override
    @CallSuper
    public void unbind() {
        KuaJingTaoKeFenLeiShopActivity target = this.target;
        // The target is cleared before the fields are, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be freed after unbinding, and later use of any
        // of these fields meets null.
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
