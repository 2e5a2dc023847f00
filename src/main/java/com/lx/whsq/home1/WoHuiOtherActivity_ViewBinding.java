/*
 * Binds the views of a WoHuiOtherActivity layout to the activity's fields and later releases them.
 * The constructor looks each view up by id under a root view, checks that it is present and of the
 * expected class, and stores it in the matching activity field. unbind then nulls the same fields
 * and the stored target, so each binding can be released only once.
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
import com.youth.banner.Banner;

public class WoHuiOtherActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private WoHuiOtherActivity target;

  @UiThread
  public WoHuiOtherActivity_ViewBinding(WoHuiOtherActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoHuiOtherActivity_ViewBinding(WoHuiOtherActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.finishBack = Utils.findRequiredViewAsType(source, R.id.finishBack, "field 'finishBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.shareTV = Utils.findRequiredViewAsType(source, R.id.shareTV, "field 'shareTV'", TextView.class);
    target.tuiJianTV = Utils.findRequiredViewAsType(source, R.id.tuiJianTV, "field 'tuiJianTV'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RecyclerView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RecyclerView.class);
    target.PaiXu1 = Utils.findRequiredViewAsType(source, R.id.PaiXu1, "field 'PaiXu1'", TextView.class);
    target.PaiXu2Image = Utils.findRequiredViewAsType(source, R.id.PaiXu2Image, "field 'PaiXu2Image'", ImageView.class);
    target.PaiXu2 = Utils.findRequiredViewAsType(source, R.id.PaiXu2, "field 'PaiXu2'", LinearLayout.class);
    target.PaiXu3Image = Utils.findRequiredViewAsType(source, R.id.PaiXu3Image, "field 'PaiXu3Image'", ImageView.class);
    target.PaiXu3 = Utils.findRequiredViewAsType(source, R.id.PaiXu3, "field 'PaiXu3'", LinearLayout.class);
    target.PaiXuTv2 = Utils.findRequiredViewAsType(source, R.id.PaiXuTv2, "field 'PaiXuTv2'", TextView.class);
    target.PaiXuTv3 = Utils.findRequiredViewAsType(source, R.id.PaiXuTv3, "field 'PaiXuTv3'", TextView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoHuiOtherActivity target = this.target;
    // A repeated call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the activity.
    this.target = null;

    // Releases every view reference assigned in the constructor, the same sixteen fields.
    target.finishBack = null;
    target.titleName = null;
    target.shareTV = null;
    target.tuiJianTV = null;
    target.image1 = null;
    target.banner = null;
    target.top = null;
    target.bottom = null;
    target.PaiXu1 = null;
    target.PaiXu2Image = null;
    target.PaiXu2 = null;
    target.PaiXu3Image = null;
    target.PaiXu3 = null;
    target.PaiXuTv2 = null;
    target.PaiXuTv3 = null;
    target.SmartRefreshLayout = null;
  }
}
