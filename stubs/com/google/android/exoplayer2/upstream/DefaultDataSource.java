/* Stand-in for ExoPlayer's DefaultDataSource (not served here): wraps the base (HTTP) data source its
   factory was given. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * This stub reads nothing and only holds its base source, while ExoPlayer's DefaultDataSource
 * reads local URIs itself and passes http(s) ones to that base source.
 */
public final class DefaultDataSource implements DataSource {

    public static final class Factory implements DataSource.Factory {
        private final Context context;
        private final DataSource.Factory baseDataSourceFactory;

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext();
            this.baseDataSourceFactory = baseDataSourceFactory;
        }

        @Override
        public DefaultDataSource createDataSource() {
            return new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
        }
    }

    private final Context context;
    private final DataSource baseDataSource;

    private DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }
}
