/*
 * Suspend lambda that runs $action once, only if the number in $state is exactly 1.0f at the
 * moment the body runs; it returns Unit without suspending.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;
public final class ProgressCompleteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $action;
    public final State $state;

    public ProgressCompleteAction(Function0 zeroArgFunction, State state, Continuation continuation) {
        super(2, continuation);
        this.$action = zeroArgFunction;
        this.$state = state;
    }

    /**
     * The scope is dropped; the action and state move to the new instance.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ProgressCompleteAction(this.$action, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ProgressCompleteAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // Exact float comparison: 1.0f passes, 0.99999f does not, so a progress that only nears 1
        // never triggers the action. The state value must be a Number, or the cast throws.
        if (((Number) this.$state.getValue()).floatValue() == 1.0f) {
            this.$action.invoke();
        }
        return Unit.INSTANCE;
    }
}
