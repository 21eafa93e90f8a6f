/*
 * Holds resume state for UserRepository.deleteUser. When ContinuationImpl resumes it,
 * invokeSuspend records the result, sets the sign bit of state and calls deleteUser again with
 * this object.
 */
package app.library2;

public final class AccountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int state;

    public final UserRepository owner;

    public AccountContinuation(UserRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.deleteUser(this);
    }
}
