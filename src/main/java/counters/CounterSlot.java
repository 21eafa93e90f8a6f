/*
 * A GoogleAuthHelper built from a version number, adding a mutable long lastUpdated field.
 */
package counters;

import app.bookshelf.ui.GoogleAuthHelper;

public final class CounterSlot extends GoogleAuthHelper {
    public long lastUpdated;

    public CounterSlot(int version) {
        super(version);
    }
}
