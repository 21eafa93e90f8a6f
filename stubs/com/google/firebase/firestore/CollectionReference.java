// Stand-in for Cloud Firestore (not served by any registry here): a collection of the in-memory
// replacement.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {
    private final String path;

    CollectionReference(String path, FirebaseFirestore firestore) {
        super(firestore, path);
        this.path = path;
    }

    @Nullable
    public DocumentReference getParent() {
        int i = path.lastIndexOf('/');
        return i < 0 ? null : new DocumentReference(path.substring(0, i), getFirestore());
    }

    @NonNull
    public DocumentReference document() {
        return new DocumentReference(path + "/" + FirebaseFirestore.autoId(), getFirestore());
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        String[] seg = Values.segments(documentPath);
        if (seg.length % 2 == 0) {
            throw new IllegalArgumentException("Invalid document path " + documentPath);
        }
        return new DocumentReference(path + "/" + String.join("/", seg), getFirestore());
    }

    @NonNull
    public Task<DocumentReference> add(@NonNull Object data) {
        DocumentReference ref = document();
        // This writes to memory at once and returns an already-complete task, whereas Cloud
        // Firestore's add() task completes only when the backend accepts the write.
        ref.set(data);
        return Tasks.forResult(ref);
    }

    @Override
    public String toString() {
        return "CollectionReference(" + path + ")";
    }
}
