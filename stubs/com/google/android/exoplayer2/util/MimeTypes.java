/* Stand-in for ExoPlayer's MimeTypes (not served here): the MIME types and checks used here. */
package com.google.android.exoplayer2.util;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;

public final class MimeTypes {

    public static final String VIDEO_UNKNOWN = "video/x-unknown";
    public static final String VIDEO_MATROSKA = "video/x-matroska";
    public static final String VIDEO_WEBM = "video/webm";
    public static final String AUDIO_MATROSKA = "audio/x-matroska";
    public static final String AUDIO_WEBM = "audio/webm";
    public static final String APPLICATION_MATROSKA = "application/x-matroska";
    public static final String APPLICATION_MPD = "application/dash+xml";
    public static final String APPLICATION_M3U8 = "application/x-mpegURL";
    public static final String APPLICATION_SS = "application/vnd.ms-sstr+xml";
    public static final String APPLICATION_RTSP = "application/x-rtsp";
    public static final String APPLICATION_RAWCC = "application/x-rawcc";
    public static final String APPLICATION_CEA608 = "application/cea-608";
    public static final String APPLICATION_SUBRIP = "application/x-subrip";
    public static final String APPLICATION_TTML = "application/ttml+xml";
    public static final String APPLICATION_MP4VTT = "application/x-mp4-vtt";
    public static final String APPLICATION_DVBSUBS = "application/dvbsubs";
    public static final String APPLICATION_PGS = "application/pgs";

    private MimeTypes() {}

    /** Whether the top-level type of mimeType is text, or it is one of the text application types. */
    public static boolean isText(@Nullable String mimeType) {
        return "text".equals(getTopLevelType(mimeType))
                || APPLICATION_CEA608.equals(mimeType)
                || "application/cea-708".equals(mimeType)
                || "application/x-mp4-cea-608".equals(mimeType)
                || APPLICATION_SUBRIP.equals(mimeType)
                || APPLICATION_TTML.equals(mimeType)
                || "application/x-quicktime-tx3g".equals(mimeType)
                || APPLICATION_MP4VTT.equals(mimeType)
                || APPLICATION_RAWCC.equals(mimeType)
                || "application/vobsub".equals(mimeType)
                || APPLICATION_PGS.equals(mimeType)
                || APPLICATION_DVBSUBS.equals(mimeType);
    }

    /** Whether mimeType is a Matroska (or WebM) MIME type. */
    public static boolean isMatroska(@Nullable String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.startsWith(VIDEO_WEBM)
                || mimeType.startsWith(AUDIO_WEBM)
                || mimeType.startsWith("application/webm")
                || mimeType.startsWith(VIDEO_MATROSKA)
                || mimeType.startsWith(AUDIO_MATROSKA)
                || mimeType.startsWith(APPLICATION_MATROSKA);
    }

    /** The C.TRACK_TYPE_* of mimeType, or C.TRACK_TYPE_UNKNOWN. */
    public static int getTrackType(@Nullable String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return C.TRACK_TYPE_UNKNOWN;
        }
        String topLevelType = getTopLevelType(mimeType);
        if ("audio".equals(topLevelType)) {
            return C.TRACK_TYPE_AUDIO;
        } else if ("video".equals(topLevelType)) {
            return C.TRACK_TYPE_VIDEO;
        } else if (isText(mimeType)) {
            return C.TRACK_TYPE_TEXT;
        }
        // ExoPlayer's version also gives C.TRACK_TYPE_METADATA for types such as application/id3,
        // a camera-motion track type for its camera-motion MIME type, and the type of a registered
        // custom MIME type; this stub gives C.TRACK_TYPE_UNKNOWN for all of these.
        return C.TRACK_TYPE_UNKNOWN;
    }

    @Nullable
    private static String getTopLevelType(@Nullable String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int indexOfSlash = mimeType.indexOf('/');
        if (indexOfSlash == -1) {
            return null;
        }
        return mimeType.substring(0, indexOfSlash);
    }
}
