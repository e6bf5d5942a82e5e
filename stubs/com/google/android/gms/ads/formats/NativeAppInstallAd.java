// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAppInstallAd (Google Mobile Ads
// SDK), not the real SDK: the filled app-install ad the AdLoader stand-in hands out when a test set
// AdRequest.testFill = TEST_FILL_APP_INSTALL; it carries plain texts and a small icon.
package com.google.android.gms.ads.formats;

import android.content.Context;

public final class NativeAppInstallAd extends NativeAd {
    private final Image icon = new Image(0xFF3F51B5);

    public NativeAppInstallAd(Context context) {
    }

    public CharSequence getHeadline() {
        return "Test app install ad";
    }

    public CharSequence getBody() {
        return "Body of the test app install ad";
    }

    public Image getIcon() {
        return icon;
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
