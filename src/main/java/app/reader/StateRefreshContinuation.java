/*
 * Resumable state for finishLoan. The view model is saved in L$0, and the delivered result and
 * resume point are kept in result and label.
 */
package app.reader;

import reader.ReaderViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of ReaderViewModel.finishLoan.
 */
public final class StateRefreshContinuation extends ContinuationImpl {
    public ReaderViewModel L$0;
    public Object result;
    public int label;
    public final ReaderViewModel this$0;

    public StateRefreshContinuation(ReaderViewModel this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // finishLoan takes only the continuation, so resuming simply calls it again with this
        // object.
        return this.this$0.finishLoan(this);
    }
}
