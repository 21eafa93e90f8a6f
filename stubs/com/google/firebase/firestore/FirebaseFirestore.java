// Stand-in for Cloud Firestore (not served by any registry here): a small working in-memory
// replacement. One store per FirebaseApp (the app uses one Firebase project per country); the data
// lives as long as the process (or until that FirebaseApp is replaced by a new instance).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();
    private static final String AUTO_ID_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final FirebaseApp app;
    final MemoryStore store;
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
    private volatile boolean started;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
        this.store = new MemoryStore(this);
    }

    /** A second handle on the same data (see FirestoreBackend). */
    FirebaseFirestore(FirebaseFirestore client) {
        this.app = client.app;
        this.store = client.store;
    }

    @NonNull
    public static FirebaseFirestore getInstance(@NonNull FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseFirestore f = INSTANCES.get(app.getName());
            if (f == null || f.app != app) {
                f = new FirebaseFirestore(app);
                INSTANCES.put(app.getName(), f);
            }
            return f;
        }
    }

    @NonNull
    public FirebaseApp getApp() {
        return app;
    }

    @NonNull
    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    /** As with the real SDK, settings can change only until the instance is first used. */
    public void setFirestoreSettings(@NonNull FirebaseFirestoreSettings settings) {
        synchronized (this) {
            if (started && !settings.equals(this.settings)) {
                throw new IllegalStateException("FirebaseFirestore is already in use; its settings can no longer be changed. "
                        + "Call setFirestoreSettings() before any other method.");
            }
            this.settings = settings;
        }
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        String[] seg = Values.segments(collectionPath);
        if (seg.length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + collectionPath + " has " + seg.length);
        }
        started = true;
        return new CollectionReference(String.join("/", seg), this);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        String[] seg = Values.segments(documentPath);
        if (seg.length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + documentPath + " has " + seg.length);
        }
        started = true;
        return new DocumentReference(String.join("/", seg), this);
    }

    static String autoId() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            sb.append(AUTO_ID_ALPHABET.charAt(RANDOM.nextInt(AUTO_ID_ALPHABET.length())));
        }
        return sb.toString();
    }
}
