/* Stand-in for Google datatransport's SynchronizationGuard (not served here): only the critical
   section type the project implements. */
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {

    interface CriticalSection<T> {
        T execute();
    }
}
