/*
 * Switches MainActivity between two list tabs, or opens an ad link, depending on type. Type 0
 * opens the ad's B link, and type 1 swaps in a ChannelListFragment tagged sports and selects tab
 * 2. Any other type swaps in a HighlightsFragment tagged highlights and selects tab 1. Before each
 * swap, the other tab's fragment is looked up by tag and removed if present.
 */
package callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.App;

import app.player.ChannelListFragment;
import app.player.HighlightsFragment;

public final class MainTabSwitchListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainTabSwitchListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(type == 0){
            App.getInstance().openInChrome(activity.ad.getLinkB());
        }else if(type == 1){
            // A click on the tab that is already selected does nothing, so its fragment isn't
            // recreated.
            if (activity.selectedTab != 2) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("highlights");
                if (fragment != null) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    // Commits the removal of the fragment found by tag.
                    transaction.commit();
                }

                Bundle args = new Bundle();
                // The new list gets the title Sports and hasBack false as arguments; setArguments
                // runs before the fragment is handed to replaceFragment.
                args.putString("title","Sports");
                args.putBoolean("hasBack", false);
                Fragment sportsFragment = new ChannelListFragment();
                sportsFragment.setArguments(args);

                activity.replaceFragment(sportsFragment, "sports");
                activity.selectTab(2);
            }
        }else{
            if (activity.selectedTab != 1) {
                // Mirrors the branch above with the tags swapped: the sports fragment is removed
                // before highlights replaces it.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("sports");
                if (fragment != null) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }

                activity.replaceFragment(new HighlightsFragment(), "highlights");
                activity.selectTab(1);
            }
        }
    }
}
