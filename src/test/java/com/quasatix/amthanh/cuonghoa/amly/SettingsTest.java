/*
 * Walks from the main screen into settings and checks where each settings row leads, the store
 * links in the discovery list, and the remove-ads purchase flow against a stub billing service.
 * follow turns the next started intent into a real, visible activity, so tests chain screens the
 * way taps would. clickRow clicks a row and returns the activity it started, or null if none
 * started. The billing tests bind the stub before the game screen is created and run AsyncTasks
 * inline, so results arrive within the click.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.vending.billing.StubInAppBillingService;
import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.ADiscoveryActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AGameActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AMainActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AShortcutActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.AIntroActivity;
import com.quasatix.amthanh.cuonghoa.amly.model.MKeyIAP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity follow(Activity from) {
        // Takes the intent the previous screen started and builds its target class with that same
        // intent; an unknown class fails the test instead of returning null.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // visible attaches the window, so clicks and dialogs behave as they would on screen.
        Activity activity = Robolectric.buildActivity(type, next).setup().visible().get();
        idle();
        return activity;
    }

    private Activity settingsFromMain() {
        Activity main = Robolectric.buildActivity(AMainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.ivSettings).performClick();
        return follow(main);
    }

    private Intent clickRow(Activity settings, int row) {
        settings.findViewById(row).performClick();
        idle();
        // A null result means the row started no activity, which is what the shortcut and about
        // rows are expected to do.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void settingsRowsDoWhatTheySay() {
        Activity settings = settingsFromMain();

        assertNull(clickRow(settings, R.id.llVolumeBoosterShortcut));
        // The shortcut is added by broadcast, so the newest broadcast is read; its
        // EXTRA_SHORTCUT_INTENT is what the launcher icon will open.
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent opens = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(AShortcutActivity.class.getName(), opens.getComponent().getClassName());

        Intent help = clickRow(settings, R.id.llHelp);
        assertEquals(AIntroActivity.class.getName(), help.getComponent().getClassName());
        // The help row reuses the intro screen, but without the KEY_FIRST extra.
        assertFalse(help.hasExtra(AIntroActivity.KEY_FIRST));

        assertNull(clickRow(settings, R.id.llAboutUs));
        TextView about = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The about dialog's message must end in version 1.0, and the text itself serves as the
        // failure message.
        assertTrue(about.getText().toString(), about.getText().toString().matches("Volume Booster .*1\\.0"));

        assertEquals(AGameActivity.class.getName(), clickRow(settings, R.id.llRemoveAds).getComponent().getClassName());
        assertEquals(ADiscoveryActivity.class.getName(), clickRow(settings, R.id.llDiscovery).getComponent().getClassName());

        // The rate flag starts false and the click sets it before the store page of the app's own
        // package opens.
        assertFalse(CMySettings.isClickRate(app));
        Intent rate = clickRow(settings, R.id.llRate);
        assertTrue(CMySettings.isClickRate(app));
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
    }

    @Test
    public void discoveryTapOnAnAppNotInstalledOpensItsStorePage() {
        Activity settings = settingsFromMain();
        settings.findViewById(R.id.llDiscovery).performClick();
        Activity discovery = follow(settings);
        RecyclerView list = discovery.findViewById(R.id.rv_more_game);
        assertEquals(11, list.getAdapter().getItemCount());
        // A RecyclerView creates view holders only once it is measured and laid out; without this
        // step findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Entry 0's app is not installed in the test, so tapping it opens the store page instead
        // of launching the app.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(discovery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quasatix.phonecooler.smartcooler", store.getDataString());
    }

    private AGameActivity gameWithBilling(StubInAppBillingService billing) {
        // AsyncTasks run inline on the calling thread, so billing work finishes inside the click
        // and the idle that follows it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Any bind with the billing intent connects to the stub, and this has to be registered
        // before the game screen is created.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
        Activity settings = settingsFromMain();
        settings.findViewById(R.id.llRemoveAds).performClick();
        return (AGameActivity) follow(settings);
    }

    @Test
    public void removeAdsUnpaidEndsInTheBillingErrorAndAdsStayOn() {
        AGameActivity game = gameWithBilling(new StubInAppBillingService());
        game.findViewById(R.id.tvRemoveAds).performClick();
        idle();
        // No intent sender request means no purchase screen was launched.
        assertNull(shadowOf(game).getLastIntentSenderRequest());
        assertEquals("Unable to process billing", ShadowToast.getTextOfLatestToast());
        assertFalse(CMySettings.isRemoveAds(game));
    }

    @Test
    public void paidAnswerStillGoesThroughTheLicenceCheck() {
        StubInAppBillingService billing = new StubInAppBillingService();
        // The stub is set to answer as paid, so the purchase screen is launched and the test can
        // reply to it.
        billing.answerPaid(app);
        AGameActivity game = gameWithBilling(billing);
        game.findViewById(R.id.tvRemoveAds).performClick();
        idle();
        ShadowActivity.IntentSenderRequest buy = shadowOf(game).getLastIntentSenderRequest();
        // The purchase reply goes back with the request code the screen itself used.
        shadowOf(game).callOnActivityResult(buy.requestCode, Activity.RESULT_OK,
                StubInAppBillingService.paidResult(MKeyIAP.KEY_REMOVE_ADS));
        idle();
        // The placeholder licence key cannot verify the purchase's signature.
        assertEquals("Unable to process billing", ShadowToast.getTextOfLatestToast());
        // Ads stay on after the failure.
        assertFalse(CMySettings.isRemoveAds(game));
    }
}
