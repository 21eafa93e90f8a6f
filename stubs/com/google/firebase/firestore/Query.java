// Stand-in for Cloud Firestore (not served by any registry here): queries over the in-memory
// replacement - field filters, orderBy (with the implicit document-key order), limit, limitToLast and
// document-snapshot cursors, one-shot get() and snapshot listeners.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executor;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private static final class Filter {
        final FieldPath field;
        final String op;
        final Object value;

        Filter(FieldPath field, String op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean isInequality() {
            return op.equals("<=") || op.equals(">") || op.equals(">=");
        }
    }

    private static final class Order {
        final FieldPath field;
        final Direction direction;

        Order(FieldPath field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    private static final class Bound {
        final DocumentSnapshot snapshot;
        final boolean inclusive;

        Bound(DocumentSnapshot snapshot, boolean inclusive) {
            this.snapshot = snapshot;
            this.inclusive = inclusive;
        }
    }

    private final FirebaseFirestore firestore;
    @Nullable private final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final boolean limitToLast;
    @Nullable private final Bound start;
    @Nullable private final Bound end;

    Query(FirebaseFirestore firestore, @Nullable String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), -1, false, null, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters,
                  List<Order> orders, long limit, boolean limitToLast, Bound start, Bound end) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.limitToLast = limitToLast;
        this.start = start;
        this.end = end;
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    // ---- filters ----

    private Query where(FieldPath field, String op, Object value) {
        Object v;
        if (field.isDocumentId()) {
            v = toDocumentKeys(op, value);
        } else {
            v = Values.normalize(value, false);
        }
        List<Filter> f = new ArrayList<>(filters);
        f.add(new Filter(field, op, v));
        return new Query(firestore, collectionPath, f, orders, limit, limitToLast, start, end);
    }

    private Object toDocumentKeys(String op, Object value) {
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(toDocumentKeys("==", o));
            }
            return out;
        }
        if (value instanceof DocumentReference) {
            return value;
        }
        if (value instanceof String) {
            String s = (String) value;
            // A string with a slash is taken here as a full document path, whereas on a collection
            // query Cloud Firestore rejects it and requires a plain document ID.
            return new DocumentReference(collectionPath != null && !s.contains("/") ? collectionPath + "/" + s : s, firestore);
        }
        throw new IllegalArgumentException("Invalid query. When querying with FieldPath.documentId() you must provide a valid String or DocumentReference, but it was of type: " + value);
    }

    @NonNull public Query whereEqualTo(@NonNull String field, @Nullable Object value) { return where(FieldPath.fromDotSeparatedPath(field), "==", value); }
    @NonNull public Query whereLessThanOrEqualTo(@NonNull String field, @NonNull Object value) { return where(FieldPath.fromDotSeparatedPath(field), "<=", value); }
    @NonNull public Query whereGreaterThan(@NonNull String field, @NonNull Object value) { return where(FieldPath.fromDotSeparatedPath(field), ">", value); }
    @NonNull public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) { return where(FieldPath.fromDotSeparatedPath(field), ">=", value); }
    /**
     * Any number of array-contains filters can be combined here, whereas Cloud Firestore rejects a
     * query with more than one.
     */
    @NonNull public Query whereArrayContains(@NonNull String field, @NonNull Object value) { return where(FieldPath.fromDotSeparatedPath(field), "array-contains", value); }

    // ---- order, limit, cursors ----

    @NonNull public Query orderBy(@NonNull String field) { return orderBy(FieldPath.fromDotSeparatedPath(field), Direction.ASCENDING); }
    @NonNull public Query orderBy(@NonNull String field, @NonNull Direction direction) { return orderBy(FieldPath.fromDotSeparatedPath(field), direction); }

    @NonNull
    public Query orderBy(@NonNull FieldPath field, @NonNull Direction direction) {
        if (start != null || end != null) {
            throw new IllegalStateException("Invalid query. You must not call Query.startAt() or Query.startAfter() before calling Query.orderBy().");
        }
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, o, limit, limitToLast, start, end);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit, false, start, end);
    }

    @NonNull
    public Query limitToLast(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limitToLast (" + limit + ") is invalid. Limit must be positive.");
        }
        // No orderBy() is required here, whereas Cloud Firestore throws when a limitToLast() query
        // without any orderBy() is run or listened to.
        return new Query(firestore, collectionPath, filters, orders, limit, true, start, end);
    }

    private Bound bound(DocumentSnapshot snapshot, boolean inclusive, String method) {
        // Only existence is checked here, whereas Cloud Firestore also throws when the snapshot
        // lacks a field the query orders by.
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for " + method + "().");
        }
        return new Bound(snapshot, inclusive);
    }

    @NonNull public Query startAfter(@NonNull DocumentSnapshot snapshot) { return new Query(firestore, collectionPath, filters, orders, limit, limitToLast, bound(snapshot, false, "startAfter"), end); }
    @NonNull public Query endBefore(@NonNull DocumentSnapshot snapshot) { return new Query(firestore, collectionPath, filters, orders, limit, limitToLast, start, bound(snapshot, false, "endBefore")); }

    // ---- running ----

    @NonNull
    public Task<QuerySnapshot> get() {
        // The task is already complete when returned and never reads a server, unlike Cloud
        // Firestore's get(), which may wait for the backend.
        return Tasks.forResult(run());
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(MemoryStore.mainExecutor(), listener);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull Executor executor, @NonNull EventListener<QuerySnapshot> listener) {
        return firestore.store.listen(new MemoryStore.Registration(executor) {
            @Override
            Object[] snapshotAndState() {
                QuerySnapshot s = run();
                List<Object> state = new ArrayList<>();
                for (DocumentSnapshot d : s.getDocuments()) {
                    state.add(Arrays.asList(d.getReference().getPath(), d.getData()));
                }
                return new Object[] {s, state};
            }

            @Override
            void deliver(Object snapshot) {
                listener.onEvent((QuerySnapshot) snapshot, null);
            }
        });
    }

    private List<Order> effectiveOrders() {
        if (!orders.isEmpty()) {
            return orders;
        }
        TreeSet<String> inequalityFields = new TreeSet<>();
        List<Order> out = new ArrayList<>();
        for (Filter f : filters) {
            if (f.isInequality() && !f.field.isDocumentId() && inequalityFields.add(f.field.toString())) {
                out.add(new Order(f.field, Direction.ASCENDING));
            }
        }
        out.sort(Comparator.comparing(o -> o.field.toString()));
        return out;
    }

    private static Object valueOf(DocumentSnapshot doc, FieldPath field) {
        if (field.isDocumentId()) {
            return doc.getReference();
        }
        return Values.getField(doc.rawData(), field.segments);
    }

    private static boolean matches(DocumentSnapshot doc, Filter f) {
        Object v = valueOf(doc, f.field);
        if (v == Values.MISSING) {
            return false;
        }
        switch (f.op) {
            case "==": return Values.compare(v, f.value) == 0;
            case "<=": return sameKind(v, f.value) && Values.compare(v, f.value) <= 0;
            case ">": return sameKind(v, f.value) && Values.compare(v, f.value) > 0;
            case ">=": return sameKind(v, f.value) && Values.compare(v, f.value) >= 0;
            case "array-contains": return v instanceof List && Values.containsValue((List<?>) v, f.value);
            default: throw new IllegalStateException(f.op);
        }
    }

    /** Range filters only match values of the same type (numbers with numbers, strings with strings...). */
    private static boolean sameKind(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return true;
        return a != null && b != null && (a.getClass() == b.getClass()
                || (a instanceof List && b instanceof List) || (a instanceof java.util.Map && b instanceof java.util.Map));
    }

    /**
     * Any mix of filters and orders runs here by scanning the collection, whereas Cloud Firestore
     * fails queries that need a composite index that has not been created.
     */
    QuerySnapshot run() {
        List<DocumentSnapshot> docs = firestore.store.scan(collectionPath);
        List<Order> eff = effectiveOrders();
        Direction keyDir = eff.isEmpty() ? Direction.ASCENDING : eff.get(eff.size() - 1).direction;
        Comparator<DocumentSnapshot> cmp = (a, b) -> {
            for (Order o : eff) {
                int c = Values.compare(valueOf(a, o.field), valueOf(b, o.field));
                if (c != 0) return o.direction == Direction.ASCENDING ? c : -c;
            }
            int c = Values.comparePaths(a.getReference().getPath(), b.getReference().getPath());
            return keyDir == Direction.ASCENDING ? c : -c;
        };
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        outer:
        for (DocumentSnapshot d : docs) {
            for (Filter f : filters) {
                if (!matches(d, f)) continue outer;
            }
            for (Order o : eff) {
                if (valueOf(d, o.field) == Values.MISSING) continue outer;
            }
            if (start != null) {
                int c = cmp.compare(d, start.snapshot);
                if (start.inclusive ? c < 0 : c <= 0) continue;
            }
            if (end != null) {
                int c = cmp.compare(d, end.snapshot);
                if (end.inclusive ? c > 0 : c >= 0) continue;
            }
            out.add((QueryDocumentSnapshot) d);
        }
        out.sort(cmp);
        if (limit > 0 && out.size() > limit) {
            out = limitToLast ? new ArrayList<>(out.subList(out.size() - (int) limit, out.size()))
                    : new ArrayList<>(out.subList(0, (int) limit));
        }
        return new QuerySnapshot(out);
    }

    @Override
    public String toString() {
        return "Query(" + collectionPath
                + ", filters=" + filters.size() + ", orders=" + orders.size() + ", limit=" + limit + ")";
    }
}
