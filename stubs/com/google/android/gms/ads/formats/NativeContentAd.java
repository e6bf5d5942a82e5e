// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeContentAd (Google Mobile Ads SDK),
// not the real SDK: the filled content ad the AdLoader stand-in hands out when a test set
// AdRequest.testFill = TEST_FILL_CONTENT; it carries plain texts and one small image.
package com.google.android.gms.ads.formats;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class NativeContentAd extends NativeAd {
    private final List<Image> images = Collections.singletonList(new Image(0xFF009688));

    public NativeContentAd(Context context) {
    }

    public CharSequence getHeadline() {
        return "Test content ad";
    }

    public CharSequence getBody() {
        return "Body of the test content ad";
    }

    public List<Image> getImages() {
        return images;
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
