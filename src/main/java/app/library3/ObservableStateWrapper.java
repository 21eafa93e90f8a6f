/*
 * Compose MutableState whose reads come from the wrapped state but whose writes go only to a
 * BehaviorSubject. Nothing here writes the delegate, so a value that is set shows up in getValue
 * only once other code updates the wrapped state.
 */
package app.library3;

import androidx.compose.runtime.MutableState;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class ObservableStateWrapper implements MutableState {
    public final MutableState delegate;
    public final BehaviorSubject onChange;

    public ObservableStateWrapper(MutableState delegate, BehaviorSubject onChange) {
        this.delegate = delegate;
        this.onChange = onChange;
    }

    @Override
    public final Function1 component2() {
        // The destructured setter goes through setValue, so it also drops null and publishes to
        // onChange.
        return value -> {
            this.setValue(value);
            return Unit.INSTANCE;
        };
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final Object component1() {
        // Destructured reads are forwarded to the delegate, the same as getValue.
        return this.delegate.component1();
    }

    @Override
    public final void setValue(Object value) {
        // New values go to onChange rather than the wrapped state; null is ignored
        if (value != null) {
            this.onChange.onNext(value);
        }
    }
}
