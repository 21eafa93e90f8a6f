/*
 * Continuation for FlowCollectorSwitch.emit: resuming stores the value in result, ORs
 * Integer.MIN_VALUE into label so only its sign bit changes (2 becomes -2147483646), then calls
 * emit again with a null value.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.settings.store.FlowCollectorSwitch flowSwitch;

    public FlowContinuation(app.settings.store.FlowCollectorSwitch flowSwitch, Continuation completion) {
        super(completion);
        this.flowSwitch = flowSwitch;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flowSwitch.emit(null, this);
    }
}
