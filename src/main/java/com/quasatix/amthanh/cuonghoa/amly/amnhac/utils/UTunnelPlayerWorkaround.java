package com.quasatix.amthanh.cuonghoa.amly.amnhac.utils;

import android.content.Context;

/**
 * Static helper only; the private constructor prevents instances.
 */
public class UTunnelPlayerWorkaround {
    /** Log */
    private static final String TAG = "UTunnelPlayerWorkaround";

    /** tunnel decode key */
    private static final String SYSTEM_PROP_TUNNEL_DECODE_ENABLED = "tunnel.decode";

    private UTunnelPlayerWorkaround() {
    }

    /**
     * Reads the tunnel decode system property, defaulting to false.
     */
    public static boolean isTunnelDecodeEnabled(Context context) {
        // Passes false as the default when the property has no usable value.
        if (USystemPropertiesProxy.getBoolean(context, SYSTEM_PROP_TUNNEL_DECODE_ENABLED, false)) {
            return true;
        } else {
            return false;
        }
    }
}
