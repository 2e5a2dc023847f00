/*
 * Connects SearchResultActivity's ten view fields to views found by id: the sort controls with
 * their arrow images, the filter row, the list and its refresh layout. unbind sets all of them
 * back to null.
 */
package com.lx.whsq.home1;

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

/**
 * Binds the activity's @BindView fields to the views of its layout;
 * ButterKnife.bind(this) finds this class by name. unbind clears them again.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound and set to null by unbind, which is how a second unbind is detected.
   */
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Looks the views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each lookup fails with an exception naming the field
   * if the view is missing or has another type.
   */
  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.PaiXuTv2 = Utils.findRequiredViewAsType(source, R.id.PaiXuTv2, "field 'PaiXuTv2'", TextView.class);
    target.PaiXuTv3 = Utils.findRequiredViewAsType(source, R.id.PaiXuTv3, "field 'PaiXuTv3'", TextView.class);
    target.PaiXu1 = Utils.findRequiredViewAsType(source, R.id.PaiXu1, "field 'PaiXu1'", TextView.class);
    target.PaiXu2 = Utils.findRequiredViewAsType(source, R.id.PaiXu2, "field 'PaiXu2'", LinearLayout.class);
    target.PaiXu2Image = Utils.findRequiredViewAsType(source, R.id.PaiXu2Image, "field 'PaiXu2Image'", ImageView.class);
    target.PaiXu3 = Utils.findRequiredViewAsType(source, R.id.PaiXu3, "field 'PaiXu3'", LinearLayout.class);
    target.PaiXu3Image = Utils.findRequiredViewAsType(source, R.id.PaiXu3Image, "field 'PaiXu3Image'", ImageView.class);
    target.ViewXu = Utils.findRequiredViewAsType(source, R.id.ViewXu, "field 'ViewXu'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the views are.
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call throws above instead of running twice.
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbound.
    target.PaiXuTv2 = null;
    target.PaiXuTv3 = null;
    target.PaiXu1 = null;
    target.PaiXu2 = null;
    target.PaiXu2Image = null;
    target.PaiXu3 = null;
    target.PaiXu3Image = null;
    target.ViewXu = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
