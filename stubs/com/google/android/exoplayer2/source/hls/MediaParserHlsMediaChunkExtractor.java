/* Stand-in for ExoPlayer's MediaParserHlsMediaChunkExtractor (not served here): its FACTORY makes an
   extractor for the chunk's format; nothing is parsed. */
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.Format;

public final class MediaParserHlsMediaChunkExtractor implements HlsMediaChunkExtractor {

    public static final HlsExtractorFactory FACTORY =
            (uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, sniffingExtractorInput, playerId) ->
                    new MediaParserHlsMediaChunkExtractor(format);

    private final Format format;

    private MediaParserHlsMediaChunkExtractor(Format format) {
        this.format = format;
    }
}
