package com.lx.whsq.home2;

import android.view.View;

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
public class PinTuanActivity_ViewBinding implements Unbinder {
  private PinTuanActivity target;

  @UiThread
  public PinTuanActivity_ViewBinding(PinTuanActivity target) {
    // Looks the views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinTuanActivity_ViewBinding(PinTuanActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinTuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
