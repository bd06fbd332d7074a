/*
 * Implements several unrelated listener interfaces and forwards each callback to one target
 * object, cast to the type that callback needs. An instance only works for the interfaces that
 * match its target, and a mismatch throws ClassCastException when the callback fires. The kind
 * value affects only execute(). A loader action re-queues a pending Volley request, and a string
 * response goes to a ConfigListener. A display change recomputes vsync timing, cache progress
 * becomes a download percentage, and the success continuation waits on the remote-config caches.
 */
package callbacks;

import android.util.Log;
import android.view.Display;

import api.ApiCallback;
import helpers.SlideClickAction;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import tasks.RemoteConfigContinuation;


public final class CallbackBridge
        implements SlideClickAction.Listener, Response.Listener,
        SynchronizationGuard.CriticalSection, CacheWriter.ProgressListener,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        VideoFrameReleaseHelper.DisplayHelper.Listener, SuccessContinuation
{
    // kind selects which wrapped callback execute() runs
    public final int kind;

    /**
     * Object that the callbacks act on. For example, App builds one around a ConfigListener with
     * kind 2 and uses it as a Volley response listener.
     */
    public final Object target;

    public CallbackBridge(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLoaderAction(int action) {
        // Only actions 0 and 1 re-submit anything, and only when both a pending request and a
        // queue exist; a call before the queue is created does nothing.
        if (action == 0 || action == 1) {
            StringRequest pending =
                    ((ApiCallback) target).pending;
            if (pending != null) {
                RequestQueue queue =
                        ((ApiCallback) target).queue;

                if (queue != null) {
                    queue.add(pending);
                }
            }
        }
    }

    @Override
    public Object execute() {
        // Kind 3 returns the stored client metrics; every other kind treats the target as a
        // WorkInitializer and returns null.
        switch (kind) {
            case 3:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();

            default:
                WorkInitializer initializer =
                        (WorkInitializer) target;

                // Each active transport context loaded from the store is handed to the scheduler
                // with the same second argument, 1.
                for (TransportContext transportContext
                        : initializer.store.loadActiveContexts()) {
                    initializer
                            .scheduler
                            .schedule(transportContext, 1);
                }
                return null;
        }
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        final VideoFrameReleaseHelper helper =
                (VideoFrameReleaseHelper) target;

        if (display != null) {
            double defaultDisplayRefreshRate =
                    (double) display.getRefreshRate();

            // Duration is one second in nanoseconds divided by the refresh rate: at 60 Hz, 1e9 /
            // 60 truncates to 16,666,666 ns.
            helper.vsyncDurationNs =
                    (long) (1.0E9d / defaultDisplayRefreshRate);

            // The offset is 80 percent of the duration, so 16,666,666 * 80 / 100 gives 13,333,332
            // ns at 60 Hz after integer division.
            helper.vsyncOffsetNs = (helper.vsyncDurationNs * 80) / 100;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");

            // With no display, both values fall back to C.TIME_UNSET.
            helper.vsyncDurationNs = C.TIME_UNSET;
            helper.vsyncOffsetNs = C.TIME_UNSET;
        }
    }

    @Override
    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader downloader =
                (ProgressiveDownloader) target;
        Downloader.ProgressListener progressListener =
                downloader.progressListener;

        // Nothing is computed when the downloader has no listener.
        if (progressListener != null) {
            // The percentage is bytesCached * 100 / requestLength, so 250 of 1000 bytes gives
            // 25.0. An unknown or zero length yields PERCENTAGE_UNSET, which also avoids dividing
            // by zero.
            final float cacheBytes =
                    (requestLength == C.LENGTH_UNSET) || (requestLength == 0)
                            ? C.PERCENTAGE_UNSET
                            : bytesCached * 100.0F / requestLength;

            progressListener.onProgress(requestLength, bytesCached, cacheBytes);
        }
    }

    @Override
    public Task then(Object o) {
        FirebaseRemoteConfig mRemoteConfig =
                (FirebaseRemoteConfig) target;

        Void aVoid = (Void) o;

        // Both cache tasks are taken before the wait, and the same task objects go to the
        // continuation so it can read their results.
        Task<ConfigContainer> fetchedConfigsTask =
                mRemoteConfig.fetchedConfigsCache.get();
        Task<ConfigContainer> activatedConfigsTask =
                mRemoteConfig.activatedConfigsCache.get();

        // Waits for both the fetched and activated config tasks before the continuation runs on
        // the remote config's executor.
        return Tasks.whenAllComplete(fetchedConfigsTask, activatedConfigsTask)
                .continueWithTask(mRemoteConfig.executor, new RemoteConfigContinuation(
                        mRemoteConfig,
                        fetchedConfigsTask,
                        activatedConfigsTask,
                        3
                ));
    }

    /**
     * Volley delivers the body as a String, which goes straight to onAppDataReceived; this
     * callback therefore needs a ConfigListener target.
     */
    @Override
    public void onResponse(Object o) {
        ((ApiCallback.ConfigListener) target)
                .onAppDataReceived((String) o);
    }

}
