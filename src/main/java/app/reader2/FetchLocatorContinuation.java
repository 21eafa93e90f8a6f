/*
 * Suspension state for ContentPositionTimelineImpl.fetchLocator; on resume it records the value in
 * result and calls fetchLocator again with itself.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchLocatorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContentPositionTimelineImpl this$0;

    public FetchLocatorContinuation(ContentPositionTimelineImpl contentPositionTimelineImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = contentPositionTimelineImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The zero argument is a placeholder; the flagged label tells the method it is resuming.
        return this.this$0.fetchLocator(0, this);
    }
}
