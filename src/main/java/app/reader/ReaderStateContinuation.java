/*
 * Resumable state for fetchWordCount. Only the view model is saved, alongside the delivered result
 * and the resume point in label.
 */
package app.reader;

import reader.ReaderViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of ReaderViewModel.fetchWordCount.
 */
public final class ReaderStateContinuation extends ContinuationImpl {
    public ReaderViewModel L$0;
    public Object result;
    public int label;
    public final ReaderViewModel this$0;

    public ReaderStateContinuation(ReaderViewModel this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchWordCount with a null placeholder so the count fetch continues where it
        // suspended.
        return this.this$0.fetchWordCount(null, this);
    }
}
