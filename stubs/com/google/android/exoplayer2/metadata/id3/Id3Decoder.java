/* Stand-in for ExoPlayer's Id3Decoder (not served here): the frame predicate interface. */
package com.google.android.exoplayer2.metadata.id3;

public final class Id3Decoder {

    /** A predicate for determining whether individual frames should be decoded. */
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
