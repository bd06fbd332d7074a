package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolor.streamz.Activates.MainActivity;

import api.ApiCallback;
import app.player.PlayerFragment;
import app.player.UrlDecodeCallback;
import app.player.WmsAuthCallback;

/**
 * Hands a stream request's failure to its callback, by the same tags as ApiResponseListener.
 */
public final class ApiErrorListener implements Response.ErrorListener {
    public final Object callback;
    public final int tag;

    public ApiErrorListener(Object callback, int tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // tag must match the callback's class: 1 for WmsAuthCallback, any other for
        // UrlDecodeCallback; a mismatch fails the cast.
        if (tag == 1) {
            ((WmsAuthCallback) callback).onErrorResponse(error);
        } else {
            ((UrlDecodeCallback) callback).onErrorResponse(error);
        }
    }

    /**
     * A stream URL could not be resolved: the activity shows state 1 (no connection or time-out) or
     * 2 (bad answer), whose retry opens the channel again.
     */
    public static void showFailure(PlayerFragment fragment, VolleyError error) {
        int code = ApiCallback.failureCode(error);
        // With no running MainActivity the failure is dropped and nothing is shown.
        if (MainActivity.instance != null) {
            MainActivity.instance.showChannelFailure(fragment.currentSlug, code, fragment.currentChannelType);
        }
    }
}
