/* Stand-in for ExoPlayer's AudioAttributes (not served here): the attribute values, their builder
   and the bundle keys. */
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Bundleable;

/**
 * No equals or hashCode here, so two instances built with the same values are unequal, unlike
 * ExoPlayer's, which compares the attribute fields.
 */
public final class AudioAttributes implements Bundleable {

    /** Content type unknown, usage media, capture allowed by all, spatialization auto. */
    public static final AudioAttributes DEFAULT = new Builder().build();

    public static final class Builder {
        private int contentType = 0; // C.CONTENT_TYPE_UNKNOWN
        private int flags = 0;
        private int usage = 1; // C.USAGE_MEDIA
        private int allowedCapturePolicy = 1; // C.ALLOW_CAPTURE_BY_ALL
        private int spatializationBehavior = 0; // C.SPATIALIZATION_BEHAVIOR_AUTO

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setAllowedCapturePolicy(int allowedCapturePolicy) {
            this.allowedCapturePolicy = allowedCapturePolicy;
            return this;
        }

        public Builder setSpatializationBehavior(int spatializationBehavior) {
            this.spatializationBehavior = spatializationBehavior;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, flags, usage, allowedCapturePolicy, spatializationBehavior);
        }
    }

    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    private AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }

    /** The bundle key of field number field (0 content type ... 4 spatialization behavior). */
    public static String keyForField(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
