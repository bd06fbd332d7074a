/* Stand-in for ExoPlayer's Metadata (not served here): only a parameter type of Player.Listener here. */
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
