/*
 * Suspend lambda that pushes a PagingState's current refreshIndex into its refreshIndexFlow.
 * create discards its first argument and binds the same state to a new continuation. invoke casts
 * that argument to FlowStage and runs invokeSuspend, which emits and returns Unit without
 * suspending.
 */
package app.paging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.settings.store.FlowStage;

public final class RefreshIndexEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagingState this$0;

    public RefreshIndexEmitter(PagingState pagingState, Continuation continuation) {
        super(2, continuation);
        this.this$0 = pagingState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshIndexEmitter(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshIndexEmitter) create((FlowStage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(obj);
        // refreshIndex is read at the moment the step runs, not when the lambda was made, so the
        // value sent is the latest one, boxed as an Integer.
        this.this$0.refreshIndexFlow.emit(new Integer(this.this$0.refreshIndex));
        return Unit.INSTANCE;
    }
}
