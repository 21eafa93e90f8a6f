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
    private final String region;

    private FirebaseFunctions(FirebaseApp app, String region) {
        this.app = app;
        this.region = region;
    }

    @NonNull
    public static FirebaseFunctions getInstance() {
        return getInstance(FirebaseApp.getInstance(), "us-central1");
    }

    @NonNull
    public static FirebaseFunctions getInstance(@NonNull String regionOrCustomDomain) {
        return getInstance(FirebaseApp.getInstance(), regionOrCustomDomain);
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
                f = new FirebaseFunctions(app, regionOrCustomDomain);
                INSTANCES.put(key, f);
            }
            return f;
        }
    }

    @NonNull
    public HttpsCallableReference getHttpsCallable(@NonNull String name) {
        return new HttpsCallableReference(this, name);
    }

    FirebaseApp getApp() {
        return app;
    }
}
