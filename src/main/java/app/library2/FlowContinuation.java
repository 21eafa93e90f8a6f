/*
 * Holds resume state for FlowCollectorSwitch.collect. invokeSuspend stores the result, sets the
 * sign bit of state and calls collect again with a null first argument and this object.
 */
package app.library2;

import app.settings.store.FlowCollectorSwitch;

public final class FlowContinuation extends qc.c {
    public Object result;
    public int state;
    public final FlowCollectorSwitch flowOwner;

    public FlowContinuation(FlowCollectorSwitch owner, oc.e_2 continuation) {
        super(continuation);
        this.flowOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.flowOwner.collect(null, this);
    }
}
