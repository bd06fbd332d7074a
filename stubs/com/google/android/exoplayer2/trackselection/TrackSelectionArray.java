/* Stand-in for ExoPlayer's TrackSelectionArray (not served here): only a parameter type here. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
