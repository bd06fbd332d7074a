/* Stand-in for ExoPlayer's HlsMediaChunkExtractor (not served here): the type only. */
package com.google.android.exoplayer2.source.hls;

public interface HlsMediaChunkExtractor {
}
