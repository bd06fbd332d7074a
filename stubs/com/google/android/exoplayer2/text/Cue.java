/* Stand-in for ExoPlayer's Cue (not served here): only a parameter type of the listeners here. */
package com.google.android.exoplayer2.text;

public final class Cue {
}
