package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that takes a String and does nothing except surface a failed result.
 */
public final class NoOpStringAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoOpStringAction(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The arity is always 2 here, whatever the original instance was given.
        return new NoOpStringAction(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((NoOpStringAction) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure.
        kotlin.ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
