/*
 * Robolectric tests of the flows around launch: the splash on first and later opens, the privacy
 * and intro screens, and the shortcut screen's stepped volume boost. Choreographer frames are
 * paused, so only idleFor moves the clock and exact delays such as the splash's 3112 ms can be
 * checked. Started activities and services are read from the application shadow's queues in order,
 * and each read removes one entry.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AMainActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.APrivacyActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.ASplashActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AShortcutActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.AIntroActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.util.LMyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screens run endless animations: frames must not move the clock, so the delays are timed. */
    @Before
    public void stopFramesMovingClock() {
        ShadowChoreographer.setPaused(true);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent next(String cls) {
        // Returns null when nothing was started, and getComponent then throws, failing the test;
        // each call takes one intent off the queue.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(cls, started.getComponent().getClassName());
        return started;
    }

    private void assertServiceStarted() {
        // The splash starts LMyService during its own setup, so it must be the first service in
        // the queue.
        assertEquals(LMyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void splashFirstOpenLeadsToPrivacyAndIntroWithShortcut() {
        ASplashActivity splash = Robolectric.buildActivity(ASplashActivity.class).setup().get();
        assertServiceStarted();
        // With no recorded opens, the bottom area holding the start and privacy links is visible.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.vBottom).getVisibility());

        splash.findViewById(R.id.tvPrivacy).performClick();
        Intent privacyIntent = next(APrivacyActivity.class.getName());
        APrivacyActivity privacy = Robolectric.buildActivity(APrivacyActivity.class, privacyIntent).setup().get();
        assertTrue(privacy.findViewById(R.id.tvPrivacyText).isShown());
        assertEquals(app.getString(R.string.privacy_text),
                ((TextView) privacy.findViewById(R.id.tvPrivacyText)).getText().toString());
        // The home item goes through onOptionsItemSelected, which finishes the screen.
        shadowOf(privacy).clickMenuItem(android.R.id.home);
        assertTrue(privacy.isFinishing());

        splash.findViewById(R.id.tvStart).performClick();
        // The shortcut comes from the last broadcast sent; its extras carry the name, the launch
        // intent for AShortcutActivity and the icon as a resource name.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent add = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", add.getAction());
        assertEquals(app.getString(R.string.boost), add.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(AShortcutActivity.class.getName(), shortcut.getComponent().getClassName());
        Intent.ShortcutIconResource icon = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(app.getResources().getResourceName(R.drawable.ic_shortcut), icon.resourceName);

        // Start then opens the intro with KEY_FIRST set and ends the splash; the intro is the next
        // activity in the queue after privacy.
        Intent intro = next(AIntroActivity.class.getName());
        assertTrue(intro.getBooleanExtra(AIntroActivity.KEY_FIRST, false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLaterOpenGoesToMainByItself() {
        // One recorded open switches the splash to its later-open form: bottom hidden and an
        // automatic move to the main screen.
        CMySettings.plusOpenApp(app);
        ASplashActivity splash = Robolectric.buildActivity(ASplashActivity.class).setup().get();
        assertServiceStarted();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.vBottom).getVisibility());
        // Nothing has started at 3000 ms and the main screen has started by 3112 ms, which pins
        // the delay to more than 3000 and at most 3112 ms.
        idle(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(112);
        next(AMainActivity.class.getName());
        assertTrue(splash.isFinishing());

        // Left with back before the delay: the main screen does not open afterwards.
        ActivityController<ASplashActivity> left = Robolectric.buildActivity(ASplashActivity.class).setup();
        // Back followed by full teardown must cancel the pending move, so waiting past the delay
        // starts nothing.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(3112);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private AIntroActivity intro(boolean first) {
        Intent intent = new Intent(app, AIntroActivity.class);
        if (first) intent.putExtra(AIntroActivity.KEY_FIRST, true);
        AIntroActivity intro = Robolectric.buildActivity(AIntroActivity.class, intent).setup().get();
        // idle(0) runs only the tasks already due, so the pager and tabs are set up without moving
        // the clock.
        idle(0);
        assertEquals(5, ((TabLayout) intro.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(intro.findViewById(R.id.viewPager).isShown());
        return intro;
    }

    @Test
    public void introFirstRunSkipAndBackOpenMain() {
        AIntroActivity intro = intro(true);
        // A first run shows skip and hides the toolbar; both skip and back must open the main
        // screen and finish the intro.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.tvSkip).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.toolBar).getVisibility());
        intro.findViewById(R.id.tvSkip).performClick();
        next(AMainActivity.class.getName());
        assertTrue(intro.isFinishing());

        AIntroActivity again = intro(true);
        again.onBackPressed();
        next(AMainActivity.class.getName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void introFromHelpHasToolbarWithUp() {
        AIntroActivity intro = intro(false);
        assertEquals(View.GONE, intro.findViewById(R.id.tvSkip).getVisibility());
        assertTrue(intro.findViewById(R.id.toolBar).isShown());
        ActionBar bar = intro.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(intro).clickMenuItem(android.R.id.home);
        assertTrue(intro.isFinishing());
        // Opened from help, the intro only closes: nothing is started behind it.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shortcutBoostsMediaTo60Then80Then100() {
        // Gives the boost tone's player 300 ms of media info so it can be created.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting from volume 0 means each checked value can come only from the boost.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Intent launch = new Intent("android.intent.action.VIEW").setClassName(app, AShortcutActivity.class.getName());
        AShortcutActivity shortcut = Robolectric.buildActivity(AShortcutActivity.class, launch).setup().get();
        TextView tvBoosted = shortcut.findViewById(R.id.tvBoosted);
        View tvBoost = shortcut.findViewById(R.id.tvBoost);

        int[] percents = {60, 80, 100};
        for (int i = 0; i < 3; i++) {
            if (i > 0) tvBoost.performClick();
            // The expected volume is max times the percentage, truncated: if max were 15, the
            // steps would be 9, 12 and 15.
            assertEquals((int) (max * percents[i] / 100.0), am.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertTrue(shortcut.findViewById(R.id.vBoosting).isShown());
            // After 3112 ms the result text shows the percentage and the tone player is playing.
            idle(3112);
            assertTrue(tvBoosted.isShown());
            assertEquals(app.getString(R.string.volume_boosted) + " " + percents[i] + "%", tvBoosted.getText().toString());
            assertTrue(((MediaPlayer) ReflectionHelpers.getField(shortcut, "mPlayer")).isPlaying());
            // The boost button stays for the 60 and 80 percent steps and is gone at 100, so there
            // are exactly three steps.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, tvBoost.getVisibility());
        }

        // Left while boosting: the result and its ringtone do not come after the screen is gone.
        ActivityController<AShortcutActivity> left = Robolectric.buildActivity(AShortcutActivity.class, launch).setup();
        // Destroyed before the 3112 ms result, the screen must leave mPlayer null, so no tone is
        // created for a screen that is gone.
        left.pause().stop().destroy();
        idle(3112);
        assertNull(ReflectionHelpers.getField(left.get(), "mPlayer"));
    }
}
