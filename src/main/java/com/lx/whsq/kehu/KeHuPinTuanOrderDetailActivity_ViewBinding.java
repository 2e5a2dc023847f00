/*
 * Copies references to the views of KeHuPinTuanOrderDetailActivity's layout into the activity's
 * fields and drops them again. The one-argument constructor hands the window's decor view to the
 * two-argument one, which looks up each id with its expected type. unbind later nulls the same
 * fields. Binding must therefore come after the layout is set, and unbind comes once, when the
 * activity is done with its views.
 */
package com.lx.whsq.kehu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.whsq.R;

/**
 * Binds the activity's @BindView fields to the views of its layout;
 * ButterKnife.bind(this) finds this class by name. unbind clears them again.
 */
public class KeHuPinTuanOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private KeHuPinTuanOrderDetailActivity target;

  @UiThread
  public KeHuPinTuanOrderDetailActivity_ViewBinding(KeHuPinTuanOrderDetailActivity target) {
    // Looks the views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search explicitly, so the lookups can run under any view that contains the
   * layout, not only the decor view.
   */
  @UiThread
  public KeHuPinTuanOrderDetailActivity_ViewBinding(KeHuPinTuanOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from its description string, when
    // the id is absent under source or the view is not of the given class. A layout change that
    // drops or retypes one of these views therefore fails here rather than later at a null field.
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", TextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", TextView.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", TextView.class);
    // The class passed here is the type returned, so it has to fit the field's declared type in
    // the activity; ButtonViewAll and view1 are containers, not TextViews.
    target.ButtonViewAll = Utils.findRequiredViewAsType(source, R.id.ButtonViewAll, "field 'ButtonViewAll'", LinearLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
    target.relativeLayoutView1 = Utils.findRequiredViewAsType(source, R.id.relativeLayoutView1, "field 'relativeLayoutView1'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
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
    target.relativeLayoutView2 = Utils.findRequiredViewAsType(source, R.id.relativeLayoutView2, "field 'relativeLayoutView2'", RelativeLayout.class);
    target.relativeLayoutView3 = Utils.findRequiredViewAsType(source, R.id.relativeLayoutView3, "field 'relativeLayoutView3'", RelativeLayout.class);
    target.relativeLayoutView4 = Utils.findRequiredViewAsType(source, R.id.relativeLayoutView4, "field 'relativeLayoutView4'", RelativeLayout.class);
    target.relativeLayoutView5 = Utils.findRequiredViewAsType(source, R.id.relativeLayoutView5, "field 'relativeLayoutView5'", RelativeLayout.class);
    target.relativeLayoutView6 = Utils.findRequiredViewAsType(source, R.id.relativeLayoutView6, "field 'relativeLayoutView6'", RelativeLayout.class);
    // This field is looked up as a LinearLayout despite its name, so the view with id
    // relativeLayoutView7 in the layout has to be a LinearLayout.
    target.relativeLayoutView7 = Utils.findRequiredViewAsType(source, R.id.relativeLayoutView7, "field 'relativeLayoutView7'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeHuPinTuanOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity even though the
    // local copy is still used below.
    this.target = null;

    // Drops every reference set in the constructor, in the same order; a field added to the
    // constructor needs a matching null here.
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.ButtonViewAll = null;
    target.recyclerView1 = null;
    target.view1 = null;
    target.relativeLayoutView1 = null;
    target.tv1 = null;
    target.tv2 = null;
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
    target.relativeLayoutView2 = null;
    target.relativeLayoutView3 = null;
    target.relativeLayoutView4 = null;
    target.relativeLayoutView5 = null;
    target.relativeLayoutView6 = null;
    target.relativeLayoutView7 = null;
  }
}
