package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DCountryUtil;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.AIntroActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup.LPopupApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen: shortcut, help, about, remove ads, discovery and rate rows, with a native ad
 * in llNative.
 */
public class ASettingsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.llVolumeBoosterShortcut)
    View llVolumeBoosterShortcut;
    @BindView(R.id.llHelp)
    View llHelp;
    @BindView(R.id.llAboutUs)
    View llAboutUs;
    @BindView(R.id.llRemoveAds)
    View llRemoveAds;
    @BindView(R.id.llDiscovery)
    View llDiscovery;
    @BindView(R.id.llRate)
    View llRate;
    @BindView(R.id.llNative)
    LinearLayout llNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_settings);
        VolumeApp.sendEvent("settings_activity");
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        llVolumeBoosterShortcut.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llRemoveAds.setOnClickListener(this);
        llDiscovery.setOnClickListener(this);
        llRate.setOnClickListener(this);

        if (!CMySettings.isRemoveAds(this)) initNative();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llVolumeBoosterShortcut:
                ASplashActivity.addShortcut(this);
                break;
            case R.id.llHelp:
                startActivity(new Intent(this, AIntroActivity.class));
                break;
            case R.id.llAboutUs:
                showAboutUs();
                break;
            case R.id.llRemoveAds:
                startActivity(new Intent(this, AGameActivity.class));
                break;
            case R.id.llDiscovery:
                startActivity(new Intent(this, ADiscoveryActivity.class));
                break;
            case R.id.llRate:
                CMySettings.setClickRate(this, true);
                LPopupApp.callPlayStore(this, getPackageName());
                break;
        }
    }

    private void showAboutUs() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_about_us)
                .setMessage(getString(R.string.app_name) + " " + getString(R.string.settings_version) + " " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private void initNative() {
        if (DCountryUtil.isFacebookFirst(this))
            initNativeFb();
        else
            initNativeGg();
    }

    private void initNativeFb() {
        final NativeAd nativeAdFb = new NativeAd(this, getString(R.string.fb_settings_shortcut_native));
        nativeAdFb.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (DCountryUtil.isFacebookFirst(ASettingsActivity.this)) {
                    initNativeGg();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(ASettingsActivity.this);
                LinearLayout adViewFb = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_large, llNative, false);
                llNative.removeAllViews();
                llNative.addView(adViewFb);

                ImageView nativeAdIcon = (ImageView) adViewFb.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adViewFb.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adViewFb.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adViewFb.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adViewFb.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adViewFb.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAdFb.getAdTitle());
                nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                nativeAdBody.setText(nativeAdFb.getAdBody());
                nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());

                NativeAd.Image adIcon = nativeAdFb.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAdFb);

                LinearLayout adChoicesContainer = (LinearLayout) adViewFb.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(ASettingsActivity.this, nativeAdFb, true);
                adChoicesContainer.addView(adChoicesView);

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

    private void initNativeGg() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.gg_settings_shortcut_native));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.native_gg_ad_app_install, null);
                CAdmobUtil.populateAppInstallAdView(nativeAppInstallAd, adView);
                llNative.removeAllViews();
                llNative.addView(adView);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.native_gg_ad_content, null);
                CAdmobUtil.populateContentAdView(nativeContentAd, adView);
                llNative.removeAllViews();
                llNative.addView(adView);
            }
        });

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
                if (!DCountryUtil.isFacebookFirst(ASettingsActivity.this)) {
                    initNativeFb();
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
