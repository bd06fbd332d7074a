/* Stand-in for Google datatransport's LogEventDropped (not served here): why events were dropped
   (the real spelling INVALID_PAYLOD is kept). */
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {

    public enum Reason {
        INVALID_PAYLOD
    }
}
