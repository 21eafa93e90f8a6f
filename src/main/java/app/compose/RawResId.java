/*
 * Field-free value type: every RawResId equals every other, and its hash code and text are
 * constants.
 */
package app.compose;

public final class RawResId {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof RawResId;
    }

    @Override
    public final int hashCode() {
        return 2131820544;
    }

    @Override
    public final String toString() {
        return "RawRes(resId=2131820544)";
    }
}
