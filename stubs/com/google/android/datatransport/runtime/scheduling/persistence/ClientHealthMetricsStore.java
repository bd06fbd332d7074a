/* Stand-in for Google datatransport's ClientHealthMetricsStore (not served here): counts dropped
   events for the client-health report. */
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface ClientHealthMetricsStore {
    void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource);

    ClientMetrics loadClientMetrics();

    void resetClientMetrics();
}
