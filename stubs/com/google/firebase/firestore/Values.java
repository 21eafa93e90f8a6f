// Stand-in for Cloud Firestore (not served by any registry here): value handling of the in-memory
// replacement - normalising written values, copying, ordering and equality, nested field access.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Helpers behind the in-memory Firestore: normalize turns written values into the stored types,
 * resolve and mergeInto apply field transforms on top of existing data, getField, setField and
 * deleteField walk segment lists through nested maps, and compare gives the cross-type order that
 * containsValue also uses for equality.
 */
final class Values {
    /** Marks a field that is absent (as opposed to present with a null value). */
    static final Object MISSING = new Object();

    private Values() {}

    /** Converts a written value to the types Firestore stores (Long, Double, Timestamp, List, Map...). */
    static Object normalize(Object v, boolean sentinelsAllowed) {
        return normalize(v, sentinelsAllowed, 0);
    }

    private static Object normalize(Object v, boolean sentinelsAllowed, int depth) {
        if (depth > 500) {
            throw new IllegalArgumentException("Exceeded maximum depth of 500, which likely indicates there's an object cycle");
        }
        if (v == null || v instanceof Boolean || v instanceof String || v instanceof Timestamp
                || v instanceof DocumentReference || v instanceof byte[]) {
            return v;
        }
        if (v instanceof FieldValue) {
            if (!sentinelsAllowed) {
                throw new IllegalArgumentException("FieldValue." + ((FieldValue) v).methodName()
                        + "() is not supported here");
            }
            return v;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte
                || v instanceof AtomicInteger || v instanceof AtomicLong || v instanceof BigInteger) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        // A Character is stored here as a one-character string, whereas Firestore's object mapper
        // rejects characters and asks for strings.
        if (v instanceof Character) {
            return v.toString();
        }
        if (v instanceof Date) {
            return new Timestamp((Date) v);
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Map keys must be strings: " + e.getKey());
                }
                out.put((String) e.getKey(), normalize(e.getValue(), sentinelsAllowed, depth + 1));
            }
            return out;
        }
        if (v instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) v) {
                out.add(normalize(o, false, depth + 1));
            }
            return out;
        }
        // Java arrays other than byte[] become lists here, primitive arrays included, whereas
        // Firestore's object mapper refuses to serialize arrays and asks for lists.
        if (v.getClass().isArray()) {
            List<Object> out = new ArrayList<>();
            int n = Array.getLength(v);
            for (int i = 0; i < n; i++) {
                out.add(normalize(Array.get(v, i), false, depth + 1));
            }
            return out;
        }
        return beanToMap(v, sentinelsAllowed, depth);
    }

    /** Plain objects are stored as a map of their public getters and public fields. */
    private static Map<String, Object> beanToMap(Object bean, boolean sentinelsAllowed, int depth) {
        Map<String, Object> out = new TreeMap<>();
        for (Method m : bean.getClass().getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                    || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = m.getName();
            String prop;
            if (name.startsWith("get") && name.length() > 3) {
                prop = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                prop = name.substring(2);
            } else {
                continue;
            }
            prop = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
            try {
                out.put(prop, normalize(m.invoke(bean), sentinelsAllowed, depth + 1));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not serialize " + bean.getClass().getName(), e);
            }
        }
        for (java.lang.reflect.Field f : bean.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || out.containsKey(f.getName())) {
                continue;
            }
            try {
                out.put(f.getName(), normalize(f.get(bean), sentinelsAllowed, depth + 1));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Could not serialize " + bean.getClass().getName(), e);
            }
        }
        return new LinkedHashMap<>(out);
    }

    @SuppressWarnings("unchecked")
    static Object deepCopy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                out.put(e.getKey(), deepCopy(e.getValue()));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                out.add(deepCopy(o));
            }
            return out;
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).clone();
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> m) {
        return (Map<String, Object>) deepCopy(m);
    }

    /** Value at a field path, or MISSING. */
    @SuppressWarnings("unchecked")
    static Object getField(Map<String, Object> data, List<String> segments) {
        Object cur = data;
        for (String s : segments) {
            if (!(cur instanceof Map) || !((Map<String, Object>) cur).containsKey(s)) {
                return MISSING;
            }
            cur = ((Map<String, Object>) cur).get(s);
        }
        return cur;
    }

    @SuppressWarnings("unchecked")
    static void setField(Map<String, Object> data, List<String> segments, Object value) {
        Map<String, Object> cur = data;
        for (int i = 0; i < segments.size() - 1; i++) {
            Object next = cur.get(segments.get(i));
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                cur.put(segments.get(i), next);
            }
            cur = (Map<String, Object>) next;
        }
        cur.put(segments.get(segments.size() - 1), value);
    }

    @SuppressWarnings("unchecked")
    static void deleteField(Map<String, Object> data, List<String> segments) {
        Map<String, Object> cur = data;
        for (int i = 0; i < segments.size() - 1; i++) {
            Object next = cur.get(segments.get(i));
            if (!(next instanceof Map)) {
                return;
            }
            cur = (Map<String, Object>) next;
        }
        cur.remove(segments.get(segments.size() - 1));
    }

    /** Result of applying a field transform (or plain value) on top of the existing value. */
    static Object resolve(Object value, Object existing) {
        if (!(value instanceof FieldValue)) {
            return value;
        }
        FieldValue fv = (FieldValue) value;
        if (fv instanceof FieldValue.ServerTimestamp) {
            // A server timestamp is filled from the local clock when this write is applied,
            // whereas Firestore uses the time the server commits the write.
            return Timestamp.now();
        }
        if (fv instanceof FieldValue.Increment) {
            Number by = ((FieldValue.Increment) fv).operand;
            if (!(existing instanceof Number)) {
                return by;
            }
            if (existing instanceof Long && by instanceof Long) {
                // Two longs are added with plain Java arithmetic, so a sum past Long.MAX_VALUE
                // wraps to a negative number, whereas Firestore clamps an integer increment at the
                // long range.
                return (Long) existing + (Long) by;
            }
            return ((Number) existing).doubleValue() + by.doubleValue();
        }
        if (fv instanceof FieldValue.ArrayUnion) {
            List<Object> out = existing instanceof List ? new ArrayList<>((List<?>) existing) : new ArrayList<>();
            for (Object e : ((FieldValue.ArrayUnion) fv).elements) {
                if (!containsValue(out, e)) {
                    out.add(e);
                }
            }
            return out;
        }
        if (fv instanceof FieldValue.ArrayRemove) {
            List<Object> out = new ArrayList<>();
            if (existing instanceof List) {
                for (Object o : (List<?>) existing) {
                    if (!containsValue(((FieldValue.ArrayRemove) fv).elements, o)) {
                        out.add(o);
                    }
                }
            }
            return out;
        }
        throw new IllegalArgumentException("Unsupported field value " + fv.methodName());
    }

    static boolean containsValue(List<?> list, Object v) {
        for (Object o : list) {
            if (compare(o, v) == 0) {
                return true;
            }
        }
        return false;
    }

    /** set() with merge: nested maps are merged key by key, transforms applied, deletes removed. */
    @SuppressWarnings("unchecked")
    static void mergeInto(Map<String, Object> target, Map<String, Object> changes) {
        for (Map.Entry<String, Object> e : changes.entrySet()) {
            Object v = e.getValue();
            if (v instanceof FieldValue.Delete) {
                target.remove(e.getKey());
            } else if (v instanceof Map) {
                Object existing = target.get(e.getKey());
                Map<String, Object> sub = existing instanceof Map
                        ? (Map<String, Object>) existing : new LinkedHashMap<>();
                mergeInto(sub, (Map<String, Object>) v);
                target.put(e.getKey(), sub);
            } else {
                target.put(e.getKey(), resolve(v, target.get(e.getKey())));
            }
        }
    }

    /** set() without merge: transforms apply to nothing; delete() is not allowed. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> resolveAll(Map<String, Object> data) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            if (v instanceof FieldValue.Delete) {
                throw new IllegalArgumentException(
                        "FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
            }
            if (v instanceof Map) {
                out.put(e.getKey(), resolveAll((Map<String, Object>) v));
            } else {
                out.put(e.getKey(), resolve(v, null));
            }
        }
        return out;
    }

    private static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof byte[]) return 5;
        if (v instanceof DocumentReference) return 6;
        if (v instanceof List) return 8;
        if (v instanceof Map) return 9;
        return 10;
    }

    /** Firestore's total order across value types. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ta = typeOrder(a);
        int tb = typeOrder(b);
        if (ta != tb) {
            return Integer.compare(ta, tb);
        }
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // When either side is not a Long, both sides are compared as doubles, so a long
                // above 2^53 can compare equal to a nearby double, whereas Firestore compares
                // mixed integer and double values exactly.
                return compareDoubles(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                byte[] x = (byte[]) a;
                byte[] y = (byte[]) b;
                for (int i = 0; i < Math.min(x.length, y.length); i++) {
                    int c = Integer.compare(x[i] & 0xff, y[i] & 0xff);
                    if (c != 0) return c;
                }
                return Integer.compare(x.length, y.length);
            }
            case 6:
                return comparePaths(((DocumentReference) a).getPath(), ((DocumentReference) b).getPath());
            case 8: {
                List<Object> x = (List<Object>) a;
                List<Object> y = (List<Object>) b;
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compare(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            case 9: {
                Iterator<Map.Entry<String, Object>> ix = new TreeMap<>((Map<String, Object>) a).entrySet().iterator();
                Iterator<Map.Entry<String, Object>> iy = new TreeMap<>((Map<String, Object>) b).entrySet().iterator();
                while (ix.hasNext() && iy.hasNext()) {
                    Map.Entry<String, Object> ex = ix.next();
                    Map.Entry<String, Object> ey = iy.next();
                    int c = ex.getKey().compareTo(ey.getKey());
                    if (c != 0) return c;
                    c = compare(ex.getValue(), ey.getValue());
                    if (c != 0) return c;
                }
                return Boolean.compare(ix.hasNext(), iy.hasNext());
            }
            default:
                return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private static int compareDoubles(double x, double y) {
        if (Double.isNaN(x)) return Double.isNaN(y) ? 0 : -1;
        if (Double.isNaN(y)) return 1;
        return Double.compare(x == -0.0 ? 0.0 : x, y == -0.0 ? 0.0 : y);
    }

    /** Orders document paths segment by segment. */
    static int comparePaths(String a, String b) {
        String[] x = a.split("/");
        String[] y = b.split("/");
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int c = x[i].compareTo(y[i]);
            if (c != 0) return c;
        }
        return Integer.compare(x.length, y.length);
    }

    /** Splits and checks a slash-separated path; every segment must be non-empty. */
    static String[] segments(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Provided path must not be empty.");
        }
        String trimmed = path;
        while (trimmed.startsWith("/")) trimmed = trimmed.substring(1);
        while (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        String[] parts = trimmed.split("/", -1);
        for (String p : parts) {
            if (p.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        return parts;
    }
}
