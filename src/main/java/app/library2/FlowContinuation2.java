/*
 * Holds resume state for FlowCollectorSwitch.collect. On resume, it saves the result, sets the
 * sign bit of state and calls collect(null, this) on the same owner again.
 */
package app.library2;

import app.settings.store.FlowCollectorSwitch;

public final class FlowContinuation2 extends qc.c {

    public Object result;

    public int state;

    public final FlowCollectorSwitch owner;

    public FlowContinuation2(FlowCollectorSwitch owner, oc.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
