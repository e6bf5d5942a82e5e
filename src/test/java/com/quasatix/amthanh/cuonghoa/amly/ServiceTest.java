/*
 * Follows the lock-screen popups. The splash starts LMyService, whose screen-on handling opens
 * LPopupActivity when screen lock is on and enough time has passed, moving through the popup kinds
 * one at a time. Each popup kind shows its own picture, text and button. Tests share state through
 * the popup settings preferences, which setTimesBack rewinds, and through CMySettings. screenOn
 * broadcasts and returns whatever activity the broadcast started, or null if none started.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.ASplashActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup.LPopupActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.util.LMyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the service with the intent the splash sends, as the system would. */
    private ServiceController<LMyService> startFromSplash() {
        // Creating the splash is enough for it to start the service. Robolectric only records that
        // start, so the test builds the service itself from the recorded intent.
        Robolectric.buildActivity(ASplashActivity.class).create();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LMyService.class.getName(), started.getComponent().getClassName());
        ServiceController<LMyService> service = Robolectric.buildService(LMyService.class, started);
        // START_STICKY asks the system to restart the service after it is killed.
        assertEquals(android.app.Service.START_STICKY, service.create().get().onStartCommand(started, 0, 1));
        return service;
    }

    /** Moves the last screen-on and the global popup clock far into the past. */
    private void setTimesBack() {
        // commit writes synchronously, so the rewound times are stored before the next broadcast
        // is handled.
        app.getSharedPreferences("com.quasatix.volume.booster.equalizer.popup.SETTINGS", Context.MODE_PRIVATE)
                .edit().putLong("KEY_LAST_SCREEN_ON", 1L).putLong("KEY_IS_SHOW_POPUP", 1L).commit();
    }

    private Intent screenOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Idling delivers the broadcast to registered receivers on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOnShowsCoolerThenRam() {
        startFromSplash();
        setTimesBack();
        Intent popup = screenOn();
        assertEquals(LPopupActivity.class.getName(), popup.getComponent().getClassName());
        // Starting an activity from outside an activity needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((popup.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(0, popup.getIntExtra(LPopupActivity.KEY_POP_UP, -1));

        // The screen-on just now was saved: the next one within 30 minutes shows nothing.
        assertNull(screenOn());

        setTimesBack();
        // With both times rewound again, the next popup is kind 1, so kinds advance by one for
        // each popup shown.
        assertEquals(1, screenOn().getIntExtra(LPopupActivity.KEY_POP_UP, -1));
    }

    @Test
    public void noPopupWhenScreenLockOffOrServiceStopped() {
        ServiceController<LMyService> service = startFromSplash();
        CMySettings.setActiveScreenLock(app, false);
        setTimesBack();
        // With screen lock off, the screen-on is ignored even though the times allow a popup.
        assertNull(screenOn());

        CMySettings.setActiveScreenLock(app, true);
        setTimesBack();
        // Destroying the service ends its screen-on handling, so nothing opens even with lock on
        // and the times rewound.
        service.destroy();
        assertNull(screenOn());
    }

    @Test
    public void eachPopupShowsItsOwnImageAndText() {
        // The three arrays are parallel and indexed by popup kind, 0 to 4.
        int[] images = {R.drawable.ic_popup_cooler, R.drawable.ic_popup_ram, R.drawable.ic_popup_antivirus,
                R.drawable.ic_popup_applock, R.drawable.ic_popup_battery_saver};
        int[] texts = {R.string.pop_up_phone_des, R.string.pop_up_ram_des, R.string.pop_up_virus_des,
                R.string.pop_up_applock_des, R.string.pop_up_battery_des};
        int[] actions = {R.string.pop_up_phone_action, R.string.pop_up_ram_action, R.string.pop_up_virus_action,
                R.string.pop_up_applock_action, R.string.pop_up_battery_action};
        for (int i = 0; i < 5; i++) {
            LPopupActivity activity = open(i);
            ImageView ivThumb = activity.findViewById(R.id.ivThumb);
            assertEquals(images[i], shadowOf(ivThumb.getDrawable()).getCreatedFromResId());
            assertEquals(app.getString(texts[i]), ((TextView) activity.findViewById(R.id.tvDes)).getText().toString());
            assertEquals(app.getString(actions[i]), ((TextView) activity.findViewById(R.id.btnAction)).getText().toString());
        }
    }

    @Test
    public void buttonOpensStorePageOfMissingApp() {
        // Kind 1's app is not installed in the test's package manager, so its button opens the
        // store page instead.
        LPopupActivity activity = open(1);
        activity.findViewById(R.id.btnAction).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.quasatix.ramoptimizer.booster"), store.getData());
    }

    private LPopupActivity open(int popup) {
        Intent intent = new Intent(app, LPopupActivity.class).putExtra(LPopupActivity.KEY_POP_UP, popup);
        LPopupActivity activity = Robolectric.buildActivity(LPopupActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
