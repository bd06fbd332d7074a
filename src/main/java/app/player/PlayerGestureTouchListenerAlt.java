package app.player;

import android.view.GestureDetector;

/**
 * Fullscreen brightness half: the same as the volume half's PlayerGestureTouchListener.
 */
public final class PlayerGestureTouchListenerAlt extends PlayerGestureTouchListener {

    public PlayerGestureTouchListenerAlt(PlayerFragment fragment, GestureDetector detector) {
        super(fragment, detector);
    }
}
