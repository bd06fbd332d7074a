/* Stand-in for ExoPlayer's AdPlaybackState (not served here): ad groups and resume/duration values,
   with the bundle keys and the AdGroup creator the app's restore code uses. */
package com.google.android.exoplayer2.source.ads;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;

public final class AdPlaybackState implements Bundleable {

    /** A group of ads at one position in the content. */
    public static final class AdGroup implements Bundleable {

        /** Restores the time and ad count of a group (fields 0 and 1). */
        public static final Bundleable.Creator<AdGroup> CREATOR = bundle -> new AdGroup(
                bundle.getLong(keyForField(0)), bundle.getInt(keyForField(1), C.LENGTH_UNSET));

        /** The time of the ad group in microseconds, or C.TIME_END_OF_SOURCE. */
        public final long timeUs;
        /** The number of ads in the group, or C.LENGTH_UNSET if unknown. */
        public final int count;

        public AdGroup(long timeUs, int count) {
            this.timeUs = timeUs;
            this.count = count;
        }

        private static String keyForField(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }
    }

    @Nullable public final Object adsId;
    public final int adGroupCount;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    private final AdGroup[] adGroups;

    public AdPlaybackState(@Nullable Object adsId, AdGroup[] adGroups, long adResumePositionUs,
            long contentDurationUs, int removedAdGroupCount) {
        this.adsId = adsId;
        this.adGroups = adGroups;
        this.adGroupCount = removedAdGroupCount + adGroups.length;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    /** The bundle key of field number field (1 ad groups, 2 resume position, 3 duration, 4 removed). */
    public static String keyForField(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
