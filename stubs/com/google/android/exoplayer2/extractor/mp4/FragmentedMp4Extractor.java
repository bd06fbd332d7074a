/* Stand-in for ExoPlayer's FragmentedMp4Extractor (not served here): its flags and settings; nothing
   is extracted here. */
package com.google.android.exoplayer2.extractor.mp4;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the five constructor arguments and never reads them; unlike the library class, it parses
 * no boxes and writes no samples.
 */
public class FragmentedMp4Extractor implements Extractor {

    /** Flag to extract emsg boxes to an additional track. */
    public static final int FLAG_ENABLE_EMSG_TRACK = 1 << 2;

    private final int flags;
    @Nullable private final TimestampAdjuster timestampAdjuster;
    @Nullable private final Track sideloadedTrack;
    private final List<Format> closedCaptionFormats;
    @Nullable private final TrackOutput additionalEmsgTrackOutput;

    public FragmentedMp4Extractor(int flags, @Nullable TimestampAdjuster timestampAdjuster, @Nullable Track sideloadedTrack,
            List<Format> closedCaptionFormats, @Nullable TrackOutput additionalEmsgTrackOutput) {
        this.flags = flags;
        this.timestampAdjuster = timestampAdjuster;
        this.sideloadedTrack = sideloadedTrack;
        this.closedCaptionFormats = new ArrayList<>(closedCaptionFormats);
        this.additionalEmsgTrackOutput = additionalEmsgTrackOutput;
    }
}
