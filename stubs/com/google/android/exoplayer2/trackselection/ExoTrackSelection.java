/* Stand-in for ExoPlayer's ExoTrackSelection (not served here): the factory type a track selector takes. */
package com.google.android.exoplayer2.trackselection;

public interface ExoTrackSelection {

    /** Factory for ExoTrackSelection instances. */
    interface Factory {
    }
}
