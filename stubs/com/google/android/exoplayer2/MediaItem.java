/* Stand-in for ExoPlayer's MediaItem (not served here): a URI with an optional MIME type. */
package com.google.android.exoplayer2;

import android.net.Uri;

import androidx.annotation.Nullable;

public final class MediaItem {

    /** Creates a MediaItem for the given URI. */
    public static MediaItem fromUri(Uri uri) {
        return new MediaItem.Builder().setUri(uri).build();
    }

    /** Properties for local playback; null when no URI was set. */
    @Nullable public final LocalConfiguration localConfiguration;

    private MediaItem(@Nullable LocalConfiguration localConfiguration) {
        this.localConfiguration = localConfiguration;
    }

    public static final class Builder {
        @Nullable private Uri uri;
        @Nullable private String mimeType;

        public Builder setUri(@Nullable Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri == null ? null : new LocalConfiguration(uri, mimeType));
        }
    }

    /** Properties for local playback. */
    public static final class LocalConfiguration {
        public final Uri uri;
        @Nullable public final String mimeType;

        private LocalConfiguration(Uri uri, @Nullable String mimeType) {
            this.uri = uri;
            this.mimeType = mimeType;
        }
    }
}
