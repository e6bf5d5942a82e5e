/*
 * Binds the shortcut screen's progress view, result view, boost button and ad container into an
 * AShortcutActivity, and clears them on an unbind that may run only once.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasatix.amthanh.cuonghoa.amly.R;
import com.skyfishjy.library.RippleBackground;

public class AShortcutActivity_ViewBinding implements Unbinder {
  private AShortcutActivity target;

  @UiThread
  public AShortcutActivity_ViewBinding(AShortcutActivity target) {
    // The search root is the decor view, so the layout must be set first. AShortcutActivity binds
    // right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AShortcutActivity_ViewBinding(AShortcutActivity target, View source) {
    this.target = target;

    // vBoosting and vBoosted are bound as plain View without a type check. The activity only
    // toggles their visibility.
    target.vBoosting = Utils.findRequiredView(source, R.id.vBoosting, "field 'vBoosting'");
    // ripple must be a RippleBackground or this throws, as must each typed lookup with its named
    // class.
    target.ripple = Utils.findRequiredViewAsType(source, R.id.ripple, "field 'ripple'", RippleBackground.class);
    target.ivBoosting = Utils.findRequiredViewAsType(source, R.id.ivBoosting, "field 'ivBoosting'", ImageView.class);
    target.vBoosted = Utils.findRequiredView(source, R.id.vBoosted, "field 'vBoosted'");
    target.tvBoosted = Utils.findRequiredViewAsType(source, R.id.tvBoosted, "field 'tvBoosted'", TextView.class);
    target.tvBoost = Utils.findRequiredViewAsType(source, R.id.tvBoost, "field 'tvBoost'", TextView.class);
    target.llNative = Utils.findRequiredViewAsType(source, R.id.llNative, "field 'llNative'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AShortcutActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seven fields, releasing the views while the activity object may still live.
    target.vBoosting = null;
    target.ripple = null;
    target.ivBoosting = null;
    target.vBoosted = null;
    target.tvBoosted = null;
    target.tvBoost = null;
    target.llNative = null;
  }
}
