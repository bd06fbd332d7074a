/* Stand-in for ExoPlayer's DrmSessionManager (not served here): the session reference interface. */
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {

    /** Represents a single reference count of a DrmSession. */
    interface DrmSessionReference {

        /** A reference that does nothing on release. */
        DrmSessionReference EMPTY = () -> {};

        /** Releases the reference. */
        void release();
    }
}
