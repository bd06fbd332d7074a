package api;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyvolor.streamz.App;

import callbacks.AsyncCallbackHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the API: sends name with its parameters to App.apiBaseUrl, and hands the decoded
 * answer (AsyncCallbackHandler) or the failure to its listener. The listener keeps the retry flag
 * on this object.
 */
public class ApiCallback implements Response.ErrorListener {

    public interface ConfigListener {
        void onAppDataReceived(String data);

        /** 1: no connection or time-out, 2: a bad answer; AsyncCallbackHandler adds 6. */
        void onLoadFailed(int code);
    }

    public final Context context;
    public final String name;
    public final HashMap<String, String> params;
    public final ConfigListener listener;
    public RequestQueue queue;
    public StringRequest pending;
    public boolean retried = false;

    /** One queue for every request of the process: each queue runs threads of its own. */
    private static RequestQueue sharedQueue;

    /**
     * params may be empty but not null, because execute iterates over it.
     */
    public ApiCallback(Context context, String name, HashMap<String, String> params, ConfigListener listener) {
        this.context = context;
        this.name = name;
        this.params = params;
        this.listener = listener;
    }

    public void execute() {
        // name is appended directly to apiBaseUrl, with no separator added between them.
        Uri.Builder url = Uri.parse(App.getInstance().apiBaseUrl + name).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        // Success goes to the handler built around this object, and errors come back to
        // onErrorResponse.
        pending = new StringRequest(Request.Method.GET, url.build().toString(), new AsyncCallbackHandler(this, 0), this);
        // The tag lets cancel remove exactly this object's requests from the shared queue.
        pending.setTag(this);
        // Caching is off, so every execute, including the quiet retry, asks the server again.
        pending.setShouldCache(false);
        // The queue is looked up once per object and then reused by later execute calls.
        if (queue == null) {
            queue = sharedQueue(context);
        }
        queue.add(pending);
    }

    /**
     * synchronized so that two first calls from different threads cannot each build a queue. The
     * application context keeps the queue from holding an Activity.
     */
    private static synchronized RequestQueue sharedQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    /** Cancels this object's requests only; the queue is shared. */
    public void cancel() {
        if (queue != null) {
            queue.cancelAll(this);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onLoadFailed(failureCode(error));
    }

    /** 1 for no connection or a time-out, 2 for any other failure. */
    public static int failureCode(VolleyError error) {
        return error instanceof NoConnectionError || error instanceof TimeoutError ? 1 : 2;
    }
}
