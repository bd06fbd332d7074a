/* Stand-in for ExoPlayer's Format (not served here): the fields a track is described by. */
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public final class Format {

    /** A value for various fields to indicate that the field's value is unknown or not applicable. */
    public static final int NO_VALUE = -1;

    @Nullable public final String id;
    @Nullable public final String label;
    /** The mime type of the container, or null if unknown or not applicable. */
    @Nullable public final String containerMimeType;
    /** The sample mime type, or null if unknown or not applicable. */
    @Nullable public final String sampleMimeType;
    public final int bitrate;
    public final int width;
    public final int height;

    private Format(Builder builder) {
        id = builder.id;
        label = builder.label;
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        bitrate = builder.bitrate;
        width = builder.width;
        height = builder.height;
    }

    public static final class Builder {
        @Nullable private String id;
        @Nullable private String label;
        @Nullable private String containerMimeType;
        @Nullable private String sampleMimeType;
        private int bitrate = NO_VALUE;
        private int width = NO_VALUE;
        private int height = NO_VALUE;

        public Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        public Builder setLabel(@Nullable String label) {
            this.label = label;
            return this;
        }

        public Builder setContainerMimeType(@Nullable String containerMimeType) {
            this.containerMimeType = containerMimeType;
            return this;
        }

        public Builder setSampleMimeType(@Nullable String sampleMimeType) {
            this.sampleMimeType = sampleMimeType;
            return this;
        }

        public Builder setAverageBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Format build() {
            return new Format(this);
        }
    }
}
