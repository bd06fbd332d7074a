/* Stand-in for ExoPlayer's FlagSet (not served here): only a parameter type here. */
package com.google.android.exoplayer2.util;

public final class FlagSet {
}
