/*
 * Plays songs from a fake media store through the main screen's music page and checks the song
 * list, the title and time labels, play, pause, next, playlist, repeat and shuffle, and what the
 * visualizer draws. start fills the Media provider with two songs, gives every player the same
 * length through ShadowMediaPlayer, builds the activity and turns to page 4. After that, time
 * passes only through idle, which advances the main looper's clock and with it each shadow
 * player's position. The helpers click, tapSong and image all idle or read drawables on the
 * activity that start built, so start must run first in every test.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quasatix.amthanh.cuonghoa.amly.amnhac.SMusicPlayerFragment;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screen size qualifier gives the views a real layout, which the visualizer test needs for a
 * nonzero height, and DeviceVisualizer replaces Robolectric's Visualizer shadow in every test
 * here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicTest.DeviceVisualizer.class, qualifiers = "w360dp-h640dp")
public class MusicTest {
    /** The device's capture size range, which Robolectric leaves null. */
    @Implements(Visualizer.class)
    public static class DeviceVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            // The visualizer test later expects 1024 waveform samples, which is the upper end of
            // this range.
            return new int[]{128, 1024};
        }
    }

    /** The phone's media store: rows as inserted. */
    public static class Media extends ContentProvider {
        /**
         * query and insert share this list, and rows keep insertion order, so Alpha lists before
         * Beta.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The caller chooses the columns, and any column a row lacks becomes null. Selection,
            // arguments and sort order are ignored, so every inserted row is always returned.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Ids count up from 1 in insertion order, so Alpha gets 1 and Beta gets 2.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private AMainActivity main;
    private ListView songs;
    private TextView title, current, total;

    /** Two songs of the given length in the media store, then the main screen on its music page. */
    private void start(int millis) {
        // Every data source the player opens reports this length, so both songs last millis; for
        // example, 125000 ms shows as 2:05.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(millis, 0));
        // Registering under the media store authority routes the resolver inserts below, and any
        // query on that authority, to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        for (String name : new String[]{"Alpha", "Beta"}) {
            ContentValues song = new ContentValues();
            song.put(MediaStore.Audio.Media.TITLE, name);
            song.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/" + name + ".mp3");
            song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        }
        // Both songs are already in the store when the activity is built and set up.
        main = Robolectric.buildActivity(AMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vpContent)).setCurrentItem(4);
        // idle(0) runs the posted work of the page change without moving the clock.
        idle(0);
        songs = main.findViewById(R.id.lvSongs);
        title = main.findViewById(R.id.songTitle);
        current = main.findViewById(R.id.songCurrentDurationLabel);
        total = main.findViewById(R.id.songTotalDurationLabel);
    }

    /**
     * Advancing the main looper's clock also moves each shadow player's position, which is how the
     * time labels advance in these tests.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle(0);
    }

    private void tapSong(int position) {
        // The position doubles as the item id.
        songs.performItemClick(songs.getChildAt(position), position, position);
        idle(0);
    }

    private int image(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheSongsAndPlaysPausesAndSkips() {
        start(125000);
        assertEquals(2, songs.getChildCount());
        assertEquals("Alpha", ((TextView) songs.getChildAt(0)).getText().toString());
        assertEquals("Beta", ((TextView) songs.getChildAt(1)).getText().toString());

        tapSong(0);
        assertEquals("Alpha", title.getText().toString());
        assertEquals("2:05", total.getText().toString());
        assertEquals(R.drawable.ic_music_pause, image(R.id.btnPlay));
        // 3500 ms of playing shows as 0:03, so the label drops the half second.
        idle(3500);
        assertEquals("0:03", current.getText().toString());

        click(R.id.btnNext);
        assertEquals("Beta", title.getText().toString());
        idle(2000);
        click(R.id.btnPlay);
        assertEquals(R.drawable.ic_music_play, image(R.id.btnPlay));
        // Beta has played 2000 ms before the pause. The 5000 ms spent paused add nothing, so the
        // label still reads 0:02. After resuming, 1500 ms more make 3500 ms, which shows as 0:03.
        idle(5000);
        assertEquals("0:02", current.getText().toString());
        click(R.id.btnPlay);
        idle(1500);
        assertEquals("0:03", current.getText().toString());

        click(R.id.btnPlaylist);
        assertEquals(android.view.View.GONE, songs.getVisibility());
    }

    @Test
    public void anEndedSongGivesWayToTheNextTheSameOrAnyOne() {
        start(500);
        tapSong(0);
        // With 500 ms songs, each idle(500) ends exactly one song: Alpha gives way to Beta, and
        // Beta wraps back to Alpha.
        idle(500);
        assertEquals("Beta", title.getText().toString());
        idle(500);
        assertEquals("Alpha", title.getText().toString());

        click(R.id.btnRepeat);
        assertEquals(R.drawable.ic_music_repeat_on, image(R.id.btnRepeat));
        // With repeat on, the end of Alpha starts Alpha again.
        idle(500);
        assertEquals("Alpha", title.getText().toString());

        // Repeat is turned off first so that shuffle alone decides the next song.
        click(R.id.btnRepeat);
        click(R.id.btnShuffle);
        assertEquals(R.drawable.ic_music_shuffle_on, image(R.id.btnShuffle));
        int same = 0, moved = 0;
        // With two songs, a shuffled pick may either keep the same song or move on; over 40
        // endings both outcomes are expected at least once.
        for (int i = 0; i < 40; i++) {
            String before = title.getText().toString();
            idle(500);
            if (before.equals(title.getText().toString())) same++; else moved++;
        }
        assertTrue(same > 0 && moved > 0);
    }

    @Test
    public void theVisualizerDrawsWhatItCaptured() {
        start(125000);
        tapSong(0);
        SMusicPlayerFragment page = (SMusicPlayerFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SMusicPlayerFragment).findFirst().get();
        // The field is read by name from the fragment, so renaming it there breaks this test.
        ShadowVisualizer visualizer = Shadow.extract(ReflectionHelpers.getField(page, "mVisualizer"));
        // The source fills every capture buffer: waveform bytes with 192 and FFT bytes with 64, so
        // every real and imaginary part is 64.
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] bytes) {
                Arrays.fill(bytes, (byte) 192);
                return 0;
            }

            @Override
            public int getFft(byte[] bytes) {
                Arrays.fill(bytes, (byte) 64);
                return 0;
            }
        });
        // Delivers one capture from the source to the visualizer's listener.
        visualizer.triggerDataCapture();

        android.view.View view = main.findViewById(R.id.visualizerView);
        List<float[]> drawn = new ArrayList<>();
        // The recording canvas keeps only each drawLines call's own range of points, at four
        // floats per segment.
        view.draw(new Canvas() {
            @Override
            public void drawLines(float[] points, int offset, int count, Paint paint) {
                drawn.add(Arrays.copyOfRange(points, offset, offset + count));
            }
        });
        float h = view.getHeight();
        assertTrue(h > 0);
        // Two calls are expected, with the spectrum drawn first and the waveform second.
        assertEquals(2, drawn.size());
        // waveform: 1024 samples, each 64 over silence, three quarters down
        assertEquals(1023 * 4, drawn.get(1).length);
        assertEquals(h * 0.75f, drawn.get(1)[1], 0.01f);
        // Index 4091 is the last of 4092 floats, the end y of the final segment, so the check
        // covers both ends of the line.
        assertEquals(h * 0.75f, drawn.get(1)[4091], 0.01f);
        // spectrum: 511 bars from the bottom, each |64+64i| high
        assertEquals(511 * 4, drawn.get(0).length);
        // Index 1 is the first bar's bottom y, which lies at the full height.
        assertEquals(h, drawn.get(0)[1], 0.01f);
        // hypot(64, 64) is about 90.5, so each bar rises 90.5/128 of the height and its top sits
        // near 0.293 h.
        assertEquals(h - (float) Math.hypot(64, 64) * h / 128, drawn.get(0)[3], 0.01f);
    }
}
