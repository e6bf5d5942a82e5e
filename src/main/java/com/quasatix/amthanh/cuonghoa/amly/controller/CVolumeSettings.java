package com.quasatix.amthanh.cuonghoa.amly.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Its own preferences file with one flag per stream. A flag that was never stored reads as true,
 * meaning boost.
 */
public class CVolumeSettings {
    private static final String VOLUME_UNIT_SETTINGS = "VOLUME_UNIT_SETTINGS";
    private static final String KEY_MEDIA = "KEY_MEDIA";
    private static final String KEY_NOTIFICATION = "KEY_NOTIFICATION";
    private static final String KEY_PHONE = "KEY_PHONE";
    private static final String KEY_ALARM = "KEY_ALARM";

    // media
    public static boolean setBoostMedia(Context context, boolean isBoost){
        SharedPreferences pref = context.getSharedPreferences(VOLUME_UNIT_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_MEDIA, isBoost);

        // Unlike the apply() calls in the other settings classes, commit() writes synchronously on
        // the calling thread. It returns false when the write to disk fails, so the caller can
        // react.
        return editor.commit(); //nếu editor.commit() mà thành công thì true
    }

    public static boolean getBoostMedia(Context context){
        SharedPreferences pref = context.getSharedPreferences(VOLUME_UNIT_SETTINGS, Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_MEDIA, true); //mặc định là true, tăng âm thanh
    }

    // notification
    public static boolean setBoostNotification(Context context, boolean isBoost){
        SharedPreferences pref = context.getSharedPreferences(VOLUME_UNIT_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_NOTIFICATION, isBoost);

        return editor.commit(); //nếu editor.commit() mà thành công thì true
    }

    public static boolean getBoostNotification(Context context){
        SharedPreferences pref = context.getSharedPreferences(VOLUME_UNIT_SETTINGS, Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_NOTIFICATION, true); //mặc định là true, tăng âm thanh
    }

    // phone
    public static boolean setBoostPhone(Context context, boolean isBoost){
        SharedPreferences pref = context.getSharedPreferences(VOLUME_UNIT_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_PHONE, isBoost);

        return editor.commit(); //nếu editor.commit() mà thành công thì true
    }

    public static boolean getBoostPhone(Context context){
        SharedPreferences pref = context.getSharedPreferences(VOLUME_UNIT_SETTINGS, Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_PHONE, true); //mặc định là true, tăng âm thanh
    }

    // alarm
    public static boolean setBoostAlarm(Context context, boolean isBoost){
        SharedPreferences pref = context.getSharedPreferences(VOLUME_UNIT_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_ALARM, isBoost);

        return editor.commit(); //nếu editor.commit() mà thành công thì true
    }

    public static boolean getBoostAlarm(Context context){
        SharedPreferences pref = context.getSharedPreferences(VOLUME_UNIT_SETTINGS, Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_ALARM, true); //mặc định là true, tăng âm thanh
    }
}
