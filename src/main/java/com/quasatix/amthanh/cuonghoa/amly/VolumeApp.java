/*
 * Initializes Firebase Analytics and Remote Config at application start and offers a static event
 * logger. onCreate stores the analytics instance in a static field that sendEvent reads. It also
 * registers the Remote Config instance with the FRemoteConfigs singleton, and the fetch callback
 * gets the config back through that singleton's getter.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteConfigs;

public class VolumeApp extends Application {

    private static final long CONFIG_EXPIRE_SECOND = 3600;
    private static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception during setup is caught and printed, so startup goes on without analytics
        // or remote values.
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            FRemoteConfigs.getInstance().setConfig(remoteConfig);
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            remoteConfig.setConfigSettings(configSettings);
            remoteConfig.setDefaults(R.xml.default_config);

            boolean developerModeEnabled = remoteConfig.getInfo().getConfigSettings()
                    .isDeveloperModeEnabled();
            // Developer mode was just set to false, so this yields 3600, and a fetch within an
            // hour reuses cached values.
            long cacheExpiration = developerModeEnabled ? 0 : CONFIG_EXPIRE_SECOND;
            remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        // Fetched values take effect only after activation; a failed fetch leaves
                        // the defaults or the earlier active values in place.
                        FRemoteConfigs.getInstance().getConfig().activateFetched();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an event named by the argument, which is also passed as its item name; failures,
     * including an unset analytics field, are caught and printed.
     */
    public static void sendEvent(String event) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event);
            mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
