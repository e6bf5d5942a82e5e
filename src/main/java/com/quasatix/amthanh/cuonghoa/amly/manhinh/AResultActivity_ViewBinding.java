/*
 * Wires the result screen's views into the fields of an AResultActivity and later clears them. One
 * constructor searches under the window's decor view and the other under any given root. unbind
 * then nulls every field the constructor set, and it may run only once.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasatix.amthanh.cuonghoa.amly.R;

public class AResultActivity_ViewBinding implements Unbinder {
  private AResultActivity target;

  @UiThread
  public AResultActivity_ViewBinding(AResultActivity target) {
    // The decor view is the search root, so the activity's content view must already be set before
    // this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AResultActivity_ViewBinding(AResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source or the view is not of the
    // named class. The quoted text names the field in that error.
    target.vScan = Utils.findRequiredViewAsType(source, R.id.vScan, "field 'vScan'", RelativeLayout.class);
    target.tvVolumeType = Utils.findRequiredViewAsType(source, R.id.tvVolumeType, "field 'tvVolumeType'", TextView.class);
    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.ivMedia, "field 'ivMedia'", ImageView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.vResult = Utils.findRequiredViewAsType(source, R.id.vResult, "field 'vResult'", LinearLayout.class);
    // The layout id is toolBar while the field is toolbar, so renaming either side must keep this
    // pairing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    // vEqualizer and vMusic are bound as plain View with no type check, so any kind of view under
    // these ids is accepted.
    target.vEqualizer = Utils.findRequiredView(source, R.id.vEqualizer, "field 'vEqualizer'");
    target.vMusic = Utils.findRequiredView(source, R.id.vMusic, "field 'vMusic'");
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.ivRate, "field 'ivRate'", ImageView.class);
    target.llNative1 = Utils.findRequiredViewAsType(source, R.id.llNative1, "field 'llNative1'", LinearLayout.class);
    target.llNative2 = Utils.findRequiredViewAsType(source, R.id.llNative2, "field 'llNative2'", LinearLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above fail on any later call.
    this.target = null;

    // Nulling every field drops the references to the views, so they can be freed even while the
    // activity object is still reachable.
    target.vScan = null;
    target.tvVolumeType = null;
    target.ivMedia = null;
    target.ivNotification = null;
    target.ivPhone = null;
    target.ivAlarm = null;
    target.ivScan = null;
    target.tvPercent = null;
    target.vResult = null;
    target.toolbar = null;
    target.vEqualizer = null;
    target.vMusic = null;
    target.ivRate = null;
    target.llNative1 = null;
    target.llNative2 = null;
    target.llBanner = null;
  }
}
