/* Stand-in for ExoPlayer's TimestampAdjuster (not served here): only a parameter type here. */
package com.google.android.exoplayer2.util;

public final class TimestampAdjuster {
}
