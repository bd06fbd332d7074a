/*
 * Fetches a type-2 highlight's JSON through the fragment's RequestQueueHolder and ends in
 * HighlightFetchTask's shared play and showFailure helpers, so type 1 and type 2 highlights finish
 * the same way.
 */
package app.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.Red;

import network.RequestQueueHolder;

/**
 * Highlight type 2: the highlight URL answers JSON {name, link} (as channel type 4 does); link is
 * played. The request starts when the loader is made.
 */
public final class HighlightLinkLoader implements Response.Listener<String>, Response.ErrorListener {
    public final PlayerFragment fragment;
    public final String url;

    public HighlightLinkLoader(PlayerFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
        // The holder is made on first use and kept on the fragment, so later loaders reuse it.
        if (fragment.requestQueueHolder == null) {
            fragment.requestQueueHolder = new RequestQueueHolder(fragment.getContext());
        }
        fragment.requestQueueHolder.fetch(url, this);
    }

    @Override
    public void onResponse(String response) {
        Red red = App.getInstance().gson.fromJson(response, Red.class);
        // An answer that Gson decodes to null, or one without a link, counts as a failure instead
        // of playing a null URL.
        if (red == null || red.getLink() == null) {
            HighlightFetchTask.showFailure(fragment, fragment.requireContext());
        } else {
            HighlightFetchTask.play(fragment, red.getLink());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        HighlightFetchTask.showFailure(fragment, fragment.requireContext());
    }
}
