/*
 * Lazily created, process-wide holder of one FirebaseRemoteConfig. getConfig returns null until
 * setConfig has been called.
 */
package com.quasatix.amthanh.cuonghoa.amly.firebaseconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Process-wide holder of the remote config that VolumeApp sets up, read back by the rest of the
 * app.
 */
public class FRemoteConfigs {
    private static FRemoteConfigs instance;
    private FirebaseRemoteConfig config;

    /**
     * synchronized so two first calls on different threads cannot create two holders.
     */
    public static synchronized FRemoteConfigs getInstance() {
        if (instance == null)
            instance = new FRemoteConfigs();
        return instance;
    }

    public FirebaseRemoteConfig getConfig() {
        return config;
    }

    public void setConfig(FirebaseRemoteConfig config) {
        this.config = config;
    }
}
