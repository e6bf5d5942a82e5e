/*
 * Binds the views of an EEqualizerFragment's layout into its fields and later clears them. The
 * constructor looks up each id in the source view and casts it to the field's type, failing if an
 * id is missing or of another class. unbind nulls every bound field and works once; a second call
 * throws IllegalStateException.
 */
package com.quasatix.amthanh.cuonghoa.amly.equalizer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasatix.amthanh.cuonghoa.amly.R;

public class EEqualizerFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as already cleared.
     */
    private EEqualizerFragment target;

    @UiThread
    public EEqualizerFragment_ViewBinding(EEqualizerFragment target, View source) {
        this.target = target;

        target.btSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'btSwitch'", SwitchCompat.class);
        // Bound as a plain View, so no type check is made for this id.
        target.vGenre = Utils.findRequiredView(source, R.id.vGenre, "field 'vGenre'");
        target.tvGenre = Utils.findRequiredViewAsType(source, R.id.tvGenre, "field 'tvGenre'", TextView.class);
        target.layoutBassBooster = Utils.findRequiredViewAsType(source, R.id.layout_bass_booster, "field 'layoutBassBooster'", RelativeLayout.class);
        target.layoutVituarlizer = Utils.findRequiredViewAsType(source, R.id.layout_vituarlizer, "field 'layoutVituarlizer'", RelativeLayout.class);
        target.tvChangeBass = Utils.findRequiredViewAsType(source, R.id.tv_change_bassboost, "field 'tvChangeBass'", TextView.class);
        target.tvChangeVirtualizer = Utils.findRequiredViewAsType(source, R.id.tv_change_virtualizer, "field 'tvChangeVirtualizer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EEqualizerFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind fail at the null check above
        // instead of running again.
        this.target = null;

        target.btSwitch = null;
        target.vGenre = null;
        target.tvGenre = null;
        target.layoutBassBooster = null;
        target.layoutVituarlizer = null;
        target.tvChangeBass = null;
        target.tvChangeVirtualizer = null;
    }
}
