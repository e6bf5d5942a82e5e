/*
 * Keeps a few app-wide flags in one private SharedPreferences file: an app-open counter, a
 * screen-lock toggle, a remove-ads flag and a rate-clicked flag. Each method reopens the file from
 * the given Context, so callers hold no state between calls. Writes use apply(), which updates the
 * in-memory copy at once and saves to disk later. isRemoveAds also asks CVideoAdsSettings, so ads
 * count as removed while either the stored flag or the video reward window is in effect.
 */
package com.quasatix.amthanh.cuonghoa.amly.controller;

import android.content.Context;
import android.content.SharedPreferences;

public class CMySettings {
    /**
     * Renaming this file or any key below leaves earlier saved values unreadable, so every getter
     * falls back to its default.
     */
    private static final String MY_SETTINGS = "com.icebear.volume.booster.equalizer.MY_SETTINGS";
    private static final String KEY_COUNT_OPEN_APP = "KEY_COUNT_OPEN_APP";
    private static final String KEY_ACTIVE_SCREEN_LOCK = "KEY_ACTIVE_SCREEN_LOCK";

    //đếm số lần mở app
    public static int countOpenApp(Context context){
        SharedPreferences pref = context.getSharedPreferences(MY_SETTINGS,Context.MODE_PRIVATE);
        return pref.getInt(KEY_COUNT_OPEN_APP, 0);
    }

    //cộng thêm, mỗi lần mở app lần 1
    public static void plusOpenApp(Context context){
        SharedPreferences pref = context.getSharedPreferences(MY_SETTINGS,Context.MODE_PRIVATE);
        // The counter reads 0 when it was never written, so the first call stores 1 and the second
        // stores 2.
        int count = pref.getInt(KEY_COUNT_OPEN_APP, 0);
        count++;

        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(KEY_COUNT_OPEN_APP, count);
        // A countOpenApp call right after this already sees the new count, because apply() updates
        // the in-memory values before the disk write finishes.
        editor.apply();
    }

    //kiểm tra có kích hoạt khoá màn hình hay không
    public static boolean isActiveScreenLock(Context context){
        SharedPreferences pref = context.getSharedPreferences(MY_SETTINGS,Context.MODE_PRIVATE);
        // Defaults to true, so the screen lock counts as active until false is stored.
        return pref.getBoolean(KEY_ACTIVE_SCREEN_LOCK, true);
    }

    public static void setActiveScreenLock(Context context, boolean isLock){
        SharedPreferences pref = context.getSharedPreferences(MY_SETTINGS,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_ACTIVE_SCREEN_LOCK, isLock);
        editor.apply();
    }

    private static final String KEY_REMOVE_ADS = "KEY_REMOVE_ADS";
    public static boolean isRemoveAds(Context context){
        // A video reward that is still running wins over the stored flag, so this returns true
        // even when KEY_REMOVE_ADS holds false.
        if (CVideoAdsSettings.isRemoveAdsByShowVideo(context)){
            return true;
        }

        SharedPreferences pref = context.getSharedPreferences(MY_SETTINGS,Context.MODE_PRIVATE);
        boolean isLock = pref.getBoolean(KEY_REMOVE_ADS, false);
        return isLock; //default false
    }

    public static void setRemoveAds(Context context, boolean isLock){
        SharedPreferences pref = context.getSharedPreferences(MY_SETTINGS,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_REMOVE_ADS, isLock);
        editor.apply();
    }


    private static final String KEY_CLICK_RATE = "KEY_CLICK_RATE";
    /**
     * Stays false until setClickRate(true) is stored.
     */
    public static boolean isClickRate(Context context){
        SharedPreferences pref = context.getSharedPreferences(MY_SETTINGS,Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_CLICK_RATE, false); //default false
    }

    public static void setClickRate(Context context, boolean isRate){
        SharedPreferences pref = context.getSharedPreferences(MY_SETTINGS,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_CLICK_RATE, isRate);
        editor.apply();
    }
}
