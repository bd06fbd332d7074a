/* Stand-in for ExoPlayer's ConcatenatingMediaSource (not served here): keeps its child sources. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.Arrays;

public final class ConcatenatingMediaSource implements MediaSource {

    private static final MediaItem PLACEHOLDER_MEDIA_ITEM = new MediaItem.Builder().setUri(Uri.EMPTY).build();

    private final ArrayList<MediaSource> mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = new ArrayList<>(Arrays.asList(mediaSources));
    }

    public synchronized int getSize() {
        return mediaSources.size();
    }

    public synchronized MediaSource getMediaSource(int index) {
        return mediaSources.get(index);
    }

    @Override
    public MediaItem getMediaItem() {
        // As in the library, the concatenation itself has no media of its own.
        return PLACEHOLDER_MEDIA_ITEM;
    }
}
