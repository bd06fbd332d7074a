/* Stand-in for Firebase Remote Config's ConfigFetchHandler (not served here): there is no Remote
   Config backend here; only the metadata its fetch callbacks update and the response type. */
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public static class FetchResponse {
    }
}
