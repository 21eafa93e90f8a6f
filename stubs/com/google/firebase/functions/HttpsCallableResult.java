// Stand-in for Cloud Functions for Firebase (not served by any registry here): what a callable
// answered.
package com.google.firebase.functions;

import androidx.annotation.Nullable;

public class HttpsCallableResult {
    @Nullable private final Object data;

    HttpsCallableResult(@Nullable Object data) {
        this.data = data;
    }

    @Nullable
    public Object getData() {
        return data;
    }
}
