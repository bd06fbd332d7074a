package app.player;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import network.ApiErrorListener;

/**
 * Channel type 3: url1 answers the sign text (server_time=...&hash_value=...&validminutes=...);
 * its base64 form is added to the channel URL as the wmsAuthSign parameter.
 */
public final class WmsAuthCallback implements Response.Listener<String>, Response.ErrorListener {
    public final PlayerFragment fragment;

    public WmsAuthCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // The answer is trimmed before encoding, and NO_WRAP keeps the base64 on one line so no
        // newline lands inside the query string.
        String sign = Base64.encodeToString(response.trim().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String url = fragment.currentChannel.getUrl();
        // Uses "&" when the URL already has a query, else "?"; e.g. "a.m3u8?x=1" becomes
        // "a.m3u8?x=1&wmsAuthSign=...".
        fragment.currentChannel.setUrl(url + (url.contains("?") ? "&" : "?") + "wmsAuthSign=" + sign);
        fragment.showChannelContent();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiErrorListener.showFailure(fragment, error);
    }
}
