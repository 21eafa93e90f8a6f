/*
 * Resumable state for FlowAdapter.load. No local values are saved, only the delivered result and
 * the resume point in label, so the resumed call rebuilds anything else it needs.
 */
package app.reader;

import app.downloads.FlowAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of FlowAdapter.load.
 */
public final class SyncLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowAdapter this$0;

    public SyncLoadContinuation(FlowAdapter flowadapter, Continuation continuation) {
        super(continuation);
        this.this$0 = flowadapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters load with a null placeholder and this continuation.
        return this.this$0.load(null, this);
    }
}
