/* Stand-in for ExoPlayer's Util (not served here): content type inference from a URI. */
package com.google.android.exoplayer2.util;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Util {

    private static final Pattern ISM_PATH_PATTERN = Pattern.compile("(?:.*\\.)?isml?(?:/(manifest(.*))?)?", Pattern.CASE_INSENSITIVE);
    private static final String ISM_HLS_FORMAT_EXTENSION = "format=m3u8-aapl";
    private static final String ISM_DASH_FORMAT_EXTENSION = "format=mpd-time-csf";

    private Util() {}

    /** The C.TYPE_* of uri: RTSP by scheme, otherwise from the path's extension (.mpd, .m3u8, .ism). */
    public static int inferContentType(Uri uri) {
        @Nullable String scheme = uri.getScheme();
        if (scheme != null && "rtsp".equalsIgnoreCase(scheme)) {
            return C.TYPE_RTSP;
        }
        @Nullable String path = uri.getPath();
        return path == null ? C.TYPE_OTHER : inferContentType(path);
    }

    /** The C.TYPE_* of a file name or path, from its extension. */
    public static int inferContentType(String fileName) {
        fileName = fileName.toLowerCase(Locale.US);
        if (fileName.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        }
        Matcher ismMatcher = ISM_PATH_PATTERN.matcher(fileName);
        if (ismMatcher.matches()) {
            @Nullable String extensions = ismMatcher.group(2);
            if (extensions != null) {
                if (extensions.contains(ISM_DASH_FORMAT_EXTENSION)) {
                    return C.TYPE_DASH;
                } else if (extensions.contains(ISM_HLS_FORMAT_EXTENSION)) {
                    return C.TYPE_HLS;
                }
            }
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }
}
