/*
 * Decides when popups may show, using timestamps kept in one private SharedPreferences file. A
 * shared gate, isShowPopup, opens once an hour has passed since its first call. Each popup kind
 * has an is-check that also needs more than five hours since its own put method recorded a show,
 * and isScreenOnOver30Mins needs more than thirty minutes since saveScreenOnTime. The is-checks
 * only read the per-kind times; only the put methods and isPopupBattery's first call write them.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup;

import android.content.Context;
import android.content.SharedPreferences;

public class LPopupSettings {

    private static final String POP_UP_SETTINGS = "com.quasatix.volume.booster.equalizer.popup.SETTINGS";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms. The product fits in int, so computing it in int does not
     * overflow.
     */
    private static final long TIME_SHOW_POPUP_SCREEN_ON = 30 * 60 * 1000;//30 phut

    /**
     * 5 * 60 * 60 * 1000 = 18,000,000 ms, which also fits in int.
     */
    private static final long DISTANCE_TIME_POP_UP = 5 * 60 * 60 * 1000;//5h

    /**
     * The first call stores the current time and returns false; later calls return true once at
     * least 3,600,000 ms have passed since that stored time. Nothing in this class rewrites the
     * key after that, so once the hour is up this gate stays open.
     */
    private static boolean isShowPopup(Context context) {
        boolean isShow = false;
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        long lastTimeShowPopup = preferences.getLong("KEY_IS_SHOW_POPUP", 0);
        if (lastTimeShowPopup == 0) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("KEY_IS_SHOW_POPUP", System.currentTimeMillis());
            editor.apply();
            return false;
        }

        long distance = System.currentTimeMillis() - lastTimeShowPopup;
        if (distance >= 60 * 60 * 1000) {//sau 1h
            isShow = true;
        }
        return isShow;
    }

    /**
     * Stores the time under KEY_LAST_SCREEN_ON, which isScreenOnOver30Mins reads.
     */
    public static void saveScreenOnTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_LAST_SCREEN_ON, System.currentTimeMillis());
        editor.apply();
    }

    private static final String KEY_LAST_SCREEN_ON = "KEY_LAST_SCREEN_ON";

    /**
     * Returns false until saveScreenOnTime has run. Example: saved at T and checked at T + 31 min,
     * 1,860,000 ms exceeds 1,800,000, so the result depends on isShowPopup; at exactly 30 min it
     * is false because the test is strict.
     */
    public static boolean isScreenOnOver30Mins(Context context) {
        boolean isOver = false;
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        long lastScreenOn = preferences.getLong(KEY_LAST_SCREEN_ON, 0);
        if (lastScreenOn == 0)
            return false;
        long distance = System.currentTimeMillis() - lastScreenOn;
        // && short-circuits, so isShowPopup, which may store its first timestamp, runs only after
        // the time test passes.
        if (distance > TIME_SHOW_POPUP_SCREEN_ON && isShowPopup(context))//sau 30 phut
            isOver = true;
        return isOver;
    }


    private static final String KEY_POPUP_COOLER = "KEY_POPUP_COOLER";

    /**
     * With no stored time the key reads 0, so distance is the whole epoch time and passes the
     * five-hour test at once, leaving only the hourly gate. After putPopupCooler at T, a check at
     * T + 5 h returns false and one at T + 5 h + 1 ms can return true.
     */
    public static boolean isPopupCooler(Context context) {
        boolean isShow = false;
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        long lastTimePopup = preferences.getLong(KEY_POPUP_COOLER, 0);
        long distance = System.currentTimeMillis() - lastTimePopup;
        if (distance > DISTANCE_TIME_POP_UP && isShowPopup(context)) {// sau 5h
            isShow = true;
        }
        return isShow;
    }

    /**
     * Records now as the last cooler show; later isPopupCooler calls measure the five hours from
     * it.
     */
    public static void putPopupCooler(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_POPUP_COOLER, System.currentTimeMillis());
        editor.apply();
    }


    private static final String KEY_POPUP_RAM = "KEY_POPUP_RAM";

    /**
     * Same rule as isPopupCooler, keyed on KEY_POPUP_RAM and advanced by putPopupRam.
     */
    public static boolean isPopupRam(Context context) {
        boolean isShow = false;
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        long lastTimePopup = preferences.getLong(KEY_POPUP_RAM, 0);
        long distance = System.currentTimeMillis() - lastTimePopup;
        if (distance > DISTANCE_TIME_POP_UP && isShowPopup(context)) {// sau 5h
            isShow = true;
        }
        return isShow;
    }

    public static void putPopupRam(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_POPUP_RAM, System.currentTimeMillis());
        editor.apply();
    }


    private static final String KEY_POPUP_ANTIVIRUS = "KEY_POPUP_ANTIVIRUS";

    /**
     * Same rule as isPopupCooler, keyed on KEY_POPUP_ANTIVIRUS and advanced by putPopupScanVirus.
     */
    public static boolean isPopupScanVirus(Context context) {
        boolean isShow = false;
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        long lastTimePopup = preferences.getLong(KEY_POPUP_ANTIVIRUS, 0);
        long distance = System.currentTimeMillis() - lastTimePopup;
        if (distance > DISTANCE_TIME_POP_UP && isShowPopup(context)) { //sau 5h
            isShow = true;
        }
        return isShow;
    }

    public static void putPopupScanVirus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_POPUP_ANTIVIRUS, System.currentTimeMillis());
        editor.apply();
    }


    private static final String KEY_POPUP_APP_LOCK = "KEY_POPUP_APP_LOCK";

    /**
     * Same rule as isPopupCooler, keyed on KEY_POPUP_APP_LOCK and advanced by putPopupAppLock.
     */
    public static boolean isPopupAppLock(Context context) {
        boolean isShow = false;
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        long lastTimePopup = preferences.getLong(KEY_POPUP_APP_LOCK, 0);
        long distance = System.currentTimeMillis() - lastTimePopup;
        if (distance > DISTANCE_TIME_POP_UP && isShowPopup(context)) { // sau 5h
            isShow = true;
        }
        return isShow;
    }

    public static void putPopupAppLock(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_POPUP_APP_LOCK, System.currentTimeMillis());
        editor.apply();
    }


    private static final String KEY_POPUP_BATTERY = "KEY_POPUP_BATTERY";

    /**
     * Unlike the other checks, a missing time does not count as long ago: the first call stores
     * now and returns false, so the battery popup waits more than five hours from its first check.
     */
    public static boolean isPopupBattery(Context context) {
        boolean isShow = false;
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        long lastTimePopup = preferences.getLong(KEY_POPUP_BATTERY, 0);
        if (lastTimePopup == 0) {
            putPopupBattery(context);
        } else {
            long distance = System.currentTimeMillis() - lastTimePopup;
            if (distance > DISTANCE_TIME_POP_UP && isShowPopup(context)) { // sau 5h
                isShow = true;
            }
        }
        return isShow;
    }

    public static void putPopupBattery(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(POP_UP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_POPUP_BATTERY, System.currentTimeMillis());
        editor.apply();
    }
}
