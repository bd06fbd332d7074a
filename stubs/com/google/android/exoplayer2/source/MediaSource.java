/* Stand-in for ExoPlayer's MediaSource (not served here): a source knows the media item it plays. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {

    /** Factory to create MediaSources from MediaItems. */
    interface Factory {
        MediaSource createMediaSource(MediaItem mediaItem);
    }

    MediaItem getMediaItem();
}
