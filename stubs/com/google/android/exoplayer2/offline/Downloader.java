/* Stand-in for ExoPlayer's Downloader (not served here): the progress listener interface. */
package com.google.android.exoplayer2.offline;

public interface Downloader {

    /** Receives progress updates during download operations. */
    interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }
}
