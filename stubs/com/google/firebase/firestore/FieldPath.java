// Stand-in for Cloud Firestore (not served by any registry here): a field path for queries and
// updates in the in-memory replacement.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FieldPath {
    static final String DOCUMENT_ID_NAME = "__name__";
    private static final FieldPath DOCUMENT_ID = new FieldPath(Collections.singletonList(DOCUMENT_ID_NAME));

    final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    /** "a.b.c" -> [a, b, c]. */
    static FieldPath fromDotSeparatedPath(String path) {
        // Dotted paths containing ~, *, /, [ or ] pass here, whereas Cloud Firestore rejects them
        // and points to FieldPath.of().
        if (path == null || path.isEmpty() || path.startsWith(".") || path.endsWith(".") || path.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + path + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        if (path.equals(DOCUMENT_ID_NAME)) {
            return DOCUMENT_ID;
        }
        return new FieldPath(Arrays.asList(path.split("\\.")));
    }

    boolean isDocumentId() {
        return segments.size() == 1 && DOCUMENT_ID_NAME.equals(segments.get(0));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && ((FieldPath) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
