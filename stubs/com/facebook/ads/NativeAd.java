// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd, not the real SDK: there is no
// ad server here, so loadAd answers on the main looper with AdError 1001 "No fill", unless a test set
// testFill, in which case onAdLoaded comes and the ad carries plain texts and small images.
// testRequested records the placement ids asked, in order.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    /** Test-only: when true, the next loads are filled (default: no fill). */
    public static boolean testFill = false;
    /** Test-only: placement ids of every Facebook native load, in the order they were asked. */
    public static final List<String> testRequested = new ArrayList<>();

    private final String placementId;
    private AdListener adListener;
    private boolean loaded;
    private final Image icon = new Image(0xFF3B5998);
    final Image cover = new Image(0xFF8B9DC3);

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        testRequested.add(placementId);
        final boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (fill) {
                    loaded = true;
                    adListener.onAdLoaded(NativeAd.this);
                } else {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        adListener = null;
        loaded = false;
    }

    public String getAdTitle() {
        return loaded ? "Test Facebook ad" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Played by testers" : null;
    }

    public String getAdBody() {
        return loaded ? "Body of the test Facebook ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install Now" : null;
    }

    public Image getAdIcon() {
        return loaded ? icon : null;
    }

    /**
     * Empty here, so no click or impression is tracked and onAdClicked and onLoggingImpression
     * never come, unlike the SDK.
     */
    public void registerViewForInteraction(View view, List<View> clickViews) {
    }

    /**
     * Sets the drawable at once, where the SDK downloads the image first.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setImageDrawable(image.drawable);
        }
    }

    /** An ad image; here a small solid-colour drawable, as there is nothing to download. */
    public static class Image {
        final GradientDrawable drawable = new GradientDrawable();

        Image(int color) {
            drawable.setColor(color);
            drawable.setSize(48, 48);
        }
    }
}
