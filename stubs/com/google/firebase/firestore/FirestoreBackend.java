// Stand-in only (no such class in Cloud Firestore): the server side's handle on the in-memory data
// of a FirebaseApp, used by the backend stand-in (com.google.firebase.functions). It reads and writes
// the same documents as the app's FirebaseFirestore instance (whose listeners see its writes) but
// does not count as the app using that instance, so the app can still apply its settings first.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirestoreBackend {
    private static final Map<String, FirebaseFirestore> VIEWS = new HashMap<>();

    private FirestoreBackend() {}

    @NonNull
    public static FirebaseFirestore server(@NonNull FirebaseApp app) {
        FirebaseFirestore client = FirebaseFirestore.getInstance(app);
        synchronized (VIEWS) {
            FirebaseFirestore view = VIEWS.get(app.getName());
            if (view == null || view.store != client.store) {
                view = new FirebaseFirestore(client);
                VIEWS.put(app.getName(), view);
            }
            return view;
        }
    }
}
