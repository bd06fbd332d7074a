/* Stand-in for ExoPlayer's FlacExtractor (not served here): the type only; nothing is extracted here. */
package com.google.android.exoplayer2.extractor.flac;

import com.google.android.exoplayer2.extractor.Extractor;

public final class FlacExtractor implements Extractor {
}
