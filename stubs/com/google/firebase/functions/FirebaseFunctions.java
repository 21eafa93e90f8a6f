// Stand-in for Cloud Functions for Firebase (not served by any registry here): entry point of the
// product's backend callables, one instance per FirebaseApp and region.
package com.google.firebase.functions;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static final Map<String, FirebaseFunctions> INSTANCES = new HashMap<>();

    private final FirebaseApp app;

    private FirebaseFunctions(FirebaseApp app) {
        this.app = app;
    }

    @NonNull
    public static FirebaseFunctions getInstance(@NonNull FirebaseApp app) {
        return getInstance(app, "us-central1");
    }

    @NonNull
    public static FirebaseFunctions getInstance(@NonNull FirebaseApp app, @NonNull String regionOrCustomDomain) {
        String key = app.getName() + "|" + regionOrCustomDomain;
        synchronized (INSTANCES) {
            FirebaseFunctions f = INSTANCES.get(key);
            if (f == null || f.app != app) {
                f = new FirebaseFunctions(app);
                INSTANCES.put(key, f);
            }
            return f;
        }
    }

    /**
     * The SDK's reference sends each call over HTTPS to the deployed function; this stub's
     * reference runs it in-process through CallableBackend.
     */
    @NonNull
    public HttpsCallableReference getHttpsCallable(@NonNull String name) {
        return new HttpsCallableReference(this, name);
    }

    FirebaseApp getApp() {
        return app;
    }
}
