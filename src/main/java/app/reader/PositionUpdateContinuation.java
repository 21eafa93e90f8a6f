/*
 * Resumable state for goToLocation. It keeps the view model and one boolean across suspensions,
 * and label records where the navigation continues.
 */
package app.reader;

import reader.ReaderViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of ReaderViewModel.goToLocation.
 */
public final class PositionUpdateContinuation extends ContinuationImpl {
    public ReaderViewModel L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ReaderViewModel this$0;

    public PositionUpdateContinuation(ReaderViewModel this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters goToLocation with two null placeholders. The continuation carries the saved
        // flag and view model.
        return this.this$0.goToLocation(null, null, this);
    }
}
