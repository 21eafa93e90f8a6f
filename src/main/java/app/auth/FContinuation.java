package app.auth;

import continuations.Continuation2;

public final class FContinuation extends Continuation2 {
    public final AuthService owner;
    public AuthService service;
    public Object result;
    public int state;

    public FContinuation(AuthService owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state and keeps its low bits, then calls updateEmail again with this
        // object.
        this.state |= Integer.MIN_VALUE;
        return this.owner.updateEmail(null, null, this);
    }
}
