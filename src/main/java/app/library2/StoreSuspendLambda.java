/*
 * Presents a fixed StoreState as a two-argument suspend function that returns it at once without
 * suspending. invoke makes a fresh copy through create and runs it immediately.
 */
package app.library2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import store.StoreState;

// Suspend lambda that ignores its argument and returns the captured store.
public final class StoreSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StoreState store;

    public StoreSuspendLambda(StoreState store, Continuation continuation) {
        // The arity 2 matches the two-argument Function2 this class implements.
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is dropped; the new instance carries the same captured store.
        return new StoreSuspendLambda(store, completion);
    }

    @Override
    public final Object invoke(Object value, Object content) {
        // The first argument is cast to StoreState even though create discards it. Any other type
        // fails here with ClassCastException.
        return ((StoreSuspendLambda) create((StoreState) value, (Continuation) content)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(value);
        return store;
    }
}
