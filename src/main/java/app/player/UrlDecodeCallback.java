/*
 * Resolves a channel's stream URL from url1's base64 answer. On success it decodes the text,
 * stores it on the fragment's current channel and shows the channel; on failure it passes the
 * error to ApiErrorListener.showFailure.
 */
package app.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolor.streamz.App;

import network.ApiErrorListener;

/**
 * Channel types 1 and 2: url1 answers the stream URL in base64.
 */
public final class UrlDecodeCallback implements Response.Listener<String>, Response.ErrorListener {
    public final PlayerFragment fragment;

    public UrlDecodeCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Trim drops whitespace around the decoded text, and the URL is stored before
        // showChannelContent runs.
        fragment.currentChannel.setUrl(App.getInstance().decodeBase64(response).trim());
        fragment.showChannelContent();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiErrorListener.showFailure(fragment, error);
    }
}
