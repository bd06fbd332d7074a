/* Stand-in for ExoPlayer's TrackGroup (not served here): formats of the same content, and their type. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

public final class TrackGroup {

    /** The number of tracks in the group. */
    public final int length;
    /** The type of tracks in the group (C.TRACK_TYPE_*). */
    public final int type;

    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
        // No formats: index error here; ExoPlayer throws IllegalArgumentException.
        int type = MimeTypes.getTrackType(formats[0].sampleMimeType);
        if (type == C.TRACK_TYPE_UNKNOWN) {
            type = MimeTypes.getTrackType(formats[0].containerMimeType);
        }
        this.type = type;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
