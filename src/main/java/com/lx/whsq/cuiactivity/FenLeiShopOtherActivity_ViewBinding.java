/*
 * Assigns each view field of FenLeiShopOtherActivity by looking up its id under a root view, and
 * clears them again in unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws
 * if the id is missing or the view has a different type. A layout without one of these views
 * therefore fails at bind time rather than later. unbind nulls all ten fields and the stored
 * target, and a second unbind throws.
 */
package com.lx.whsq.cuiactivity;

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

public class FenLeiShopOtherActivity_ViewBinding implements Unbinder {
  private FenLeiShopOtherActivity target;

  @UiThread
  public FenLeiShopOtherActivity_ViewBinding(FenLeiShopOtherActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout;
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenLeiShopOtherActivity_ViewBinding(FenLeiShopOtherActivity target, View source) {
    this.target = target;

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
    FenLeiShopOtherActivity target = this.target;
    // The stored target is cleared before the fields, so a repeated call fails here instead of
    // nulling the fields again.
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
