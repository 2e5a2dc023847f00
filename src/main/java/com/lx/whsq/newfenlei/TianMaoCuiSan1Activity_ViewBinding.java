/*
 * Connects sixteen view fields of TianMaoCuiSan1Activity to their views by id, and sets them back
 * to null in unbind. The one-argument constructor searches the activity window's decor view, so
 * the layout must already be set when binding happens. Each lookup must find a view of the
 * declared type, or ButterKnife reports an error naming the field in the quoted description.
 * unbind may run only once; a second call throws.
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
import com.youth.banner.Banner;

public class TianMaoCuiSan1Activity_ViewBinding implements Unbinder {
  private TianMaoCuiSan1Activity target;

  @UiThread
  public TianMaoCuiSan1Activity_ViewBinding(TianMaoCuiSan1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TianMaoCuiSan1Activity_ViewBinding(TianMaoCuiSan1Activity target, View source) {
    // target is kept only so that unbind can clear the same object later.
    this.target = target;

    target.finishBack = Utils.findRequiredViewAsType(source, R.id.finishBack, "field 'finishBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.shareTV = Utils.findRequiredViewAsType(source, R.id.shareTV, "field 'shareTV'", TextView.class);
    target.tuiJianTV = Utils.findRequiredViewAsType(source, R.id.tuiJianTV, "field 'tuiJianTV'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // The banner id must refer to a com.youth.banner Banner, or the typed lookup fails.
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
    // The field shares its type's name. Where a name could mean either, Java picks the variable,
    // so in the activity SmartRefreshLayout.someMethod() refers to this field.
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianMaoCuiSan1Activity target = this.target;
    // A null target means bindings were already cleared, so a repeat call fails fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released with the activity. Code that still uses them
    // afterwards meets null.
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
