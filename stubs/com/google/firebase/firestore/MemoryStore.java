// Stand-in for Cloud Firestore (not served by any registry here): the in-memory document store
// behind one FirebaseFirestore instance, with its snapshot listeners. Listeners are delivered on
// the main looper (or the executor given), once when registered and again on every change. A set()
// that creates a document then runs the backend's triggers for it (FirestoreBackend.onCreate).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executor;

final class MemoryStore {
    private final FirebaseFirestore firestore;
    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>(Values::comparePaths);
    private final List<Registration> registrations = new ArrayList<>();
    private static volatile Handler mainHandler;

    MemoryStore(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    static Executor mainExecutor() {
        return command -> {
            Handler h = mainHandler;
            if (h == null) {
                h = new Handler(Looper.getMainLooper());
                mainHandler = h;
            }
            h.post(command);
        };
    }

    // ---- reads ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> d = docs.get(path);
        return d == null ? null : Values.copyMap(d);
    }

    /** Documents directly inside a collection. */
    synchronized List<DocumentSnapshot> scan(String collectionPath) {
        List<DocumentSnapshot> out = new ArrayList<>();
        int depth = Values.segments(collectionPath).length + 1;
        for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
            String path = e.getKey();
            String[] seg = path.split("/");
            if (seg.length == depth && path.startsWith(collectionPath + "/")) {
                out.add(new QueryDocumentSnapshot(firestore, path, Values.copyMap(e.getValue())));
            }
        }
        return out;
    }

    // ---- writes ----

    void set(String path, Map<String, Object> data, boolean merge) {
        boolean created;
        synchronized (this) {
            created = !docs.containsKey(path);
            if (merge) {
                Map<String, Object> existing = docs.get(path);
                Map<String, Object> target = existing == null ? new java.util.LinkedHashMap<>() : Values.copyMap(existing);
                Values.mergeInto(target, data);
                docs.put(path, target);
            } else {
                docs.put(path, Values.resolveAll(data));
            }
        }
        changed();
        if (created) {
            FirestoreBackend.created(firestore, path);
        }
    }

    /** Field-path updates; false when the document does not exist. */
    boolean update(String path, List<FieldPath> fields, List<Object> values) {
        synchronized (this) {
            Map<String, Object> existing = docs.get(path);
            if (existing == null) {
                return false;
            }
            Map<String, Object> target = Values.copyMap(existing);
            for (int i = 0; i < fields.size(); i++) {
                List<String> seg = fields.get(i).segments;
                Object v = values.get(i);
                if (v instanceof FieldValue.Delete) {
                    Values.deleteField(target, seg);
                } else {
                    Object old = Values.getField(target, seg);
                    Values.setField(target, seg, Values.resolve(v, old == Values.MISSING ? null : old));
                }
            }
            docs.put(path, target);
        }
        changed();
        return true;
    }

    void delete(String path) {
        boolean removed;
        synchronized (this) {
            removed = docs.remove(path) != null;
        }
        if (removed) {
            changed();
        }
    }

    // ---- listeners ----

    ListenerRegistration listen(Registration r) {
        synchronized (this) {
            registrations.add(r);
        }
        r.evaluate();
        return () -> {
            synchronized (MemoryStore.this) {
                r.active = false;
                registrations.remove(r);
            }
        };
    }

    private void changed() {
        List<Registration> current;
        synchronized (this) {
            current = new ArrayList<>(registrations);
        }
        for (Registration r : current) {
            r.evaluate();
        }
    }

    /** A listener on a document or a query; fires when the result it sees differs from the last one. */
    abstract static class Registration {
        final Executor executor;
        volatile boolean active = true;
        private Object lastState;
        private boolean fired;

        Registration(Executor executor) {
            this.executor = executor;
        }

        /** The snapshot for the current data, and the state it is compared by. */
        abstract Object[] snapshotAndState();

        abstract void deliver(Object snapshot);

        final void evaluate() {
            Object[] sn;
            synchronized (this) {
                if (!active) {
                    return;
                }
                sn = snapshotAndState();
                if (fired && Objects.equals(lastState, sn[1])) {
                    return;
                }
                fired = true;
                lastState = sn[1];
                // Handed on under the lock, so snapshots taken on two threads arrive in the order taken.
                final Object snapshot = sn[0];
                executor.execute(() -> {
                    if (active) {
                        deliver(snapshot);
                    }
                });
            }
        }
    }
}
