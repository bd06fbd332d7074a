/* Stand-in for Google datatransport's PersistedEvent (not served here): an event stored for a
   transport context. */
package com.google.android.datatransport.runtime.scheduling.persistence;

public abstract class PersistedEvent {
}
