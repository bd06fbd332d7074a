/* Stand-in for Firebase common's FirebaseCommonRegistrar (not served here): only the value
   cleaning its library-version extractors use. */
package com.google.firebase;

public class FirebaseCommonRegistrar {

    /** Makes a value safe for the user-agent string: spaces and slashes become underscores. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
