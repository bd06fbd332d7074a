package app.player;

import android.content.Intent;
import android.view.View;

import util.ViewBinder;

/**
 * Player screen buttons: kind 0 shares the channel's link, kind 1 closes the player.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;
    public final int kind;

    public PlayerClickListener(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // With no channel yet there is no title or slug to share.
            if (fragment.currentChannel == null) {
                return;
            }
            // Links to a channel are the site address followed by the slug.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Watch " + fragment.currentChannel.getTitle() + " live: "
                    + ViewBinder.baseUrl + fragment.currentSlug);
            // requireActivity throws if the fragment is detached. The chooser asks for an app each
            // time.
            fragment.requireActivity().startActivity(Intent.createChooser(intent, "Share via"));
        } else {
            fragment.closePlayerScreen();
        }
    }
}
