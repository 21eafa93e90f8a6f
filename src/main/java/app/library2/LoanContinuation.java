/*
 * Holds resume state for UserRepository.reauthenticate. invokeSuspend keeps the resumed result,
 * sets the sign bit of state and calls reauthenticate again with two null arguments and this
 * object.
 */
package app.library2;

public final class LoanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserRepository repository;
    public String key;
    public Object result;
    public int state;
    public final UserRepository owner;

    public LoanContinuation(UserRepository userRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.reauthenticate(null, null, this);
    }
}
