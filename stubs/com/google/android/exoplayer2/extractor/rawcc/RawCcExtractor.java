/* Stand-in for ExoPlayer's RawCcExtractor (not served here): the format it is for; nothing is extracted here. */
package com.google.android.exoplayer2.extractor.rawcc;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;

public final class RawCcExtractor implements Extractor {

    private final Format format;

    public RawCcExtractor(Format format) {
        this.format = format;
    }
}
