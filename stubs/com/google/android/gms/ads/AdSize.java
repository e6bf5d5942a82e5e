// Stand-in for AdMob's com.google.android.gms.ads.AdSize (Google Mobile Ads SDK), not the real SDK:
// only the size constant the app uses.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
