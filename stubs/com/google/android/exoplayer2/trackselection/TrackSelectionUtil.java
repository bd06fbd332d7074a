/* Stand-in for ExoPlayer's TrackSelectionUtil (not served here): the factory interface the app implements. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionUtil {

    private TrackSelectionUtil() {}

    /** Functional interface for a factory to create a single adaptive track selection. */
    public interface AdaptiveTrackSelectionFactory {
    }
}
