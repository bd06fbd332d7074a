/* Stand-in for ExoPlayer's HlsMediaSource (not served here): an HLS media item with the data source
   factory it would load through. */
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Only stores the item and data source factory; the library's source loads playlists and segments
 * through them.
 */
public final class HlsMediaSource implements MediaSource {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
