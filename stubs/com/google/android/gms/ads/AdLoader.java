// Stand-in for AdMob's com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK), not the real
// SDK: a native load answers on the main looper with no fill (errorCode 3), or, when a test set
// AdRequest.testFill, hands a plain-text app-install or content ad to the matching listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        final Builder b = builder;
        final int fill = AdRequest.testFill;
        StandInAds.answer(b.adUnitId, new Runnable() {
            @Override
            public void run() {
                if (fill == AdRequest.TEST_FILL_CONTENT && b.contentListener != null) {
                    b.contentListener.onContentAdLoaded(new NativeContentAd(b.context));
                } else if (fill == AdRequest.TEST_FILL_APP_INSTALL && b.appInstallListener != null) {
                    b.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(b.context));
                } else if (b.adListener != null) {
                    b.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        }, b.adListener);
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentListener = listener;
            return this;
        }

        /**
         * The options are dropped here, so no ad gets the video settings, where the SDK applies
         * them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
