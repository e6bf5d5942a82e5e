/*
 * Reads a boolean system property by reflection from android.os.SystemProperties, and falls back
 * to the given default whenever the class or method cannot be reached.
 */
package com.quasatix.amthanh.cuonghoa.amly.amnhac.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads Android system properties through the hidden android.os.SystemProperties class, by
 * reflection. Static helper only.
 */
public class USystemPropertiesProxy {

    private USystemPropertiesProxy() {
    }

    /**
     * Returns the property as a boolean, or def when it is unset or cannot be read.
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        boolean ret = def;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> systemProperties = cl.loadClass("android.os.SystemProperties");
            Method getBoolean = systemProperties.getMethod("getBoolean", String.class, boolean.class);
            // getBoolean is static, so the receiver passed to invoke is ignored; def goes through,
            // so an unset key also yields def.
            ret = (Boolean) getBoolean.invoke(systemProperties, key, def);
        } catch (Exception e) {
            ret = def;
        }
        return ret;
    }
}
