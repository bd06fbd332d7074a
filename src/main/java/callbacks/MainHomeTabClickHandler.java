/*
 * Handles two click actions on MainActivity: type 0 opens the ad's N link through App, and any
 * other type returns the activity to tab 0.
 */
package callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.App;

import app.player.PlayerFragment;

import java.util.Iterator;

public final class MainHomeTabClickHandler implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainHomeTabClickHandler(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(type == 0){
            App.getInstance().openInChrome(activity.ad.getLinkN());
        }else{
            // A click while tab 0 is already selected does nothing.
            if (activity.selectedTab != 0) {
                // One back-stack entry is popped for each fragment that isn't a PlayerFragment;
                // with the player and two other fragments attached, it pops twice. popBackStack is
                // asynchronous, so the list being iterated isn't changed during the loop.
                Iterator iterator = activity.getSupportFragmentManager().getFragments().iterator();

                while(iterator.hasNext()) {
                    Fragment fragment = (Fragment)iterator.next();
                    if (!(fragment instanceof PlayerFragment)) {
                        FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
                        // The back stack is popped once for each non-player fragment before tab 0
                        // is selected.
                        manager.popBackStack();
                    }
                }
                activity.selectTab(0);
            }
        }
    }
}
