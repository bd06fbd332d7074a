/*
 * Tests the player fragment opened from the main screen: its controls, recovery after falling
 * behind the live window, how each channel type resolves its stream URL, the state screen for an
 * unknown slug, and playing from the highlights tab. open() is shared with AdsTest and returns
 * once a URL plays or the error screen shows. playing() reads the URL last handed to the player,
 * as kept by StartApp.
 */
package com.cyvolor.streamz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.cyvolor.streamz.Activates.MainActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import org.junit.Test;

import app.player.HighlightsFragment;
import app.player.PlayerFragment;
import helpers.SettingsFragment;

/** The player with each stream type, its controls, and the highlights tab. */
public class PlayerTest extends AppTestBase {

    static Uri playing() {
        return StartApp.playing();
    }

    /**
     * The wait's result is not checked. Callers assert on playing() or on the error screen
     * themselves, and PlayerFragment.instance can still be null here.
     */
    static PlayerFragment open(MainActivity activity, String slug, int type) {
        activity.openPlayerFragment(slug, type, false, 0);
        Support.waitFor(() -> playing() != null || activity.binding.errorBinding.root.isShown());
        return PlayerFragment.instance;
    }

    @Test
    public void playerShowsTheChannelAndItsControlsWork() {
        MainActivity activity = MainScreenTest.main();
        PlayerFragment player = open(activity, "news-24", 0);
        assertEquals("http://127.0.0.1:8089/media/news-24.m3u8", playing().toString());
        assertEquals("News 24", player.contentBinding.channelsTitle.getText().toString());
        assertEquals(1, MainScreenTest.count(player.contentBinding.channelsRecycler));

        // Play/pause toggles playWhenReady: false after the first click and true after the second.
        player.binding.ivMotionPlayPause.performClick();
        assertFalse(player.exoPlayer.getPlayWhenReady());
        player.binding.ivMotionPlayPause.performClick();
        assertTrue(player.exoPlayer.getPlayWhenReady());

        // Mute brings the music stream's volume to 0.
        player.muteButton.performClick();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // With the player marked as expanded, two fullscreen clicks take isFullscreen from false
        // to true and back.
        player.isExpanded = true;
        player.fullscreenButton.performClick();
        assertTrue(player.isFullscreen);
        player.fullscreenButton.performClick();
        assertFalse(player.isFullscreen);

        player.requireView().findViewById(R.id.quality).performClick();
        Support.idle();
        Fragment quality = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment).findFirst().orElse(null);
        // The quality dialog counts as filled when its window holds more than one text.
        assertTrue(Support.texts(((SettingsFragment) quality).dialog.getWindow().getDecorView()).size() > 1);

        // Closing the player clears PlayerFragment.instance once the main looper has run.
        player.binding.ivMotionClose.performClick();
        Support.idle();
        assertNull(PlayerFragment.instance);
    }

    @Test
    public void fallingBehindTheLiveWindowReleasesTheOldPlayer() {
        PlayerFragment player = open(MainScreenTest.main(), "news-24", 0);
        ExoPlayer old = player.exoPlayer;
        // A behind-live-window error makes the fragment build a new ExoPlayer. The old one is left
        // idle, and the same stream URL plays again.
        player.new PlayerEventListener().onPlayerError(
                new PlaybackException(null, null, PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW));
        assertNotSame(old, player.exoPlayer);
        assertEquals(Player.STATE_IDLE, old.getPlaybackState());
        assertEquals("http://127.0.0.1:8089/media/news-24.m3u8", playing().toString());
    }

    @Test
    public void streamTypesResolveTheirUrls() {
        MainActivity activity = MainScreenTest.main();
        // The fragment is reopened in the same activity for each type. Type 4 plays the media URL
        // as it is, type 3 adds a wmsAuthSign query parameter, and type 1 resolves to some URL
        // under the media path.
        open(activity, "sport-two", 4);
        assertEquals("http://127.0.0.1:8089/media/sport-two.m3u8", playing().toString());
        open(activity, "world-news", 3);
        assertTrue(playing().toString().startsWith("http://127.0.0.1:8089/media/world-news.m3u8"));
        assertTrue(playing().getQueryParameter("wmsAuthSign") != null);
        open(activity, "sport-three", 1);
        assertTrue(playing().toString().startsWith("http://127.0.0.1:8089/media/"));
    }

    @Test
    public void unknownSlugShowsTheStateScreen() {
        MainActivity activity = MainScreenTest.main();
        // An unknown slug shows state message 2 on the main screen's error view.
        open(activity, "no-such-channel", 0);
        assertTrue(Support.texts(activity.binding.errorBinding.root)
                .contains(activity.getResources().getStringArray(R.array.state_messages)[2]));
    }

    @Test
    public void highlightsTabListsAndPlaysAHighlight() {
        MainActivity activity = MainScreenTest.main();
        // The second navigation item opens the fragment tagged highlights. Its list holds 2 items,
        // and clicking the second one plays hl-2.
        activity.navBinding.navigation2.performClick();
        Support.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("highlights") != null);
        HighlightsFragment highlights = (HighlightsFragment) activity.getSupportFragmentManager().findFragmentByTag("highlights");
        androidx.recyclerview.widget.RecyclerView list = highlights.requireView().findViewById(R.id.recyclerView);
        assertTrue(Support.waitFor(() -> MainScreenTest.count(list) == 2));
        list.getChildAt(1).performClick();
        assertTrue(Support.waitFor(() -> playing() != null));
        assertEquals("http://127.0.0.1:8089/media/hl-2.m3u8", playing().toString());
    }
}
