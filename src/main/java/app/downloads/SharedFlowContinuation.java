/*
 * Continuation that lets FlowCollectorSwitch.emit resume: the resumed value goes into result,
 * label gains its sign bit via OR with Integer.MIN_VALUE, and emit runs again with null and this.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.settings.store.FlowCollectorSwitch flowSwitch;

    public SharedFlowContinuation(app.settings.store.FlowCollectorSwitch flowSwitch, Continuation completion) {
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
