/*
 * Reports, through the ActionDispatchLambda it was given, whether a MutableState currently holds
 * GroupSettingsPage.Content. invoke builds a fresh copy through create and runs invokeSuspend at
 * once. The body never suspends, so that single call does the whole job and returns Unit. Every
 * copy shares both captured fields unchanged.
 */
package app.groupstats;

import kotlinx.coroutines.CoroutineScope;

import app.reader.ui.ActionDispatchLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
public final class ContentReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionDispatchLambda onReady;
    public final MutableState contentState;

    public ContentReadyCoroutine(ActionDispatchLambda actionDispatchLambda, MutableState contentState, Continuation continuation) {
        super(2, continuation);
        this.onReady = actionDispatchLambda;
        this.contentState = contentState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ContentReadyCoroutine(this.onReady, this.contentState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        ContentReadyCoroutine contentReadyCoroutine = (ContentReadyCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        contentReadyCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the resume result carries a failure, so onReady is not called
        // in that case.
        kotlin.ResultKt.throwOnFailure(result);
        // The state is compared with ==, so only the GroupSettingsPage.Content instance itself counts as
        // true.
        this.onReady.invoke(Boolean.valueOf(this.contentState.getValue() == GroupSettingsPage.Content));
        return Unit.INSTANCE;
    }
}
