package app.player;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import com.cyvolor.streamz.R;
import com.cyvolor.streamz.SingleViewTouchableMotionLayout;

import callbacks.ListClickHandler;

/**
 * Kind 0 finishes the player screen once it is laid out and opens the channel or highlight of the
 * fragment's arguments; kind 1 hides the brightness box.
 */
public final class PlayerInitTask implements Runnable {
    public final PlayerFragment fragment;
    public final int kind;

    public PlayerInitTask(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            fragment.brightnessBox.setVisibility(View.GONE);
            return;
        }
        PlayerFragment playerFragment = fragment;
        if (playerFragment.binding == null || !playerFragment.isAdded()) {
            return;
        }
        SingleViewTouchableMotionLayout motionLayout = playerFragment.motionLayout;
        // Drags move the player only when they start on the video.
        motionLayout.touchTarget = playerFragment.binding.videoView;
        // isTabletLayout is true while the player is expanded (the scene's end state).
        playerFragment.isTabletLayout = motionLayout.getCurrentState() == R.id.player_expanded;
        motionLayout.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout layout, int currentId) {
                playerFragment.isTabletLayout = currentId == R.id.player_expanded;
            }
        });
        // Fullscreen changes the expanded video height; the scene's own height is kept to restore.
        playerFragment.constraintState = motionLayout.getConstraintSet(R.id.player_expanded).getConstraint(R.id.videoView);
        playerFragment.savedLayoutMode = playerFragment.constraintState.layout.mHeight;

        playerFragment.binding.ivMotionClose.setOnClickListener(new PlayerClickListener(playerFragment, 1));
        playerFragment.binding.ivMotionPlayPause.setOnClickListener(new ListClickHandler(playerFragment, 5));
        playerFragment.retryButton.setOnClickListener(new ListClickHandler(playerFragment, 5));

        Bundle args = playerFragment.requireArguments();
        playerFragment.openChannel(args.getString("slug"), args.getInt("channelType"),
                args.getBoolean("isVideo"), args.getInt("position"));
    }
}
