/*
 * Connects an SMusicPlayerFragment to its inflated layout using Butter Knife helpers. The
 * constructor looks up each widget by id, writes it into the fragment's fields and wires click
 * listeners on six buttons that forward to the fragment's click methods. unbind reverses this by
 * clearing the fragment fields and detaching those listeners, and it may be called only once per
 * binding.
 */
package com.quasatix.amthanh.cuonghoa.amly.amnhac;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.amnhac.visualizer.VisualizerView;

public class SMusicPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SMusicPlayerFragment target;

  /**
   * The clickable views are kept in these fields so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View viewBtnPlaylist;

  private View viewBtnRepeat;

  private View viewBtnShuffle;

  private View viewBtnPrevious;

  private View viewBtnPlay;

  private View viewBtnNext;

  @UiThread
  public SMusicPlayerFragment_ViewBinding(final SMusicPlayerFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a lookup failure reports which
    // binding it came from.
    view = Utils.findRequiredView(source, R.id.btnPlaylist, "field 'btnPlaylist' and method 'btnPlaylistClick'");
    target.btnPlaylist = Utils.castView(view, R.id.btnPlaylist, "field 'btnPlaylist'", ImageView.class);
    viewBtnPlaylist = view;
    // Butter Knife's debouncing listener ignores rapid repeated clicks before calling the
    // fragment's handler; the same pattern repeats for each button below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPlaylistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRepeat, "field 'btnRepeat' and method 'btnRepeatClick'");
    target.btnRepeat = Utils.castView(view, R.id.btnRepeat, "field 'btnRepeat'", ImageView.class);
    viewBtnRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRepeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShuffle, "field 'btnShuffle' and method 'btnShuffleClick'");
    target.btnShuffle = Utils.castView(view, R.id.btnShuffle, "field 'btnShuffle'", ImageView.class);
    viewBtnShuffle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShuffleClick();
      }
    });
    // Views without click handlers are found and cast in one step and need no stored reference.
    target.mVisualizerView = Utils.findRequiredViewAsType(source, R.id.visualizerView, "field 'mVisualizerView'", VisualizerView.class);
    target.lvSongs = Utils.findRequiredViewAsType(source, R.id.lvSongs, "field 'lvSongs'", ListView.class);
    target.songTitleLabel = Utils.findRequiredViewAsType(source, R.id.songTitle, "field 'songTitleLabel'", TextView.class);
    target.songCurrentDurationLabel = Utils.findRequiredViewAsType(source, R.id.songCurrentDurationLabel, "field 'songCurrentDurationLabel'", TextView.class);
    target.songTotalDurationLabel = Utils.findRequiredViewAsType(source, R.id.songTotalDurationLabel, "field 'songTotalDurationLabel'", TextView.class);
    target.songProgressBar = Utils.findRequiredViewAsType(source, R.id.songProgressBar, "field 'songProgressBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious' and method 'btnPreviousClick'");
    target.btnPrevious = Utils.castView(view, R.id.btnPrevious, "field 'btnPrevious'", ImageView.class);
    viewBtnPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPreviousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'btnPlayClick'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    viewBtnPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SMusicPlayerFragment target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the writes below, which go through the local copy.
    this.target = null;

    target.btnPlaylist = null;
    target.btnRepeat = null;
    target.btnShuffle = null;
    target.mVisualizerView = null;
    target.lvSongs = null;
    target.songTitleLabel = null;
    target.songCurrentDurationLabel = null;
    target.songTotalDurationLabel = null;
    target.songProgressBar = null;
    target.btnPrevious = null;
    target.btnPlay = null;
    target.btnNext = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    viewBtnPlaylist.setOnClickListener(null);
    viewBtnPlaylist = null;
    viewBtnRepeat.setOnClickListener(null);
    viewBtnRepeat = null;
    viewBtnShuffle.setOnClickListener(null);
    viewBtnShuffle = null;
    viewBtnPrevious.setOnClickListener(null);
    viewBtnPrevious = null;
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
