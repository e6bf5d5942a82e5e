/*
 * Binds the settings screen's toolbar, option rows and ad container into an ASettingsActivity and
 * clears them again on unbind, which may run only once.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasatix.amthanh.cuonghoa.amly.R;

public class ASettingsActivity_ViewBinding implements Unbinder {
  private ASettingsActivity target;

  @UiThread
  public ASettingsActivity_ViewBinding(ASettingsActivity target) {
    // The search root is the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ASettingsActivity_ViewBinding(ASettingsActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field in the message. Note
    // the layout id is toolBar though the field is toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    // These six rows are bound as plain View, so their layout type is never checked.
    target.llVolumeBoosterShortcut = Utils.findRequiredView(source, R.id.llVolumeBoosterShortcut, "field 'llVolumeBoosterShortcut'");
    target.llHelp = Utils.findRequiredView(source, R.id.llHelp, "field 'llHelp'");
    target.llAboutUs = Utils.findRequiredView(source, R.id.llAboutUs, "field 'llAboutUs'");
    target.llRemoveAds = Utils.findRequiredView(source, R.id.llRemoveAds, "field 'llRemoveAds'");
    target.llDiscovery = Utils.findRequiredView(source, R.id.llDiscovery, "field 'llDiscovery'");
    target.llRate = Utils.findRequiredView(source, R.id.llRate, "field 'llRate'");
    target.llNative = Utils.findRequiredViewAsType(source, R.id.llNative, "field 'llNative'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASettingsActivity target = this.target;
    // Throws if unbind was already called, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all eight view references so the views can be freed while the activity object remains.
    target.toolbar = null;
    target.llVolumeBoosterShortcut = null;
    target.llHelp = null;
    target.llAboutUs = null;
    target.llRemoveAds = null;
    target.llDiscovery = null;
    target.llRate = null;
    target.llNative = null;
  }
}
