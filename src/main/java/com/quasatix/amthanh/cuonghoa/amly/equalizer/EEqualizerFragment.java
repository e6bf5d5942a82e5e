/*
 * Controls three audio effects on the global output mix and keeps them in step with the page's
 * widgets. The effects are created in onCreate and released in onDestroy. The views are bound and
 * wired in onViewCreated, which runs in between. The switch enables or disables all three effects
 * at once. The preset dialog talks only to the equalizer. Each seek bar drives one effect's
 * strength and its percent label.
 */
package com.quasatix.amthanh.cuonghoa.amly.equalizer;

import android.content.Context;
import android.content.DialogInterface;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.model.MMyFragment;

/**
 * Equalizer, bass boost and virtualizer on the output mix (session 0). The switch turns all three
 * on and off together; vGenre picks one of the equalizer's presets; the two seek bars (0 to 1000)
 * set the bass boost and virtualizer strength, shown as a percentage.
 */
public class EEqualizerFragment extends MMyFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.switch_button)
    SwitchCompat btSwitch;
    @BindView(R.id.vGenre)
    View vGenre;
    @BindView(R.id.tvGenre)
    TextView tvGenre;
    @BindView(R.id.layout_bass_booster)
    RelativeLayout layoutBassBooster;
    @BindView(R.id.layout_vituarlizer)
    RelativeLayout layoutVituarlizer;
    @BindView(R.id.tv_change_bassboost)
    TextView tvChangeBass;
    @BindView(R.id.tv_change_virtualizer)
    TextView tvChangeVirtualizer;

    private SeekBar sbBass;
    private SeekBar sbVirtualizer;

    /**
     * Owned by this fragment from onCreate to onDestroy; every handler uses them, so none may run
     * after release.
     */
    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;

    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and released in onDestroy, so a page that the pager removes and adds again
        // gets new effects.
        equalizer = new Equalizer(0, 0);
        // Session 0 is the output mix, and the second argument is the priority; these shape the
        // sound of other apps' playback rather than one player's.
        bassBoost = new BassBoost(0, 0);
        virtualizer = new Virtualizer(0, 0);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_equalizer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VolumeApp.sendEvent("equalizer_fragment");

        ButterKnife.bind(this, view);
        context = getActivity();

        initView();
    }

    private void initView() {
        // Both layouts include a child with the same seekBar id, so each lookup is scoped to its
        // own layout.
        sbBass = layoutBassBooster.findViewById(R.id.seekBar);
        sbVirtualizer = layoutVituarlizer.findViewById(R.id.seekBar);

        // New effects start off and at strength 0, as the switch and seek bars start.
        btSwitch.setChecked(equalizer.getEnabled());
        showPercent(tvChangeBass, sbBass.getProgress());
        showPercent(tvChangeVirtualizer, sbVirtualizer.getProgress());

        // Listeners are attached only after the initial state is set, so setChecked above does not
        // fire onCheckedChanged and change the effects.
        btSwitch.setOnCheckedChangeListener(this);
        vGenre.setOnClickListener(this);
        sbBass.setOnSeekBarChangeListener(this);
        sbVirtualizer.setOnSeekBarChangeListener(this);
    }

    private void showPercent(TextView textView, int strength) {
        // Strength runs 0 to 1000, so 500 shows 50 %.
        textView.setText(getString(R.string.equalizer_percent, strength / 10));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The three effects always share one on/off state; a strength or preset set while off
        // takes effect once the switch is turned on.
        equalizer.setEnabled(isChecked);
        bassBoost.setEnabled(isChecked);
        virtualizer.setEnabled(isChecked);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vGenre:
                showGenres();
                break;

            default:
                break;
        }
    }

    /**
     * Lists the equalizer's presets; the chosen one is applied and its name shown in tvGenre.
     */
    private void showGenres() {
        // The preset count comes from the device's equalizer, so the list differs between devices
        // and can be empty.
        short count = equalizer.getNumberOfPresets();
        String[] names = new String[count];
        for (short i = 0; i < count; i++) {
            names[i] = equalizer.getPresetName(i);
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.equalizer_genre)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which is the row index, and the rows were built in preset order, so it
                        // is also the preset number.
                        equalizer.usePreset((short) which);
                        tvGenre.setText(equalizer.getPresetName((short) which));
                    }
                })
                .show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbBass) {
            // The cast to short relies on the progress staying within 0 to 1000.
            bassBoost.setStrength((short) progress);
            showPercent(tvChangeBass, progress);
        } else if (seekBar == sbVirtualizer) {
            virtualizer.setStrength((short) progress);
            showPercent(tvChangeVirtualizer, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onDestroy() {
        // The effects outlive the view and are released only when the fragment itself is
        // destroyed.
        super.onDestroy();
        equalizer.release();
        bassBoost.release();
        virtualizer.release();
    }
}
