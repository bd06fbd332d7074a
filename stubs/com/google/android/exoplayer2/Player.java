/* Stand-in for ExoPlayer's Player (not served here): the playback controls and the listener the app
   uses; ExoPlayer.Builder builds the implementation (state only, no decoding or rendering). */
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public interface Player {

    /** The player has no media to play, or was stopped or failed. */
    int STATE_IDLE = 1;
    /** The player is not able to immediately play; it is loading. */
    int STATE_BUFFERING = 2;
    /** The player can play immediately. */
    int STATE_READY = 3;
    /** The player has finished playing the media. */
    int STATE_ENDED = 4;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    /** Listener of all changes in the player; every method does nothing unless overridden. */
    interface Listener {
        /**
         * The player built here never calls this, nor the timeline, track or metadata callbacks;
         * ExoPlayer calls onEvents after each batch of changes.
         */
        default void onEvents(Player player, Events events) {}

        default void onTimelineChanged(Timeline timeline, int reason) {}

        default void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {}

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

        default void onTracksInfoChanged(TracksInfo tracksInfo) {}

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

        default void onIsLoadingChanged(boolean isLoading) {}

        @Deprecated
        default void onLoadingChanged(boolean isLoading) {}

        default void onAvailableCommandsChanged(Commands availableCommands) {}

        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}

        @Deprecated
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        default void onPlaybackStateChanged(int playbackState) {}

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

        default void onIsPlayingChanged(boolean isPlaying) {}

        default void onRepeatModeChanged(int repeatMode) {}

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

        default void onPlayerError(PlaybackException error) {}

        default void onPlayerErrorChanged(@Nullable PlaybackException error) {}

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        @Deprecated
        default void onSeekProcessed() {}

        default void onAudioSessionIdChanged(int audioSessionId) {}

        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

        default void onVolumeChanged(float volume) {}

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

        default void onDeviceVolumeChanged(int volume, boolean muted) {}

        default void onVideoSizeChanged(VideoSize videoSize) {}

        default void onSurfaceSizeChanged(int width, int height) {}

        default void onRenderedFirstFrame() {}

        default void onCues(List<Cue> cues) {}

        default void onMetadata(Metadata metadata) {}
    }

    /** Position info describing a playback position involved in a discontinuity. */
    final class PositionInfo {
    }

    /** A set of commands. */
    final class Commands {
    }

    /** A set of events. */
    final class Events {
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void prepare();

    int getPlaybackState();

    boolean isPlaying();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void seekTo(long positionMs);

    long getCurrentPosition();

    void stop();

    void release();

    void setVolume(float volume);

    float getVolume();

    @Nullable
    MediaItem getCurrentMediaItem();
}
