/*
 * Suspend lambda that sets $progressHolder to 1.0f and then runs $action, returning Unit without
 * suspending.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableFloatState;
public final class ProgressFullAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $action;
    public final MutableFloatState $progressHolder;

    public ProgressFullAction(Function0 zeroArgFunction, MutableFloatState state, Continuation continuation) {
        super(2, continuation);
        this.$action = zeroArgFunction;
        this.$progressHolder = state;
    }

    /**
     * Reuses the captured action and progress holder; the scope argument is not kept.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ProgressFullAction(this.$action, this.$progressHolder, continuation);
    }

    /**
     * Returns Unit regardless of what invokeSuspend returns.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ProgressFullAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0($result);
        MutableFloatState progressHolder = this.$progressHolder;
        // The write comes first, so the action already reads 1.0f from the holder; swapping the
        // two lines would let it see the old value, such as 0.4f.
        progressHolder.setFloatValue(1.0f);
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
