/*
 * Binds the five volume SeekBars of an FControlFragment's layout into its fields and clears them
 * again. The constructor looks up each id in the source view and casts it to SeekBar, failing if
 * an id is missing or of another class. unbind nulls those fields and works once; a second call
 * throws IllegalStateException.
 */
package com.quasatix.amthanh.cuonghoa.amly.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasatix.amthanh.cuonghoa.amly.R;

public class FControlFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only until unbind; null marks the bindings as cleared.
     */
    private FControlFragment target;

    @UiThread
    public FControlFragment_ViewBinding(FControlFragment target, View source) {
        this.target = target;

        target.sbMedia = Utils.findRequiredViewAsType(source, R.id.sbMedia, "field 'sbMedia'", SeekBar.class);
        target.sbSystem = Utils.findRequiredViewAsType(source, R.id.sbSystem, "field 'sbSystem'", SeekBar.class);
        target.sbNotification = Utils.findRequiredViewAsType(source, R.id.sbNotification, "field 'sbNotification'", SeekBar.class);
        target.sbPhone = Utils.findRequiredViewAsType(source, R.id.sbPhone, "field 'sbPhone'", SeekBar.class);
        target.sbAlarm = Utils.findRequiredViewAsType(source, R.id.sbAlarm, "field 'sbAlarm'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FControlFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbMedia = null;
        target.sbSystem = null;
        target.sbNotification = null;
        target.sbPhone = null;
        target.sbAlarm = null;
    }
}
