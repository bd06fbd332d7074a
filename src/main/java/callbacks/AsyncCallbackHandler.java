/*
 * Routes callbacks from several libraries through one class: the type and the untyped target fixed
 * at construction decide how each interface method casts target and what it does. Volley string
 * responses become ApiCallback listener calls, and FlacStreamMetadata converts seek times to
 * sample numbers. Transport-runtime critical sections either clean the event store or reset client
 * metrics, and Remote Config continuations clear cached activation data and refresh A/B
 * experiments. Each method assumes target has the class it casts to; a mismatch throws
 * ClassCastException.
 */
package callbacks;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolor.streamz.Activates.Splash;
import com.cyvolor.streamz.App;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import api.ApiCallback;

import com.android.volley.Response;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AsyncCallbackHandler implements
        BinarySearchSeeker.SeekTimestampConverter,
        SuccessContinuation, SynchronizationGuard.CriticalSection, Continuation,
        Response.Listener, OnFailureListener {
    /**
     * Chooses the branch in execute and is passed on as the failure code in onFailure; the other
     * methods ignore it.
     */
    public final int type;
    /**
     * Cast to a different class by each method, so one instance serves only the interface whose
     * cast matches.
     */
    public final Object target;

    public AsyncCallbackHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Binary-search seeking works on the sample number returned here rather than on
        // microseconds.
        return ((FlacStreamMetadata)this.target).getSampleNumber(timeUs);
    }

    @Override
    public void onResponse(Object result) {
        ApiCallback apiCall = ((ApiCallback)this.target);
        // The response must be a String; the exact texts below are matched before any JSON parsing
        // is tried.
        String finalCall = (String) result;
        Log.d("ContentValues", "finalCall: " + finalCall);
        switch(finalCall) {
            // Access Denied and a body that isn't valid JSON both report code 2, while Blocked
            // reports 6.
            case "Access Denied":
                apiCall.listener.onLoadFailed(2);
                break;
            case "Blocked":
                apiCall.listener.onLoadFailed(6);
                break;
            case "Not Found":
                // Not Found is delivered unchanged as received data, not as a failure.
                apiCall.listener.onAppDataReceived(finalCall);
                break;
            default:
                try {
                    // Any other body must be a JSON object with a string field named data; that
                    // field is Base64-decoded through App and handed to the listener, and a
                    // missing field or bad JSON throws JSONException, caught below.
                    JSONObject jsonObject = new JSONObject(finalCall);
                    String base64Encoded = jsonObject.getString("data");
                    String decoded = App.getInstance().decodeBase64(base64Encoded);
                    apiCall.listener.onAppDataReceived(decoded);
                    // Returns at once after a delivered result, so the failure path below never
                    // runs for it.
                    return;
                }  catch (JSONException e) {
                    apiCall.listener.onLoadFailed(2);
                    break;
                }
        }
    }

    @Nullable
    @Override
    public Object execute() {
        // Type 3 cleans up the event store; every other type resets the uploader's client health
        // metrics and returns null.
        if(type == 3){
            EventStore eventStore = (EventStore)target;
            return eventStore.cleanUp();
        }else{
            Uploader uploader = (Uploader)target;
            uploader.clientHealthMetricsStore.resetClientMetrics();
            return null;
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The failure code passed on is this handler's type; the exception itself is not used.
        Splash splash = (Splash)this.target;
        splash.onLoadFailed(type);
    }

    @Nullable
    @Override
    public Object then( @NonNull Task task) {
        FirebaseRemoteConfig config = (FirebaseRemoteConfig)target;
        // An unsuccessful task yields false and leaves the cache, the stored file and the
        // experiments untouched.
        if (!task.isSuccessful()) {
            return Boolean.valueOf(false);
        } else {
            ConfigCacheClient cacheClient = config.fetchedConfigsCache;
            synchronized (cacheClient) {
                // Under the cache client's lock, the cached container task is replaced by one
                // already completed with null.
                cacheClient.cachedContainerTask = Tasks.forResult(null);
            }
            ConfigStorageClient storageClient = cacheClient.storageClient;
            synchronized (storageClient) {
                // The storage client's file is deleted under that client's own lock, after the
                // in-memory cache is cleared.
                storageClient.context.deleteFile(storageClient.fileName);
            }
            // Experiments are updated only when the task has a result and config.firebaseAbt is
            // set; parse and update failures are only logged.
            if (task.getResult() != null) {
                JSONArray fetchedConfigs = ((ConfigContainer)task.getResult()).abtExperiments;
                if (config.firebaseAbt != null) {
                    try {
                        List<Map<String, String>> experiments = FirebaseRemoteConfig.toExperimentInfoMaps(fetchedConfigs);
                        config.firebaseAbt.replaceAllExperiments(experiments);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }

            // True is returned even when the experiments could not be parsed or updated.
            return Boolean.valueOf(true);
        }
    }

    @Nullable
    @Override
    public Task then( @Nullable Object result) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse)target;
        ConfigContainer container = (ConfigContainer)result;
        // Returns an already-completed task holding the FetchResponse kept in target.
        return Tasks.forResult(response);
    }
}
