/*
 * Holds resume state for EvmeRiaCheckoutRepository.setCheckoutActive. On resume, it stores the
 * result, sets the sign bit of state and calls setCheckoutActive(null, false, null, this) on the
 * owner again.
 */
package app.library2;

public final class ShelfContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final EvmeRiaCheckoutRepository owner;

    public ShelfContinuation(EvmeRiaCheckoutRepository evmeRiaCheckoutRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = evmeRiaCheckoutRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.setCheckoutActive(null, false, null, this);
    }
}
