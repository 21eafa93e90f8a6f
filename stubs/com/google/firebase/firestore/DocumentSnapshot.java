// Stand-in for Cloud Firestore (not served by any registry here): a read of one document of the
// in-memory replacement.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;

import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    @Nullable private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, @Nullable Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    /** The snapshot's own data (not a copy); empty when the document does not exist. */
    Map<String, Object> rawData() {
        return data == null ? java.util.Collections.emptyMap() : data;
    }

    public boolean exists() {
        return data != null;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public DocumentReference getReference() {
        return new DocumentReference(path, firestore);
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    public boolean contains(@NonNull String field) {
        return data != null && Values.getField(data, FieldPath.fromDotSeparatedPath(field).segments) != Values.MISSING;
    }

    @Nullable
    public Object get(@NonNull String field) {
        return get(FieldPath.fromDotSeparatedPath(field));
    }

    @Nullable
    public Object get(@NonNull FieldPath field) {
        if (data == null) return null;
        Object v = Values.getField(data, field.segments);
        return v == Values.MISSING ? null : Values.deepCopy(v);
    }

    private <T> T typed(String field, Class<T> type) {
        Object v = get(field);
        if (v == null) return null;
        if (!type.isInstance(v)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(v);
    }

    @Nullable
    public String getString(@NonNull String field) {
        return typed(field, String.class);
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        return typed(field, Boolean.class);
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    @Nullable
    public Timestamp getTimestamp(@NonNull String field) {
        return typed(field, Timestamp.class);
    }

    /**
     * Cloud Firestore's snapshot string also shows the metadata and the document contents; this
     * stub shows only the path and whether the document exists.
     */
    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + path + ", exists=" + exists() + "}";
    }
}
