/*
 * Wires three TextViews of CeShiTaoBaoActivity (tv1, tv2 and tv3) into the activity's fields. A
 * click on any of them goes to the activity's single onClick(View), which tells them apart by the
 * view it is passed. The constructor looks up each id in the source view, and the viewTvN fields
 * keep those views so unbind can take the listeners off again. unbind is meant to be called once:
 * it clears the target first, and a second call throws.
 */
package com.lx.whsq.newfenlei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.whsq.R;

/**
 * Binds the activity's @BindView fields and @OnClick methods to the views of its layout;
 * ButterKnife.bind(this) finds this class by name. unbind clears them again.
 */
public class CeShiTaoBaoActivity_ViewBinding implements Unbinder {
  private CeShiTaoBaoActivity target;

  private View viewTv1;
  private View viewTv2;
  private View viewTv3;

  @UiThread
  public CeShiTaoBaoActivity_ViewBinding(CeShiTaoBaoActivity target) {
    // Looks the views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CeShiTaoBaoActivity_ViewBinding(final CeShiTaoBaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException naming this field and method when the
    // layout has no view with this id, so renaming an id in the layout breaks binding here.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CeShiTaoBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the check above instead of
    // touching views that were already nulled.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Taking the listeners off means the views no longer hold the anonymous listeners, which
    // reference the activity.
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
  }
}
