// Stand-in for Facebook Audience Network's com.facebook.ads.AdChoicesView, not the real SDK: the
// small "AdChoices" mark placed beside a native ad; here a plain label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    /**
     * Both nativeAd and expandable are ignored here.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
