/*
 * Suspend lambda of two arguments that ignores its argument and completes with Unit without
 * suspending, unless the incoming result holds a failure, which throwOnFailure rethrows.
 */
package app.reader2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoOpSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoOpSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call makes a fresh instance with arity 2 and drops value, so nothing carries
        // between runs.
        return new NoOpSuspendLambda(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A fresh instance is built, then its body runs with Unit as the starting result.
        return ((NoOpSuspendLambda) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
