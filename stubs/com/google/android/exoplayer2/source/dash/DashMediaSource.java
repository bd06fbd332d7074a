/* Stand-in for ExoPlayer's DashMediaSource (not served here): a DASH media item, or a side-loaded
   manifest, with the data source factory it would load through. */
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;

public final class DashMediaSource implements MediaSource {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** A source for a side-loaded manifest: its media item has an empty URI and the DASH MIME type. */
        public DashMediaSource createMediaSource(DashManifest manifest) {
            // Accepts a dynamic manifest, which ExoPlayer rejects with IllegalArgumentException;
            // no media ID is set, unlike ExoPlayer.
            MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.EMPTY).setMimeType(MimeTypes.APPLICATION_MPD).build();
            return new DashMediaSource(mediaItem, manifest, dataSourceFactory);
        }

        @Override
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            return new DashMediaSource(mediaItem, null, dataSourceFactory);
        }
    }

    private final MediaItem mediaItem;
    @Nullable private final DashManifest manifest;
    private final DataSource.Factory dataSourceFactory;

    private DashMediaSource(MediaItem mediaItem, @Nullable DashManifest manifest, DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.manifest = manifest;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
