/*
 * A mutable pair of an Android Handler and an untyped token, both public and null until assigned.
 */
package app.bridge;

import android.os.Handler;

public final class HandlerHolder {
    public Handler handler;
    public Object token;
}
