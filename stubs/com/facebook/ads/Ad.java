// Stand-in for Facebook Audience Network's com.facebook.ads.Ad, not the real SDK: the type the ad
// callbacks receive.
package com.facebook.ads;

public interface Ad {
}
