/*
 * Page with one seek bar for each audio stream, backed by CVolumeUtil. onViewCreated sets each
 * bar's max and current level, then attaches the listener. onResumeFragment reads the levels
 * again, so changes made elsewhere show up. Only user drags write levels back.
 */
package com.quasatix.amthanh.cuonghoa.amly.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.controller.CVolumeUtil;
import com.quasatix.amthanh.cuonghoa.amly.model.MMyFragment;

/**
 * Volume page: one slider a stream. Each slider's range is its stream's maximum and moving it sets
 * that stream's level.
 */
public class FControlFragment extends MMyFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.sbMedia)
    SeekBar sbMedia;
    @BindView(R.id.sbSystem)
    SeekBar sbSystem;
    @BindView(R.id.sbNotification)
    SeekBar sbNotification;
    @BindView(R.id.sbPhone)
    SeekBar sbPhone;
    @BindView(R.id.sbAlarm)
    SeekBar sbAlarm;

    private CVolumeUtil volumeUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_control, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VolumeApp.sendEvent("control_fragment");
        ButterKnife.bind(this, view);
        // Built from the activity, so it is only valid once the view has been created.
        volumeUtil = new CVolumeUtil(getActivity());

        // The max is set before initVolume, so each level is placed against its stream's own range
        // rather than the seek bar's default.
        sbMedia.setMax(volumeUtil.getMaxVolumeMediaLevel());
        sbSystem.setMax(volumeUtil.getMaxVolumeSystemLevel());
        sbNotification.setMax(volumeUtil.getMaxVolumeNotificationLevel());
        sbPhone.setMax(volumeUtil.getMaxVolumePhoneLevel());
        sbAlarm.setMax(volumeUtil.getMaxVolumeAlarmLevel());
        // Runs before the listeners are attached; the fromUser check in onProgressChanged covers
        // the later calls from onResumeFragment.
        initVolume();

        sbMedia.setOnSeekBarChangeListener(this);
        sbSystem.setOnSeekBarChangeListener(this);
        sbNotification.setOnSeekBarChangeListener(this);
        sbPhone.setOnSeekBarChangeListener(this);
        sbAlarm.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
        initVolume();
    }

    private void initVolume() {
        sbMedia.setProgress(volumeUtil.getVolumeMediaLevel());
        sbSystem.setProgress(volumeUtil.getVolumeSystemLevel());
        sbNotification.setProgress(volumeUtil.getVolumeNotificationLevel());
        sbPhone.setProgress(volumeUtil.getVolumePhoneLevel());
        sbAlarm.setProgress(volumeUtil.getVolumeAlarmLevel());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code (initVolume) arrives with fromUser false, so refreshing the bars
        // never writes the same levels back.
        if (!fromUser)
            return;
        switch (seekBar.getId()) {
            case R.id.sbMedia:
                volumeUtil.setVolumeMediaLevel(progress);
                break;
            case R.id.sbSystem:
                volumeUtil.setVolumeSystemLevel(progress);
                break;
            case R.id.sbNotification:
                volumeUtil.setVolumeNotificationLevel(progress);
                break;
            case R.id.sbPhone:
                volumeUtil.setVolumePhoneLevel(progress);
                break;
            case R.id.sbAlarm:
                volumeUtil.setVolumeAlarmLevel(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
