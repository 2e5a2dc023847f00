/*
 * Copies fifteen views of the activity into its fields: five LinearLayout rows, and for each row a
 * TextView label and a TextView time. The constructor looks up each view by id under a root view.
 * unbind clears every field and drops the activity reference, and after that a second unbind
 * fails.
 */
package com.lx.whsq.home1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.whsq.R;

public class XianShiMiaoShaActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private XianShiMiaoShaActivity target;

  @UiThread
  public XianShiMiaoShaActivity_ViewBinding(XianShiMiaoShaActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XianShiMiaoShaActivity_ViewBinding(XianShiMiaoShaActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent under the source view or the
    // view is not of the given class. The quoted field name goes into that error message.
    target.View1Text = Utils.findRequiredViewAsType(source, R.id.View1Text, "field 'View1Text'", TextView.class);
    target.View1 = Utils.findRequiredViewAsType(source, R.id.View1, "field 'View1'", LinearLayout.class);
    target.View2Text = Utils.findRequiredViewAsType(source, R.id.View2Text, "field 'View2Text'", TextView.class);
    target.View2 = Utils.findRequiredViewAsType(source, R.id.View2, "field 'View2'", LinearLayout.class);
    target.View3Text = Utils.findRequiredViewAsType(source, R.id.View3Text, "field 'View3Text'", TextView.class);
    target.View3 = Utils.findRequiredViewAsType(source, R.id.View3, "field 'View3'", LinearLayout.class);
    target.View4Text = Utils.findRequiredViewAsType(source, R.id.View4Text, "field 'View4Text'", TextView.class);
    target.View4 = Utils.findRequiredViewAsType(source, R.id.View4, "field 'View4'", LinearLayout.class);
    target.View5Text = Utils.findRequiredViewAsType(source, R.id.View5Text, "field 'View5Text'", TextView.class);
    target.View5 = Utils.findRequiredViewAsType(source, R.id.View5, "field 'View5'", LinearLayout.class);
    target.View1TextTime = Utils.findRequiredViewAsType(source, R.id.View1TextTime, "field 'View1TextTime'", TextView.class);
    target.View2TextTime = Utils.findRequiredViewAsType(source, R.id.View2TextTime, "field 'View2TextTime'", TextView.class);
    target.View3TextTime = Utils.findRequiredViewAsType(source, R.id.View3TextTime, "field 'View3TextTime'", TextView.class);
    target.View4TextTime = Utils.findRequiredViewAsType(source, R.id.View4TextTime, "field 'View4TextTime'", TextView.class);
    target.View5TextTime = Utils.findRequiredViewAsType(source, R.id.View5TextTime, "field 'View5TextTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XianShiMiaoShaActivity target = this.target;
    // Bindings can be released only once. The reference is cleared on the next line, so any later
    // call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even while the activity object itself is
    // still alive.
    target.View1Text = null;
    target.View1 = null;
    target.View2Text = null;
    target.View2 = null;
    target.View3Text = null;
    target.View3 = null;
    target.View4Text = null;
    target.View4 = null;
    target.View5Text = null;
    target.View5 = null;
    target.View1TextTime = null;
    target.View2TextTime = null;
    target.View3TextTime = null;
    target.View4TextTime = null;
    target.View5TextTime = null;
  }
}
