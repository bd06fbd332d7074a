/* Stand-in for ExoPlayer's PlayerView (not served here): holds the player and the resize mode and
   drives its controller, the PlayerControlView given as a child in the app's layout (hidden at
   start, shown when a player is set and on a tap, hidden when the player is removed). It renders
   no video. */
package com.google.android.exoplayer2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    @Nullable private PlayerControlView controller;
    @Nullable private Player player;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    private boolean keepContentOnPlayerReset;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PlayerControlView) {
                controller = (PlayerControlView) child;
                controller.hide();
                break;
            }
        }
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /** Sets the player to show; null detaches the current one and hides the controller. */
    public void setPlayer(@Nullable Player player) {
        if (this.player == player) {
            return;
        }
        this.player = player;
        if (controller != null) {
            controller.setPlayer(player);
        }
        if (player != null) {
            showController();
        } else {
            hideController();
        }
    }

    /**
     * Only stored in this stub; the library's view applies the mode to its content frame, which
     * resizes the video.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /**
     * Stored only; the library's view keeps the last video frame or artwork visible when the
     * player is reset.
     */
    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) {
        this.keepContentOnPlayerReset = keepContentOnPlayerReset;
    }

    /** Shows the playback controls (while there is a player). */
    public void showController() {
        if (controller != null && player != null) {
            controller.show();
        }
    }

    /** Hides the playback controls. */
    public void hideController() {
        if (controller != null) {
            controller.hide();
        }
    }

    /** Sets how long the controls stay after being shown; a visible controller restarts its timeout. */
    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        if (controller != null) {
            controller.setShowTimeoutMs(controllerShowTimeoutMs);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null || player == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // A tap toggles the controls, as in the library.
        if (controller != null && controller.isVisible()) {
            hideController();
        } else {
            showController();
        }
        return true;
    }
}
