/*
 * Binds the eight views of an FBoosterFragment's layout into its fields and clears them again. The
 * constructor looks up each id in the source view, casting to LinearLayout or ImageView and
 * failing if an id is missing or of another class. unbind nulls those fields and works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.quasatix.amthanh.cuonghoa.amly.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasatix.amthanh.cuonghoa.amly.R;

public class FBoosterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private FBoosterFragment target;

    @UiThread
    public FBoosterFragment_ViewBinding(FBoosterFragment target, View source) {
        this.target = target;

        target.llPick = Utils.findRequiredViewAsType(source, R.id.llPick, "field 'llPick'", LinearLayout.class);
        target.ivBoost = Utils.findRequiredViewAsType(source, R.id.ivBoost, "field 'ivBoost'", ImageView.class);
        target.ivRotate = Utils.findRequiredViewAsType(source, R.id.ivRotate, "field 'ivRotate'", ImageView.class);
        target.ivMedia = Utils.findRequiredViewAsType(source, R.id.ivMedia, "field 'ivMedia'", ImageView.class);
        target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
        target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
        // ivVolume carries no click listener; FBoosterFragment only swaps its image.
        target.ivVolume = Utils.findRequiredViewAsType(source, R.id.ivVolume, "field 'ivVolume'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FBoosterFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind stops at the null check above.
        this.target = null;

        target.llPick = null;
        target.ivBoost = null;
        target.ivRotate = null;
        target.ivMedia = null;
        target.ivNotification = null;
        target.ivPhone = null;
        target.ivAlarm = null;
        target.ivVolume = null;
    }
}
