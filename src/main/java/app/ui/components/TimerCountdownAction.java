/*
 * Suspend lambda that, unless $stopped holds true, clamps $seconds into the range 0 to 60, stores
 * it in remaining and passes the stored value to onTick; it never suspends.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
public final class TimerCountdownAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Requested seconds; any int is accepted here, since the clamp happens at run time.
     */
    public final int $seconds;
    public final MutableState $stopped;
    public final Function1 onTick;
    public final MutableState remaining;

    public TimerCountdownAction(int seconds, MutableState stopped, Function1 onTick, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.$seconds = seconds;
        this.$stopped = stopped;
        this.onTick = onTick;
        this.remaining = state;
    }

    /**
     * Copies all four captured fields into the new instance; scope is ignored.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new TimerCountdownAction(this.$seconds, this.$stopped, this.onTick, this.remaining, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((TimerCountdownAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0($result);
        if (!((Boolean) this.$stopped.getValue()).booleanValue()) {
            // Examples: 75 becomes 60, -5 becomes 0, 30 stays 30.
            Integer clamped = kotlin.ranges.RangesKt.coerceIn(this.$seconds, 0, 60);
            MutableState mutableState = this.remaining;
            mutableState.setValue(clamped);
            // Reads back from remaining rather than using clamped, so onTick receives whatever the
            // state holds after the write.
            Integer current = ((Number) mutableState.getValue()).intValue();
            this.onTick.invoke(current);
        }
        return Unit.INSTANCE;
    }
}
