/* Stand-in for ExoPlayer's CacheWriter (not served here): the progress listener interface the app implements. */
package com.google.android.exoplayer2.upstream.cache;

public final class CacheWriter {

    /** Receives progress updates during cache operations. */
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
