/* Stand-in for ExoPlayer's DataSource (not served here): the type and its factory; the stand-in
   player reads nothing through it. */
package com.google.android.exoplayer2.upstream;

/**
 * Declares no open, read or close here, unlike the library's interface.
 */
public interface DataSource {

    /** A factory for DataSource instances. */
    interface Factory {
        DataSource createDataSource();
    }
}
