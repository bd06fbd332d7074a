/*
 * MotionLayout that only reacts to drags starting inside one touchTarget view, and that fans
 * transition callbacks out to a list. A touch that lands on the target sets touching, which lets
 * later events reach MotionLayout until the gesture ends or a transition completes.
 * setTransitionListener adds to the list instead of replacing the listener. The real listener
 * installed in the constructor forwards change and completion events to every list entry, but not
 * start or trigger events.
 */
package com.cyvolor.streamz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;

public class SingleViewTouchableMotionLayout
        extends MotionLayout
        implements MotionLayout.TransitionListener {

    /**
     * Set by the owner; while it is null, no touch can start a gesture.
     */
    public View touchTarget;

    /**
     * Reused for every hit test so events don't allocate a new rectangle.
     */
    public Rect hitRect = new Rect();

    public ArrayList<MotionLayout.TransitionListener> transitionListeners =
            new ArrayList<>();

    public boolean touching = false;

    public SingleViewTouchableMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This first list entry clears touching whenever a transition completes, so the next
        // gesture must hit the target again.
        transitionListeners.add(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                touching = false;
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });

        // Calls super directly, because this class's own setTransitionListener only appends to the
        // list.
        super.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
                for (MotionLayout.TransitionListener listener : transitionListeners) {
                    listener.onTransitionChange(motionLayout, startId, endId, progress);
                }
            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                for (MotionLayout.TransitionListener listener : transitionListeners) {
                    listener.onTransitionCompleted(motionLayout, currentId);
                }
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });
    }

    /**
     * Runs only where this layout is registered as a listener itself; like the constructor's
     * entry, it clears touching.
     */
    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        touching = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Up and cancel end the gesture and always reach MotionLayout so it can finish the
        // transition.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                return super.onTouchEvent(event);
        }


        if (!touching && touchTarget != null) {
            touchTarget.getHitRect(hitRect);
            // getHitRect gives the target's bounds in its parent's coordinates, which match the
            // event's x and y when the target is a direct child.
            touching = hitRect.contains(
                    (int) event.getX(),(int) event.getY()
            );
        }
        // Events outside the target return false, and MotionLayout never sees them.
        return touching && super.onTouchEvent(event);

    }

    @Override
    public void setTransitionListener(MotionLayout.TransitionListener transitionListener) {
        // Each call appends another listener and none can be removed, so adding the same listener
        // twice delivers every callback twice.
        transitionListeners.add(transitionListener);
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

    }
}
