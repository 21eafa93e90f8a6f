package app.library.ui;

import app.continuation.Continuation2;
import app.coroutine.CoroutineSingletons;
import app.functions.Function1;
import app.lang.Unit;
import app.suspend.SuspendLambda;

/**
 * Suspend function of one argument that always returns true without suspending.
 */
public final class TrueSuspendLambda extends SuspendLambda implements Function1 {

    @Override
    public final Continuation2 create(Continuation2 continuation2) {
        // Each call gets a fresh instance of arity 1 bound to its continuation.
        return new TrueSuspendLambda(1, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TrueSuspendLambda) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(obj);
        return Boolean.TRUE;
    }

    public TrueSuspendLambda(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }
}
