/* Stand-in for ExoPlayer's DrmSessionEventListener (not served here): the listener and the
   dispatcher that sends "keys loaded" to each registered listener. */
package com.google.android.exoplayer2.drm;

import java.util.concurrent.CopyOnWriteArrayList;

public interface DrmSessionEventListener {

    /** Called each time DRM keys are loaded, for the window the dispatcher is for. */
    default void onDrmKeysLoaded(int windowIndex) {}

    /** Dispatches events to DrmSessionEventListeners. */
    class EventDispatcher {

        /** The window index the events are for. */
        public final int windowIndex;

        private final CopyOnWriteArrayList<DrmSessionEventListener> listeners = new CopyOnWriteArrayList<>();

        public EventDispatcher(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        public void addEventListener(DrmSessionEventListener eventListener) {
            listeners.add(eventListener);
        }

        /** Dispatches onDrmKeysLoaded. */
        public void drmKeysLoaded() {
            // Called at once here; ExoPlayer runs each call on the handler its listener was added
            // with.
            for (DrmSessionEventListener listener : listeners) {
                listener.onDrmKeysLoaded(windowIndex);
            }
        }
    }
}
