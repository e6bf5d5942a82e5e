/*
 * Runs a volume boost screen. On creation it sets each stream enabled in CVolumeSettings to 60% of
 * its maximum, shows a boosting animation, and after a delay swaps to a result view and plays a
 * ringtone. Each tap on tvBoost raises levelBoost and repeats the cycle at 80%, then 100%, after
 * which the button is hidden. Unless ads were removed, it also fills llNative with a native ad,
 * choosing the first ad network by country and falling back to the other on failure. The handler
 * and player are shared by start, end and onDestroy.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.controller.CAdmobUtil;
import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.controller.CVolumeSettings;
import com.quasatix.amthanh.cuonghoa.amly.controller.CVolumeUtil;
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DCountryUtil;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

public class AShortcutActivity extends Activity {

    @BindView(R.id.vBoosting)
    View vBoosting;

    @BindView(R.id.ripple)
    RippleBackground ripple;

    @BindView(R.id.ivBoosting)
    ImageView ivBoosting;

    @BindView(R.id.vBoosted)
    View vBoosted;

    @BindView(R.id.tvBoosted)
    TextView tvBoosted;

    @BindView(R.id.tvBoost)
    TextView tvBoost;

    @BindView(R.id.llNative)
    LinearLayout llNative;

    /**
     * Created in onCreate. Every boost method reads maxima and writes levels through it.
     */
    private CVolumeUtil volumeUtil;
    private Context context;

    /**
     * Holds the current ringtone player: null until the first end(), replaced by playRing, and
     * stopped in onDestroy.
     */
    private MediaPlayer mPlayer;
    private final Handler handler = new Handler();

    /**
     * The value 0 selects 60%, 1 selects 80% and anything higher selects 100%, both in start and
     * in end's label. It only ever grows.
     */
    private int levelBoost = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_shortcut);
        VolumeApp.sendEvent("shortcut_activity");
        // Binding must follow setContentView, because the lookups search the content just set and
        // throw if a view is missing.
        ButterKnife.bind(this);

        context = this;
        volumeUtil = new CVolumeUtil(context);

        // initView needs the bound views. start comes last so the first boost runs at level 0
        // (60%) as soon as the screen opens.
        initView();
        // When CMySettings reports ads removed, no request is made and llNative keeps its layout
        // content.
        if (!CMySettings.isRemoveAds(this)) initNative(this, llNative);
        start();
    }

    private void initView() {
        ripple.startRippleAnimation();
        ivBoosting.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_bubble_shortcut));

        tvBoost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves to the next level and reruns the whole cycle. end() hides this
                // button after the 100% run.
                levelBoost++;
                start();
            }
        });
    }

    /**
     * Static and package-private, taking the activity and container as arguments instead of using
     * instance state. DCountryUtil decides which network is tried first.
     */
    static void initNative(Activity activity, LinearLayout llNative) {
        if (DCountryUtil.isFacebookFirst(activity))
            initNativeFb(activity, llNative);
        else
            initNativeGg(activity, llNative);
    }

    private static void initNativeFb(final Activity activity, final LinearLayout llNative) {
        // The ad unit id comes from a string resource. Loading is asynchronous, and the listener
        // below receives the outcome.
        final NativeAd nativeAdFb = new NativeAd(activity, activity.getString(R.string.fb_settings_shortcut_native));
        nativeAdFb.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to the Google loader only when Facebook was the first choice. If this
                // load was itself a fallback from initNativeGg, the chain stops here, so one
                // initNative call makes at most two load attempts while isFacebookFirst keeps the
                // same answer.
                if (DCountryUtil.isFacebookFirst(activity)) {
                    initNativeGg(activity, llNative);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated with llNative as parent for layout params but not attached. The
                // container is then cleared and the ad added, so a loaded ad replaces whatever was
                // shown.
                LinearLayout adViewFb = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_large, llNative, false);
                llNative.removeAllViews();
                llNative.addView(adViewFb);

                ImageView nativeAdIcon = adViewFb.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adViewFb.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adViewFb.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adViewFb.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adViewFb.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adViewFb.findViewById(R.id.native_ad_call_to_action);

                // Text comes from the loaded ad. The SDK downloads the icon into its view, and the
                // media view is bound to the same ad.
                nativeAdTitle.setText(nativeAdFb.getAdTitle());
                nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                nativeAdBody.setText(nativeAdFb.getAdBody());
                nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());

                NativeAd.Image adIcon = nativeAdFb.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAdFb);

                LinearLayout adChoicesContainer = adViewFb.findViewById(R.id.ad_choices_container);
                // The AdChoices control is placed into its own container inside the ad layout.
                AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAdFb, true);
                adChoicesContainer.addView(adChoicesView);

                // Clicks on these six views are routed to the ad. Registration is on the outer
                // llNative, not on adViewFb.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(adChoicesContainer);
                nativeAdFb.registerViewForInteraction(llNative, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAdFb.loadAd();
    }

    private static void initNativeGg(final Activity activity, final LinearLayout llNative) {
        // One loader accepts both app-install and content formats. Whichever format is served is
        // inflated into its own layout and fills the same container.
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.gg_settings_shortcut_native));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                // Inflated with no parent. CAdmobUtil fills the view before it replaces llNative's
                // children.
                NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                        .inflate(R.layout.native_gg_ad_app_install, null);
                CAdmobUtil.populateAppInstallAdView(nativeAppInstallAd, adView);
                llNative.removeAllViews();
                llNative.addView(adView);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater()
                        .inflate(R.layout.native_gg_ad_content, null);
                CAdmobUtil.populateContentAdView(nativeContentAd, adView);
                llNative.removeAllViews();
                llNative.addView(adView);
            }
        });

        // Video in the ad starts with sound, since setStartMuted is false.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Mirrors the Facebook fallback: a failure tries Facebook only when Google was the
                // first choice, so the two never call each other in a loop.
                if (!DCountryUtil.isFacebookFirst(activity)) {
                    initNativeFb(activity, llNative);
                }
            }
        }).build();

        // The request is sent now. The listeners above run when the result arrives, possibly after
        // other UI work.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void start() {
        // Showing the progress view and hiding the result before each run lets a repeat tap return
        // to the boosting state.
        vBoosting.setVisibility(View.VISIBLE);
        vBoosted.setVisibility(View.GONE);

        // The volume change is applied at once. Only the switch to the result view is delayed.
        if (levelBoost == 0) boost60(); else if (levelBoost == 1) boost80(); else boost100();

        // The Handler is created on the main thread, so end() runs on the UI thread about 3.1
        // seconds later. That is when the result text replaces the boosting view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                end();
            }
        }, 3112);
    }

    /**
     * Each enabled stream gets 60% of its maximum, truncated by the int cast: a maximum of 15
     * gives (int)9.0 = 9, and a maximum of 7 gives (int)4.2 = 4. Disabled streams are left
     * untouched.
     */
    private void boost60() {
        if (CVolumeSettings.getBoostMedia(context))
            volumeUtil.setVolumeMediaLevel((int)(volumeUtil.getMaxVolumeMediaLevel() * 0.6));

        if (CVolumeSettings.getBoostNotification(context))
            volumeUtil.setVolumeNotificationLevel((int)(volumeUtil.getMaxVolumeNotificationLevel() * 0.6));

        if (CVolumeSettings.getBoostPhone(context))
            volumeUtil.setVolumePhoneLevel((int)(volumeUtil.getMaxVolumePhoneLevel() * 0.6));

        if (CVolumeSettings.getBoostAlarm(context))
            volumeUtil.setVolumeAlarmLevel((int)(volumeUtil.getMaxVolumeAlarmLevel() * 0.6));
    }

    /**
     * Same as boost60 at 80%. A maximum of 15 gives 12, and a maximum of 7 gives (int)5.6 = 5.
     */
    private void boost80() {
        if (CVolumeSettings.getBoostMedia(context))
            volumeUtil.setVolumeMediaLevel((int)(volumeUtil.getMaxVolumeMediaLevel() * 0.8));

        if (CVolumeSettings.getBoostNotification(context))
            volumeUtil.setVolumeNotificationLevel((int)(volumeUtil.getMaxVolumeNotificationLevel() * 0.8));

        if (CVolumeSettings.getBoostPhone(context))
            volumeUtil.setVolumePhoneLevel((int)(volumeUtil.getMaxVolumePhoneLevel() * 0.8));

        if (CVolumeSettings.getBoostAlarm(context))
            volumeUtil.setVolumeAlarmLevel((int)(volumeUtil.getMaxVolumeAlarmLevel() * 0.8));
    }

    /**
     * Enabled streams are set to their full maximum, with no cast or rounding.
     */
    private void boost100() {
        if (CVolumeSettings.getBoostMedia(context))
            volumeUtil.setVolumeMediaLevel(volumeUtil.getMaxVolumeMediaLevel());

        if (CVolumeSettings.getBoostNotification(context))
            volumeUtil.setVolumeNotificationLevel(volumeUtil.getMaxVolumeNotificationLevel());

        if (CVolumeSettings.getBoostPhone(context))
            volumeUtil.setVolumePhoneLevel(volumeUtil.getMaxVolumePhoneLevel());

        if (CVolumeSettings.getBoostAlarm(context))
            volumeUtil.setVolumeAlarmLevel(volumeUtil.getMaxVolumeAlarmLevel());
    }

    /**
     * Runs from the delayed runnable posted in start. The label reads levelBoost at this moment,
     * matching the level that start applied.
     */
    private void end() {
        vBoosting.setVisibility(View.GONE);
        vBoosted.setVisibility(View.VISIBLE);

        if (levelBoost == 0) tvBoosted.setText(getString(R.string.volume_boosted) + " 60%");
        else if (levelBoost == 1) tvBoosted.setText(getString(R.string.volume_boosted) + " 80%");
        else {
            // 100% is the last level, so the boost button is hidden and no further run can begin
            // from it.
            tvBoosted.setText(getString(R.string.volume_boosted) + " 100%");
            tvBoost.setVisibility(View.GONE);
        }
        playRing();
    }

    private void playRing() {
        // Releasing the previous player first keeps a repeat run from leaving the earlier one
        // holding its resources. MediaPlayer.create returns an already prepared player, so start
        // can follow directly.
        if (mPlayer != null)
            mPlayer.release();
        mPlayer = MediaPlayer.create(context, R.raw.ringtone);
        mPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the ringtone, and drops a pending end(), so nothing plays after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        super.onDestroy();
    }
}
