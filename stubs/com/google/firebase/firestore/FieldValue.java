// Stand-in for Cloud Firestore (not served by any registry here): FieldValue sentinels, applied by
// the in-memory replacement when a write lands.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {}

    abstract String methodName();

    /**
     * Unlike Cloud Firestore, where delete() and serverTimestamp() each hand back one shared
     * instance, every call here builds a new object, and two such objects compare unequal.
     */
    public static FieldValue delete() {
        return new Delete();
    }

    public static FieldValue serverTimestamp() {
        return new ServerTimestamp();
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new ArrayUnion(elementList(elements));
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new ArrayRemove(elementList(elements));
    }

    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    private static List<Object> elementList(Object[] elements) {
        List<Object> out = new ArrayList<>();
        for (Object e : elements) {
            out.add(Values.normalize(e, false));
        }
        return out;
    }

    static final class Delete extends FieldValue {
        String methodName() { return "delete"; }
    }

    static final class ServerTimestamp extends FieldValue {
        String methodName() { return "serverTimestamp"; }
    }

    static final class ArrayUnion extends FieldValue {
        final List<Object> elements;
        ArrayUnion(List<Object> elements) { this.elements = elements; }
        String methodName() { return "arrayUnion"; }
    }

    static final class ArrayRemove extends FieldValue {
        final List<Object> elements;
        ArrayRemove(List<Object> elements) { this.elements = elements; }
        String methodName() { return "arrayRemove"; }
    }

    static final class Increment extends FieldValue {
        final Number operand;
        Increment(Number operand) { this.operand = operand; }
        String methodName() { return "increment"; }
    }
}
