/*
 * Suspend lambda that reads the Boolean in $flagState and passes its negation to $flagSetter.a; it
 * does not write $flagState itself.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
public final class InvertFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final app.ui.actions.P $flagSetter;
    public final MutableState $flagState;

    public InvertFlagAction(app.ui.actions.P setFlag, MutableState state, Continuation continuation2) {
        super(2, continuation2);
        this.$flagSetter = setFlag;
        this.$flagState = state;
    }

    /**
     * Scope argument unused; the fields carry over to the new instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new InvertFlagAction(this.$flagSetter, this.$flagState, continuation2);
    }

    /**
     * Always returns Unit, dropping invokeSuspend's result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((InvertFlagAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0($result);
        // Example: a state holding true sends false to the setter; a null in the state throws
        // NullPointerException on unboxing.
        Boolean newValue = !((Boolean) this.$flagState.getValue()).booleanValue();
        this.$flagSetter.a(newValue);
        return Unit.INSTANCE;
    }
}
