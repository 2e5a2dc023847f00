/*
 * Connects 27 view fields of JingDongShopDetailActivity to its layout: a Banner, TextViews,
 * ImageViews, LinearLayouts, a WebView and four RecyclerViews. The one-argument constructor
 * searches the window's decor view and the two-argument one searches any root it is given; both
 * store target before any lookup. unbind undoes this once. The binding cannot be used again
 * afterwards, because target stays null and nothing sets it again.
 */
package com.lx.whsq.cuiactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.whsq.R;
import com.youth.banner.Banner;

/**
 * Binds the activity's @BindView fields to the views of its layout;
 * ButterKnife.bind(this) finds this class by name. unbind clears them again.
 */
public class JingDongShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind reads it to refuse a second call.
   */
  private JingDongShopDetailActivity target;

  @UiThread
  public JingDongShopDetailActivity_ViewBinding(JingDongShopDetailActivity target) {
    // Looks the views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every bound id. With a wrong root the first missing id throws, and fields
   * bound before it stay set.
   */
  @UiThread
  public JingDongShopDetailActivity_ViewBinding(JingDongShopDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared type, so changing a widget's type in the layout, for
    // example turning tv1 into an ImageView, fails here at bind time rather than at first use.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.View1 = Utils.findRequiredViewAsType(source, R.id.View1, "field 'View1'", LinearLayout.class);
    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // Layout id im_return fills field imReturn; the two names differ, so renaming either one means
    // editing this line.
    target.imReturn = Utils.findRequiredViewAsType(source, R.id.im_return, "field 'imReturn'", ImageView.class);
    target.View3 = Utils.findRequiredViewAsType(source, R.id.View3, "field 'View3'", LinearLayout.class);
    target.View2 = Utils.findRequiredViewAsType(source, R.id.View2, "field 'View2'", LinearLayout.class);
    target.View4 = Utils.findRequiredViewAsType(source, R.id.View4, "field 'View4'", LinearLayout.class);
    target.View5 = Utils.findRequiredViewAsType(source, R.id.View5, "field 'View5'", LinearLayout.class);
    target.View6 = Utils.findRequiredViewAsType(source, R.id.View6, "field 'View6'", LinearLayout.class);
    // webView is only looked up here; this class applies no settings and loads no page.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.bottomView0 = Utils.findRequiredViewAsType(source, R.id.bottomView0, "field 'bottomView0'", LinearLayout.class);
    target.bottomView1 = Utils.findRequiredViewAsType(source, R.id.bottomView1, "field 'bottomView1'", LinearLayout.class);
    target.bottomView2 = Utils.findRequiredViewAsType(source, R.id.bottomView2, "field 'bottomView2'", LinearLayout.class);
    target.bottomView3 = Utils.findRequiredViewAsType(source, R.id.bottomView3, "field 'bottomView3'", LinearLayout.class);
    target.bottomView4 = Utils.findRequiredViewAsType(source, R.id.bottomView4, "field 'bottomView4'", LinearLayout.class);
    // recyclerView4 is looked up before 1 to 3; the order only decides which missing id is
    // reported first.
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JingDongShopDetailActivity target = this.target;
    // Throwing on a null target makes a double unbind show up at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tvShopName = null;
    target.View1 = null;
    target.image0 = null;
    target.image1 = null;
    target.imReturn = null;
    target.View3 = null;
    target.View2 = null;
    target.View4 = null;
    target.View5 = null;
    target.View6 = null;
    // Only the field is cleared. Nothing here stops or destroys the WebView, and later reads of
    // the activity field return null.
    target.webView = null;
    target.bottomView0 = null;
    target.bottomView1 = null;
    target.bottomView2 = null;
    target.bottomView3 = null;
    target.bottomView4 = null;
    // All four RecyclerView fields are cleared here, in the order they were bound.
    target.recyclerView4 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
  }
}
