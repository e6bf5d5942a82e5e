// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (banner), not the real SDK: only
// what the app calls (it keeps a field of this type and destroys it).
package com.facebook.ads;

public class AdView implements Ad {

    /**
     * Empty here, where the real banner frees its resources.
     */
    public void destroy() {
    }
}
