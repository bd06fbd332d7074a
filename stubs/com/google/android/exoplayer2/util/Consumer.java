/* Stand-in for ExoPlayer's Consumer (not served here): represents an operation that accepts a value. */
package com.google.android.exoplayer2.util;

public interface Consumer<T> {
    void accept(T t);
}
