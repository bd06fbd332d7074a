/* Stand-in for ExoPlayer's ListenerSet (not served here): the event interfaces the app implements. */
package com.google.android.exoplayer2.util;

public final class ListenerSet<T> {

    /** An event sent to a listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** An event sent to a listener when all other events sent during one Looper message queue iteration were handled. */
    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }
}
