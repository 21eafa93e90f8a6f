/*
 * Coroutine body that, when the feature is turned off, cancels and drops the shared countdown
 * timer and sets the companion flag to false. When the feature is enabled it changes nothing. It
 * completes in one pass.
 */
package app.reader.ui;

import android.os.CountDownTimer;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetTimerLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Read as it was captured at creation, so acting on a changed setting needs a new launch.
     */
    public final boolean isEnabled;
    public final MutableState timerState;
    public final MutableState flagState;

    public ResetTimerLambda(final boolean isEnabled, final MutableState timerState, final MutableState flagState, final Continuation continuation) {
        super(2, continuation);
        this.isEnabled = isEnabled;
        this.timerState = timerState;
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new ResetTimerLambda(this.isEnabled, this.timerState, this.flagState, completion);
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        final ResetTimerLambda resetTimerLambda = (ResetTimerLambda)this.create((CoroutineScope) value, (Continuation)completion);
        final Unit unit = Unit.INSTANCE;
        resetTimerLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (!this.isEnabled) {
            final MutableState timerState = this.timerState;
            final Object timer = timerState.getValue();
            // A null timer is allowed; only a timer that is present gets cancelled before the
            // state is cleared.
            if (((CountDownTimer)timer) != null) {
                ((CountDownTimer)timer).cancel();
            }
            // Cancelling comes before clearing, because once the reference is dropped the running
            // timer can no longer be stopped through this state.
            timerState.setValue(null);
            this.flagState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
