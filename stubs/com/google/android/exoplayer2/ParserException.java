/* Stand-in for ExoPlayer's ParserException (not served here): thrown when parsing media data fails. */
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import java.io.IOException;

public class ParserException extends IOException {

    public static ParserException createForMalformedManifest(@Nullable String message, @Nullable Throwable cause) {
        // ExoPlayer also marks content malformed and the data type as manifest.
        return new ParserException(message, cause);
    }

    protected ParserException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
