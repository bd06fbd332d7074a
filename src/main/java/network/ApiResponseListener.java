package network;

import com.android.volley.Response;

import app.player.UrlDecodeCallback;
import app.player.WmsAuthCallback;

/**
 * Hands a stream request's answer to its callback: tag 1 a WmsAuthCallback (channel type 3), any
 * other tag a UrlDecodeCallback (types 1 and 2).
 */
public final class ApiResponseListener implements Response.Listener<String> {
    public final Object callback;
    public final int tag;

    public ApiResponseListener(Object callback, int tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(String response) {
        // The cast relies on the tag alone: a WmsAuthCallback under another tag, or the reverse,
        // throws ClassCastException.
        if (tag == 1) {
            ((WmsAuthCallback) callback).onResponse(response);
        } else {
            ((UrlDecodeCallback) callback).onResponse(response);
        }
    }
}
