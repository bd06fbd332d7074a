/* Stand-in for ExoPlayer's PlayerControlView (not served here): a FrameLayout whose children (from the
   app's layout) are the controls; show() makes it visible and hides it again after the show
   timeout, hide() hides it. It draws no controls of its own. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public class PlayerControlView extends FrameLayout {

    /** The default show timeout, in milliseconds. */
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

    private final Runnable hideAction = this::hide;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    @Nullable private Player player;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the player here; the library's view also checks it is on the main looper and
     * listens to the player.
     */
    public void setPlayer(@Nullable Player player) {
        this.player = player;
    }

    /** Sets how long the controls stay after show(); 0 or less keeps them until hide(). */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        if (isVisible()) {
            hideAfterTimeout();
        }
    }

    /** Shows the controller. */
    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
        }
        hideAfterTimeout();
    }

    /** Hides the controller. */
    public void hide() {
        if (isVisible()) {
            setVisibility(GONE);
        }
        removeCallbacks(hideAction);
    }

    /** Returns whether the controller is currently visible. */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideAction);
    }
}
