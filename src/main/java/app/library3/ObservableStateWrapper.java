package app.library3;

import androidx.compose.ui.platform.o0_2;

import androidx.compose.runtime.MutableState;
/**
 * Reads pass through to delegate, but writes never reach it. Any update must come back through
 * whoever handles onChange.
 */
public final class ObservableStateWrapper implements MutableState {
    public final MutableState delegate;
    public final hc.b_2 onChange;

    public ObservableStateWrapper(MutableState delegate, hc.b_2 onChange) {
        this.delegate = delegate;
        this.onChange = onChange;
    }

    @Override
    public final xc.l_2 a() {
        return new o0_2(this.onChange, 1);
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final Object i() {
        return this.delegate.i();
    }

    @Override
    public final void setValue(Object value) {
        // New values go to onChange rather than the wrapped state; null is ignored
        if (value != null) {
            this.onChange.B(value);
        }
    }
}
