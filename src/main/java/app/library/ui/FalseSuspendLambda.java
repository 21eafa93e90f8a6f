/*
 * Two-argument Kotlin suspend lambda that ignores its arguments and finishes at once with
 * Boolean.FALSE. invoke builds a fresh instance with arity 2 through create, then runs
 * invokeSuspend directly. That method rethrows a failed result and never suspends.
 */
package app.library.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FalseSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FalseSuspendLambda(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument is cast to String, so a non-string value throws ClassCastException
        // before the body runs.
        return ((FalseSuspendLambda) create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return Boolean.FALSE;
    }

    public FalseSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
