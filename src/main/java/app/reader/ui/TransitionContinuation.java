/*
 * Resumable frame for InnateTransitions.animateTransition. Its coordinate, delta, step and
 * fineControlPressed fields hold the function's locals between suspensions, and invokeSuspend
 * re-enters it with this object.
 */
package app.reader.ui;

import androidx.compose.runtime.MutableState;
import com.bumptech.glide.InnateTransitions;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransitionContinuation extends ContinuationImpl {

    public MutableState pageState;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float deltaX;
    public float deltaY;
    public int step;
    public int stepCount;
    public long fineControlPressed;
    public Object continuationResult;
    public int continuationFlags;

    public TransitionContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.continuationResult = o;
        // The sign bit marks a resumption, so animateTransition takes its state from these fields
        // on re-entry.
        this.continuationFlags |= Integer.MIN_VALUE;
        return InnateTransitions.animateTransition(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0L, this);
    }
}
