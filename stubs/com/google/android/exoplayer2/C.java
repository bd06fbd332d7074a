/* Stand-in for ExoPlayer's C (not served here): the constants the app and the stand-in use. */
package com.google.android.exoplayer2;

public final class C {

    private C() {}

    /** Special constant representing an unset or unknown time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** Represents an unset or unknown length. */
    public static final int LENGTH_UNSET = -1;

    /** Represents an unset or unknown percentage. */
    public static final int PERCENTAGE_UNSET = -1;

    /** The number of microseconds in one second. */
    public static final long MICROS_PER_SECOND = 1000000L;

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_RTSP = 3;
    public static final int TYPE_OTHER = 4;

    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_DEFAULT = 0;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;
    public static final int TRACK_TYPE_METADATA = 5;
    public static final int TRACK_TYPE_CAMERA_MOTION = 6;
}
