/*
 * Coroutine body that starts or cancels the countdown timer held in timerState to match the
 * isRunning flag. A null timer state is ignored either way. It finishes without suspending.
 */
package app.reader.ui;

import android.os.CountDownTimer;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TimerControlLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * This is a shared state read each time the body runs, so its current value decides, not a
     * value captured at creation.
     */
    public final MutableState isRunning;
    public final MutableState timerState;

    public TimerControlLambda(final MutableState isRunning, final MutableState timerState, final Continuation continuation) {
        super(2, continuation);
        this.isRunning = isRunning;
        this.timerState = timerState;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new TimerControlLambda(this.isRunning, this.timerState, completion);
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        final TimerControlLambda timerControlLambda = (TimerControlLambda)this.create((CoroutineScope) value, (Continuation)completion);
        final Unit unit = Unit.INSTANCE;
        timerControlLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Unboxing throws if isRunning holds null.
        final boolean running = (Boolean)this.isRunning.getValue();
        final State timerState = this.timerState;
        if (running) {
            // CountDownTimer.start counts again from the full duration, measured from now.
            final CountDownTimer countDownTimer = (CountDownTimer)timerState.getValue();
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else {
            // Cancelling keeps the timer in timerState, so a later true value can start it again.
            final CountDownTimer countDownTimer2 = (CountDownTimer)timerState.getValue();
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
        }
        return Unit.INSTANCE;
    }
}
