/*
 * Suspend lambda over a String that does nothing but rethrow a failed result; otherwise it returns
 * Unit.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoOpStringAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoOpStringAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    /**
     * Always builds with arity 2, whatever arity this instance was made with; value is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NoOpStringAction(2, continuation);
    }

    /**
     * A non-String first argument fails the cast with ClassCastException before any work.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        ((NoOpStringAction) create((String) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
