/* Stand-in for ExoPlayer's TrackOutput (not served here): the type only. */
package com.google.android.exoplayer2.extractor;

public interface TrackOutput {
}
