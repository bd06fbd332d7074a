/* Stand-in for ExoPlayer's HttpDataSource (not served here): the type and its factory. */
package com.google.android.exoplayer2.upstream;

import java.util.Map;

public interface HttpDataSource extends DataSource {

    /** A factory for HttpDataSource instances. */
    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();

        /** Sets the default request headers of the HttpDataSources it creates. */
        Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties);
    }
}
