/* Stand-in for ExoPlayer's ProgressiveDownloader (not served here): the listener field its cache
   progress callback reports to. */
package com.google.android.exoplayer2.offline;

import androidx.annotation.Nullable;

public final class ProgressiveDownloader implements Downloader {

    /** The listener of the download in progress, or null. */
    @Nullable public ProgressListener progressListener;
}
