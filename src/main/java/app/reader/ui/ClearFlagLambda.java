/*
 * Coroutine body that sets a shared boolean state back to false when it is enabled. It finishes in
 * one pass without suspending.
 */
package app.reader.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Copied in at creation, so a later change in the caller only takes effect in a new launch.
     */
    public final boolean isEnabled;
    public final MutableState flagState;

    public ClearFlagLambda(final boolean isEnabled, final MutableState flagState, final Continuation continuation) {
        super(2, continuation);
        this.isEnabled = isEnabled;
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new ClearFlagLambda(this.isEnabled, this.flagState, completion);
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        // Runs the body at once and returns Unit, whatever invokeSuspend yields.
        final ClearFlagLambda clearFlagLambda = (ClearFlagLambda)this.create((CoroutineScope) value, (Continuation)completion);
        final Unit unit = Unit.INSTANCE;
        clearFlagLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.isEnabled) {
            final MutableState flagState = this.flagState;
            // Writes only when the value is true; a state that is already false is left alone. A
            // null value fails the unboxing here.
            if ((boolean)(Boolean)flagState.getValue()) {
                flagState.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
