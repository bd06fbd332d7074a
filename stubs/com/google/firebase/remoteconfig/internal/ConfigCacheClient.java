/* Stand-in for Firebase Remote Config's ConfigCacheClient (not served here): holds one config
   container (fetched, activated or defaults) in memory; put() completes at once. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public final ConfigStorageClient storageClient;
    public Task<ConfigContainer> cachedContainerTask;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }

    /** The cached container; a task with a null result when nothing has been put. */
    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null) {
            cachedContainerTask = Tasks.forResult(null);
        }
        return cachedContainerTask;
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer configContainer) {
        cachedContainerTask = Tasks.forResult(configContainer);
        return cachedContainerTask;
    }
}
