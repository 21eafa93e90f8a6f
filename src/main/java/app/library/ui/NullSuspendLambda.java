package app.library.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend function of one argument that always returns null without suspending.
 */
public final class NullSuspendLambda extends SuspendLambda implements Function1<Object, Object> {

    @Override
    public final Continuation create(Continuation continuation2) {
        // Each call gets a fresh instance of arity 1 bound to its continuation.
        return new NullSuspendLambda(1, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NullSuspendLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return null;
    }

    public NullSuspendLambda(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }
}
