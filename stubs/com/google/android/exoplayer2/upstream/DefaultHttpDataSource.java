/* Stand-in for ExoPlayer's DefaultHttpDataSource (not served here): keeps the request settings its
   factory was given (default request headers, cross-protocol redirects). */
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {

    public static final class Factory implements HttpDataSource.Factory {
        private final Map<String, String> defaultRequestProperties = new HashMap<>();
        private boolean allowCrossProtocolRedirects;

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            this.defaultRequestProperties.clear();
            this.defaultRequestProperties.putAll(defaultRequestProperties);
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        @Override
        public DefaultHttpDataSource createDataSource() {
            // The source this stub creates opens no connection and sends no request, while
            // ExoPlayer's makes HTTP requests with these headers and this redirect setting.
            return new DefaultHttpDataSource(allowCrossProtocolRedirects, new HashMap<>(defaultRequestProperties));
        }
    }

    private final boolean allowCrossProtocolRedirects;
    private final Map<String, String> defaultRequestProperties;

    private DefaultHttpDataSource(boolean allowCrossProtocolRedirects, Map<String, String> defaultRequestProperties) {
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.defaultRequestProperties = defaultRequestProperties;
    }
}
