// Settles R8-renamed names of kotlin.jvm.internal: the first commit's calls stay as written.
package kotlin.jvm.internal;

/** R8 outline class in kotlin.jvm.internal (a string concatenation R8 moved out of its callers). */
public final class m_2 {
    private m_2() {
    }

    /** The outlined concatenation prefix + value. */
    public static String j(Object value, String prefix) {
        return prefix + value;
    }
}
