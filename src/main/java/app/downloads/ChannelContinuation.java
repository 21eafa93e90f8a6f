/*
 * Continuation that re-enters FlowAdapter.emit: invokeSuspend stores the resumed value in result,
 * sets the sign bit of label and calls emit with a null value and itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowAdapter flowAdapter;

    public ChannelContinuation(FlowAdapter flowAdapter, Continuation completion) {
        super(completion);
        this.flowAdapter = flowAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flowAdapter.emit(null, this);
    }
}
