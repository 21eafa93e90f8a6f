/*
 * Holds resume state for BookProgressRepository.removeAudiobookProgress. On resume, invokeSuspend
 * saves the result, sets the sign bit of state and calls removeAudiobookProgress again with null
 * and this object.
 */
package app.library2;

public final class ServiceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final BookProgressRepository owner;

    public ServiceContinuation(BookProgressRepository bookProgressRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = bookProgressRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.removeAudiobookProgress(null, this);
    }
}
