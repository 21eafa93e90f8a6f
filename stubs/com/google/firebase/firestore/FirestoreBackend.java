// Stand-in only (no such class in Cloud Firestore): the server side's handle on the in-memory data
// of a FirebaseApp, used by the backend stand-in (com.google.firebase.functions). It reads and writes
// the same documents as the app's FirebaseFirestore instance (whose listeners see its writes) but
// does not count as the app using that instance, so the app can still apply its settings first.
// The backend's Firestore triggers register here (onCreate) and run after a document is created in
// a collection they name; the backend stand-in registers its own as it loads, which the first
// created document makes happen, as the real triggers are deployed before the app writes.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirestoreBackend {
    private static final Map<String, FirebaseFirestore> VIEWS = new HashMap<>();
    private static final List<Object[]> TRIGGERS = new ArrayList<>();

    /** A trigger's body: the app (project), the path's wildcards by name, the created document's data. */
    public interface CreateTrigger {
        void onCreate(@NonNull FirebaseApp app, @NonNull Map<String, String> params, @NonNull Map<String, Object> data);
    }

    static {
        try {
            Class.forName("com.google.firebase.functions.CallableBackend");
        } catch (ClassNotFoundException e) {
            // no backend stand-in, no triggers
        }
    }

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

    /** Runs [trigger] after a document is created in [collectionPath] ("{name}" segments match any id). */
    public static void onCreate(@NonNull String collectionPath, @NonNull CreateTrigger trigger) {
        synchronized (TRIGGERS) {
            TRIGGERS.add(new Object[] {collectionPath.split("/"), trigger});
        }
    }

    static void created(FirebaseFirestore firestore, String path) {
        String[] seg = path.split("/");
        List<Object[]> current;
        synchronized (TRIGGERS) {
            current = new ArrayList<>(TRIGGERS);
        }
        for (Object[] t : current) {
            String[] pattern = (String[]) t[0];
            Map<String, String> params = new HashMap<>();
            boolean match = pattern.length == seg.length - 1;
            for (int i = 0; match && i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), seg[i]);
                } else {
                    match = pattern[i].equals(seg[i]);
                }
            }
            Map<String, Object> data = match ? firestore.store.read(path) : null;
            if (data != null) {
                ((CreateTrigger) t[1]).onCreate(firestore.getApp(), params, data);
            }
        }
    }
}
