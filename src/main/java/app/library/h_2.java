/*
 * A fixed Compose State: getValue always returns the boolean passed to the constructor, boxed, and
 * it never changes.
 */
package app.library;

import androidx.compose.runtime.State;

public final class h_2 implements State {
    public final boolean a;

    public h_2(boolean value) {
        this.a = value;
    }

    @Override // State
    public final Object getValue() {
        return Boolean.valueOf(this.a);
    }
}
