/* Stand-in for Google datatransport's TransportContext (not served here): names the backend a
   batch of events goes to. */
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
