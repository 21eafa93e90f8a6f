package app.library.ui;

import app.continuation.Continuation2;
import app.coroutine.CoroutineSingletons;
import app.functions.Function2;
import app.lang.Unit;
import app.suspend.SuspendLambda;

/**
 * Suspend function of two arguments that ignores its String and always returns false.
 */
public final class FalseSuspendLambda extends SuspendLambda implements Function2 {

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new FalseSuspendLambda(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to String, so any other type throws ClassCastException.
        return ((FalseSuspendLambda) create((String) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(obj);
        return Boolean.FALSE;
    }

    public FalseSuspendLambda(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }
}
