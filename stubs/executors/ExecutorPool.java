/* Stand-in for the file downloader's executor supplier (not served here): downloads run on
   downloadExecutor, callbacks are posted to the main thread by callbackExecutor. */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorPool {
    public final ExecutorService downloadExecutor = Executors.newCachedThreadPool();
    public final Executor callbackExecutor;

    public ExecutorPool() {
        Handler handler = new Handler(Looper.getMainLooper());
        callbackExecutor = handler::post;
    }
}
