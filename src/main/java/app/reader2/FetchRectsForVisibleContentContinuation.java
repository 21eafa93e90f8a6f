/*
 * Suspension state for ReaderViewImpl.fetchRectsForVisibleContent; invokeSuspend saves the resumed
 * value and re-enters that method with this continuation.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRectsForVisibleContentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderViewImpl this$0;

    public FetchRectsForVisibleContentContinuation(ReaderViewImpl readerViewImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = readerViewImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The three nulls are placeholders; the method returns its answer or the suspension
        // marker.
        return this.this$0.fetchRectsForVisibleContent(null, null, null, this);
    }
}
