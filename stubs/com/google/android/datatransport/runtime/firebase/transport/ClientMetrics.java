/* Stand-in for Google datatransport's ClientMetrics (not served here): the client-health report
   loaded from a ClientHealthMetricsStore. */
package com.google.android.datatransport.runtime.firebase.transport;

public abstract class ClientMetrics {
}
