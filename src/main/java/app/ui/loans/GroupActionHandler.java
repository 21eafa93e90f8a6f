/*
 * Coroutine body that calls onFinished once, only when the captured loading state is Finished, and
 * does nothing for any other state. create gives a fresh copy with the same captured state for
 * each new continuation. invoke runs that copy's body at once and always returns Unit, because the
 * body never suspends.
 */
package app.ui.loans;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.groups.LoadingState;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.bumptech.glide.c;

public final class GroupActionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadingState state;
    public final Function0 onFinished;

    public GroupActionHandler(LoadingState loadingState, Function0 zeroArgFunction, Continuation continuation) {
        super(2, continuation);
        this.state = loadingState;
        this.onFinished = zeroArgFunction;
    }

    /**
     * Each launch needs its own instance with the new continuation, so the captured state and
     * callback are copied.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new GroupActionHandler(this.state, this.onFinished, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        GroupActionHandler handler = (GroupActionHandler) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        handler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c.x0(result);
        // The state is compared by identity against the enum constant, so every other state leaves
        // the callback uncalled.
        if (this.state == LoadingState.Finished) {
            this.onFinished.invoke();
        }
        return Unit.INSTANCE;
    }
}
