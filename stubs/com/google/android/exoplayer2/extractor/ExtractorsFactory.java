/* Stand-in for ExoPlayer's ExtractorsFactory (not served here): the factory interface. */
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorsFactory {

    /** Returns extractors for the media at uri. */
    Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
