package app.groupstats;

import Hc.CoroutineScope;

import app.animation2.ScreenModifier;
import app.groups.EvmeRiaPageAndReadingTime;

import kc.Unit;

import oc.Continuation;

import app.coroutine.CoroutineSingletons;

import qc.SuspendLambda;

import xc.Function2;

/**
 * Suspend lambda that never suspends. It may replace the held value once per run, based on the
 * source check.
 */
public final class LoadingStateCoroutine extends SuspendLambda implements Function2 {
    public final ScreenModifier source;
    public final A0.e0_2 stateHolder;

    public LoadingStateCoroutine(ScreenModifier screenModifier, A0.e0_2 mutableState, Continuation continuation2) {
        super(2, continuation2);
        this.source = screenModifier;
        this.stateHolder = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each create returns a new instance sharing the same source and state holder.
        return new LoadingStateCoroutine(this.source, this.stateHolder, continuation2);
    }

    @Override // xc.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a fresh instance and always returns Unit.
        LoadingStateCoroutine loadingStateCoroutine = (LoadingStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadingStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(obj);
        // When the check is false, the held value is left untouched. When it is true, the held
        // value is replaced with an all-null EvmeRiaPageAndReadingTime on every run.
        if (this.source.a.d()) {
            this.stateHolder.setValue(new EvmeRiaPageAndReadingTime(null, null, null));
        }
        return Unit.INSTANCE;
    }
}
