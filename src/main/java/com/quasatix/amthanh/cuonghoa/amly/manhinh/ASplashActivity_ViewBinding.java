/*
 * Looks up the four views the splash screen uses by id, stores them in its fields and clears them
 * again on unbind. Utils.findRequiredView throws if an id is missing, so a layout without one of
 * these views fails as soon as binding runs.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasatix.amthanh.cuonghoa.amly.R;

public class ASplashActivity_ViewBinding implements Unbinder {
  private ASplashActivity target;

  @UiThread
  public ASplashActivity_ViewBinding(ASplashActivity target) {
    // With no view given, the search starts from the window's decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ASplashActivity_ViewBinding(ASplashActivity target, View source) {
    this.target = target;

    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.ivLauncher, "field 'ivLauncher'", ImageView.class);
    target.vBottom = Utils.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASplashActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLauncher = null;
    target.vBottom = null;
    target.tvPrivacy = null;
    target.tvStart = null;
  }
}
