package app.auth;

import continuations.Continuation2;

public final class DContinuation extends Continuation2 {
    public final AuthService owner;
    public Object result;
    public int state;

    public DContinuation(AuthService owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the result, then ORs Integer.MIN_VALUE into state before linkWithCredential is
        // re-entered with this object.
        this.state |= Integer.MIN_VALUE;
        return this.owner.linkWithCredential(null, null, null, this);
    }
}
