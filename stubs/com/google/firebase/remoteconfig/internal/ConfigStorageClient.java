/* Stand-in for Firebase Remote Config's ConfigStorageClient (not served here): names the file the
   real library keeps a config container in. This stand-in keeps containers in memory only
   (ConfigCacheClient), so the file is never written; deleting it is harmless. */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
