/*
 * Holds a suspended ReaderViewBridge.fetchLocatorFromPosition call whose parent is a
 * kotlin.coroutines.Continuation. invokeSuspend records the resumed value, sets label's sign bit
 * and re-enters fetchLocatorFromPosition.
 */
package app.publication;

public final class ResumePositionMapperFetchLocatorFromPosition extends qc.c {
    public Object result;
    public final ReaderViewBridge owner;
    public int label;

    public ResumePositionMapperFetchLocatorFromPosition(ReaderViewBridge readerViewBridge, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = readerViewBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchLocatorFromPosition(null, this);
    }
}
