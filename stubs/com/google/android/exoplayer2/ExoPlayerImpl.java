/* Stand-in for ExoPlayer's ExoPlayerImpl (not served here): keeps the playlist (one media source),
   playWhenReady, playback state, repeat mode, volume and position, and calls the listeners as the
   real player does. prepare() moves IDLE -> BUFFERING, then READY once the application looper runs;
   the tracks reported to the track selector come from the media item (one track for the stream, its
   codec unknown). Nothing is loaded, decoded or rendered. */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

final class ExoPlayerImpl implements ExoPlayer {

    /** Track types of the renderers DefaultRenderersFactory builds, in its order. */
    private static final int[] RENDERER_TRACK_TYPES = {
            C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_METADATA,
            C.TRACK_TYPE_CAMERA_MOTION};

    private final TrackSelector trackSelector;
    private final Handler applicationHandler;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Only stored, and cleared on release: no event ever reaches these listeners, whereas
     * ExoPlayer forwards its player events to them.
     */
    private final ArrayList<AnalyticsListener> analyticsListeners = new ArrayList<>();

    @Nullable private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private long positionMs;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private boolean released;
    /** Counts loads; a pending READY only applies to the load it was posted for. */
    private int loadGeneration;

    ExoPlayerImpl(Builder builder) {
        trackSelector = builder.trackSelector;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        applicationHandler = new Handler(looper);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        positionMs = 0;
        // A prepared player starts loading the new source at once.
        if (playbackState != STATE_IDLE) {
            startLoading();
        }
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        // handleAudioFocus is ignored and no audio focus is requested, unlike ExoPlayer;
        // attributes are compared by reference here, where ExoPlayer compares them by equality, so
        // an equal new instance still notifies listeners.
        if (released || this.audioAttributes == audioAttributes) {
            return;
        }
        this.audioAttributes = audioAttributes;
        for (Listener listener : listeners) {
            listener.onAudioAttributesChanged(audioAttributes);
        }
    }

    @Override
    public void prepare() {
        if (released || playbackState != STATE_IDLE) {
            return;
        }
        startLoading();
    }

    private void startLoading() {
        if (mediaSource == null) {
            // An empty playlist ends at once.
            setPlaybackState(STATE_ENDED);
            return;
        }
        final int generation = ++loadGeneration;
        setPlaybackState(STATE_BUFFERING);
        applicationHandler.post(() -> {
            if (released || generation != loadGeneration || playbackState != STATE_BUFFERING) {
                return;
            }
            // The selection result is dropped and listeners never get onTracksChanged; ExoPlayer
            // hands the selection to its renderers and reports the tracks to listeners.
            trackSelector.selectTracks(RENDERER_TRACK_TYPES, trackGroupsOf(getCurrentMediaItem()));
            setPlaybackState(STATE_READY);
        });
    }

    /** One track group holding the stream itself: its container is known from the item, its codec is not. */
    private static TrackGroupArray trackGroupsOf(@Nullable MediaItem mediaItem) {
        if (mediaItem == null || mediaItem.localConfiguration == null) {
            return TrackGroupArray.EMPTY;
        }
        String containerMimeType = mediaItem.localConfiguration.mimeType;
        if (containerMimeType == null) {
            containerMimeType = containerMimeTypeOf(mediaItem.localConfiguration.uri);
        }
        Format format = new Format.Builder()
                .setId("0")
                .setContainerMimeType(containerMimeType)
                .setSampleMimeType(MimeTypes.VIDEO_UNKNOWN)
                .build();
        return new TrackGroupArray(new TrackGroup(format));
    }

    @Nullable
    private static String containerMimeTypeOf(Uri uri) {
        switch (Util.inferContentType(uri)) {
            case C.TYPE_DASH:
                return MimeTypes.APPLICATION_MPD;
            case C.TYPE_SS:
                return MimeTypes.APPLICATION_SS;
            case C.TYPE_HLS:
                return MimeTypes.APPLICATION_M3U8;
            case C.TYPE_RTSP:
                return MimeTypes.APPLICATION_RTSP;
            default:
                return null;
        }
    }

    private void setPlaybackState(int newState) {
        if (playbackState == newState) {
            return;
        }
        boolean wasPlaying = isPlaying();
        playbackState = newState;
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
            listener.onPlaybackStateChanged(playbackState);
        }
        notifyIsPlayingChanged(wasPlaying);
    }

    private void notifyIsPlayingChanged(boolean wasPlaying) {
        boolean isPlaying = isPlaying();
        if (isPlaying != wasPlaying) {
            for (Listener listener : listeners) {
                listener.onIsPlayingChanged(isPlaying);
            }
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
            listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
        notifyIsPlayingChanged(wasPlaying);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (released || this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        for (Listener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    /**
     * Listeners hear nothing of the seek here, while ExoPlayer reports it through
     * onPositionDiscontinuity.
     */
    @Override
    public void seekTo(long positionMs) {
        if (released) {
            return;
        }
        this.positionMs = Math.max(0, positionMs);
        // Seeking an ended media loads it again from the new position.
        if (playbackState == STATE_ENDED && mediaSource != null) {
            startLoading();
        }
    }

    /**
     * The position only changes on seekTo or setMediaSource and never advances while playing,
     * unlike ExoPlayer, where it follows playback.
     */
    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public void stop() {
        if (released) {
            return;
        }
        loadGeneration++;
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        // Released quietly: listeners hear nothing more, as with the real player.
        released = true;
        loadGeneration++;
        playbackState = STATE_IDLE;
        listeners.clear();
        analyticsListeners.clear();
    }

    @Override
    public void setVolume(float volume) {
        if (released) {
            return;
        }
        volume = Math.max(0f, Math.min(volume, 1f));
        if (this.volume == volume) {
            return;
        }
        this.volume = volume;
        for (Listener listener : listeners) {
            listener.onVolumeChanged(volume);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Nullable
    @Override
    public MediaItem getCurrentMediaItem() {
        MediaSource source = mediaSource;
        // The first window of a concatenation is the one that plays first.
        while (source instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource concatenation = (ConcatenatingMediaSource) source;
            if (concatenation.getSize() == 0) {
                return null;
            }
            source = concatenation.getMediaSource(0);
        }
        return source == null ? null : source.getMediaItem();
    }
}
