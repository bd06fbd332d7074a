package app.player;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Channel type 6: the channel page runs in a WebView; the first .m3u8 request it makes is the
 * stream. The player loads it with the headers the page sent, through the httpDataSourceFactory
 * set here (initializePlayer keeps it for type 6).
 */
public final class PlayerWebViewClient extends WebViewClient {
    public final PlayerFragment fragment;
    public final WebView webView;
    public final AtomicBoolean found = new AtomicBoolean(false);

    public PlayerWebViewClient(PlayerFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Called on a WebView thread; the player is set up on the main thread.
        String url = request.getUrl().toString();
        // compareAndSet lets only the first .m3u8 request through, even when several arrive at
        // once on WebView threads.
        if (url.contains(".m3u8") && found.compareAndSet(false, true)) {
            // The headers are copied here, on the intercepting thread, for the posted task to use.
            Map<String, String> headers = new HashMap<>(request.getRequestHeaders());
            webView.post(() -> {
                // Once the stream is known the page is not needed, and after destroy the WebView
                // must not be used.
                webView.stopLoading();
                webView.destroy();
                // By the time this runs on the main thread, the fragment may be detached or its
                // channel cleared.
                if (!fragment.isAdded() || fragment.currentChannel == null) {
                    return;
                }
                fragment.httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(true)
                        .setDefaultRequestProperties(headers);
                fragment.currentChannel.setUrl(url);
                fragment.showChannelContent();
            });
        }
        return super.shouldInterceptRequest(view, request);
    }
}
