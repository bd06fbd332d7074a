/* Stand-in for ExoPlayer's TrackSelector (not served here): the player hands it the track types of
   its renderers and the track groups of the prepared source. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {

    /** Called by the player once its source is prepared (in place of the library's selectTracks). */
    public abstract void selectTracks(int[] rendererTrackTypes, TrackGroupArray trackGroups);
}
