/* Stand-in for ExoPlayer's AdtsExtractor (not served here): the type only; nothing is extracted here. */
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class AdtsExtractor implements Extractor {
}
