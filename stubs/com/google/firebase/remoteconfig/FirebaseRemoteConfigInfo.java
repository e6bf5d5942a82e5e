// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo, not the real library: gives back
// the settings last passed to FirebaseRemoteConfig.setConfigSettings.
package com.google.firebase.remoteconfig;

/**
 * Has no fetch time or status, unlike Firebase's.
 */
public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
