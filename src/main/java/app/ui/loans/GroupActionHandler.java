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

/**
 * Calls onFinished once per run, and only when the captured state is LoadingState.Finished; any
 * other state does nothing.
 */
public final class GroupActionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadingState state;
    public final Function0 onFinished;

    public GroupActionHandler(LoadingState loadingState, Function0 zeroArgFunction, Continuation continuation2) {
        super(2, continuation2);
        this.state = loadingState;
        this.onFinished = zeroArgFunction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Both captured values are copied, so a restarted run checks the same state snapshot.
        return new GroupActionHandler(this.state, this.onFinished, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        GroupActionHandler handler = (GroupActionHandler) create((CoroutineScope) coroutineScope, (Continuation) continuation2);
        handler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c.x0(obj);
        // Identity comparison is reliable here because enum constants are singletons.
        if (this.state == LoadingState.Finished) {
            this.onFinished.invoke();
        }
        return Unit.INSTANCE;
    }
}
