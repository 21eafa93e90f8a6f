package app.compose;

import A0.I_2;
import A0.Z_2;
import A0.g1_2;
import A0.l0_2;
import Hc.F_2;
import Hc.r_2;

/**
 * Holds one async result: the value in state, the failure in error, and a scope that is cancelled
 * with the failure.
 */
public final class StateHolder implements g1_2 {
    public final I_2 isFinished;
    public final I_2 isLoading;
    public final r_2 scope = F_2.a();
    public final l0_2 state = A0.r_2.K(null, Z_2.e);
    public final l0_2 error = A0.r_2.K(null, Z_2.e);

    public StateHolder() {
        // Derived values are built in a fixed order of kinds 2, 0, 1, 3; only kinds 0 and 3 are
        // kept as fields.
        A0.r_2.C(new CompositionStatePredicate(this, 2));
        this.isFinished = A0.r_2.C(new CompositionStatePredicate(this, 0));
        A0.r_2.C(new CompositionStatePredicate(this, 1));
        this.isLoading = A0.r_2.C(new CompositionStatePredicate(this, 3));
    }

    /**
     * Synchronized so a check of isFinished and the following writes cannot interleave with
     * another fail call.
     */
    public final synchronized void fail(Throwable th) {
        // A finished result keeps its first outcome.
        if (((Boolean) this.isFinished.getValue()).booleanValue()) {
            return;
        }
        // The error is stored before the scope is cancelled, so observers of the cancellation can
        // already read it.
        this.error.setValue(th);
        this.scope.g0(th);
    }

    @Override
    public final Object getValue() {
        // Reads only state; a failure is not thrown here, callers must check error.
        return (C4.a_2) this.state.getValue();
    }
}
