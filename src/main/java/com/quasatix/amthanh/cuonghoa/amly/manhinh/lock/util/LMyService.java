/*
 * Runs as a started, unbound service that listens for screen-on broadcasts for as long as it
 * lives. On each screen-on it checks the lock setting and the isScreenOnOver30Mins gate, then
 * walks the popup checks in a fixed order, marks the first that passes and starts LPopupActivity
 * with its index. Every screen-on, whether or not a popup is shown, saves the screen-on time that
 * the next gate reads.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup.LPopupActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup.LPopupSettings;

/**
 * Started by the splash on every launch. While it runs, each screen-on may open one promotion
 * popup, chosen by the gates in LPopupSettings.
 */
public class LMyService extends Service {

    /**
     * Registered in onCreate and unregistered in onDestroy, because ACTION_SCREEN_ON reaches only
     * receivers registered at runtime, not ones declared in the manifest.
     */
    private BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                onScreenOn();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the receiver again.
        return START_STICKY;
    }

    private void onScreenOn() {
        if (CMySettings.isActiveScreenLock(this) && LPopupSettings.isScreenOnOver30Mins(this)) {
            // popup stays -1 when no check passes. The else-if chain takes only the first passing
            // check, so at most one popup opens per screen-on, and its put call is made before the
            // activity starts.
            int popup = -1;
            if (LPopupSettings.isPopupCooler(this)) {
                popup = 0;
                LPopupSettings.putPopupCooler(this);
            } else if (LPopupSettings.isPopupRam(this)) {
                popup = 1;
                LPopupSettings.putPopupRam(this);
            } else if (LPopupSettings.isPopupScanVirus(this)) {
                popup = 2;
                LPopupSettings.putPopupScanVirus(this);
            } else if (LPopupSettings.isPopupAppLock(this)) {
                popup = 3;
                LPopupSettings.putPopupAppLock(this);
            } else if (LPopupSettings.isPopupBattery(this)) {
                popup = 4;
                LPopupSettings.putPopupBattery(this);
            }
            if (popup >= 0) {
                Intent intent = new Intent(this, LPopupActivity.class);
                // The context here is a Service, which has no activity task, so starting an
                // activity from it needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(LPopupActivity.KEY_POP_UP, popup);
                startActivity(intent);
            }
        }
        // This sits outside the gate, so the time is saved even when the lock setting is off or no
        // popup was chosen.
        LPopupSettings.saveScreenOnTime(this);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOnReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
