/*
 * Dispatches view clicks by the type set at construction, casting target to the class that branch
 * expects. Types 0 and 4 open ad links through App.openInChrome, and type 1 reports a channel's
 * slug and channel type to the adapter's listener. Types 2, 3 and 6 forward to the hosting
 * activity's back press, and type 5 toggles playback or retries a failed player. Any other value
 * dismisses a SettingsFragment.
 */
package callbacks;

import android.util.Log;
import android.view.View;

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
            // The URL comes from the AdActivity's ad field, which must be set before the click.
            App.getInstance().openInChrome(adActivity.ad.getUrl());
        } else if(type == 1){
            ChannelAdapter.ChannelViewHolder holder = (ChannelAdapter.ChannelViewHolder)target;
            // Looks up the item by the holder's position three times; the list must not change between these
            // lookups.
            Log.d("ContentValues", "ChannelsHolder: " + holder.adapter.channels.get(holder.getAdapterPosition()).getChannelType());
            ChannelAdapter adapter = holder.adapter;
            adapter.listener.onItemClick(adapter.channels.get(holder.getAdapterPosition()).getSlug(), holder.adapter.channels.get(holder.getAdapterPosition()).getChannelType());
        }else if(type == 2){
            ChannelListFragment channelListFragment = (ChannelListFragment)target;
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity.
            channelListFragment.requireActivity().onBackPressed();
        }else if(type == 3){
            HighlightsFragment highlightsFragment = (HighlightsFragment)target;
            highlightsFragment.requireActivity().onBackPressed();
        }else if(type == 4){
            Ad ad = (Ad)target;
            App.getInstance().openInChrome(ad.getLinkB());
        }else if(type == 5){
            PlayerFragment playerFragment = (PlayerFragment)target;
            // A null player means there is nothing to toggle; only then is the playbackError retry
            // path considered.
            if (playerFragment.exoPlayer != null) {
                // getPlayWhenReady() decides the direction: true pauses, false resumes.
                if (playerFragment.exoPlayer.getPlayWhenReady()) {
                    // Exceptions from setPlayWhenReady are swallowed, so the icon below still
                    // changes even if the call failed.
                    try {
                        Player player = playerFragment.exoPlayer;
                        if(player != null){
                            player.setPlayWhenReady(false);
                        }
                    } catch (Exception e) {
                    }
                    // The icon shows the action the next click takes: play while paused, pause
                    // while playing.
                    playerFragment.binding.ivMotionPlayPause.setImageResource(R.drawable.exo_icon_play);
                } else {
                    try {
                        Player player = playerFragment.exoPlayer;
                        if(player != null){
                            player.setPlayWhenReady(true);
                        }
                    } catch (Exception e) {
                    }

                    playerFragment.binding.ivMotionPlayPause.setImageResource(R.drawable.ic_pause);
                }
            } else if (playerFragment.playbackError) {
                if (!playerFragment.isExpanded) {
                    // Outside the expanded state, the motion layout goes back to its start.
                    playerFragment.motionLayout.transitionToStart();
                }
                // The retry panel is hidden before the player is rebuilt.
                playerFragment.retryLayout.setVisibility(View.GONE);
                // Rebuilds the player; with exoPlayer null and playbackError false the click does
                // nothing.
                playerFragment.initializePlayer();
            }

        }else if(type == 6){
            MainFragment mainFragment = (MainFragment)target;
            mainFragment.requireActivity().onBackPressed();
        }else{
            SettingsFragment settingsFragment = (SettingsFragment)target;
            // Every type above 6 lands here, so target must be a SettingsFragment.
            settingsFragment.dismiss();
        }
    }
}
