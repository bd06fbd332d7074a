/* Stand-in for ExoPlayer's Extractor (not served here): the type only; nothing is extracted here. */
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
