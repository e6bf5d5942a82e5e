// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd, not the real SDK: only
// what the app calls; nothing loads one here, so it is never loaded.
package com.facebook.ads;

public class InterstitialAd implements Ad {

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Opens nothing here.
     */
    public void show() {
    }

    public void destroy() {
    }
}
