/*
 * Holds resume state for FlowCollectorSwitch.collect. invokeSuspend records the result, sets the
 * sign bit of state and re-enters collect with a null first argument and this object.
 */
package app.library2;

import app.settings.store.FlowCollectorSwitch;

public final class ReadingFlowContinuation extends qc.c {
    public Object result;
    public int state;
    public final FlowCollectorSwitch owner;

    public ReadingFlowContinuation(FlowCollectorSwitch flowCollectorSwitch, oc.e_2 continuation) {
        super(continuation);
        this.owner = flowCollectorSwitch;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
