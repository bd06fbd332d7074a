package network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A text request that sends body as form parameters and headers as its request headers (the stream
 * URL request of channel types 1 and 2).
 */
public class SpecialRequest extends StringRequest {
    public final RequestQueueHolder holder;
    public final Map<String, String> body;
    public final Map<String, String> headers;

    public SpecialRequest(RequestQueueHolder holder, int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, Map<String, String> body, Map<String, String> headers) {
        super(method, url, listener, errorListener);
        this.holder = holder;
        this.body = body;
        this.headers = headers;
    }

    /**
     * Volley form-encodes this map only for methods that carry a body (POST, PUT); a null or empty
     * map sends no body.
     */
    @Override
    protected Map<String, String> getParams() {
        return body;
    }

    /**
     * The stored map itself is returned, so changes the caller makes to it after construction
     * still reach the request.
     */
    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
