/*
 * Looks up each view of one order row by id and stores it in the matching field of a
 * PinTuanOrderListAdapter.ViewHolder, then clears those fields again in unbind. The constructor
 * runs when the holder calls ButterKnife.bind on its item view. unbind can succeed only once,
 * because it drops its own target reference and a second call throws IllegalStateException.
 * button7 and button8 are not set here; the holder looks them up itself with findViewById.
 */
package com.lx.whsq.cuiorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.whsq.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PinTuanOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; becoming null is what marks the binding as already cleared.
   */
  private PinTuanOrderListAdapter.ViewHolder target;

  @UiThread
  public PinTuanOrderListAdapter$ViewHolder_ViewBinding(PinTuanOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and the quoted field name goes into that error message. So a row layout missing
    // any of these ids fails when the holder is created, not later during binding.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // Unlike the TextView fields, image1 must be a RoundedImageView in the layout, or the cast
    // check above fails.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", RoundedImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", TextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", TextView.class);
    target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", TextView.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", TextView.class);
    target.button5 = Utils.findRequiredViewAsType(source, R.id.button5, "field 'button5'", TextView.class);
    target.ButtonViewAll = Utils.findRequiredViewAsType(source, R.id.ButtonViewAll, "field 'ButtonViewAll'", RelativeLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    target.allSize = Utils.findRequiredViewAsType(source, R.id.allSize, "field 'allSize'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are released, so a
    // repeated unbind hits the null check instead of clearing an already-cleared holder.
    PinTuanOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.image1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button6 = null;
    target.button4 = null;
    target.button5 = null;
    target.ButtonViewAll = null;
    target.llView = null;
    target.allSize = null;
  }
}
