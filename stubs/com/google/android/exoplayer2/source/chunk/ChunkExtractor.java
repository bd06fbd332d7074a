/* Stand-in for ExoPlayer's ChunkExtractor (not served here): the factory interface the app implements. */
package com.google.android.exoplayer2.source.chunk;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.util.List;

/**
 * Only the Factory; the library also declares init, read and release.
 */
public interface ChunkExtractor {

    interface Factory {
        @Nullable
        ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format representationFormat,
                boolean enableEventMessageTrack, List<Format> closedCaptionFormats,
                @Nullable TrackOutput playerEmsgTrackOutput, PlayerId playerId);
    }
}
