/* Stand-in for ExoPlayer's VideoFrameReleaseHelper (not served here): the vsync timing fields and the
   display listener interface the app implements. */
package com.google.android.exoplayer2.video;

import android.view.Display;

import androidx.annotation.Nullable;

public final class VideoFrameReleaseHelper {

    /** The default display's vsync duration in nanoseconds, or C.TIME_UNSET. */
    public long vsyncDurationNs;
    /** The offset before vsync at which frames are released, or C.TIME_UNSET. */
    public long vsyncOffsetNs;

    /** Helper for listening to changes to the default display. */
    public interface DisplayHelper {

        interface Listener {
            void onDefaultDisplayChanged(@Nullable Display defaultDisplay);
        }
    }
}
