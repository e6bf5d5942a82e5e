// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeContentAdView (Google Mobile Ads
// SDK), not the real SDK: the root of a content ad layout; it keeps the views registered on it and
// the ad handed to it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeContentAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View imageView;
    private View callToActionView;
    private NativeAd nativeAd;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /**
     * Only kept here, with no click or impression tracking set up, unlike the SDK.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
