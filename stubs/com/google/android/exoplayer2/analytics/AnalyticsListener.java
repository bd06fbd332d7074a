/* Stand-in for ExoPlayer's AnalyticsListener (not served here): the event-time types and the listener
   methods the app calls; every method does nothing unless overridden. */
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;

import java.util.List;

public interface AnalyticsListener {

    /** Time information of an event. */
    final class EventTime {
    }

    /** A set of event flags with the event time of each. */
    final class Events {
        /**
         * There is no contains, get or getEventTime here, unlike ExoPlayer's Events.
         */
        private final FlagSet flags;
        private final SparseArray<EventTime> eventTimes;

        public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }

    default void onAudioDecoderReleased(EventTime eventTime, String decoderName) {}

    default void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {}

    default void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {}

    default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {}

    default void onCues(EventTime eventTime, List<Cue> cues) {}

    default void onEvents(Player player, Events events) {}
}
