/*
 * Connects the @BindView fields of QiTa1SearchJieGuoActivity to views in its layout and clears
 * them again. The constructor finds each view by id under a root view and casts it to the field's
 * type, and unbind sets the same fields back to null. The binder holds the activity in target
 * until unbind, which may run once.
 */
package com.lx.whsq.newfenlei;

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

public class QiTa1SearchJieGuoActivity_ViewBinding implements Unbinder {
  private QiTa1SearchJieGuoActivity target;

  @UiThread
  public QiTa1SearchJieGuoActivity_ViewBinding(QiTa1SearchJieGuoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiTa1SearchJieGuoActivity_ViewBinding(QiTa1SearchJieGuoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type; the quoted
    // string names the field in that error.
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
    QiTa1SearchJieGuoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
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
