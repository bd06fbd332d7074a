/* Stand-in for ExoPlayer's Bundleable (not served here): the Creator interface the app implements. */
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface Bundleable {

    /** Interface for the static CREATOR field of Bundleable classes. */
    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
