/* Stand-in for Firebase platforminfo's LibraryVersionComponent (not served here): only the
   extractor type that reads a library version from a context. */
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
