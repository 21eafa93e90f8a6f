/*
 * Saved coroutine frame for AuthService.linkWithCredential: invokeSuspend records the resumed
 * value, sets the highest bit of state, then calls linkWithCredential again with three nulls and
 * itself.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DContinuation extends ContinuationImpl {
    public final AuthService owner;
    public Object result;
    public int state;

    public DContinuation(AuthService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.linkWithCredential(null, null, null, this);
    }
}
