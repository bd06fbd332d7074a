/* Stand-in for Firebase Remote Config's ConfigMetadataClient (not served here): the settings and
   last-fetch status kept in shared preferences. */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        synchronized (frcInfoLock) {
            // Only the fetch interval is stored. The real client also stores the fetch timeout.
            frcMetadata.edit()
                    .putLong("minimum_fetch_interval_in_seconds",
                            settings.getMinimumFetchIntervalInSeconds())
                    .commit();
        }
    }
}
