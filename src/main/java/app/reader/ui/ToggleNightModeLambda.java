/*
 * Coroutine body that writes the negation of nightModeState into nightModeToggle. The source state
 * itself is not changed, and the body runs in one pass.
 */
package app.reader.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToggleNightModeLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState nightModeState;
    public final MutableState nightModeToggle;

    /**
     * Both states are held by reference, so the write is seen by everything else that holds
     * nightModeToggle.
     */
    public ToggleNightModeLambda(final MutableState nightModeState, final MutableState nightModeToggle, final Continuation continuation) {
        super(2, continuation);
        this.nightModeState = nightModeState;
        this.nightModeToggle = nightModeToggle;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new ToggleNightModeLambda(this.nightModeState, this.nightModeToggle, completion);
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        final ToggleNightModeLambda toggleNightModeLambda = (ToggleNightModeLambda)this.create((CoroutineScope) value, (Continuation)completion);
        final Unit unit = Unit.INSTANCE;
        toggleNightModeLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        final MutableState nightModeState = this.nightModeState;
        // With true it writes false, and with false it writes true. A null value fails the
        // unboxing before any write happens.
        this.nightModeToggle.setValue(!(boolean)nightModeState.getValue());
        final Boolean b = (Boolean)nightModeState.getValue();
        return Unit.INSTANCE;
    }
}
