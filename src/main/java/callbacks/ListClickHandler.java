package callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cyvolor.streamz.Activates.AdActivity;
import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.Ad;
import com.cyvolor.streamz.R;
import com.google.android.exoplayer2.Player;

import app.player.ChannelListFragment;
import app.player.HighlightsFragment;
import app.player.MainFragment;
import app.player.PlayerFragment;

import helpers.SettingsFragment;

import ui.lists.ChannelAdapter;

import java.util.Objects;

/**
 * Shared click listener; type 0 to 6 select a branch and any other value is treated as a
 * SettingsFragment target.
 */
public final class ListClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ListClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        //AdActivity
        if(type == 0){
            AdActivity adActivity = (AdActivity)target;
            Objects.requireNonNull(adActivity);
            App.getInstance().openInChrome(adActivity.ad.getUrl());
        } else if(type == 1){
            ChannelAdapter.ChannelViewHolder holder = (ChannelAdapter.ChannelViewHolder)target;
            Objects.requireNonNull(holder);
            // Looks up the item by the holder's position three times; the list must not change between these
            // lookups.
            Log.d("ContentValues", "ChannelsHolder: " + holder.adapter.channels.get(holder.getAdapterPosition()).getChannelType());
            ChannelAdapter adapter = holder.adapter;
            adapter.listener.onItemClick(adapter.channels.get(holder.getAdapterPosition()).getSlug(), holder.adapter.channels.get(holder.getAdapterPosition()).getChannelType());
        }else if(type == 2){
            ChannelListFragment channelListFragment = (ChannelListFragment)target;
            Fragment fragment = channelListFragment;
            // Back navigation is delegated to the hosting activity's back handling.
            fragment.requireActivity().onBackPressed();
        }else if(type == 3){
            HighlightsFragment highlightsFragment = (HighlightsFragment)target;
            Fragment fragment = (Fragment)highlightsFragment;
            fragment.requireActivity().onBackPressed();
        }else if(type == 4){
            Ad ad = (Ad)target;
            App.getInstance().openInChrome(ad.getLinkB());
        }else if(type == 5){
            // Toggles playback when a player exists; with no player it retries only after a
            // recorded playback error.
            PlayerFragment playerFragment = (PlayerFragment)target;
            if (playerFragment.exoPlayer != null) {
                // getPlayWhenReady() decides the direction: true pauses, false resumes.
                if (playerFragment.exoPlayer.getPlayWhenReady()) {
                    // Player exceptions are swallowed so the button icon still updates.
                    try {
                        Player player = playerFragment.exoPlayer;
                        if(player != null){
                            player.setPlayWhenReady(false);
                        }
                    } catch (Exception e) {
                    }
                    ((ImageView) playerFragment.binding.ivMotionPlayPause).setImageResource(R.drawable.exo_icon_play);
                } else {
                    try {
                        Player player = playerFragment.exoPlayer;
                        if(player != null){
                            player.setPlayWhenReady(true);
                        }
                    } catch (Exception e) {
                    }

                    ((ImageView) playerFragment.binding.ivMotionPlayPause).setImageResource(R.drawable.ic_pause);
                }
            } else if (playerFragment.playbackError) {
                if (!playerFragment.isTabletLayout) {
                    // Resets the motion layout only on the non-tablet layout, where it exists.
                    playerFragment.motionLayout.transitionToStart();
                }
                // 8 is View.GONE; the retry panel is hidden before the player is rebuilt.
                playerFragment.retryLayout.setVisibility(8);
                playerFragment.initializePlayer();
            }

        }else if(type == 6){
            MainFragment mainFragment = (MainFragment)target;
            ((Fragment)mainFragment).requireActivity().onBackPressed();
        }else{
            SettingsFragment settingsFragment = (SettingsFragment)target;
            settingsFragment.dismiss();
        }
    }
}
