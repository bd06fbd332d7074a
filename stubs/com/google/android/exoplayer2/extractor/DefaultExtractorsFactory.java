/* Stand-in for ExoPlayer's DefaultExtractorsFactory (not served here): one instance of each extractor
   type the stand-in has. */
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import java.util.List;
import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    @Override
    public synchronized Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // Ignores uri and headers and returns six extractors; ExoPlayer's orders a fuller list by
        // inferred file type.
        return new Extractor[] {
                new FlacExtractor(), new MatroskaExtractor(), new AdtsExtractor(), new Ac3Extractor(),
                new TsExtractor(), new AmrExtractor()};
    }
}
