/*
 * Runs a timed fake volume scan that counts from 1 to 100 percent, then raises each enabled stream
 * (media, notification, phone, alarm) to its maximum, shows a result panel, plays a sound and
 * tries to show an interstitial. onCreate binds views, wires clicks, loads a banner, an
 * interstitial and two native ad slots unless ads are removed, and then starts the scan. The scan
 * is a Handler runnable that re-posts itself every 50 ms and calls end() once percent passes 100.
 * Each native slot tries Facebook or Google first, as DCountryUtil decides, and falls back once to
 * the other network. Tapping equalizer or music returns a choice to the caller, and onDestroy
 * releases the player, ads and any pending scan tick.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks through View.OnClickListener; onClick dispatches on the view id for the
 * equalizer, music and rate views.
 */
public class AResultActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int REQUEST_RESULT = 1;
    /**
     * Extra key under which goToEqualizer and goToMusic store the chosen destination, with
     * RESULT_EQUALIZER or RESULT_MUSIC as its value.
     */
    public static final String RESULT = "result";
    public static final String RESULT_EQUALIZER = "equalizer";
    public static final String RESULT_MUSIC = "music";

    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.vEqualizer)
    View vEqualizer;
    @BindView(R.id.vMusic)
    View vMusic;
    @BindView(R.id.ivRate)
    ImageView ivRate;

    @BindView(R.id.vResult)
    LinearLayout vResult;
    @BindView(R.id.vScan)
    RelativeLayout vScan;

    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ivMedia)
    ImageView ivMedia;
    @BindView(R.id.ivNotification)
    ImageView ivNotification;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.tvVolumeType)
    TextView tvVolumeType;

    /**
     * Both are created in start(); onDestroy removes pending runnableScan posts from handlerScan
     * so no tick runs after the activity is gone.
     */
    Handler handlerScan;
    Runnable runnableScan;

    @BindView(R.id.llBanner)
    LinearLayout llBanner;
    @BindView(R.id.llNative1)
    LinearLayout llNative1;
    @BindView(R.id.llNative2)
    LinearLayout llNative2;

    /**
     * Created only when ads are not removed, so it can be null; onDestroy checks before destroying
     * it.
     */
    private com.google.android.gms.ads.AdView ggAdView;
    private AdView fbAdView;
    private Context context;

    private com.google.android.gms.ads.InterstitialAd ggInterstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Set by playRing when the scan ends; it stays null if the activity is destroyed mid-scan,
     * which is why onDestroy checks it.
     */
    private MediaPlayer mPlayer;

    /**
     * Built lazily in boost(), so it exists only after the scan has finished.
     */
    private CVolumeUtil volumeUtil;

    /**
     * Scan counter. run() increments it before checking, so the first value shown is 1 and the
     * 101st tick ends the scan.
     */
    int percent = 0;

    /**
     * setContentView must come before ButterKnife.bind, which looks the annotated views up in the
     * inflated layout, and bind must come before setSupportActionBar, which needs the bound
     * toolbar; start() runs last, once every view is ready.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_result);

        VolumeApp.sendEvent("result_activity");

        ButterKnife.bind(this);
        context = this;
        setSupportActionBar(toolbar);

        // Shows the up arrow; its android.R.id.home click is handled in onOptionsItemSelected,
        // which finishes the activity.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();

        // With ads removed, no ad objects are created and the ad fields stay null, so
        // showInterstitial and onDestroy skip them.
        if (!CMySettings.isRemoveAds(this))
        {
            initBanner();
            initInterstitialAd();
            initNative();
        }

        start();
    }

    private void initView() {
        vEqualizer.setOnClickListener(this);
        vMusic.setOnClickListener(this);
        ivRate.setOnClickListener(this);
    }

    private void initBanner() {
        initBannerGg();
    }

    /**
     * The banner is added to llBanner only once it has loaded. Clearing the container first keeps
     * a single copy if onAdLoaded fires again, since adding a view that already has a parent
     * throws.
     */
    private void initBannerGg()
    {
        ggAdView = new com.google.android.gms.ads.AdView(this);
        ggAdView.setAdSize(AdSize.SMART_BANNER);
        ggAdView.setAdUnitId(getString(R.string.gg_main_tip_result_banner));
        ggAdView.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                llBanner.removeAllViews();
                llBanner.addView(ggAdView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        ggAdView.loadAd(adRequest);
    }

    private void initInterstitialAd() {
        initInterstitialGg();
    }

    /**
     * Loads now so the ad has the whole scan to become ready; it is shown only from end() through
     * showInterstitial, and only if it has loaded by then.
     */
    private void initInterstitialGg() {
        ggInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        ggInterstitialAd.setAdUnitId(getResources().getString(R.string.gg_main_result_inter));
        ggInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        ggInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Prefers a loaded Facebook interstitial, otherwise a loaded Google one; if neither has
     * loaded, nothing is shown. Exceptions are printed so an ad failure cannot break end().
     */
    private void showInterstitial()
    {
        try
        {
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded())
                fbInterstitialAd.show();
            else if (ggInterstitialAd != null && ggInterstitialAd.isLoaded())
                ggInterstitialAd.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The two slots load independently, each with its own placement ids and its own fallback
     * chain.
     */
    private void initNative()
    {
        initNative1();
        initNative2();
    }

    /**
     * Picks the first network for slot 1; the other network is tried only from the failure
     * callback of the first.
     */
    private void initNative1()
    {
        if (DCountryUtil.isFacebookFirst(this))
            initNativeFb1();
        else
            initNativeGg1();
    }

    private void initNative2()
    {
        if (DCountryUtil.isFacebookFirst(this))
            initNativeFb2();
        else
            initNativeGg2();
    }

    /**
     * Loads a Facebook native ad for slot 1 and, once it loads, fills a custom layout with its
     * title, social context, body, call to action, icon, media and AdChoices view.
     */
    private void initNativeFb1()
    {
        try
        {
            final NativeAd nativeAdFb = new NativeAd(context, getString(R.string.fb_result_native1));
            nativeAdFb.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Falls back to Google only when Facebook was the first choice, which stops
                    // the two networks from retrying each other forever. Example: with
                    // isFacebookFirst false, Gg1 fails and calls Fb1; if Fb1 then fails, this
                    // check is false and loading stops.
                    if (DCountryUtil.isFacebookFirst(context))
                        initNativeGg1();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try
                    {
                        // Inflate the Ad view and add it into the ad container.
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Inflating with llNative1 as parent but without attaching gives the root
                        // the container's layout params; it is then attached by hand after
                        // clearing any older ad.
                        LinearLayout adViewFb = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_result, llNative1, false);
                        llNative1.removeAllViews();
                        llNative1.addView(adViewFb);

                        ImageView nativeAdIcon = adViewFb.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adViewFb.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = adViewFb.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adViewFb.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adViewFb.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = adViewFb.findViewById(R.id.native_ad_call_to_action);

                        // Setting the Text.
                        nativeAdTitle.setText(nativeAdFb.getAdTitle());
                        nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                        nativeAdBody.setText(nativeAdFb.getAdBody());
                        nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());

                        // Download and display the ad icon.
                        NativeAd.Image adIcon = nativeAdFb.getAdIcon();
                        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                        // Download and display the cover image.
                        nativeAdMedia.setNativeAd(nativeAdFb);

                        // Add the AdChoices icon
                        LinearLayout adChoicesContainer = adViewFb.findViewById(R.id.ad_choices_container);
                        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAdFb, true);
                        adChoicesContainer.addView(adChoicesView);

                        // Only these views start the ad click when tapped. The media view is not
                        // in the list, so taps on it are not registered here as ad clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(nativeAdSocialContext);
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(adChoicesContainer);

                        // Registers the whole slot container for impression tracking and the
                        // listed views for clicks; this must follow the population steps so the
                        // ad's views are in place.
                        nativeAdFb.registerViewForInteraction(llNative1, clickableViews);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAdFb.loadAd();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as initNativeFb1 but with the second Facebook placement, the llNative2 container,
     * and initNativeGg2 as its fallback.
     */
    private void initNativeFb2()
    {
        try
        {
            final NativeAd nativeAdFb = new NativeAd(context, getString(R.string.fb_result_native2));
            nativeAdFb.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Same one-way fallback guard as slot 1: Google is tried only if Facebook was
                    // first.
                    if (DCountryUtil.isFacebookFirst(context))
                        initNativeGg2();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try
                    {
                        // Inflate the Ad view and add it into the ad container.
                        LayoutInflater inflater = LayoutInflater.from(context);
                        LinearLayout adViewFb = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_result, llNative2, false);
                        llNative2.removeAllViews();
                        llNative2.addView(adViewFb);

                        ImageView nativeAdIcon = adViewFb.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adViewFb.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = adViewFb.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adViewFb.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adViewFb.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = adViewFb.findViewById(R.id.native_ad_call_to_action);

                        // Setting the Text.
                        nativeAdTitle.setText(nativeAdFb.getAdTitle());
                        nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                        nativeAdBody.setText(nativeAdFb.getAdBody());
                        nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());

                        // Download and display the ad icon.
                        NativeAd.Image adIcon = nativeAdFb.getAdIcon();
                        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                        // Download and display the cover image.
                        nativeAdMedia.setNativeAd(nativeAdFb);

                        // Add the AdChoices icon
                        LinearLayout adChoicesContainer = adViewFb.findViewById(R.id.ad_choices_container);
                        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAdFb, true);
                        adChoicesContainer.addView(adChoicesView);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(nativeAdSocialContext);
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(adChoicesContainer);

                        nativeAdFb.registerViewForInteraction(llNative2, clickableViews);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAdFb.loadAd();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Google AdLoader that accepts both app-install and content formats. Whichever format
     * is served is inflated into its own layout, filled by CAdmobUtil and swapped into llNative1.
     */
    private void initNativeGg1()
    {
        try
        {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.gg_result_native1));

            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    // Show the app install ad.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView)getLayoutInflater().inflate(R.layout.native_gg_ad_app_install, null);
                    CAdmobUtil.populateAppInstallAdView(ad, adView);
                    llNative1.removeAllViews();
                    llNative1.addView(adView);
                }
            });
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    // Show the content ad.
                    NativeContentAdView adView = (NativeContentAdView)getLayoutInflater().inflate(R.layout.native_gg_ad_content, null);
                    CAdmobUtil.populateContentAdView(ad, adView);
                    llNative1.removeAllViews();
                    llNative1.addView(adView);
                }
            });

            // Video native ads start with sound on rather than muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Mirror of the Facebook guard: Facebook is tried only when Google was the
                    // first choice, so a double failure leaves the slot empty.
                    if (!DCountryUtil.isFacebookFirst(context))
                        initNativeFb1();
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same as initNativeGg1 but with the second Google placement, the llNative2 container, and
     * initNativeFb2 as its fallback.
     */
    private void initNativeGg2()
    {
        try
        {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.gg_result_native2));

            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    // Show the app install ad.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView)getLayoutInflater()
                            .inflate(R.layout.native_gg_ad_app_install, null);
                    CAdmobUtil.populateAppInstallAdView(ad, adView);
                    llNative2.removeAllViews();
                    llNative2.addView(adView);
                }
            });
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    // Show the content ad.
                    NativeContentAdView adView = (NativeContentAdView)getLayoutInflater()
                            .inflate(R.layout.native_gg_ad_content, null);
                    CAdmobUtil.populateContentAdView(ad, adView);
                    llNative2.removeAllViews();
                    llNative2.addView(adView);
                }
            });

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

            // Assign native ad options to the native ad view builder.
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            // Assign the native ad options to the builder.
            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (!DCountryUtil.isFacebookFirst(context))
                        initNativeFb2();
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for the up arrow, which finishes without calling setResult, so the caller
     * receives RESULT_CANCELED and no RESULT extra. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == android.R.id.home)
            finish();
        else
            result = super.onOptionsItemSelected(item);

        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.vEqualizer:
                goToEqualizer();
                break;
            case R.id.vMusic:
                goToMusic();
                break;
            case R.id.ivRate:
                rate();
                break;
        }
    }

    /**
     * Returns RESULT_OK with RESULT set to RESULT_EQUALIZER, then finishes so the caller can act
     * on the choice.
     */
    private void goToEqualizer()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(RESULT, RESULT_EQUALIZER);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    /**
     * Same as goToEqualizer but with RESULT set to RESULT_MUSIC.
     */
    private void goToMusic()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(RESULT, RESULT_MUSIC);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    /**
     * Tries the market: URI first. If no installed app handles it, ActivityNotFoundException is
     * thrown and the Play Store web page is opened instead.
     */
    private void rate() {
        final String appPackageName = getPackageName();
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Hides the result panel, shows the scan panel with a rotating icon, and starts the tick loop
     * that drives the whole scan.
     */
    private void start()
    {
        vResult.setVisibility(View.GONE);
        vScan.setVisibility(View.VISIBLE);
        ivScan.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scanning_rotate));

        handlerScan = new Handler();
        // Advances the scan progress every 50 ms, marking each volume type in turn, then finishes.
        runnableScan = new Runnable() {
            @Override
            public void run() {
                // Each tick re-posts itself before updating the stage, so ticks 1 to 100 take
                // about 5 s. Stages: 1–24 label media; 25–49 label notification and check the
                // media icon; 50–74 label phone and check notification; 75–98 label alarm and
                // check phone; 99–100 check alarm. A label or icon changes only if that stream's
                // boost setting is on; otherwise the previous label stays.
                percent++;
                if (percent <= 100) {
                    tvPercent.setText(percent + " %");
                    handlerScan.postDelayed(runnableScan, 50);
                    if (percent < 25)
                    {
                        if (CVolumeSettings.getBoostMedia(context))
                            tvVolumeType.setText(getString(R.string.media));
                    } else if (percent < 50)
                    {
                        if (CVolumeSettings.getBoostNotification(context))
                            tvVolumeType.setText(getString(R.string.notification));

                        if (CVolumeSettings.getBoostMedia(context))
                            ivMedia.setImageResource(R.drawable.ic_volume_media_checked);
                    } else if (percent < 75)
                    {
                        if (CVolumeSettings.getBoostPhone(context))
                            tvVolumeType.setText(getString(R.string.phone));
                        if (CVolumeSettings.getBoostNotification(context))
                            ivNotification.setImageResource(R.drawable.ic_volume_notification_checked);
                    } else if (percent < 99)
                    {
                        if (CVolumeSettings.getBoostAlarm(context))
                            tvVolumeType.setText(getString(R.string.alarm));
                        if (CVolumeSettings.getBoostPhone(context))
                            ivPhone.setImageResource(R.drawable.ic_volume_phone_checked);
                    } else
                    {
                        if (CVolumeSettings.getBoostAlarm(context))
                            ivAlarm.setImageResource(R.drawable.ic_volume_alarm_checked);
                    }
                } else {
                    // Tick 101 calls end() without re-posting, which stops the loop.
                    end();
                }
            }
        };
        // A zero delay still goes through the main thread's queue, so the first tick runs after
        // onCreate returns, not inside it.
        handlerScan.postDelayed(runnableScan, 0);
    }

    /**
     * The only place volumes actually change: each stream whose boost setting is on is set to its
     * maximum, and streams that are off keep their current level.
     */
    private void boost()
    {
        volumeUtil = new CVolumeUtil(context);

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
     * Runs once, from tick 101. Boosts first, then swaps the scan panel for the result panel and
     * stops the rotation. The interstitial is shown last so it appears over the finished result.
     */
    private void end()
    {
        boost();
        vResult.setVisibility(View.VISIBLE);
        ivScan.clearAnimation();
        vScan.setVisibility(View.GONE);

        playRing();

        showInterstitial();
    }

    private void playRing()
    {
        // Keeps the player in a field so onDestroy can stop and release it.
        mPlayer = MediaPlayer.create(context, R.raw.ringtone);
        mPlayer.start();
    }

    /**
     * Stops and releases the player, destroys any ad views that were created, and removes a
     * pending scan tick. Without that removal, a tick left in the queue could still run end(),
     * boosting volumes and playing sound after the screen has closed.
     */
    @Override
    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }

        if (ggAdView != null)
            ggAdView.destroy();

        if (fbAdView != null)
            fbAdView.destroy();

        if (fbInterstitialAd != null)
            fbInterstitialAd.destroy();

        handlerScan.removeCallbacks(runnableScan);

        super.onDestroy();
    }
}
