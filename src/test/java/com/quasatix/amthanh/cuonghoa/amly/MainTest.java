/*
 * Drives the main screen under Robolectric to check that its two pagers stay in step, that the
 * media slider on page 3 both mirrors and sets the music stream level, and that replies from the
 * result screen turn both pagers to the matching page. Each test gets a freshly set-up activity
 * from setUp, and every page change goes through select so that posted work runs before the
 * assertions.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.SeekBar;

import com.quasatix.amthanh.cuonghoa.amly.manhinh.AMainActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private AMainActivity main;
    private ViewPager strip, content;
    /**
     * This is the same audio service the activity uses, so levels set here are the ones its slider
     * reads.
     */
    private AudioManager audio;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(AMainActivity.class).setup().get();
        strip = main.findViewById(R.id.vpCoverFlow);
        content = main.findViewById(R.id.vpContent);
        audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Idling the main looper after setCurrentItem runs the page-change callbacks and any posted
     * work, so the linked pager and the new page are updated before the caller asserts.
     */
    private void select(ViewPager pager, int page) {
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stripAndPagerFollowEachOtherAndTheNewPageReadsLevelsAgain() {
        assertEquals(5, strip.getAdapter().getCount());
        assertEquals(5, content.getAdapter().getCount());
        select(strip, 2);
        assertEquals(2, content.getCurrentItem());
        // The level changes while page 2 is showing, so the slider can only read 7 if page 3 reads
        // the level again when it is selected.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        select(content, 3);
        assertEquals(3, strip.getCurrentItem());
        SeekBar media = main.findViewById(R.id.sbMedia);
        assertEquals(7, media.getProgress());
    }

    @Test
    public void movingTheMediaSliderSetsTheMediaLevel() {
        select(content, 3);
        SeekBar media = main.findViewById(R.id.sbMedia);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), media.getMax());
        media.setProgress(9);
        // setProgress alone reports a change not made by the user, so the listener is called
        // directly with fromUser true, as a drag would.
        shadowOf(media).getOnSeekBarChangeListener().onProgressChanged(media, 9, true);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void resultScreenRepliesShowTheirPage() {
        Intent result = new Intent(main, AResultActivity.class);
        for (String reply : new String[]{AResultActivity.RESULT_EQUALIZER, AResultActivity.RESULT_MUSIC}) {
            main.startActivityForResult(result, AResultActivity.REQUEST_RESULT);
            // Each round starts a fresh request and feeds back a RESULT_OK reply; the equalizer
            // reply maps to page 2 and the music reply to page 4.
            shadowOf(main).receiveResult(result, Activity.RESULT_OK, new Intent().putExtra(AResultActivity.RESULT, reply));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(reply.equals(AResultActivity.RESULT_EQUALIZER) ? 2 : 4, content.getCurrentItem());
            assertEquals(content.getCurrentItem(), strip.getCurrentItem());
        }
    }
}
