// Settles R8-renamed names of kotlin.jvm.internal: the first commit's calls stay as written.
package kotlin.jvm.internal;

/**
 * R8 name of kotlin.jvm.internal.Ref$IntRef (field element renamed a). Ref$IntRef is final and Kotlin
 * cannot declare into the kotlin package, so the renamed holder is declared here as the app's
 * build had it.
 */
public final class E_2 {
    public int a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
