/* Stand-in for ExoPlayer's BundledChunkExtractor (not served here): wraps an extractor for one track
   type and format; FACTORY picks the extractor by container MIME type, as the library does. */
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.rawcc.RawCcExtractor;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * FACTORY builds the extractor and wraps it, but the wrapper only stores it with the track type
 * and format; unlike the library's, it has no init or read methods.
 */
public final class BundledChunkExtractor implements ChunkExtractor {

    public static final ChunkExtractor.Factory FACTORY =
            (primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, playerId) -> {
                Extractor extractor;
                String containerMimeType = format.containerMimeType;
                if (MimeTypes.isText(containerMimeType)) {
                    if (!MimeTypes.APPLICATION_RAWCC.equals(containerMimeType)) {
                        return null;
                    }
                    extractor = new RawCcExtractor(format);
                } else if (MimeTypes.isMatroska(containerMimeType)) {
                    extractor = new MatroskaExtractor(MatroskaExtractor.FLAG_DISABLE_SEEK_FOR_CUES);
                } else {
                    int flags = enableEventMessageTrack ? FragmentedMp4Extractor.FLAG_ENABLE_EMSG_TRACK : 0;
                    extractor = new FragmentedMp4Extractor(flags, null, null, closedCaptionFormats, playerEmsgTrackOutput);
                }
                return new BundledChunkExtractor(extractor, primaryTrackType, format);
            };

    private final Extractor extractor;
    private final int primaryTrackType;
    private final Format primaryTrackManifestFormat;

    public BundledChunkExtractor(Extractor extractor, int primaryTrackType, Format primaryTrackManifestFormat) {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        this.primaryTrackManifestFormat = primaryTrackManifestFormat;
    }
}
