/*
 * Connects a ShangQuanOrderDetailActivityKeHu to its layout by looking up each view by id and
 * storing it in the matching field of the activity. unbind clears those fields again. The
 * one-argument constructor uses the activity's window decor view as the root and delegates to the
 * two-argument one, which does every lookup.
 */
package com.lx.whsq.kehu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.whsq.R;

public class ShangQuanOrderDetailActivityKeHu_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private ShangQuanOrderDetailActivityKeHu target;

  @UiThread
  public ShangQuanOrderDetailActivityKeHu_ViewBinding(ShangQuanOrderDetailActivityKeHu target) {
    // Searching from the decor view covers the whole window content, so any id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangQuanOrderDetailActivityKeHu_ViewBinding(ShangQuanOrderDetailActivityKeHu target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here rather than later.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // The field named View is looked up as a LinearLayout, and Button1 to Button4 below as
    // TextView, so the layout must declare them as those types or subclasses of them.
    target.View = Utils.findRequiredViewAsType(source, R.id.View, "field 'View'", LinearLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.Button1 = Utils.findRequiredViewAsType(source, R.id.Button1, "field 'Button1'", TextView.class);
    target.Button2 = Utils.findRequiredViewAsType(source, R.id.Button2, "field 'Button2'", TextView.class);
    target.Button3 = Utils.findRequiredViewAsType(source, R.id.Button3, "field 'Button3'", TextView.class);
    target.Button4 = Utils.findRequiredViewAsType(source, R.id.Button4, "field 'Button4'", TextView.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.relLayout, "field 'relLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first means a second call sees null and
    // throws IllegalStateException instead of clearing again.
    ShangQuanOrderDetailActivityKeHu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field of the activity is set back to null, so the activity no longer holds
    // references into the view hierarchy. Any read of these fields after this returns null.
    target.image = null;
    target.tv1 = null;
    target.tv2 = null;
    target.View = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.Button1 = null;
    target.Button2 = null;
    target.Button3 = null;
    target.Button4 = null;
    target.relLayout = null;
  }
}
