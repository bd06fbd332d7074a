/* Stand-in for ExoPlayer's AmrExtractor (not served here): the type only; nothing is extracted here. */
package com.google.android.exoplayer2.extractor.amr;

import com.google.android.exoplayer2.extractor.Extractor;

public final class AmrExtractor implements Extractor {
}
