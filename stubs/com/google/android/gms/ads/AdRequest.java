// Stand-in for AdMob's com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK), not the real
// SDK: there is no ad server here. Every AdMob load (AdLoader, AdView, InterstitialAd) takes an
// AdRequest, so the test-side switches of the AdMob stand-in live here: testFill picks what a load
// answers (default: no fill), testRequested records the ad unit ids asked, in order.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    /** AdMob's "no fill" error code, which every load answers with unless testFill says otherwise. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Values of testFill. */
    public static final int TEST_NO_FILL = 0;
    public static final int TEST_FILL_APP_INSTALL = 1;
    public static final int TEST_FILL_CONTENT = 2;

    /** Test-only: what the next loads answer; a banner or interstitial is filled by either fill. */
    public static int testFill = TEST_NO_FILL;
    /** Test-only: ad unit ids of every AdMob load, in the order they were asked. */
    public static final List<String> testRequested = new ArrayList<>();

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
