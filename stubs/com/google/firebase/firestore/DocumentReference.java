// Stand-in for Cloud Firestore (not served by any registry here): a document of the in-memory
// replacement. Writes apply at once and their tasks complete at once.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class DocumentReference {
    private final String path;
    private final FirebaseFirestore firestore;

    DocumentReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference getParent() {
        return new CollectionReference(path.substring(0, path.lastIndexOf('/')), firestore);
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        String[] seg = Values.segments(collectionPath);
        if (seg.length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection path " + collectionPath);
        }
        return new CollectionReference(path + "/" + String.join("/", seg), firestore);
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return set(data, SetOptions.OVERWRITE);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        Object normalized = Values.normalize(data, true);
        if (!(normalized instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object");
        }
        // Nothing checks security rules or document size limits here, unlike Cloud Firestore,
        // whose backend can reject the write.
        firestore.store.set(path, (Map<String, Object>) normalized, options.merge);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        List<FieldPath> fields = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            fields.add(FieldPath.fromDotSeparatedPath(e.getKey()));
            values.add(Values.normalize(e.getValue(), true));
        }
        return applyUpdate(fields, values);
    }

    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        List<FieldPath> fields = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        fields.add(FieldPath.fromDotSeparatedPath(field));
        values.add(Values.normalize(value, true));
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            Object f = moreFieldsAndValues[i];
            fields.add(f instanceof FieldPath ? (FieldPath) f : FieldPath.fromDotSeparatedPath((String) f));
            values.add(Values.normalize(moreFieldsAndValues[i + 1], true));
        }
        return applyUpdate(fields, values);
    }

    private Task<Void> applyUpdate(List<FieldPath> fields, List<Object> values) {
        if (!firestore.store.update(path, fields, values)) {
            // This task fails at once, whereas in Cloud Firestore the NOT_FOUND failure comes from
            // the backend, so it arrives only after the server sees the update.
            return Tasks.forException(new FirebaseFirestoreException(
                    "NOT_FOUND: No document to update: " + path));
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> delete() {
        firestore.store.delete(path);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(firestore, path, firestore.store.read(path));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(MemoryStore.mainExecutor(), listener);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull Executor executor, @NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.store.listen(new MemoryStore.Registration(executor) {
            @Override
            Object[] snapshotAndState() {
                DocumentSnapshot s = snapshot();
                return new Object[] {s, s.exists() ? s.getData() : null};
            }

            @Override
            void deliver(Object snapshot) {
                // The error argument is always null here, whereas Cloud Firestore can call the
                // listener with an error, such as a denied permission, and no snapshot.
                listener.onEvent((DocumentSnapshot) snapshot, null);
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path)
                && ((DocumentReference) o).firestore == firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
