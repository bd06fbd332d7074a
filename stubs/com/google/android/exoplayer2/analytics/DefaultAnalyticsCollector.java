/* Stand-in for ExoPlayer's DefaultAnalyticsCollector (not served here): the event times it keeps for
   the current events, which its iteration-finished callback hands on. */
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

public class DefaultAnalyticsCollector {

    /** Event time of each event flag of the events being sent. */
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
