/* Stand-in for ExoPlayer's ProgressiveMediaSource (not served here): a media item with the factories
   it would load through. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Only holds the media item and the two factories, which nothing here reads; the library's source
 * loads and extracts the media through them.
 */
public final class ProgressiveMediaSource implements MediaSource {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ExtractorsFactory extractorsFactory;

        public Factory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
            this.dataSourceFactory = dataSourceFactory;
            this.extractorsFactory = extractorsFactory;
        }

        @Override
        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem, dataSourceFactory, extractorsFactory);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;

    private ProgressiveMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
