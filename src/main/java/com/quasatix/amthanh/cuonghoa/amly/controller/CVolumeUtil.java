/*
 * Wraps the system AudioManager to read and set five streams: music (media), system, notification,
 * ring (phone) and alarm. Level setters clamp the requested level to 0..max, where max comes from
 * getStreamMaxVolume. All setters pass flags 0, so no volume panel is shown and no sound plays.
 * Percent getters divide the current level by the max and truncate to 0–100; percent setters scale
 * the max by the percent and truncate to a level.
 */
package com.quasatix.amthanh.cuonghoa.amly.controller;

import android.content.Context;
import android.media.AudioManager;

public class CVolumeUtil {
    /**
     * Fetched once in the constructor from the given Context; every method goes through this
     * instance.
     */
    private AudioManager am;

    public CVolumeUtil(Context context){
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    // get volume
    public int getVolumeMediaLevel(){
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getVolumeSystemLevel(){
        return am.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getVolumeNotificationLevel(){
        return am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
    }

    public int getVolumePhoneLevel(){
        return am.getStreamVolume(AudioManager.STREAM_RING);
    }

    public int getVolumeAlarmLevel(){
        return am.getStreamVolume(AudioManager.STREAM_ALARM);
    }

    // set volume
    public void setVolumeMediaLevel(int level){
        // With a max of 15, level -3 sets 0, level 20 sets 15, and level 8 is passed through as 8.
        if (level < 0){ // nếu dưới 0 thì set về 0
            am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            return;
        }

        if (level > getMaxVolumeMediaLevel()){
            am.setStreamVolume(AudioManager.STREAM_MUSIC, getMaxVolumeMediaLevel(), 0);
            return;
        }

        // Only the media setter catches exceptions from setStreamVolume; they are printed and not
        // rethrown, while the other setters let them propagate.
        try {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0); //level
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same clamping to 0..max as the media setter, without the try/catch.
     */
    public void setVolumeSystemLevel(int level){
        if (level < 0){
            am.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
            return;
        }

        if (level > getMaxVolumeSystemLevel()){
            am.setStreamVolume(AudioManager.STREAM_SYSTEM, getMaxVolumeSystemLevel(), 0);
            return;
        }

        am.setStreamVolume(AudioManager.STREAM_SYSTEM, level, 0); //level
    }

    /**
     * Same clamping for the notification stream.
     */
    public void setVolumeNotificationLevel(int level){
        if (level < 0){
            am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
            return;
        }

        if (level > getMaxVolumeNotificationLevel()){
            am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, getMaxVolumeNotificationLevel(), 0);
            return;
        }

        am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, level, 0); //level
    }

    /**
     * Same clamping for the ring stream.
     */
    public void setVolumePhoneLevel(int level){
        if (level < 0){
            am.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
            return;
        }

        if (level > getMaxVolumePhoneLevel()){
            am.setStreamVolume(AudioManager.STREAM_RING, getMaxVolumePhoneLevel(), 0);
            return;
        }

        am.setStreamVolume(AudioManager.STREAM_RING, level, 0); //level
    }

    /**
     * Same clamping for the alarm stream.
     */
    public void setVolumeAlarmLevel(int level){
        if (level < 0){
            am.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
            return;
        }

        if (level > getMaxVolumeAlarmLevel()){
            am.setStreamVolume(AudioManager.STREAM_ALARM, getMaxVolumeAlarmLevel(), 0);
            return;
        }

        am.setStreamVolume(AudioManager.STREAM_ALARM, level, 0); //level
    }

    // max level
    public int getMaxVolumeMediaLevel(){
        // The max is asked of AudioManager on every call, never cached, and differs by stream and
        // device.
        return am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolumeSystemLevel(){
        return am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getMaxVolumeNotificationLevel(){
        return am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
    }

    public int getMaxVolumePhoneLevel(){
        return am.getStreamMaxVolume(AudioManager.STREAM_RING);
    }

    public int getMaxVolumeAlarmLevel(){
        return am.getStreamMaxVolume(AudioManager.STREAM_ALARM);
    }

    // percent of volume
    public int getPercentVolumeMediaLevel(){
        // The cast to double keeps the division from truncating to 0; with level 7 and max 15 this
        // gives 46.67, stored as 46.
        return (int)((double)getVolumeMediaLevel()/getMaxVolumeMediaLevel()*100);
    }

    public int getPercentVolumeSystemLevel(){
        return (int)((double)getVolumeSystemLevel()/getMaxVolumeSystemLevel()*100);
    }

    public int getPercentVolumeNotificationLevel(){
        return (int)((double)getVolumeNotificationLevel()/getMaxVolumeNotificationLevel()*100);
    }

    /**
     * Same truncating ratio for the ring stream; with level 0 this returns 0.
     */
    public int getPercentVolumePhoneLevel(){
        return (int)((double)getVolumePhoneLevel()/getMaxVolumePhoneLevel()*100);
    }

    public int getPercentVolumeAlarmLevel(){
        return (int)((double)getVolumeAlarmLevel()/getMaxVolumeAlarmLevel()*100);
    }

    // set percent volume
    public void setPercentVolumeMediaLevel(int percent){
        // With a max of 15, 50% gives 7.5, truncated to 7. Setting 47% gives 7.05, also 7, and
        // reading it back returns 46, so a round trip can lose a point. The 0..max checks of the
        // level setters are not applied here.
        int level = (int)(getMaxVolumeMediaLevel()/100.0 * percent);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
    }

    public void setPercentVolumeSystemLevel(int percent){
        int level = (int)(getMaxVolumeSystemLevel()/100.0 * percent);
        am.setStreamVolume(AudioManager.STREAM_SYSTEM, level, 0);
    }

    /**
     * Same scaling as the media setter, applied to the notification stream.
     */
    public void setPercentVolumeNotificationLevel(int percent){
        int level = (int)(getMaxVolumeNotificationLevel()/100.0 * percent);
        am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, level, 0);
    }

    public void setPercentVolumePhoneLevel(int percent){
        int level = (int)(getMaxVolumePhoneLevel()/100.0 * percent);
        am.setStreamVolume(AudioManager.STREAM_RING, level, 0);
    }

    /**
     * Same scaling for the alarm stream; 100% sets exactly the stream's max.
     */
    public void setPercentVolumeAlarmLevel(int percent){
        int level = (int)(getMaxVolumeAlarmLevel()/100.0 * percent);
        am.setStreamVolume(AudioManager.STREAM_ALARM, level, 0);
    }
}
