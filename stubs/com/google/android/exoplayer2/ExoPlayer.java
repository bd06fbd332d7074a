/* Stand-in for ExoPlayer's ExoPlayer (not served here): the builder and the members the app calls;
   the player it builds keeps state and calls listeners, with no decoding, rendering or network. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public interface ExoPlayer extends Player {

    final class Builder {
        final Context context;
        TrackSelector trackSelector;
        boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            if (buildCalled) {
                throw new IllegalStateException();
            }
            this.trackSelector = trackSelector;
            return this;
        }

        public ExoPlayer build() {
            if (buildCalled) {
                throw new IllegalStateException();
            }
            buildCalled = true;
            if (trackSelector == null) {
                trackSelector = new DefaultTrackSelector(context);
            }
            return new ExoPlayerImpl(this);
        }
    }

    void addAnalyticsListener(AnalyticsListener listener);

    void setMediaSource(MediaSource mediaSource);

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);
}
