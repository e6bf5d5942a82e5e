/*
 * Checks the tips, booster and result screens: the booster page's stream picker, the result
 * screen's scan that raises only the chosen streams and plays a sound, and the replies from the
 * result buttons. setUp gives every player a one-minute length and clears all four boost choices
 * in CVolumeSettings, so each test begins with nothing picked. Stream levels are set on the shared
 * AudioManager before a screen opens, and time moves only through the main looper's clock.
 * openBooster and drawn are the shared steps for reaching page 1 and reading which icon a view
 * shows.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatix.amthanh.cuonghoa.amly.controller.CVolumeSettings;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AMainActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the same application and audio service the activities use, so levels set here are
     * the ones they read and change.
     */
    private final AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        CVolumeSettings.setBoostMedia(app, false);
        CVolumeSettings.setBoostNotification(app, false);
        CVolumeSettings.setBoostPhone(app, false);
        CVolumeSettings.setBoostAlarm(app, false);
    }

    /** The main screen as the splash opens it, turned to the booster page (page 1). */
    private Activity openBooster() {
        Activity main = Robolectric.buildActivity(AMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vpContent)).setCurrentItem(1);
        // Idling lets the page change and its posted work finish before the caller looks at the
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the drawable resource the image view was last set from, which is how checked and
     * unchecked icons are told apart.
     */
    private static int drawn(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tipsPageShowsOneOfTheTips() {
        Activity main = Robolectric.buildActivity(AMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String tip = ((TextView) main.findViewById(R.id.tvTips)).getText().toString();
        // The tip shown may be any of six strings, so the test only checks membership, and the
        // failure message is the tip actually shown.
        assertTrue(tip, Arrays.asList(app.getString(R.string.swipe_left_or_right),
                app.getString(R.string.volume_booster_will_scan), app.getString(R.string.you_have_to_keep),
                app.getString(R.string.you_can_easily), app.getString(R.string.enjoy_music_better),
                app.getString(R.string.the_equalizer_function)).contains(tip));
    }

    @Test
    public void boostWithMediaChosenOpensResultWhichBoostsOnlyMediaAndPlays() {
        // Media starts low at 2 and the other streams at 1, so the test can tell the raised stream
        // from the untouched ones.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 1, 0);
        am.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        am.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        Activity main = openBooster();
        View pick = main.findViewById(R.id.llPick);
        assertEquals(View.GONE, pick.getVisibility());
        // The volume icon reflects the starting media level of 2.
        assertEquals(R.drawable.ic_volume_1, drawn(main.findViewById(R.id.ivVolume)));

        // The first boost tap, with nothing chosen, only opens the picker. The second tap, after
        // media is checked, closes the picker and starts the result screen.
        main.findViewById(R.id.ivBoost).performClick();
        assertEquals(View.VISIBLE, pick.getVisibility());
        main.findViewById(R.id.ivMedia).performClick();
        assertTrue(CVolumeSettings.getBoostMedia(app));
        assertEquals(R.drawable.ic_volume_media_checked, drawn(main.findViewById(R.id.ivMedia)));
        main.findViewById(R.id.ivBoost).performClick();
        assertEquals(View.GONE, pick.getVisibility());

        // The main screen must start the result screen for a result with REQUEST_RESULT, or its
        // reply could not be routed back.
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AResultActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(AResultActivity.REQUEST_RESULT, started.requestCode);

        // The result screen is built from the exact intent the main screen started, so it carries
        // the choice made there.
        AResultActivity result = Robolectric.buildActivity(AResultActivity.class, started.intent).setup().get();
        TextView percent = result.findViewById(R.id.tvPercent);
        // After one second the scan is still running and the media level has not changed yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, result.findViewById(R.id.vScan).getVisibility());
        assertEquals(app.getString(R.string.media), ((TextView) result.findViewById(R.id.tvVolumeType)).getText().toString());
        assertEquals(2, am.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Five more seconds finish the scan. The percent reaches 100, the result view replaces the
        // scan view, media is at its maximum and the other three streams still read 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("100 %", percent.getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.vResult).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.vScan).getVisibility());
        assertEquals(R.drawable.ic_volume_media_checked, drawn(result.findViewById(R.id.ivMedia)));
        assertEquals(R.drawable.ic_volume_alarm_uncheck, drawn(result.findViewById(R.id.ivAlarm)));
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, am.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        assertEquals(1, am.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(1, am.getStreamVolume(AudioManager.STREAM_ALARM));
        // The player is read by field name from the result screen.
        MediaPlayer player = ReflectionHelpers.getField(result, "mPlayer");
        assertTrue(player.isPlaying());

        result.findViewById(R.id.vEqualizer).performClick();
        assertTrue(result.isFinishing());
        // Passing the result screen's own code and reply intent back to main follows the normal
        // return path, and the equalizer reply turns the pager to PAGE_EQUALIZER.
        shadowOf(main).receiveResult(started.intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertEquals(AMainActivity.PAGE_EQUALIZER, ((ViewPager) main.findViewById(R.id.vpContent)).getCurrentItem());
    }

    @Test
    public void boostWithNoStreamChosenToastsAndStays() {
        Activity main = openBooster();
        // Two taps with no stream chosen: the first opens the picker, and the second shows the
        // toast, starts nothing and leaves the picker open.
        main.findViewById(R.id.ivBoost).performClick();
        main.findViewById(R.id.ivBoost).performClick();
        assertEquals(app.getString(R.string.choose_sound_to_boost), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llPick).getVisibility());
    }

    @Test
    public void resultMusicButtonAnswersMusic() {
        // The activity is built with no intent because the music reply needs none; MainTest shows
        // that main turns this reply into page 4.
        AResultActivity result = Robolectric.buildActivity(AResultActivity.class).setup().get();
        result.findViewById(R.id.vMusic).performClick();
        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertEquals(AResultActivity.RESULT_MUSIC, shadowOf(result).getResultIntent().getStringExtra(AResultActivity.RESULT));
    }
}
