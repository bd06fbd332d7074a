package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.List;

import callbacks.AsyncCallbackHandler;

/**
 * Remote config activation, run once the fetched and activated config tasks have both completed:
 * the fetched configs become the activated ones unless nothing was fetched or they are not newer
 * than the activated ones. kind is the continuation's number in the remote config callbacks
 * (3 = activate).
 */
public final class RemoteConfigContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    public final FirebaseRemoteConfig remoteConfig;
    public final Task<ConfigContainer> fetchedConfigsTask;
    public final Task<ConfigContainer> activatedConfigsTask;
    public final int kind;

    public RemoteConfigContinuation(FirebaseRemoteConfig remoteConfig,
                                    Task<ConfigContainer> fetchedConfigsTask,
                                    Task<ConfigContainer> activatedConfigsTask,
                                    int kind) {
        this.remoteConfig = remoteConfig;
        this.fetchedConfigsTask = fetchedConfigsTask;
        this.activatedConfigsTask = activatedConfigsTask;
        this.kind = kind;
    }

    /**
     * The list argument is ignored and both tasks are read directly, which holds only because this
     * runs after both have completed.
     */
    @Override
    public Task<Boolean> then(Task<List<Task<?>>> unusedListOfCompletedTasks) {
        // A failed fetch and an empty fetch both give false, never a failed task, so callers see
        // "not activated" in either case.
        if (!fetchedConfigsTask.isSuccessful() || fetchedConfigsTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        ConfigContainer fetchedContainer = fetchedConfigsTask.getResult();

        // Configs fetched at the same time as the activated ones are not activated again.
        if (activatedConfigsTask.isSuccessful()) {
            ConfigContainer activatedContainer = activatedConfigsTask.getResult();
            // A failed or empty activated task counts as nothing activated yet, so the fetched
            // configs go ahead. fetchTime is compared by value with equals, not by reference.
            if (activatedContainer != null
                    && fetchedContainer.fetchTime.equals(activatedContainer.fetchTime)) {
                return Tasks.forResult(false);
            }
        }

        // AsyncCallbackHandler clears the fetched cache and updates the experiments once the put
        // succeeds.
        return remoteConfig.activatedConfigsCache.put(fetchedContainer)
                .continueWith(remoteConfig.executor, new AsyncCallbackHandler(remoteConfig, 0));
    }
}
