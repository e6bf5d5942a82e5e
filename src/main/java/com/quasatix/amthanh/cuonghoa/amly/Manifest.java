/*
 * Holds one permission name string constant inside a nested permission class.
 */
package com.quasatix.amthanh.cuonghoa.amly;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.quasatix.volume.booster.sound.equalizer.permission.C2D_MESSAGE";
    }
}
