// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads SDK), not the
// real SDK: the common base of the two native formats, with the Image they carry (here a small
// solid-colour drawable, as there is nothing to download).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public abstract class NativeAd {

    /**
     * Only getDrawable is offered here, without the SDK's getUri and getScale.
     */
    public static final class Image {
        private final GradientDrawable drawable = new GradientDrawable();

        Image(int color) {
            drawable.setColor(color);
            drawable.setSize(48, 48);
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
