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

/**
 * Starts or cancels the stored timer to match isRunning. A null timer is ignored.
 */
public final class TimerControlLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState isRunning;
    public final MutableState timerState;

    public TimerControlLambda(final MutableState isRunning, final MutableState timerState, final Continuation continuation) {
        super(2, continuation);
        this.isRunning = isRunning;
        this.timerState = timerState;
    }

    /**
     * Creates a new instance per run. The captured states are shared, not copied.
     */
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new TimerControlLambda(this.isRunning, this.timerState, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final TimerControlLambda timerControlLambda = (TimerControlLambda)this.create((CoroutineScope) o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        timerControlLambda.invokeSuspend(unit);
        return unit;
    }

    /**
     * isRunning is unboxed, so it must hold a non-null Boolean.
     */
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        final boolean running = (Boolean)this.isRunning.getValue();
        final State timerState = this.timerState;
        if (running) {
            final CountDownTimer countDownTimer = (CountDownTimer)timerState.getValue();
            if (countDownTimer != null) {
                // CountDownTimer.start restarts from the full duration. Resuming does not continue
                // from the remaining time.
                countDownTimer.start();
            }
        } else {
            final CountDownTimer countDownTimer2 = (CountDownTimer)timerState.getValue();
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
        }
        return Unit.INSTANCE;
    }
}
