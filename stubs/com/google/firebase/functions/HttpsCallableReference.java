// Stand-in for Cloud Functions for Firebase (not served by any registry here): a callable of the
// product's own backend. call() runs the stand-in backend (CallableBackend) against this app's
// Firestore replacement, as the signed-in user of this app.
package com.google.firebase.functions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    @NonNull
    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    @NonNull
    public Task<HttpsCallableResult> call(@Nullable Object data) {
        try {
            return Tasks.forResult(new HttpsCallableResult(CallableBackend.call(functions.getApp(), name, data)));
        } catch (FirebaseFunctionsException e) {
            return Tasks.forException(e);
        } catch (RuntimeException e) {
            return Tasks.forException(new FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, e));
        }
    }
}
