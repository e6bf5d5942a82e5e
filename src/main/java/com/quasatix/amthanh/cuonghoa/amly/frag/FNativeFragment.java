/*
 * Shows one randomly chosen tip and, unless the remove-ads setting is on, one native ad inside a
 * fragment. onViewCreated caches the hosting activity as the context, binds the tip view, picks a
 * tip and then starts an ad load. onResumeFragment picks a fresh tip. DCountryUtil.isFacebookFirst
 * decides whether the Facebook or the AdMob network is tried first, and the first network's
 * failure callback asks the other one. Both networks render into the llNative container, replacing
 * what it held. The Facebook ad object is kept in a field so onDestroy can release it.
 */
package com.quasatix.amthanh.cuonghoa.amly.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quasatix.amthanh.cuonghoa.amly.model.MMyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FNativeFragment extends MMyFragment {
    private Context context;
    private LinearLayout llNative;
    private TextView tvTips;
    private NativeAd nativeAdFb;
    /**
     * String resource ids for the tips. initTips picks an index from 0 to TIPS.length - 1, so
     * entries can be added or removed here with no other change.
     */
    private final int[] TIPS = {
            R.string.swipe_left_or_right,
            R.string.volume_booster_will_scan,
            R.string.you_have_to_keep,
            R.string.you_can_easily,
            R.string.enjoy_music_better,
            R.string.the_equalizer_function,
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. A view that already had a parent could not be added that way.
        return inflater.inflate(R.layout.frag_native, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VolumeApp.sendEvent("native_fragment");


        // The activity is cached as the context for the ad loaders and for the ad callbacks that
        // run later. It is null if the fragment is not attached.
        context = getActivity();
        // initView must run before initTips, which writes into tvTips.
        initView(view);
        initTips();

        // With ads removed, initNative is skipped, so llNative stays null and no ad load or ad
        // callback ever starts.
        if(!CMySettings.isRemoveAds(context)) {
            initNative(view);
        }
    }


    private void initView(View view) {
        tvTips = view.findViewById(R.id.tvTips);
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
        initTips();

    }

    /**
     * With six tips, nextInt(6) yields 0 to 5; for example, 3 selects R.string.you_can_easily. A
     * new Random is built on each call, so the same tip can repeat across resumes.
     */
    private void initTips() {
        try{
            int pos = new Random().nextInt(TIPS.length);
            String text = getString(TIPS[pos]);
            tvTips.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initNative(View view) {
        llNative = view.findViewById(R.id.llNative);

        // The first network is chosen here. Each network's failure callback runs the same check
        // again to decide whether to try the other.
        if (DCountryUtil.isFacebookFirst(context)) {
            initNativeFb();
        } else {
            initNativeGg();
        }

    }

    private void initNativeFb() {
        try {
            nativeAdFb = new NativeAd(context, getString(R.string.fb_game_discovery_lockchargepop_native));
            nativeAdFb.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to AdMob only when Facebook was the first choice
                    if (DCountryUtil.isFacebookFirst(context)) {
                        // While isFacebookFirst keeps answering true, the AdMob failure handler
                        // does not call back into initNativeFb, so the fallback happens at most
                        // once.
                        initNativeGg();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try{
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Passing llNative as the parent with attachToRoot false lets the root
                        // keep its XML layout params. The view is added explicitly once the
                        // container is cleared.
                        LinearLayout adViewFb = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_screen_lock, llNative, false);
                        // Clearing first leaves exactly one ad in the container and drops anything
                        // shown before this ad loaded.
                        llNative.removeAllViews();
                        llNative.addView(adViewFb);

                        ImageView nativeAdIcon = adViewFb.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adViewFb.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = adViewFb.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adViewFb.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adViewFb.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = adViewFb.findViewById(R.id.native_ad_call_to_action);

                        nativeAdTitle.setText(nativeAdFb.getAdTitle());
                        nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                        nativeAdBody.setText(nativeAdFb.getAdBody());
                        nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());

                        NativeAd.Image adIcon = nativeAdFb.getAdIcon();
                        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                        nativeAdMedia.setNativeAd(nativeAdFb);

                        LinearLayout adChoicesContainer =  adViewFb.findViewById(R.id.ad_choices_container);

                        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAdFb, true);
                        adChoicesContainer.addView(adChoicesView);

                        // Only the views in this list count ad clicks; the MediaView is not among
                        // them.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(nativeAdSocialContext);
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(adChoicesContainer);
                        // Registers the container that holds the inflated ad for impression
                        // tracking, with clicks limited to the listed views.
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
            // Loading is asynchronous: onError or onAdLoaded arrives later through the listener,
            // which is set before this call.
            nativeAdFb.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initNativeGg() {
        try{
            // One loader serves both native formats. Whichever format the network returns triggers
            // its matching listener, and each listener replaces the container's content the same
            // way.
            AdLoader.Builder builder = new AdLoader.Builder(context, getString(R.string.gg_game_discovery_lockchargepop_native));

            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.native_gg_ad_app_install, null);
                    CAdmobUtil.populateAppInstallAdView(ad, adView);
                    llNative.removeAllViews();
                    llNative.addView(adView);
                }
            });
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.native_gg_ad_content, null);
                    CAdmobUtil.populateContentAdView(ad, adView);
                    llNative.removeAllViews();
                    llNative.addView(adView);
                }
            });

            // Video in these native ads starts with sound on.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Fall back to Facebook only when AdMob was the first choice
                    if (!DCountryUtil.isFacebookFirst(context)) {
                        initNativeFb();
                    }
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // nativeAdFb is null when ads were removed or when AdMob served without falling back,
        // hence the check.
        if (nativeAdFb != null) {
            nativeAdFb.destroy();
        }
        super.onDestroy();
    }

}
