/* Stand-in for ExoPlayer's PlaybackException (not served here): an error with its error code. */
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public class PlaybackException extends Exception {

    /** Caused by loading a live stream that fell behind the live window. */
    public static final int ERROR_CODE_BEHIND_LIVE_WINDOW = 1002;

    /** An error code which identifies the cause of the playback failure. */
    public final int errorCode;

    public PlaybackException(@Nullable String message, @Nullable Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
