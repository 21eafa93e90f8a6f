package app.library;

import A0.g1_2;

/**
 * Immutable holder; getValue always returns the boolean fixed at construction.
 */
public final class h_2 implements g1_2 {
    public final boolean a;

    public h_2(boolean value) {
        this.a = value;
    }

    @Override // A0.g1_2
    public final Object getValue() {
        return Boolean.valueOf(this.a);
    }
}
