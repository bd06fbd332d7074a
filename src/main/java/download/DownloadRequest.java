/*
 * Holds one download's source, timeouts, progress counters and callbacks, and sends outcome
 * notifications to the callback executor. The constructor copies url, path and name from a
 * DownloadSource and reads the timeouts from the shared DownloadConfig instance, writing 20000
 * into any zero timeout. fail and showProgress both do nothing when state is 5. fail sets state to
 * 6, then on the executor notifies the listener and releases the request, which clears its
 * callbacks and removes it from DownloadManager's requests by taskId.
 */
package download;

import app.player.ProgressHolder;

import callbacks.CallbackBridge;
import callbacks.StartListener;

import download.DownloadConfig;
import download.DownloadManager;

import download.results.DownloadCallback;
import download.results.DownloadResult;

import executors.ExecutorHolder;

import java.util.concurrent.Future;

public class DownloadRequest {
  public String url;
  public String filePath;
  public String fileName;
  public int connectTimeout;
  public int readTimeout;
  public int taskId;
  public int state;
  public int retryCount;
  public int sequenceNumber;
  public CallbackBridge callback;
  public DownloadCallback listener;
  public ProgressHolder holder;
  public StartListener startListener;
  public String errorMessage;

  public Future task;

  public long bytesDone;
  public long bytesTotal;

  public DownloadRequest(DownloadSource source) {
    this.url = source.url;
    this.filePath = source.filePath;
    this.fileName = source.fileName;
    DownloadConfig config = DownloadConfig.instance;
    // Unset timeouts lazily fall back to a default of 20000
    if (config.connectTimeout == 0) {
      // The second check under the class lock keeps a value that another thread wrote between the
      // first check and the lock.
      synchronized (DownloadConfig.class) {
        if (config.connectTimeout == 0) {
          config.connectTimeout = 20000;
        }
      }
    }
    this.connectTimeout = config.connectTimeout;
    if (config.readTimeout == 0) {
      synchronized (DownloadConfig.class) {
        if (config.readTimeout == 0) {
          config.readTimeout = 20000;
        }
      }
    }
    this.readTimeout = config.readTimeout;
    this.errorMessage = null;
  }


  /**
   * With these three fields cleared, any later fail or showProgress run skips its null-guarded
   * callback.
   */
  public static void release(DownloadRequest request) {
    request.callback = null;
    request.listener = null;
    request.holder = null;
    DownloadManager.getInstance().requests.remove(Integer.valueOf(request.taskId));
  }

  public void fail(DownloadResult result) {
    if (state == 5) return;
    state = 6;
    ExecutorHolder.getInstance().supplier.callbackExecutor.execute(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onFailure(result);
        }
        release(DownloadRequest.this);
      }
    });
  }

  public void showProgress() {
    if (state == 5) return;
    ExecutorHolder.getInstance().supplier.callbackExecutor.execute(new Runnable() {
      @Override
      public void run() {
        if (holder != null) {
          holder.showProgress();
        }
      }
    });
  }

}
