/*
 * Holds two shared string constants: a remove-ads identifier and a LICENSE value.
 */
package com.quasatix.amthanh.cuonghoa.amly.model;

public class MKeyIAP {
    public static final String KEY_REMOVE_ADS = "com.quasatix.volumebooster.removeads";

    public static final String LICENSE = "YOUR_BASE64_LICENSE_KEY";

}
