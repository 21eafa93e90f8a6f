// Settles R8-renamed names of kotlin.jvm.internal: the first commit's calls stay as written.
package kotlin.jvm.internal;

/**
 * R8 name of kotlin.jvm.internal.Ref$LongRef (field element renamed a). Ref$LongRef is final and Kotlin
 * cannot declare into the kotlin package, so the renamed holder is declared here as the app's
 * build had it.
 */
public final class F_2 {
    public long a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
