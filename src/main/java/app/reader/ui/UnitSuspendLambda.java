/*
 * One-argument suspend lambda that only rethrows a failed resume result and otherwise returns
 * Unit.
 */
package app.reader.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class UnitSuspendLambda extends SuspendLambda implements Function1<Object, Object> {

    public UnitSuspendLambda(final int arity, final Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(final Continuation completion) {
        return new UnitSuspendLambda(1, completion);
    }

    @Override
    public final Object invoke(final Object completion) {
        final UnitSuspendLambda unitSuspendLambda = (UnitSuspendLambda)create((Continuation)completion);
        Unit aDefault = Unit.INSTANCE;
        unitSuspendLambda.invokeSuspend(aDefault);
        return aDefault;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This is the only work done: a failure result passed in is thrown here instead of being
        // ignored.
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
