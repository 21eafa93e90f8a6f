/*
 * Creates Volley JSON object requests by passing every argument straight to JsonObjectRequest. In
 * Volley, the constructor without a method uses GET when the body is null and POST otherwise.
 */
package app.library2;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import org.json.JSONObject;

public final class ProfileRequest extends JsonObjectRequest {
    public ProfileRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    public ProfileRequest(String url, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, json, listener, errorListener);
    }
}
