/*
 * Links the activity's annotated view fields to views in its layout, and clears them again. The
 * one-argument constructor uses the window's decor view as the search root and passes it to the
 * two-argument constructor. That constructor looks up each id, checks the view's type and assigns
 * it to the matching field. unbind sets the same fields and the stored target to null, so a second
 * call throws IllegalStateException.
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

public class ShouYeSearchJieGuoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value here marks bindings that are already cleared.
   */
  private ShouYeSearchJieGuoActivity target;

  @UiThread
  public ShouYeSearchJieGuoActivity_ViewBinding(ShouYeSearchJieGuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouYeSearchJieGuoActivity_ViewBinding(ShouYeSearchJieGuoActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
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
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouYeSearchJieGuoActivity target = this.target;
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
    target.image1 = null;
  }
}
