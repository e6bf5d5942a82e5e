/*
 * Static helpers, one for each native ad type. Each looks up its asset views by id in the ad view,
 * registers them on that ad view, copies the ad's text and image into them, and attaches the ad
 * last with setNativeAd. The ids must exist in the inflated layout.
 */
package com.quasatix.amthanh.cuonghoa.amly.controller;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.quasatix.amthanh.cuonghoa.amly.R;

import java.util.List;

/**
 * Fills an inflated AdMob native ad layout (native_gg_ad_app_install / native_gg_ad_content and
 * their _small forms) with the ad's assets, registers the asset views on the ad view and hands it
 * the ad.
 */
public class CAdmobUtil {

    public static void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                                NativeAppInstallAdView adView) {
        // The headline, body and call-to-action ids are shared by both ad layouts; this type adds
        // the app icon.
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);

        // Registering the asset views on the ad view links each view to its asset.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setIconView(icon);
        adView.setCallToActionView(callToAction);

        headline.setText(nativeAppInstallAd.getHeadline());
        body.setText(nativeAppInstallAd.getBody());
        callToAction.setText(nativeAppInstallAd.getCallToAction());
        // The icon may be missing; the image view then keeps whatever the layout gave it.
        if (nativeAppInstallAd.getIcon() != null) {
            icon.setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        }

        // Called after the views are registered and filled, so the ad view attaches the ad with
        // its assets in place.
        adView.setNativeAd(nativeAppInstallAd);
    }

    public static void populateContentAdView(NativeContentAd nativeContentAd,
                                             NativeContentAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        ImageView image = adView.findViewById(R.id.ad_image);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setImageView(image);
        adView.setCallToActionView(callToAction);

        headline.setText(nativeContentAd.getHeadline());
        body.setText(nativeContentAd.getBody());
        callToAction.setText(nativeContentAd.getCallToAction());
        // Only the first image is shown; a content ad may come without any.
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images != null && images.size() > 0) {
            image.setImageDrawable(images.get(0).getDrawable());
        }

        adView.setNativeAd(nativeContentAd);
    }
}
