package app.library2;

import org.json.JSONObject;

/**
 * Request subclass adding no behaviour; both constructors pass their arguments straight to the
 * superclass.
 */
public final class ProfileRequest extends T4.f_2 {
    public ProfileRequest(int method, String url, String body, S4.i_2 listener, S4.h_2 errorListener) {
        super(method, url, body, listener, errorListener);
    }

    public ProfileRequest(String url, JSONObject json, S4.i_2 listener, S4.h_2 errorListener) {
        super(url, json, listener, errorListener);
    }
}
