/*
 * Wires eight view fields of PinPaiShanGouActivity to views found by id under a root view, and
 * sets them back to null on unbind. The one-argument constructor hands the window's decor view to
 * the two-argument one. The binding holds the activity in target until unbind, and unbind may run
 * only once.
 */
package com.lx.whsq.cuiactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.whsq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the activity's @BindView fields to the views of its layout;
 * ButterKnife.bind(this) finds this class by name. unbind clears them again.
 */
public class PinPaiShanGouActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private PinPaiShanGouActivity target;

  @UiThread
  public PinPaiShanGouActivity_ViewBinding(PinPaiShanGouActivity target) {
    // Looks the views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinPaiShanGouActivity_ViewBinding(PinPaiShanGouActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing under source or the view is
    // not of the given class, and the quoted text names the field in that error, so dropping or
    // retyping a view in the layout fails here at bind time.
    target.finishBack = Utils.findRequiredViewAsType(source, R.id.finishBack, "field 'finishBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.shareTV = Utils.findRequiredViewAsType(source, R.id.shareTV, "field 'shareTV'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tuiJianTV = Utils.findRequiredViewAsType(source, R.id.tuiJianTV, "field 'tuiJianTV'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinPaiShanGouActivity target = this.target;
    // A second unbind call fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishBack = null;
    target.titleName = null;
    target.shareTV = null;
    target.banner = null;
    target.tuiJianTV = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.image1 = null;
  }
}
