/*
 * Builds the HLS playlist URL for a type-5 channel from the token and signature in the
 * access-token answer, stores it on the current channel and shows that channel. A malformed answer
 * and a failed request both end in ApiErrorListener.showFailure.
 */
package app.player;

import android.net.Uri;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import network.ApiErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channel type 5: the access-token answer ({"token": ..., "sig": ...}) of a Twitch-style channel
 * becomes the channel's HLS playlist URL.
 */
public final class TokenUrlCallback implements Response.Listener<String>, Response.ErrorListener {
    public final PlayerFragment fragment;
    /** The channel path, starting with "/". */
    public final String id;

    public TokenUrlCallback(PlayerFragment fragment, String id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject accessToken = new JSONObject(response);
            // Token and sig are URL-encoded because they travel as query values; id goes into the
            // path as it is, so "/name" gives ".../hls/name.m3u8".
            String url = "https://usher.ttvnw.net/api/channel/hls" + id + ".m3u8"
                    + "?allow_source=true&allow_audio_only=true&type=any"
                    + "&token=" + Uri.encode(accessToken.getString("token"))
                    + "&sig=" + Uri.encode(accessToken.getString("sig"));
            fragment.currentChannel.setUrl(url);
            fragment.showChannelContent();
        } catch (JSONException e) {
            // Bad JSON or a missing key is wrapped in Volley's ParseError so it is reported like
            // any failed request.
            ApiErrorListener.showFailure(fragment, new ParseError(e));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiErrorListener.showFailure(fragment, error);
    }
}
