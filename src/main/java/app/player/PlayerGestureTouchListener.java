package app.player;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A fullscreen half (volume or brightness): touches go to its gesture detector; lifting the
 * finger ends the gesture and hides the overlay boxes after a delay.
 */
public final class PlayerGestureTouchListener implements View.OnTouchListener {
    public final PlayerFragment fragment;
    public final GestureDetector detector;

    public PlayerGestureTouchListener(PlayerFragment fragment, GestureDetector detector) {
        this.fragment = fragment;
        this.detector = detector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        // ACTION_UP comes only when the last finger lifts, so a multi-finger gesture ends once.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            fragment.resetGestureOverlays();
        }
        // Consuming every event keeps the moves and the lift of the sequence coming to this view.
        return true;
    }
}
