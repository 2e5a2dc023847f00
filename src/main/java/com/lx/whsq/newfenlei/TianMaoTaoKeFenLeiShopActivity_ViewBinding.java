/*
 * Connects the @BindView fields of TianMaoTaoKeFenLeiShopActivity to their views and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. Each lookup throws if the id is missing or the view
 * has the wrong type. unbind sets the same ten fields back to null and can run only once.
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

public class TianMaoTaoKeFenLeiShopActivity_ViewBinding implements Unbinder {
    private TianMaoTaoKeFenLeiShopActivity target;

    @UiThread
    public TianMaoTaoKeFenLeiShopActivity_ViewBinding(TianMaoTaoKeFenLeiShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TianMaoTaoKeFenLeiShopActivity_ViewBinding(TianMaoTaoKeFenLeiShopActivity target, View source) {
        this.target = target;

        // The fourth sort tab's views are not bound here, because the activity's init looks them
        // up with findViewById.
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
        TianMaoTaoKeFenLeiShopActivity target = this.target;
        // target is cleared before the fields are, so a second unbind finds null and throws
        // instead of running again.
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
