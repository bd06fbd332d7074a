/* Stand-in for ExoPlayer's EventLogger (not served here): an analytics listener that logs the events
   it gets under the tag "EventLogger". The stand-in player sends no analytics events. */
package com.google.android.exoplayer2.util;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * Overrides nothing, so it logs nothing, unlike the library's logger.
 */
public class EventLogger implements AnalyticsListener {

    @Nullable private final MappingTrackSelector trackSelector;

    public EventLogger(@Nullable MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }
}
