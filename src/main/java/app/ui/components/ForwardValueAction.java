/*
 * Suspend lambda that reads the current value from $valueHolder's f field and passes it to
 * $callback once, then returns Unit without suspending.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ForwardValueAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    public final k0.D_2 $valueHolder;

    public ForwardValueAction(Function1 function1, k0.D_2 holder, Continuation continuation2) {
        super(2, continuation2);
        this.$callback = function1;
        this.$valueHolder = holder;
    }

    /**
     * Ignores the scope argument and copies both captured fields into the new instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        Function1 function1 = this.$callback;
        k0.D_2 valueHolder = this.$valueHolder;
        return new ForwardValueAction(function1, valueHolder, continuation2);
    }

    /**
     * Casts the first argument to CoroutineScope, so any other type throws ClassCastException,
     * then returns Unit whatever invokeSuspend gave back.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ForwardValueAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0($result);
        // The value is read when the body runs, not when the lambda was built, so the callback
        // sees the latest value.
        Object value = this.$valueHolder.f.getValue();
        this.$callback.invoke(value);
        return Unit.INSTANCE;
    }
}
