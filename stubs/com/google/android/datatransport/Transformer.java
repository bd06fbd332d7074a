/* Stand-in for Google datatransport's Transformer (not served here): turns an event into the
   payload a transport sends. */
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
