package network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * The player's queue for the requests that resolve a stream URL. The queue is made on first use;
 * every request is tagged "specialCall", which PlayerFragment cancels when it is destroyed.
 */
public class RequestQueueHolder {
    public final Context context;
    public RequestQueue requestQueue;

    public RequestQueueHolder(Context context) {
        this.context = context;
    }

    /** GETs url; the answer text goes to listener.onResponse, a failure to its onErrorResponse. */
    public <L extends Response.Listener<String> & Response.ErrorListener> void fetch(String url, L listener) {
        // Building the request first is harmless: nothing is sent until it is added to the queue
        // below.
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, listener);
        if (requestQueue == null) {
            // Created on the first fetch only and reused by every later fetch from this holder.
            requestQueue = Volley.newRequestQueue(context);
        }
        // One attempt, as with the player's other special requests.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // PlayerFragment cancels by this exact string, so changing it leaves requests running
        // after the player is gone.
        request.setTag("specialCall");
        requestQueue.add(request);
    }
}
