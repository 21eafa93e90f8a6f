/*
 * Carries a suspended ReaderViewBridge.fetchLocatorFromPageIndex call and accepts any
 * kotlin.coroutines.Continuation as its parent; invokeSuspend stores the value and calls that
 * method again.
 */
package app.publication;

public final class ResumePositionMapperFetchLocatorFromPageIndex extends qc.c {
    public Object result;
    public final ReaderViewBridge owner;
    public int label;

    public ResumePositionMapperFetchLocatorFromPageIndex(ReaderViewBridge readerViewBridge, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = readerViewBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE keeps the low bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchLocatorFromPageIndex(0, this);
    }
}
