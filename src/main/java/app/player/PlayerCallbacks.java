package app.player;

import com.cyvolor.streamz.Activates.MainActivity;

import listeners.HighlightListener;
import listeners.ItemListener;

/**
 * Clicks in the player's list: a related channel opens in the player; a highlight plays in it.
 */
public final class PlayerCallbacks implements ItemListener, HighlightListener {
    public final PlayerFragment fragment;

    public PlayerCallbacks(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String slug, int type) {
        // MainActivity.instance is null when no activity is registered, and then this fragment
        // opens the channel itself.
        MainActivity activity = MainActivity.instance;
        if (activity != null) {
            activity.openPlayerFragment(slug, type, false, 0);
        } else {
            fragment.openChannel(slug, type, false, 0);
        }
    }

    @Override
    public void onItemClick(int index) {
        // The list leaves out the highlight that is playing (loadHighlights), so rows from its
        // position on are one behind App.highlights.
        int position = index < fragment.highlightPosition ? index : index + 1;
        fragment.openChannel(null, 0, true, position);
    }
}
