/*
 * Handles list item clicks and toolbar menu clicks for MainActivity. For item clicks, kind 0 opens
 * the player for the clicked entry. Any other kind opens a channel list fragment titled with the
 * clicked text, with a back option. The search menu item swaps in MainFragment under the
 * "searchFrag" tag.
 */
package callbacks;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.R;

import app.player.ChannelListFragment;
import app.player.MainFragment;

import listeners.ItemListener;

public final class MainToolbarListener
        implements ItemListener, Toolbar.OnMenuItemClickListener {

    public final int kind;
    public final MainActivity activity;

    public MainToolbarListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(String slugOrTitle, int typeOrPosition) {
        switch (kind) {
            case 0:
                // For list clicks the last two arguments are always false and 0.
                activity.openPlayerFragment(slugOrTitle, typeOrPosition, false, 0);
                break;

            default:
                Bundle bundle = new Bundle();
                bundle.putString("title", slugOrTitle);
                bundle.putBoolean("hasBack", true);

                Fragment fragment = new ChannelListFragment();
                fragment.setArguments(bundle);

                activity.replaceFragment(fragment, "channelsFrag");
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            activity.replaceFragment(new MainFragment(), "searchFrag");
        }

        // Returning false reports the click as not consumed, even after search has been opened.
        return false;
    }
}
