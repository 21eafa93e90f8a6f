/*
 * Coroutine body that copies the Boolean in one Compose state holder into another each time it
 * runs. It reads and writes once and never waits, so the target holds the source value only as of
 * that run.
 */
package app.login2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MirrorBooleanLiveData extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState source;
    public final MutableState target;

    public MirrorBooleanLiveData(MutableState source, MutableState target, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MirrorBooleanLiveData(this.source, this.target, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke clones the lambda through create, keeping both holders, and drives invokeSuspend
        // directly with Unit.
        MirrorBooleanLiveData lambda = (MirrorBooleanLiveData)this.create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Copies the current source value into the target unconditionally
        boolean value = (Boolean)this.source.getValue();
        this.target.setValue(value);
        return Unit.INSTANCE;
    }
}
