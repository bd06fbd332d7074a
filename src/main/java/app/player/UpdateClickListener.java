/*
 * Handles the update screen's secondary buttons by kind: 0 pops the activity's back stack, and any
 * other kind opens the web link from App's app data.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvolor.streamz.App;

/**
 * Update screen buttons: kind 0 closes the screen, kind 1 opens the website in the browser.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final UpdateFragment fragment;
    public final int kind;

    public UpdateClickListener(UpdateFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            fragment.requireActivity().getSupportFragmentManager().popBackStack();
        } else {
            // ACTION_VIEW leaves the choice of which app opens the link to the system.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.getInstance().getAppData().getWebLink())));
        }
    }
}
