/*
 * Suspension state for SyncMediaTimelineImpl.fetchTimelinePosition; resuming saves the value in
 * result and calls that method again with this continuation.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchTimelinePositionOfTimelineContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SyncMediaTimelineImpl this$0;

    public FetchTimelinePositionOfTimelineContinuation(SyncMediaTimelineImpl syncMediaTimelineImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = syncMediaTimelineImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Null stands in for the argument; the return is the answer or the suspension marker.
        return this.this$0.fetchTimelinePosition(null, this);
    }
}
