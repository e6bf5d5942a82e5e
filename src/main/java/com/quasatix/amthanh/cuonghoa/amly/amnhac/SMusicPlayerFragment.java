/*
 * Lists the device's music and plays it through one MediaPlayer, keeping the controls in step.
 * onViewCreated creates the player and fills two parallel lists of titles and paths, whose indexes
 * match the list view's positions. Every way to a new song (a list tap, next, previous, play with
 * nothing loaded, or a finished song) goes through playSong. playSong restarts the player, updates
 * the labels and starts a 100 ms loop that copies the position into the seek bar. onDestroy stops
 * that loop and releases the visualizer and then the player.
 */
package com.quasatix.amthanh.cuonghoa.amly.amnhac;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.amnhac.utils.UTunnelPlayerWorkaround;
import com.quasatix.amthanh.cuonghoa.amly.amnhac.visualizer.VisualizerView;
import com.quasatix.amthanh.cuonghoa.amly.model.MMyFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Plays the phone's music (MediaStore audio marked as music, by title). The seek bar counts in
 * milliseconds of the current song; the visualizer shows the player's output once a song plays.
 */
public class SMusicPlayerFragment extends MMyFragment implements MediaPlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener, AdapterView.OnItemClickListener {

    @BindView(R.id.btnPlaylist)
    ImageView btnPlaylist;
    @BindView(R.id.btnRepeat)
    ImageView btnRepeat;
    @BindView(R.id.btnShuffle)
    ImageView btnShuffle;
    @BindView(R.id.visualizerView)
    VisualizerView mVisualizerView;
    @BindView(R.id.lvSongs)
    ListView lvSongs;
    @BindView(R.id.songTitle)
    TextView songTitleLabel;
    @BindView(R.id.songCurrentDurationLabel)
    TextView songCurrentDurationLabel;
    @BindView(R.id.songTotalDurationLabel)
    TextView songTotalDurationLabel;
    @BindView(R.id.songProgressBar)
    SeekBar songProgressBar;
    @BindView(R.id.btnPrevious)
    ImageView btnPrevious;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.btnNext)
    ImageView btnNext;

    /**
     * Set from getActivity in onViewCreated; loadSongs, the adapter and the tunnel check all need
     * it, so none of them may run earlier.
     */
    private Context context;
    /**
     * Created in onViewCreated and reused for every song through reset; nulled in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Stays null until the first successful playSong that passes the tunnel check; after that it
     * is never replaced.
     */
    private Visualizer mVisualizer;
    private Handler mHandler = new Handler();
    private Random random = new Random();

    /**
     * songTitles and songPaths are filled together row by row, so index i in one matches index i
     * in the other and position i in lvSongs.
     */
    private ArrayList<String> songTitles = new ArrayList<>();
    private ArrayList<String> songPaths = new ArrayList<>();
    /**
     * Changed only after a song has started, so a failed prepare keeps the previous index.
     */
    private int currentSongIndex = 0;
    // False until a song has been loaded into the player.
    private boolean songLoaded = false;
    private boolean isShuffle = false;
    private boolean isRepeat = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_music_player, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VolumeApp.sendEvent("music_player_fragment");

        ButterKnife.bind(this, view);

        context = getActivity();
        // The player is created before the songs load, so the play button works as soon as the
        // view exists.
        mp = new MediaPlayer();
        // Completion drives repeat, shuffle and advance to the next song; see onCompletion.
        mp.setOnCompletionListener(this);
        songLoaded = false;
        songProgressBar.setOnSeekBarChangeListener(this);

        loadSongs();
        // The adapter wraps songTitles itself, so a list position is also an index into songPaths.
        lvSongs.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, songTitles));
        lvSongs.setOnItemClickListener(this);

        btnPlay.setImageResource(R.drawable.ic_music_play);
        btnShuffle.setImageResource(isShuffle ? R.drawable.ic_music_shuffle_on : R.drawable.ic_music_shuffle_off);
        btnRepeat.setImageResource(isRepeat ? R.drawable.ic_music_repeat_on : R.drawable.ic_music_repeat_off);
    }

    private void loadSongs() {
        // Cleared first so a second load replaces the rows instead of adding duplicates.
        songTitles.clear();
        songPaths.clear();
        // Column 0 is the title and column 1 the file path, in this order, which the getString
        // calls below rely on.
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // With no cursor both lists stay empty; the buttons then do nothing, because they check
        // for an empty songPaths.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            songTitles.add(cursor.getString(0));
            songPaths.add(cursor.getString(1));
        }
        cursor.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        playSong(position);
    }

    private void playSong(int index) {
        try {
            // reset puts the player back to idle from any state (playing, paused, or completed),
            // which setDataSource requires.
            mp.reset();
            mp.setDataSource(songPaths.get(index));
            // prepare is synchronous, so getDuration below is valid; a file that cannot be opened
            // throws IOException before any field or label changes.
            mp.prepare();
            mp.start();
            currentSongIndex = index;
            songLoaded = true;

            songTitleLabel.setText(songTitles.get(index));
            btnPlay.setImageResource(R.drawable.ic_music_pause);
            // The seek bar counts in milliseconds, so its max is the song length; for example, a
            // 3:25 song gives 205000.
            songProgressBar.setMax(mp.getDuration());
            songProgressBar.setProgress(0);
            songTotalDurationLabel.setText(milliSecondsToTimer(mp.getDuration()));
            updateProgressBar();

            // The null check limits setup to one time; the session id does not change across
            // reset.
            if (mVisualizer == null && !UTunnelPlayerWorkaround.isTunnelDecodeEnabled(context)) {
                setupVisualizer();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the visualizer view to the player's audio session; the session stays the same after
     * reset, so this is done once.
     */
    private void setupVisualizer() {
        mVisualizer = new Visualizer(mp.getAudioSessionId());
        // Index 1 of getCaptureSizeRange is the largest capture size the device supports.
        mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                mVisualizerView.updateVisualizer(bytes);
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                mVisualizerView.updateVisualizerFFT(bytes);
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, true);
        mVisualizer.setEnabled(true);
    }

    private void updateProgressBar() {
        // Removing first means repeated calls (every playSong and every seek) never leave two
        // loops running at once.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        // Reposts itself every 100 ms until the callback is removed, in onStartTrackingTouch or
        // onDestroy; it also keeps running while paused.
        public void run() {
            int current = mp.getCurrentPosition();
            songCurrentDurationLabel.setText(milliSecondsToTimer(current));
            songProgressBar.setProgress(current);
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * m:ss, e.g. 125000 gives 2:05.
     */
    private String milliSecondsToTimer(long milliseconds) {
        long seconds = milliseconds / 1000;
        // Minutes are not wrapped into hours, so 3725000 gives 62:05; Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @OnClick(R.id.btnPlay)
    void btnPlayClick() {
        // Three cases: playing pauses; a paused or loaded song resumes where it was; with nothing
        // loaded yet, the song at currentSongIndex (0 at first) starts from the beginning.
        if (mp.isPlaying()) {
            mp.pause();
            btnPlay.setImageResource(R.drawable.ic_music_play);
        } else if (songLoaded) {
            mp.start();
            btnPlay.setImageResource(R.drawable.ic_music_pause);
        } else if (!songPaths.isEmpty()) {
            playSong(currentSongIndex);
        }
    }

    @OnClick(R.id.btnNext)
    void btnNextClick() {
        if (songPaths.isEmpty()) {
            return;
        }
        // Wraps around: with 5 songs, index 4 goes to 0.
        playSong((currentSongIndex + 1) % songPaths.size());
    }

    @OnClick(R.id.btnPrevious)
    void btnPreviousClick() {
        if (songPaths.isEmpty()) {
            return;
        }
        // Adding the size keeps the left side of % non-negative, because Java's % keeps the sign;
        // with 5 songs, index 0 gives (0 - 1 + 5) % 5 = 4.
        playSong((currentSongIndex - 1 + songPaths.size()) % songPaths.size());
    }

    @OnClick(R.id.btnShuffle)
    void btnShuffleClick() {
        isShuffle = !isShuffle;
        btnShuffle.setImageResource(isShuffle ? R.drawable.ic_music_shuffle_on : R.drawable.ic_music_shuffle_off);
    }

    @OnClick(R.id.btnRepeat)
    void btnRepeatClick() {
        isRepeat = !isRepeat;
        btnRepeat.setImageResource(isRepeat ? R.drawable.ic_music_repeat_on : R.drawable.ic_music_repeat_off);
    }

    @OnClick(R.id.btnPlaylist)
    void btnPlaylistClick() {
        lvSongs.setVisibility(lvSongs.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Repeat plays the same song again, else shuffle picks any song, else the next one plays
     * (after the last comes the first).
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Only runs after playSong has started a song, so songPaths is not empty here; repeat
        // takes priority over shuffle, and shuffle can pick the same song again.
        if (isRepeat) {
            playSong(currentSongIndex);
        } else if (isShuffle) {
            playSong(random.nextInt(songPaths.size()));
        } else {
            playSong((currentSongIndex + 1) % songPaths.size());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop so it does not move the thumb back to the playing position while the user
        // drags.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is already in milliseconds, so it can go straight to seekTo; the loop then
        // resumes from the new spot.
        mp.seekTo(seekBar.getProgress());
        updateProgressBar();
    }

    @Override
    public void onDestroy() {
        // The loop is stopped first, because it calls mp, which is released and nulled below.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mVisualizer != null) {
            mVisualizer.release();
            mVisualizer = null;
        }
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }
}
