/*
 * Decodes a type-4 channel's JSON answer with Gson, puts its link on the current channel and shows
 * that channel; request errors go to ApiErrorListener's shared failure display.
 */
package app.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.Red;

import network.ApiErrorListener;

/**
 * Channel type 4: url1 answers JSON {name, link}; link is the stream to play.
 */
public final class RedLinkCallback implements Response.Listener<String>, Response.ErrorListener {
    public final PlayerFragment fragment;

    public RedLinkCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Red red = App.getInstance().gson.fromJson(response, Red.class);
        // setUrl runs before showChannelContent so the channel already carries the resolved stream
        // link.
        fragment.currentChannel.setUrl(red.getLink());
        fragment.showChannelContent();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiErrorListener.showFailure(fragment, error);
    }
}
