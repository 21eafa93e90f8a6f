/*
 * Coroutine body that, when flag is false, sets flag to the opposite of source. It never suspends,
 * so invoke runs it at once and returns Unit. Because it writes only while flag is false, flag can
 * switch from false to true but never back. Both states must hold non-null Booleans, or the casts
 * and unboxing throw.
 */
package app.ui.loans;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.bumptech.glide.c;

public final class ToggleBooleanJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState flag;
    public final MutableState source;

    public ToggleBooleanJob(MutableState flag, MutableState source, Continuation continuation) {
        super(2, continuation);
        this.flag = flag;
        this.source = source;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ToggleBooleanJob(this.flag, this.source, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ToggleBooleanJob job = (ToggleBooleanJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        job.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c.x0(result);
        // Once flag is true, the job does nothing. For example, flag false and source false sets
        // flag to true, while flag false and source true writes false and leaves it unchanged.
        if (!((Boolean) this.flag.getValue()).booleanValue()) {
            MutableState mutableState = this.flag;
            mutableState.setValue(Boolean.valueOf(!((Boolean) this.source.getValue()).booleanValue()));
        }
        return Unit.INSTANCE;
    }
}
