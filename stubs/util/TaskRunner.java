/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): runs a task on the main thread, as the SDK's loaders need. */
package util;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
