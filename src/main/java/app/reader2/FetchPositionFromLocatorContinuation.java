/*
 * Suspension state for PageTimeline.fetchPositionFromLocator; invokeSuspend records the resumed
 * value and re-enters that method with this continuation.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPositionFromLocatorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PageTimeline this$0;

    public FetchPositionFromLocatorContinuation(PageTimeline pageTimeline, Continuation continuation) {
        super(continuation);
        this.this$0 = pageTimeline;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low state bits, e.g. 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPositionFromLocator(null, this);
    }
}
