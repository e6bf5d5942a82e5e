/*
 * Fills a popup screen with one of five offers chosen by an int intent extra and, unless ads are
 * turned off, puts a native ad into a container below it. onCreate reads the extra, initView binds
 * the image, text and button for cases 0 to 4, and each button hands a package name to
 * LPopupApp.onClickApp. initNative asks one ad network first, Facebook Audience Network or
 * Google's native AdLoader, and each network's failure callback may start the other. Both
 * networks' load callbacks write into llNative, so initNative must set it before either load
 * starts.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class LPopupActivity extends Activity {

    /**
     * Intent extra key holding the variant number; initView accepts 0 to 4 and finishes the
     * activity on any other value.
     */
    public static final String KEY_POP_UP = "KEY_POP_UP";
    private ImageView ivThumb;
    private TextView tvDes;
    private Button btnAction;

    /**
     * Variant chosen in onCreate; stays 0, the cooler offer, when the extra is absent or reading
     * it throws.
     */
    private int popup = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_popup);
        VolumeApp.sendEvent("popup_activity");
        try {
            // getExtras() returns null when the intent carries no extras, and the resulting
            // exception is caught so popup keeps 0; a missing key also gives 0 from getInt.
            popup = getIntent().getExtras().getInt(KEY_POP_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Views are bound first; the ad code below only touches llNative, which it looks up
        // itself.
        initView();
        // Ads load only when CMySettings does not report them removed; otherwise llNative is left
        // as the layout defines it.
        if (!CMySettings.isRemoveAds(this))
            initNative();
    }

    /**
     * Each branch sets the same three views and a click target: 0 phone cooler, 1 RAM, 2
     * antivirus, 3 app lock, 4 battery, matching the LPopupApp package constants.
     */
    private void initView() {
        ivThumb = findViewById(R.id.ivThumb);
        tvDes = findViewById(R.id.tvDes);
        btnAction = findViewById(R.id.btnAction);

        if (popup == 0) {
            ivThumb.setImageResource(R.drawable.ic_popup_cooler);
            tvDes.setText(getString(R.string.pop_up_phone_des));
            btnAction.setText(getString(R.string.pop_up_phone_action));
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LPopupApp.onClickApp(LPopupActivity.this, LPopupApp.PHONE_PACKAGE);
                }
            });
        } else if (popup == 1) {
            ivThumb.setImageResource(R.drawable.ic_popup_ram);
            tvDes.setText(getString(R.string.pop_up_ram_des));
            btnAction.setText(getString(R.string.pop_up_ram_action));
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LPopupApp.onClickApp(LPopupActivity.this, LPopupApp.RAM_PACKAGE);
                }
            });
        } else if (popup == 2) {
            ivThumb.setImageResource(R.drawable.ic_popup_antivirus);
            tvDes.setText(getString(R.string.pop_up_virus_des));
            btnAction.setText(getString(R.string.pop_up_virus_action));
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LPopupApp.onClickApp(LPopupActivity.this, LPopupApp.ANTIVIRUS_PACKAGE);
                }
            });
        } else if (popup == 3) {
            ivThumb.setImageResource(R.drawable.ic_popup_applock);
            tvDes.setText(getString(R.string.pop_up_applock_des));
            btnAction.setText(getString(R.string.pop_up_applock_action));
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LPopupApp.onClickApp(LPopupActivity.this, LPopupApp.APP_LOCK_PACKAGE);
                }
            });
        } else if (popup == 4) {
            ivThumb.setImageResource(R.drawable.ic_popup_battery_saver);
            tvDes.setText(getString(R.string.pop_up_battery_des));
            btnAction.setText(getString(R.string.pop_up_battery_action));
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LPopupApp.onClickApp(LPopupActivity.this, LPopupApp.BATTERY_PACKAGE);
                }
            });
        } else {
            // Any other number, for example 5 or -1, ends the activity because no offer matches
            // it.
            finish();
        }
    }

    private LinearLayout llNative;
    private LinearLayout adViewFb;

    /**
     * Looks up the ad container before choosing the first network, because both load paths and
     * their fallbacks write into it.
     */
    private void initNative() {
        llNative = findViewById(R.id.llNative);
        if (DCountryUtil.isFacebookFirst(this)) {
            initNativeFb();
        } else {
            initNativeGg();
        }
    }

    private NativeAd nativeAdFb;

    /**
     * Builds an Audience Network native ad and loads it; a throw from construction or loadAd is
     * caught and printed, and such a throw starts no Google fallback, since only onError does
     * that.
     */
    private void initNativeFb() {
        try {
            nativeAdFb = new NativeAd(this, getString(R.string.fb_game_discovery_lockchargepop_native));
            nativeAdFb.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Falls back to Google only when Facebook was the first choice. Trace with
                    // isFacebookFirst true: Facebook fails, Google loads; if Google then fails,
                    // its listener sees isFacebookFirst true and stops, so the two networks do not
                    // call each other in a loop as long as isFacebookFirst gives the same answer
                    // each time.
                    if (DCountryUtil.isFacebookFirst(LPopupActivity.this))
                        initNativeGg();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        LayoutInflater inflater = LayoutInflater.from(LPopupActivity.this);
                        // Inflating against llNative with attachToRoot false gives the ad view
                        // layout params from the container without adding it, so the old contents
                        // can be cleared first.
                        adViewFb = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_screen_lock, llNative, false);
                        llNative.removeAllViews();
                        llNative.addView(adViewFb);

                        ImageView nativeAdIcon = adViewFb.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adViewFb.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = adViewFb.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adViewFb.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adViewFb.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = adViewFb.findViewById(R.id.native_ad_call_to_action);

                        // Setting the Text
                        nativeAdTitle.setText(nativeAdFb.getAdTitle());
                        nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                        nativeAdBody.setText(nativeAdFb.getAdBody());
                        nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());

                        NativeAd.Image adIcon = nativeAdFb.getAdIcon();
                        // The icon is fetched and set through the SDK helper rather than from a
                        // local resource.
                        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                        nativeAdMedia.setNativeAd(nativeAdFb);

                        LinearLayout adChoicesContainer = adViewFb.findViewById(R.id.ad_choices_container);
                        // The AdChoices view is built in code and added to its container, which is
                        // also listed as clickable below.
                        AdChoicesView adChoicesView = new AdChoicesView(LPopupActivity.this, nativeAdFb, true);
                        adChoicesContainer.addView(adChoicesView);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(nativeAdSocialContext);
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(adChoicesContainer);

                        // Registers the whole container for the ad, with the listed child views as
                        // tap targets. Any exception in this callback, such as a missing view id,
                        // is printed and the ad view stays partly filled.
                        nativeAdFb.registerViewForInteraction(llNative, clickableViews);
                    } catch (Exception e) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks AdMob for either an app-install or a content native ad; whichever format arrives is
     * inflated into its own layout and replaces llNative's contents.
     */
    private void initNativeGg() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.gg_game_discovery_lockchargepop_native));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                try {
                    // Inflated with a null parent because it is added to llNative right after;
                    // CAdmobUtil.populateAppInstallAdView gets the ad and view before the view is
                    // attached.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.native_gg_ad_app_install, null);
                    CAdmobUtil.populateAppInstallAdView(nativeAppInstallAd, adView);
                    llNative.removeAllViews();
                    llNative.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                try {
                    // Same steps as the app-install case, with the content layout and
                    // CAdmobUtil.populateContentAdView.
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.native_gg_ad_content, null);
                    CAdmobUtil.populateContentAdView(nativeContentAd, adView);
                    llNative.removeAllViews();
                    llNative.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Video in these ads starts with sound on, since setStartMuted is false.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Mirror of the Facebook fallback: a Google failure starts Facebook only when
                // Google was first, so each network is tried at most once per screen.
                if (!DCountryUtil.isFacebookFirst(LPopupActivity.this))
                    initNativeFb();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // Only the Facebook ad is kept in a field, so it is the one released here; it is null when
        // the Facebook path was never reached.
        if (nativeAdFb != null)
            nativeAdFb.destroy();
        super.onDestroy();
    }
}
