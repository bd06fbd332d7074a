/* Stand-in for Google datatransport's EventStore (not served here): the store calls the project
   makes from its critical sections. */
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    void recordSuccess(Iterable<PersistedEvent> events);

    Iterable<TransportContext> loadActiveContexts();

    Iterable<PersistedEvent> loadBatch(TransportContext transportContext);

    int cleanUp();
}
