/* Stand-in for ExoPlayer's BinarySearchSeeker (not served here): the converter interface the app implements. */
package com.google.android.exoplayer2.extractor;

public abstract class BinarySearchSeeker {

    /** Converts a seek time in microseconds to the target value used by the search. */
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
