/*
 * Holds resume state for BookProgressRepository.setEbookProgress. invokeSuspend records the
 * result, sets the sign bit of state and calls setEbookProgress again with a null argument and
 * this object.
 */
package app.library2;

public final class SetEbookProgressContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final BookProgressRepository owner;

    public SetEbookProgressContinuation(BookProgressRepository bookProgressRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = bookProgressRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.setEbookProgress(null, this);
    }
}
