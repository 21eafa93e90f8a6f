/*
 * Suspension state for AbstractReaderPublication.createTtsSyncMediaTimeline; on resume it keeps
 * the value in result, flags label and calls that method again with this continuation.
 */
package app.reader2;

import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TtsSyncMediaTimelineContinuation extends ContinuationImpl {
    /**
     * I$0, I$1, L$0, the configuration in L$1 and L$2 are public slots for the owning method; this
     * class never assigns them.
     */
    public int I$0;
    public int I$1;
    public AbstractReaderPublication L$0;
    public TtsSyncMediaTimelineConfiguration L$1;
    public AbstractReaderPublication L$2;
    public int label;
    public Object result;
    public final AbstractReaderPublication this$0;

    public TtsSyncMediaTimelineContinuation(AbstractReaderPublication abstractReaderPublication, Continuation continuation) {
        super(continuation);
        this.this$0 = abstractReaderPublication;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume.
        this.label |= Integer.MIN_VALUE;
        // The nulls are placeholders; the method returns its answer or the suspension marker,
        // which passes straight up.
        return this.this$0.createTtsSyncMediaTimeline(null, null, null, this);
    }
}
