/* Stand-in for ExoPlayer's TrackSelectionParameters (not served here): base of DefaultTrackSelector.Parameters. */
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionParameters {
}
