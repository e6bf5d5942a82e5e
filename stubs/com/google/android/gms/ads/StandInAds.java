// Part of the stand-in for AdMob (Google Mobile Ads SDK), not the real SDK: answers a load on the
// main looper, as the real SDK calls back there; no fill unless AdRequest.testFill asks for one.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class StandInAds {
    private StandInAds() {
    }

    /** Records the unit and posts the answer: filled runs when a test asked for a fill. */
    static void answer(String adUnitId, final Runnable filled, final AdListener listener) {
        AdRequest.testRequested.add(adUnitId);
        final boolean fill = AdRequest.testFill != AdRequest.TEST_NO_FILL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    filled.run();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
