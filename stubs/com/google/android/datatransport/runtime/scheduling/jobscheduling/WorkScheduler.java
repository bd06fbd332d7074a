/* Stand-in for Google datatransport's WorkScheduler (not served here): schedules an upload of a
   transport context's events. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext transportContext, int attemptNumber);
}
