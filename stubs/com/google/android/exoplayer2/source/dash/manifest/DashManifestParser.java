/* Stand-in for ExoPlayer's DashManifestParser (not served here): checks the document is an MPD and
   reads its type and Location; periods and representations are not parsed. */
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;
import android.util.Xml;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads only the root type and Location text; the uri argument goes unused, whereas the library
 * resolves base URLs against it.
 */
public class DashManifestParser {

    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        try {
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput(inputStream, null);
            int eventType = xpp.next();
            if (eventType != XmlPullParser.START_TAG || !"MPD".equals(xpp.getName())) {
                throw ParserException.createForMalformedManifest("inputStream does not contain a valid media presentation description", null);
            }
            boolean dynamic = "dynamic".equals(xpp.getAttributeValue(null, "type"));
            @Nullable Uri location = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "Location".equals(xpp.getName())) {
                    location = Uri.parse(xpp.nextText());
                }
                eventType = xpp.next();
            }
            return new DashManifest(dynamic, location);
        } catch (XmlPullParserException e) {
            throw ParserException.createForMalformedManifest(null, e);
        }
    }
}
