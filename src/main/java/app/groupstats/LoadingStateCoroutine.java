/*
 * Sets a MutableState to an all-null EvmeRiaPageAndReadingTime when the bottom sheet of a
 * BottomSheetScaffoldState is collapsed. invoke makes a new copy through create and then runs
 * invokeSuspend directly. The body has no suspension point, so it completes in that one call and
 * returns Unit.
 */
package app.groupstats;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material.BottomSheetScaffoldState;
import app.groups.EvmeRiaPageAndReadingTime;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
public final class LoadingStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BottomSheetScaffoldState source;
    public final MutableState stateHolder;

    /**
     * The scaffold state arrives as screenModifier and is kept in source; every copy made by
     * create shares the same scaffold and the same holder.
     */
    public LoadingStateCoroutine(BottomSheetScaffoldState screenModifier, MutableState stateHolder, Continuation continuation) {
        super(2, continuation);
        this.source = screenModifier;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoadingStateCoroutine(this.source, this.stateHolder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to CoroutineScope, but only the continuation reaches the new instance.
        LoadingStateCoroutine loadingStateCoroutine = (LoadingStateCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loadingStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the sheet state is read.
        kotlin.ResultKt.throwOnFailure(result);
        // When the check is false, the held value is left untouched. When it is true, the held
        // value is replaced with an all-null EvmeRiaPageAndReadingTime on every run.
        if (this.source.getBottomSheetState().isCollapsed()) {
            this.stateHolder.setValue(new EvmeRiaPageAndReadingTime(null, null, null));
        }
        return Unit.INSTANCE;
    }
}
