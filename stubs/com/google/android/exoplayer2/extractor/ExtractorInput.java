/* Stand-in for ExoPlayer's ExtractorInput (not served here): the type only. */
package com.google.android.exoplayer2.extractor;

public interface ExtractorInput {
}
