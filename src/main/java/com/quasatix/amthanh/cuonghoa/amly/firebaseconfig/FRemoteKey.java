/*
 * Holds the names of remote-config parameters as string constants, each equal to its own field
 * name, so callers read values by key without repeating literals. DCountryUtil looks up the
 * show-Facebook-first list and both exclude-country lists through these keys.
 */
package com.quasatix.amthanh.cuonghoa.amly.firebaseconfig;

public class FRemoteKey {
    public static final String turn_on_pop_up_video_ads = "turn_on_pop_up_video_ads";
    public static final String active_out_inter = "active_out_inter";
    public static final String show_time_out_inter = "show_time_out_inter";

    public static final String country_show_facebook_first = "country_show_facebook_first";
    public static final String exclude_countries = "exclude_countries";
    public static final String exclude_countries_control_ctr = "exclude_countries_control_ctr";
    public static final String percent_control_ctr = "percent_control_ctr";

    /**
     * Address that DHttpClient asks for the JSON with the phone's "countryCode".
     */
    public static final String country_url = "country_url";
}
