/*
 * Screen where the user picks which sound streams to boost and then starts the boost.
 * onViewCreated binds the views with ButterKnife, then initView wires clicks, starts the
 * animations and paints each stream's icon from CVolumeSettings, and initVolume picks a volume
 * icon from the levels CVolumeUtil reports. The first tap on the boost image shows the picker; the
 * next tap, if at least one stream is chosen, opens AResultActivity for a result and hides the
 * picker. Each stream tap flips that stream's stored flag, so the choice lives in CVolumeSettings
 * rather than in the fragment.
 */
package com.quasatix.amthanh.cuonghoa.amly.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.controller.CVolumeSettings;
import com.quasatix.amthanh.cuonghoa.amly.controller.CVolumeUtil;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AResultActivity;
import com.quasatix.amthanh.cuonghoa.amly.model.MMyFragment;

public class FBoosterFragment extends MMyFragment implements View.OnClickListener {

    @BindView(R.id.llPick)
    LinearLayout llPick;
    @BindView(R.id.ivBoost)
    ImageView ivBoost;
    @BindView(R.id.ivRotate)
    ImageView ivRotate;
    @BindView(R.id.ivMedia)
    ImageView ivMedia;
    @BindView(R.id.ivNotification)
    ImageView ivNotification;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;

    @BindView(R.id.ivVolume)
    ImageView ivVolume;

    private CVolumeUtil volumeUtil;
    /**
     * The host activity, set in onViewCreated; every helper below reads and writes settings
     * through it, so none may run before that.
     */
    private Context context;

    /**
     * False while the picker is hidden; the first boost tap sets it, and start clears it only
     * after launching AResultActivity.
     */
    private boolean statusBoost = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("void", "onCreateView");
        return inflater.inflate(R.layout.frag_booster, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.d("void", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        VolumeApp.sendEvent("booster_fragment");

        // Must run before initView, because the bound fields are null until then.
        ButterKnife.bind(this, view);

        context = getActivity();
        volumeUtil = new CVolumeUtil(context);

        initView();
        initVolume();
    }

    private void initView() {
        ivBoost.setOnClickListener(this);
        ivBoost.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_bubble_main));
        ivRotate.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotale_main));

        ivMedia.setOnClickListener(this);
        ivNotification.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        ivAlarm.setOnClickListener(this);

        // Passing false only repaints each icon from its stored flag, so earlier choices show
        // again without being toggled.
        setMedia(false);
        setNotification(false);
        setPhone(false);
        setAlarm(false);
    }

    @Override
    public void onResume() {
        Log.d("void", "onResume");
        super.onResume();
    }

    @Override
    public void onResumeFragment() {
        Log.d("void", "onResumeFragment");
        super.onResumeFragment();
        // Recomputes the volume icon whenever onResumeFragment is invoked, since the volume may
        // have changed in the meantime.
        initVolume();
    }

    private void initVolume() {
        try {
            int currentPhoneVolume = volumeUtil.getVolumePhoneLevel();
            int maxPhoneVolume = volumeUtil.getMaxVolumePhoneLevel();
            // Example: level 5 of max 15 gives 0.333 * 100 = 33.3, truncated to 33, which selects
            // ic_volume_2. With a max of 0, 0/0.0 is NaN and casts to 0, while a non-zero level
            // gives Infinity and casts to Integer.MAX_VALUE.
            int percent = (int) ((currentPhoneVolume * 1.0 / maxPhoneVolume * 1.0) * 100);
            if (percent == 0) {
                ivVolume.setImageResource(R.drawable.ic_volume_0);
            } else if (percent > 0 && percent < 33) {
                ivVolume.setImageResource(R.drawable.ic_volume_1);
            } else if (percent >= 33 && percent < 66) {
                ivVolume.setImageResource(R.drawable.ic_volume_2);
            } else if (percent >= 66 && percent < 100) {
                ivVolume.setImageResource(R.drawable.ic_volume_3);
            } else
                ivVolume.setImageResource(R.drawable.ic_volume_4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivBoost:
                boostClick();
                break;

            case R.id.ivMedia:
                // true means toggle the stored flag first, then repaint; the same holds for the
                // three streams below.
                setMedia(true);
                break;

            case R.id.ivNotification:
                setNotification(true);
                break;

            case R.id.ivPhone:
                setPhone(true);
                break;

            case R.id.ivAlarm:
                setAlarm(true);
                break;

            default:
                break;
        }
    }

    private void boostClick() {
        // Two taps are needed: the first only reveals the picker, and the next one tries to start.
        if (statusBoost) {
            start();
        } else {
            llPick.setVisibility(View.VISIBLE);
            statusBoost = true;
        }
    }

    private void start() {
        // If no stream is chosen, a toast is shown and statusBoost stays true, so the picker stays
        // open and the next tap tries again.
        if (!CVolumeSettings.getBoostMedia(context) && !CVolumeSettings.getBoostNotification(context) && !CVolumeSettings.getBoostPhone(context) && !CVolumeSettings.getBoostAlarm(context)) {
            Toast.makeText(context, getString(R.string.choose_sound_to_boost), Toast.LENGTH_SHORT).show();
        } else {
            Intent i = new Intent(context, AResultActivity.class);
            // Started through the activity, so REQUEST_RESULT comes back to the activity's
            // onActivityResult.
            getActivity().startActivityForResult(i, AResultActivity.REQUEST_RESULT);
            // Hiding the picker and clearing the flag returns the boost button to its first-tap
            // state.
            llPick.setVisibility(View.GONE);
            statusBoost = false;
        }
    }

    private void setMedia(boolean isChange) {
        if (isChange) {
            // Reads the stored flag, writes its inverse, and the branch below repaints from the
            // value just stored.
            CVolumeSettings.setBoostMedia(context, !CVolumeSettings.getBoostMedia(context));
        }
        if (CVolumeSettings.getBoostMedia(context)) {
            ivMedia.setImageResource(R.drawable.ic_volume_media_checked);
        } else {
            ivMedia.setImageResource(R.drawable.ic_volume_media_uncheck);
        }
    }

    private void setNotification(boolean isChange) {
        if (isChange) {
            CVolumeSettings.setBoostNotification(context, !CVolumeSettings.getBoostNotification(context));
        }
        if (CVolumeSettings.getBoostNotification(context)) {
            ivNotification.setImageResource(R.drawable.ic_volume_notification_checked);
        } else {
            ivNotification.setImageResource(R.drawable.ic_volume_notification_uncheck);
        }
    }

    private void setPhone(boolean isChange) {
        if (isChange) {
            CVolumeSettings.setBoostPhone(context, !CVolumeSettings.getBoostPhone(context));
        }
        if (CVolumeSettings.getBoostPhone(context)) {
            ivPhone.setImageResource(R.drawable.ic_volume_phone_checked);
        } else {
            ivPhone.setImageResource(R.drawable.ic_volume_phone_uncheck);
        }
    }

    private void setAlarm(boolean isChange) {
        if (isChange) {
            CVolumeSettings.setBoostAlarm(context, !CVolumeSettings.getBoostAlarm(context));
        }
        if (CVolumeSettings.getBoostAlarm(context)) {
            ivAlarm.setImageResource(R.drawable.ic_volume_alarm_checked);
        } else {
            ivAlarm.setImageResource(R.drawable.ic_volume_alarm_uncheck);
        }
    }

}
