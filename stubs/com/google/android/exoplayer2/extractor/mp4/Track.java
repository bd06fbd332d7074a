/* Stand-in for ExoPlayer's mp4 Track (not served here): only a parameter type here. */
package com.google.android.exoplayer2.extractor.mp4;

public final class Track {
}
