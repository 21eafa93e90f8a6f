/*
 * When the captured LoadingState is Finished, calls the given MultiActionLambda with
 * LoadingState.Waiting; any other state does nothing. invoke makes a copy through create and runs
 * it at once, and because the body never suspends, that one call does all the work.
 */
package app.groupstats;

import kotlinx.coroutines.CoroutineScope;

import app.groups.LoadingState;
import app.ui2.MultiActionLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class StateWaitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured when the coroutine is built, so the check sees the state from that moment, not any
     * later value.
     */
    public final LoadingState state;
    public final MultiActionLambda onWaiting;

    public StateWaitCoroutine(LoadingState state, MultiActionLambda multiActionLambda, Continuation continuation2) {
        super(2, continuation2);
        this.state = state;
        this.onWaiting = multiActionLambda;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new StateWaitCoroutine(this.state, this.onWaiting, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        StateWaitCoroutine stateWaitCoroutine = (StateWaitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stateWaitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume result before the state is checked.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.state == LoadingState.Finished) {
            this.onWaiting.invoke(LoadingState.Waiting);
        }
        return Unit.INSTANCE;
    }
}
