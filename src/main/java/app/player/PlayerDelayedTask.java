package app.player;

import android.view.View;

/**
 * Delayed player work: kind 0 hides the playback controls, kind 1 hides the volume box.
 */
public final class PlayerDelayedTask implements Runnable {
    public final PlayerFragment fragment;
    public final int kind;

    public PlayerDelayedTask(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Meant to be posted with a delay, so binding and volumeBox must still exist when it runs.
     */
    @Override
    public void run() {
        if (kind == 0) {
            fragment.binding.playerView.hideController();
        } else {
            fragment.volumeBox.setVisibility(View.GONE);
        }
    }
}
