// Stand-in for Facebook Audience Network's com.facebook.ads.MediaView, not the real SDK: the view
// that shows a native ad's media; here the ad's small cover image as its background.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackground(nativeAd.cover.drawable);
    }
}
