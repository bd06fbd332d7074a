/* Stand-in for ExoPlayer's MatroskaExtractor (not served here): its flags; nothing is extracted here. */
package com.google.android.exoplayer2.extractor.mkv;

import com.google.android.exoplayer2.extractor.Extractor;

public class MatroskaExtractor implements Extractor {

    /** Flag to disable seeking for cues. */
    public static final int FLAG_DISABLE_SEEK_FOR_CUES = 1;

    private final int flags;

    public MatroskaExtractor() {
        this(0);
    }

    public MatroskaExtractor(int flags) {
        this.flags = flags;
    }
}
