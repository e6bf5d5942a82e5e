package com.quasatix.amthanh.cuonghoa.amly.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Uses its own preferences file, separate from CMySettings. As there, the file and key names are
 * what is on disk.
 */
public class CVideoAdsSettings {
    private static final String VIDEO_ADS_SETTINGS = "com.icebear.volume.booster.equalizer.VIDEO_ADS_SETTINGS";
    private static final String KEY_SHOW_DIALOG_VIDEO_ADS = "KEY_SHOW_DIALOG_VIDEO_ADS";

    public static boolean isShowDialogVideoAds(Context context){
        SharedPreferences pref = context.getSharedPreferences(VIDEO_ADS_SETTINGS, Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_SHOW_DIALOG_VIDEO_ADS, false); //default false
    }

    public static void setShowDialogVideoAds(Context context, boolean isShow){
        SharedPreferences pref = context.getSharedPreferences(VIDEO_ADS_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_SHOW_DIALOG_VIDEO_ADS, isShow);
        editor.apply(); //apply thì cực nhanh, nhưng ko biết kết quả lưu thế nào
    }

    // xoá quảng cáo bằng cách xem video, xoá 30p
    private static final String KEY_REMOVE_ADS_BY_VIDEO = "KEY_REMOVE_ADS_BY_VIDEO_30P";
    /**
     * 30*60*1000 = 1,800,000 ms. It is compared with differences of System.currentTimeMillis()
     * values.
     */
    private static final int TIME_REMOVE_ADS_BY_VIDEO = 30*60*1000; //xoá quảng cáo trong 30p
    public static boolean isRemoveAdsByShowVideo(Context context){
        SharedPreferences pref = context.getSharedPreferences(VIDEO_ADS_SETTINGS, Context.MODE_PRIVATE);
        long timeAgo = pref.getLong(KEY_REMOVE_ADS_BY_VIDEO, 0);
        // 0 is what is read when nothing was stored, and 1 is treated the same way. Storing either
        // value ends the reward.
        if (timeAgo == 0 || timeAgo == 1) //giá trị 0 hoặc 1 không phải là thời điểm hợp lệ
            return false;

        //nếu còn hiệu lực thì trả về true là trong 30p ko quảng cáo
        long timeNow = System.currentTimeMillis();

        // Example: stored at T, a check at T+1,799,999 gives true and a check at T+1,800,000 gives
        // false. A stored time later than now gives a negative difference, which also gives true.
        if (timeNow-timeAgo < TIME_REMOVE_ADS_BY_VIDEO) //còn hiệu lực
            return true;
        else {
            return false;
        }
    }

    /**
     * timeAgo must be a System.currentTimeMillis() value for when the reward starts, or 0/1 to
     * clear it.
     */
    public static void setRemoveAdsByShowVideo(Context context, long timeAgo){
        SharedPreferences pref = context.getSharedPreferences(VIDEO_ADS_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(KEY_REMOVE_ADS_BY_VIDEO, timeAgo);
        editor.apply(); //apply thì cực nhanh, nhưng ko biết kết quả lưu thế nào
    }

    // ************** IN APP BILLING ************** //
    private static final String KEY_IS_SHOW_IN_APP_BILLING_REMOVE_ADS = "KEY_IS_SHOW_IN_APP_BILLING_REMOVE_ADS";
    public static boolean isShowInAppBillingRemoveAds(Context context){
        SharedPreferences pref = context.getSharedPreferences(VIDEO_ADS_SETTINGS, Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_IS_SHOW_IN_APP_BILLING_REMOVE_ADS, false); // mặc định ko hiện
    }

    public static void setShowInAppBillingRemoveAds(Context context, boolean isShow){
        SharedPreferences pref = context.getSharedPreferences(VIDEO_ADS_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_IS_SHOW_IN_APP_BILLING_REMOVE_ADS, isShow);
        editor.apply(); //apply thì cực nhanh, nhưng ko biết kết quả lưu thế nào
    }
}
