/* Stand-in for ExoPlayer's AdaptiveTrackSelection (not served here): its factory, as a type. */
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection implements ExoTrackSelection {

    /** Factory for AdaptiveTrackSelection instances. */
    public static class Factory implements ExoTrackSelection.Factory {
        public Factory() {
        }
    }
}
