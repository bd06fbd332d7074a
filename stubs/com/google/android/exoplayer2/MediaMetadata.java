/* Stand-in for ExoPlayer's MediaMetadata (not served here): only a parameter type of Player.Listener here. */
package com.google.android.exoplayer2;

public final class MediaMetadata {
}
