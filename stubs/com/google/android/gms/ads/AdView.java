// Stand-in for AdMob's com.google.android.gms.ads.AdView (Google Mobile Ads SDK), not the real SDK:
// a banner whose load answers no fill on the main looper, or, when a test set AdRequest.testFill,
// shows a plain text and calls onAdLoaded; destroy drops the listener and the text.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here, where the SDK lays the banner out at it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        StandInAds.answer(adUnitId, new Runnable() {
            @Override
            public void run() {
                TextView text = new TextView(getContext());
                text.setText("Test banner ad");
                removeAllViews();
                addView(text);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, adListener);
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
