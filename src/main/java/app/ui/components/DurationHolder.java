/*
 * Pairs an int kind with a millisecond count; duration returns millis for every kind, so kind
 * never changes the result.
 */
package app.ui.components;

public final class DurationHolder {
    public final int kind;
    public final long millis;

    public DurationHolder(int kind, long millis) {
        this.kind = kind;
        this.millis = millis;
    }

    public final long duration() {
        switch (this.kind) {
            case 0:
                return this.millis;
            case 1:
                return this.millis;
            default:
                return this.millis;
        }
    }
}
