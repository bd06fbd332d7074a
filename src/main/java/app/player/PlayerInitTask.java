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
        // Kind 1 needs no layout and only hides the box.
        if (kind != 0) {
            fragment.brightnessBox.setVisibility(View.GONE);
            return;
        }
        // Posted work can run after the view is gone, and then there is nothing to set up.
        if (fragment.binding == null || !fragment.isAdded()) {
            return;
        }
        SingleViewTouchableMotionLayout motionLayout = fragment.motionLayout;
        // Drags move the player only when they start on the video.
        motionLayout.touchTarget = fragment.binding.videoView;
        // The player is expanded in the scene's end state.
        fragment.isExpanded = motionLayout.getCurrentState() == R.id.player_expanded;
        motionLayout.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout layout, int currentId) {
                // Updated after every finished transition, so isExpanded follows both drags and
                // code-driven changes.
                fragment.isExpanded = currentId == R.id.player_expanded;
            }
        });
        // Fullscreen changes the expanded video height; the scene's own height is kept to restore.
        fragment.constraintState = motionLayout.getConstraintSet(R.id.player_expanded).getConstraint(R.id.videoView);
        fragment.savedVideoHeight = fragment.constraintState.layout.mHeight;

        fragment.binding.ivMotionClose.setOnClickListener(new PlayerClickListener(fragment, 1));
        // Play/pause and retry share the same handler kind.
        fragment.binding.ivMotionPlayPause.setOnClickListener(new ListClickHandler(fragment, 5));
        fragment.retryButton.setOnClickListener(new ListClickHandler(fragment, 5));

        // requireArguments throws when no arguments were set. Missing keys give null, 0 or false.
        Bundle args = fragment.requireArguments();
        fragment.openChannel(args.getString("slug"), args.getInt("channelType"),
                args.getBoolean("isVideo"), args.getInt("position"));
    }
}
