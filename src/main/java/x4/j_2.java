/*
 * Singleton holding no state, whose toString returns the fixed text coil.request.NullRequestData.
 */
package x4;

public final class j_2 {
    public static final j_2 a = new j_2();

    @Override
    public final String toString() {
        return "coil.request.NullRequestData";
    }
}
