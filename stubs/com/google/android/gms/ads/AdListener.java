// Stand-in for AdMob's com.google.android.gms.ads.AdListener (Google Mobile Ads SDK), not the real
// SDK: the callbacks an AdMob load answers with (see AdRequest for the test-side switches).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
