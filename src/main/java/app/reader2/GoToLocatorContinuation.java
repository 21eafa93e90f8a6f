/*
 * Suspension state for the one-argument ReaderViewImpl.goTo; invokeSuspend records the resumed
 * value and re-enters goTo with this continuation.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GoToLocatorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderViewImpl this$0;

    public GoToLocatorContinuation(ReaderViewImpl readerViewImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = readerViewImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE flags the resume while the low state bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.goTo(null, this);
    }
}
