/* Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (not served
   here): a fetch was refused until the throttle ends (the real one extends
   FirebaseRemoteConfigException). */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {

    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
