/* Stand-in for ExoPlayer's PlayerId (not served here): only a parameter type here. */
package com.google.android.exoplayer2.analytics;

public final class PlayerId {
}
