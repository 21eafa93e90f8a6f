package app.groupstats;

import kotlinx.coroutines.CoroutineScope;

import app.reader.ui.ActionDispatchLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
/**
 * Suspend lambda that never suspends. It always calls onReady exactly once per run.
 */
public final class ContentReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionDispatchLambda onReady;
    public final MutableState contentState;

    public ContentReadyCoroutine(ActionDispatchLambda actionDispatchLambda, MutableState mutableState, Continuation continuation2) {
        super(2, continuation2);
        this.onReady = actionDispatchLambda;
        this.contentState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each create returns a new instance sharing the same callback and state.
        return new ContentReadyCoroutine(this.onReady, this.contentState, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a fresh instance and always returns Unit.
        ContentReadyCoroutine contentReadyCoroutine = (ContentReadyCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        contentReadyCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The state is compared with ==, so only the GroupSettingsPage.Content instance itself counts as
        // true.
        this.onReady.invoke(Boolean.valueOf(this.contentState.getValue() == GroupSettingsPage.Content));
        return Unit.INSTANCE;
    }
}
