/*
 * Stores a country code in private shared preferences and checks it against country lists read
 * from remote config. parseJSONCountry takes the countryCode field of a JSON response and saves
 * it, and getCountry reads it back, giving null until a code has been saved. The three checks each
 * compare that stored code with one remote-config string and return false while no code is stored.
 * getCountryByLocale reads the device locale's country and logs it.
 */
package com.quasatix.amthanh.cuonghoa.amly.datnuoc;

import static com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteKey.country_show_facebook_first;
import static com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteKey.exclude_countries;
import static com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteKey.exclude_countries_control_ctr;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteConfigs;

import org.json.JSONObject;

public class DCountryUtil {

    /**
     * Name of the preferences file that holds the stored code under KEY_COUNTRY.
     */
    private static final String COUNTRY = "com.icebear.volume.booster.equalizer.COUNTRY";
    private static final String KEY_COUNTRY = "KEY_COUNTRY";

    private static String getCountryByLocale(Context activity) {
        Configuration config = activity.getResources().getConfiguration();
        String countryCodeValue = config.locale.getCountry();
        Log.d("myLog", "CountryLocale: " + countryCodeValue);
        return countryCodeValue;
    }

    public static boolean isFacebookFirst(Context context) {
        if (getCountry(context) == null) {
            return false;
        } else
            return FRemoteConfigs.getInstance().getConfig().getString(country_show_facebook_first).toLowerCase().contains(getCountry(context).toLowerCase());
    }

    public static boolean isExcludeCountry(Context context) {
        if (getCountry(context) == null) {
            return false;
        } else
            return FRemoteConfigs.getInstance().getConfig().getString(exclude_countries).toLowerCase().contains(getCountry(context).toLowerCase());
    }

    public static boolean isExcludeCountryControlCtr(Context context) {
        if (getCountry(context) == null) {
            return false;
        } else
            return FRemoteConfigs.getInstance().getConfig().getString(exclude_countries_control_ctr).toLowerCase().contains(getCountry(context).toLowerCase());
    }

    /**
     * A null result here is what makes each of the three checks above return false.
     */
    public static String getCountry(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(COUNTRY, Context.MODE_PRIVATE);
        return prefs.getString(KEY_COUNTRY, null);
    }

    private static void setCountry(Context context, String country) {
        final SharedPreferences prefs = context.getSharedPreferences(COUNTRY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_COUNTRY, country);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getCountry already sees the new code.
        editor.apply();
    }


    public static void parseJSONCountry(Context context, String JSON) {
        try {
            JSONObject jsonObj = new JSONObject(JSON);
            // getString throws when the key is absent, which lands in the catch below and leaves
            // any earlier stored code untouched.
            String exactCountry = jsonObj.getString("countryCode");

            // An empty code is skipped, so a blank response never overwrites a country saved
            // earlier.
            if (exactCountry != null && !exactCountry.equals("")) {
                Log.d("myLog", "CountryIP: " + exactCountry);
                setCountry(context, exactCountry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
