/*
 * Single-argument suspend function (arity 1) that completes at once with null. invoke makes a new
 * instance bound to the given continuation through create and calls invokeSuspend directly. That
 * method rethrows a failed result and otherwise returns without suspending.
 */
package app.library.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NullSuspendLambda extends SuspendLambda implements Function1<Object, Object> {

    @Override
    public final Continuation create(Continuation completion) {
        return new NullSuspendLambda(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((NullSuspendLambda) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return null;
    }

    public NullSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
