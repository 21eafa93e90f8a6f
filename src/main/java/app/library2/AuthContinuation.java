/*
 * Holds resume state for BookProgressRepository.fetchListenAndReadProgress. invokeSuspend stores
 * the result, sets the sign bit of state without touching its lower bits, and calls the method
 * again with a null first argument and this object.
 */
package app.library2;

public final class AuthContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BookProgressRepository service;
    public String key;
    public Object result;
    public int state;
    public final BookProgressRepository owner;

    public AuthContinuation(BookProgressRepository bookProgressRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = bookProgressRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchListenAndReadProgress(null, this);
    }
}
