/*
 * Resume frame for collect on a FlowCollectorSwitch fixed when the frame is built. invokeSuspend
 * records the resumed result, sets label's sign bit, and calls store.collect once more with null
 * and this frame.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.settings.store.FlowCollectorSwitch;

public final class StoreWriteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollectorSwitch store;

    public StoreWriteContinuation(FlowCollectorSwitch flowCollectorSwitch, Continuation continuation) {
        super(continuation);
        this.store = flowCollectorSwitch;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.collect(null, this);
    }
}
